/*
 * Base activity that fixes portrait orientation, sets the content view from getLayout() and
 * prepares status bar tint, top bar padding and navigation bar insets. It then calls initView,
 * initListener and initData in that order. It registers each instance with EventBus and an
 * activity registry in onCreate and removes both in onDestroy, and it records the current and
 * previous resumed activity names in shared static fields. Two lazily built loading dialogs back
 * the BaseView methods, and showAlertDialog builds a two-button dialog. Touch dispatch hides the
 * soft keyboard when a press lands outside the focused EditText.
 */
package com.calnevio.lib.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.calnevio.lib.R
import com.calnevio.lib.dialog.CustomProgressDialog
import com.calnevio.lib.dialog.CustomSloganDialog
import com.calnevio.lib.util.DialogUtil
import com.calnevio.lib.util.KeyboardUtils
import com.calnevio.lib.util.textFix
import com.calnevio.lib.widget.dialog.CusDialog
import com.calnevio.lib.widget.dialog.CusDialogBuilder
import com.readystatesoftware.systembartint.SystemBarTintManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity(), BaseView {

    /**
     * Paging flags and counter for subclasses; this class only initializes them, with mPageNo
     * starting at 1.
     */
    protected var isLoadMore = false

    protected var isRefresh = false

    lateinit var mContext: Context
    /**
     * Assigned only in initBarTint, so it stays null and setTintResource does nothing when
     * isHiddenStatusBar returns false.
     */
    private var mTintManager: SystemBarTintManager? = null
    protected var mPageNo = 1

    /**
     * Static, so both names are shared by every activity and rewritten on each onResume.
     */
    companion object {
        /**
         * 当前的activity
         */
        var currentActivity: String? = null

        // 用来记录上一个Activity
        var previousActivityName: String? = null
    }

    @JvmOverloads
    fun showProgressDialog(message: String = getString(R.string.loading), cancelable: Boolean = true) {
        customProgressDialog.show(cancelable,message)
    }

    /**
     * 获取布局view
     */
    protected abstract fun getLayout(): View?

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so every subclass is held in portrait unless it changes the
        // orientation itself.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        mContext = this
        // When isLayoutView is false no content view is set, but getLayout() is still called below if
        // isHiddenNavigationBar is true.
        if (isLayoutView()) {
            setContentView(getLayout())
        }
        // Runs after setContentView so initTopBar can find activity_top_bar in the inflated
        // layout.
        if (isHiddenStatusBar()) {
            initBarTint()
            initTopBar()
        }
        if (isHiddenNavigationBar()) {
            // Insets are applied to the root of the view getLayout() returns; the !! throws if
            // that call gives null.
            setNavigationBar(getLayout()!!.rootView)
        }
        // Subclass hooks run only after the content view and bar setup are in place, in this fixed
        // order.
        initView()
        initListener()
        initData()
        // Registration needs at least one @Subscribe method, which the empty onEvent supplies for
        // subclasses without their own; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Paired with removeActivity in onDestroy.
        ActivityManagerUtil.getInstance().addActivity(this)
    }

    protected open fun isLayoutView(): Boolean {
        return true
    }

    /**
     * initBarTint:状态栏颜色
     */
    private fun initBarTint() {
        mTintManager = SystemBarTintManager(this)
        mTintManager?.isStatusBarTintEnabled = true
        mTintManager?.setNavigationBarTintEnabled(true)

        //--------------status bar
        val window = window
        //清除透明状态栏
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        // Layout-fullscreen lets content draw under the status bar, which is why initTopBar pads
        // the top bar by the status bar height.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        window.statusBarColor = Color.TRANSPARENT
        setTintResource(tintResourceId)
    }

    /**
     * 设置状态栏颜色
     */
    protected open fun setTintResource(res: Int) {
        mTintManager?.setTintResource(res)
    }

    /**
     * 设置状态栏透明
     */
    private fun setTranslucentStatus(window: Window) {
        // Adds FLAG_TRANSLUCENT_STATUS to the window's existing flags and writes the attributes
        // back.
        var lp: WindowManager.LayoutParams = window.attributes;
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(lp);
    }

    /**
     * 设置页面边距，为状态栏预留位置
     */
    private fun initTopBar() {
        // The ?.apply skips all of this when the layout has no activity_top_bar.
        findViewById<View>(R.id.activity_top_bar)?.apply {
            val statusBarHeight = SystemBarTintManager(this@BaseActivity).config.statusBarHeight
            // With a 24 px status bar and a 56 px top bar, padding becomes 24 and height 80,
            // keeping the bar's content below the status bar.
            setPadding(0, statusBarHeight, 0, 0)
            layoutParams.height = layoutParams.height + statusBarHeight;
        }
    }

    /**
     * Status bar tint resource passed to setTintResource from initBarTint; 0 unless a subclass
     * overrides it.
     */
    protected open val tintResourceId: Int
        get() = 0

    /**
     * 是否隐藏状态栏  默认为true 隐藏
     * @return 是否重写,默认true
     */
    protected open fun isHiddenStatusBar(): Boolean {
        // Default true, so status bar tint and top bar padding run unless a subclass overrides
        // this.
        return true
    }


    /**
     * 是否隐藏虚拟按键
     */
    protected open fun isHiddenNavigationBar(): Boolean {
        // Default true, so navigation bar insets are applied as padding unless a subclass
        // overrides this.
        return true
    }

    /**
     * 是否隐藏软键盘
     */
    open fun isHideKeyboard(): Boolean {
        // Checked on each touch down in dispatchTouchEvent; default true.
        return true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // previousActivityName ends up holding the simple name of the previously resumed
        // activity.
        previousActivityName = currentActivity
        currentActivity = javaClass.simpleName
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * 根据导航栏（虚拟按键）设置边距
     */
    private fun setNavigationBar(view: View) {
        // Each inset dispatch replaces the view's padding with the navigation bar insets; insets
        // are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            val insets1 = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(insets1.left, insets1.top, insets1.right, insets1.bottom)
            insets
        }
    }

    /**
     * 初始化View
     */
    protected abstract fun initView()

    /**
     * 初始化点击事件监听
     */
    protected abstract fun initListener()

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    override fun onDestroy() {
        // Removes the activity from the registry and closes both dialogs before super.onDestroy;
        // EventBus is unregistered last.
        ActivityManagerUtil.getInstance().removeActivity(this)
        hideDialog()
        hideSloganDialog()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Built on first use; the hideDialog call in onDestroy builds it even if it was never shown.
     */
    private val customProgressDialog: CustomProgressDialog by lazy {
        CustomProgressDialog(this)
    }

    private val customSloganProgressDialog: CustomSloganDialog by lazy {
        CustomSloganDialog(this)
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun showSloganLoading() {
        customSloganProgressDialog.show()
    }

    override fun hideLoading() {
        hideDialog()
    }

    override fun hideSloganLoading() {
        hideSloganDialog()
    }

    /**
     * Any error only closes both dialogs; code and msg are not used here.
     */
    override fun onError(code: Int, msg: String) {
        hideDialog()
        hideSloganDialog()
    }

    /**
     * Public, unlike hideSloganDialog, so callers outside the class can close the progress dialog.
     */
    fun hideDialog() {
        customProgressDialog.close()
    }

    private fun hideSloganDialog() {
        customSloganProgressDialog.close()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyEvent) {
    }

    /**
     * 显示dialog
     */
    protected fun showAlertDialog(
        title: String?,
        message: String,
        positive: String,
        negative: String,
        cancelable: Boolean,
        isDismiss: Boolean = true,
        listener: DialogUtil.DialogButtonClickListener
    ): CusDialog? {
        // Dialog views are looked up after builder.show(); every lookup is nullable, so a missing
        // id skips that view's setup.
        val builder = CusDialogBuilder(this)
        val dialog: CusDialog? = builder.setDialogMode(1)
            .setCancelable(cancelable)
            .setLayoutId(R.layout.dialog_title_layout)
            .create()
        builder.show()

        val tvTitle: TextView? = dialog?.findViewById(R.id.def_title)
        val tvContent: TextView? = dialog?.findViewById(R.id.def_content)
        val tvCancel: TextView? = dialog?.findViewById(R.id.def_cancel)
        val tvOK: TextView? = dialog?.findViewById(R.id.def_submit)
        // A null title hides the title view, but the title is still passed to textFix.
        if (title == null) {
            tvTitle?.visibility = View.GONE
        } else {
            tvTitle?.visibility = View.VISIBLE
        }
        tvTitle?.textFix(title)
        tvContent?.textFix(message)
        tvCancel?.textFix(negative)
        tvOK?.textFix(positive)

        tvCancel?.setOnClickListener {
            // With isDismiss false the dialog stays open and the listener decides when to close
            // it; the listener gets the dialog either way.
            if (isDismiss) {
                dialog?.dismiss()
            }
            listener.onNegativeButtonClick(dialog)
        }
        tvOK?.setOnClickListener {
            if (isDismiss) {
                dialog?.dismiss()
            }
            listener.onPositiveButtonClick(dialog)
        }
        return dialog
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            // Checked only on ACTION_DOWN, so the keyboard closes when a touch starts outside the
            // focused EditText.
            if (isHideKeyboard() && ev != null && ev.action == MotionEvent.ACTION_DOWN) {
                var v: View? = currentFocus
                if (isShouldHideKeyboard(v, ev)) {
                    v?.clearFocus()
                    KeyboardUtils.hideSoftInput(this)
                }
            }
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     * @param  (v, event)
     * @return 是否隐藏
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent?): Boolean {
        // Only a focused EditText can trigger hiding; any other focus, or none, returns false.
        if ((v != null) && (event != null) && (v is EditText)) {
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left: Int = l.get(0)
            val top: Int = l.get(1)
            val bottom = top + v.height
            val right = left + v.width
            // Bounds are strict. An EditText at left 100, top 400, 300 wide and 80 tall spans x
            // 100 to 400 and y 400 to 480, so a touch at (250, 450) keeps the keyboard, while
            // (250, 500) or exactly x 100 hides it.
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

}

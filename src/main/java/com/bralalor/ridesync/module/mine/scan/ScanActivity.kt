/*
 * Hosts a full-screen HMS scan kit RemoteView, forwards the activity lifecycle and permission
 * callbacks to it, and sends the first decoded value to qrReq. onActivityResult decodes an image
 * returned for REQUEST_CODE_PHOTO and feeds it to qrReq the same way. The "type" extra picks what
 * qrReq does: 0 posts the value through UserViewModel.qrcode and opens ScanSuccessActivity when
 * the result code is "0", and 1 returns the raw text to the caller. The shared buiness flag closes
 * after a value is accepted, so repeated camera hits are dropped until a dialog or an unknown
 * result code opens it again.
 */
package com.bralalor.ridesync.module.mine.scan

import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.oilmoto.ui.scan.ScanSuccessActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityScanBinding
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import android.content.Intent
import java.io.IOException

class ScanActivity : BaseActivity() {
    override fun isLayoutView(): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    /**
     * Frame edge in dp, turned into pixels in onCreate; for example, at density 3.0 scanFrameSize
     * becomes 240 * 3.0 = 720 px.
     */
    val SCAN_FRAME_SIZE = 240
    /**
     * Screen size in pixels, read in onCreate and used as the RemoteView bounding box; stays 0 if
     * reading display metrics throws.
     */
    var mScreenWidth = 0
    var mScreenHeight = 0
    var scanFrameSize = 0
    /**
     * Built in onCreate; every lifecycle override reaches it through a safe call.
     */
    private var remoteView: RemoteView? = null

    val viewBind: ActivityScanBinding by lazy {
        ActivityScanBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayout(): View {
        return viewBind.root
    }

    /**
     * Built by calling the factory's create directly rather than ViewModelProvider(this).get, so
     * this instance is not kept in the activity's ViewModelStore.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            UserViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBind.root)
        // Missing extra gives -1, and a null intent gives null; qrReq only has routes for 0 and 1.
        type = intent?.getIntExtra("type", -1)

        ImmersionBar.with(this)
            .navigationBarColor(R.color.f6f6f6)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .autoDarkModeEnable(false)
            .init()

        // Opens the gate so the first decoded value is accepted.
        buiness = true
        try {
            // 获取屏幕密度
            val density = resources.displayMetrics.density
            mScreenWidth = resources.displayMetrics.widthPixels
            mScreenHeight = resources.displayMetrics.heightPixels
            // 将扫描框尺寸转换为像素
            scanFrameSize = (SCAN_FRAME_SIZE * density).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With the values set below, the box spans the whole screen: left 0, top 0, right
        // mScreenWidth, bottom mScreenHeight.
        val rect = Rect()

        rect.left = 0
        rect.right = mScreenWidth
        NumberUtils.multiply(mScreenHeight, 0.4f).toInt()
        rect.top = 0

        rect.bottom = mScreenHeight

        // 初始化 RemoteView 实例
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
            .setFormat(8191).build()

        // The callback can fire on every frame that decodes; only a first result with a non-empty
        // original value is passed on, and qrReq's gate drops repeats.
        remoteView?.setOnResultCallback { result ->
            // 扫描成功后的回调
            if (result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(
                    result[0].getOriginalValue()
                )
            ) {
                qrReq(result[0].getOriginalValue())
            }
        }
        viewBind.back.setClick {
            finish()
        }
        // 加载扫描界面到 Activity 布局中
        remoteView?.onCreate(savedInstanceState)
        // 创建布局参数，填充整个屏幕
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // rim holds the scanner view, sized to fill its parent.
        viewBind.rim.addView(remoteView, params)
    }

    override fun onStart() {
        super.onStart()
        // 确保在 onStart 中调用 remoteView 的 onStart

        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        // 在 onResume 中调用 remoteView 的 onResume

        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // 在 onPause 中调用 remoteView 的 onPause

        remoteView?.onPause()
    }

    /**
     * Each override calls super before forwarding, keeping the scanner in step with the activity.
     */
    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 在 onDestroy 中调用 remoteView 的 onDestroy
        remoteView?.onDestroy()
    }

    /**
     * Only RESULT_OK with REQUEST_CODE_PHOTO is handled; the image is decoded in photo mode, an
     * IOException is printed and dropped, and if nothing decodes no further step follows and the
     * live scanner keeps running.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_PHOTO) {
            try {
                val resultList = ScanUtil.decodeWithBitmap(
                    this,
                    MediaStore.Images.Media.getBitmap(contentResolver, data?.data),
                    HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()
                )
                if (resultList != null && resultList.isNotEmpty() && resultList[0] != null
                    && !TextUtils.isEmpty(resultList[0].getOriginalValue())
                ) {
                    qrReq(resultList[0].getOriginalValue())
                    return
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True means the next scanned value will be handled; qrReq sets it false, and dialog buttons
     * or an unrecognised server code set it true again.
     */
    var buiness = true
    private var type: Int? = -1

    /**
     * Logs the value, then acts only when it is non-null and the gate is open; closing the gate
     * first keeps a burst of callbacks from sending several requests.
     */
    private fun qrReq(originalValue: String?) {
        LogUtils.d("dev,扫描信息：$originalValue")
        if (originalValue != null && buiness) {
            buiness = false
            if (type == 0) {
                if (NetUtil.isConnected()) {
                    // The observer is bound to this activity's lifecycle; LOADING is left without
                    // action.
                    mUserViewModel.qrcode(originalValue).observe(this) {
                        when (it.status) {
                            Status.LOADING -> {
                            }

                            // Only button index 1 reopens the gate; any other index leaves
                            // scanning closed.
                            Status.ERROR -> {
                                showNoTitleDialog(
                                    getString(R.string.no_2code),
                                    getString(R.string.sure),
                                    true
                                ) { i ->
                                    if (i == 1) {
                                        buiness = true
                                    }
                                }
                            }

                            Status.SUCCESS -> {
                                // "1000", "4000" and "4001" show the server message, "0" hands
                                // qrToken to scanSuccess, and any other code, null included,
                                // reopens the gate without a dialog.
                                when (it.data?.apiData?.resultCode) {
                                    "1000" -> {
                                        showLoginFailDialog(1000, it.data?.apiData?.resultMsg)
                                    }

                                    "4000" -> {
                                        showLoginFailDialog(4000, it.data?.apiData?.resultMsg)
                                    }

                                    "4001" -> {
                                        showLoginFailDialog(4001, it.data?.apiData?.resultMsg)
                                    }

                                    "0" -> {
                                        scanSuccess(it.data?.apiData?.qrToken)
                                    }

                                    else -> {
                                        buiness = true
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no connection no request is sent; the dialog's button 1 reopens the
                    // gate.
                    showNoTitleDialog(
                        (getString(R.string.no_net)),
                        getString(R.string.sure),
                        true
                    ) { i ->
                        if (i == 1) {
                            buiness = true
                        }
                    }
                }
            } else if (type == 1) {
                // Returns the raw text under "result_string" and closes the scanner.
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("result_string", originalValue)
                intent.putExtras(bundle)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * The scanner view gets the permission result before super handles it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        remoteView?.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Passes the token under ScanSuccessActivity's key and finishes, so going back from the next
     * screen does not return to the scanner.
     */
    private fun scanSuccess(result: String?) {
        val intent = Intent(this, ScanSuccessActivity::class.java)
        intent.putExtra(ScanSuccessActivity.SCAN_RESULT, result)
        startActivity(intent)
        finish()
    }

    /**
     * For 1000, 4000 and 4001 shows msg, or no_2code when msg is null, and reopens the gate on
     * button 0 or 1; any other flag reopens it at once.
     */
    private fun showLoginFailDialog(flag: Int, msg: String?) {
        when (flag) {
            1000, 4000, 4001 -> {
                showNoTitleDialog(
                    msg ?: getString(R.string.no_2code),
                    getString(R.string.sure), true
                ) { i ->
                    when (i) {
                        1 -> {
                            buiness = true
                        }

                        0 -> {
                            buiness = true
                        }
                    }
                }
            }

            else -> {
                buiness = true
            }
        }
    }

    companion object {
        /**
         * Compared against requestCode in onActivityResult to pick out the image decode path.
         */
        const val REQUEST_CODE_PHOTO = 4371
        const val SCAN_RESULT = "scanResult"
    }
}

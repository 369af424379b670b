/*
 * Shows a web page by hosting a WebFragment for a URL passed in the launching Intent. The
 * companion start functions put the "url", "localTitle", "isHideTitle" and "isJpush" extras, and
 * initView reads them back. initView closes the screen with a toast when the URL is null or empty;
 * otherwise it adds the fragment to the container. Back handling first walks the web view's
 * history. When the screen was opened through startJpush, leaving it also opens MainActivity.
 */
package com.bralalor.ridesync.module

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.BarUtils
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.App
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityWebBinding
import java.util.Locale

class WebActivity : BaseActivity() {


    /**
     * The lazy newInstance reads this with url!!, so it must be set from the Intent before the
     * fragment is first accessed.
     */
    private var url: String? = null

    /**
     * When a non-blank local title arrives through the Intent it is shown at once, and while it is
     * non-null setTitleStr ignores later titles.
     */
    var title: String? = null

    /**
     * Set to true only by startJpush, through the "isJpush" extra; both back paths then open
     * MainActivity before closing.
     */
    var isJpush = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val resource: Resources = resources
        // Runs before super.onCreate, so the locale is applied ahead of everything the base class
        // does during creation.
        changeAppLanguage(resource)


        super.onCreate(savedInstanceState)
    }

    override fun getLayout(): View {
        return viewBinding.root
    }


    companion object {
        fun start(context: Context, url: String) {
            LogUtils.d("url:" + url)
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra("url", url)
            context.startActivity(starter)
        }

        fun start(context: Context, url: String, localTitle: String?) {
            LogUtils.d("url:" + url)
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra("url", url)
            starter.putExtra("localTitle", localTitle)
            context.startActivity(starter)
        }

        fun start(context: Context, url: String, isHideTitle: Boolean) {
            LogUtils.d("url:" + url)
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra("url", url)
            starter.putExtra("isHideTitle", isHideTitle)
            context.startActivity(starter)
        }

        fun startJpush(context: Context, url: String, isHideTitle: Boolean) {
            LogUtils.d("url:" + url)
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra("url", url)
            starter.putExtra("isHideTitle", isHideTitle)
            starter.putExtra("isJpush", true)
            // FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context.
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)

        }
    }

    override fun onBackPressed() {
        // As long as the page has history, a back press only goes back one page; the activity
        // exits only once canGoBack is false.
        if (newInstance.webView != null && newInstance.webView!!.canGoBack()) {
            newInstance.webView!!.goBack()
        } else {
            if (isJpush) {
                MainActivity.actionActivity(this@WebActivity)
            }
            super.onBackPressed()
        }
    }

    override fun initData() {
    }

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, true)

        url = intent.getStringExtra("url")
        isJpush = intent.getBooleanExtra("isJpush", false)
        if (intent.getBooleanExtra("isHideTitle", false)) {
            viewBinding.activityTopBar.visibility = View.GONE
        }

        title = intent.getStringExtra("localTitle")
        if (!title.isNullOrBlank()) {
            viewBinding.titleV.text = title
        }

        // This check comes before newInstance is first touched, so on this path the url!! in its
        // initializer never sees null.
        if (url.isNullOrEmpty()) {
            toast(getString(R.string.the_url_is_incorrect))
            finish()
            return
        }
        LogUtils.e("url:" + url)
        supportFragmentManager.beginTransaction()
            .add(R.id.container, newInstance)
            .commit()
    }

    /**
     * Lazy, so the fragment is built only after initView has stored url. onBackPressed uses this
     * same instance.
     */
    val newInstance: WebFragment by lazy {
        WebFragment.newInstance(url!!)
    }

    override fun initListener() {
        viewBinding.back.setOnClickListener {
            if (isJpush) {
                MainActivity.actionActivity(this@WebActivity)
            }
            finish()
        }
    }

    /**
     * A caller-supplied title is shown only when no local title came from the Intent. For example,
     * start(ctx, url, "Help") keeps "Help" even if another title is passed here later.
     */
    fun setTitleStr(title: String?) {
        if (this.title == null && title != null) {
            viewBinding.titleV.text = title
        }
    }


    private val viewBinding: ActivityWebBinding by lazy { ActivityWebBinding.inflate(layoutInflater) }

    /**
     * Sets the JVM default locale and writes the app locale into this configuration. The
     * configuration is then pushed into the resources of a configuration context made from the
     * application context, or of the application context itself when the SDK is below N_MR1 and
     * context stays null.
     */
    fun changeAppLanguage(resources: Resources) {
        var locale: Locale = LanguageUtils.getCurrentAppLocale()
        var appContext: Context = App.INSTANCE
        var configuration: Configuration = resources.getConfiguration()
        Locale.setDefault(locale)

        configuration.setLocale(locale)


        var context: Context? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context = appContext.applicationContext.createConfigurationContext(configuration)
                .createConfigurationContext(configuration)
        }

        if (context == null) {
            context = appContext
        }
        val res = context.resources
        res.updateConfiguration(configuration, resources.displayMetrics)

    }
}

/*
 * Base for screens with a title bar. onCreate sets up immersive status and navigation bars, then
 * looks up the back button, title, right text, right image and multi-state page by id and wires
 * their clicks to overridable hooks. Subclasses set text and images through the setters and drive
 * the state page with showLoadingView, showErrView and hideLoadView, which mirror the fragment
 * base. A view missing from the layout stays null, and the matching setter or state call then does
 * nothing.
 */
package com.bralalor.ridesync.module

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.widget.MultiStatePage
import com.gyf.immersionbar.ImmersionBar

/** 带标题栏页面的基座,用于统一标题栏 */
abstract class BaseTitleBarActivity : BaseActivity() {

    private var titleV: TextView? = null
    private var rightTxt: TextView? = null
    private var rightImg: ImageView? = null
    private var multiStatePage: MultiStatePage? = null
    public var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .navigationBarColor(R.color.f6f6f6)
            .flymeOSStatusBarFontColor(R.color.black)//修改flyme OS状态栏字体颜色
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true) //设置自动切换（前提设置了darkModeEnable）
            .init()
        // These lookups run after super.onCreate, so they only find views if the content view is
        // already set by then; each missing id leaves its field null.
        val backV = findViewById<View>(R.id.back)
        titleV = findViewById(R.id.titleV)
        rightTxt = findViewById<TextView>(R.id.rightTxt)
        rightImg = findViewById(R.id.rightImg)
        multiStatePage = findViewById(R.id.multiStatePage)

        if (multiStatePage != null) {
            multiStatePage!!.setOnRefreshListener(object : MultiStatePage.OnRefreshListener {
                override fun refresh() {
                    refreshData()
                }

            })
        }

        // Back finishes the activity by default; override onBackClick to intercept it, and
        // override refreshData to react to the state page's retry, which otherwise does nothing.
        backV?.setClick {
            onBackClick()
        }

        rightTxt?.setClick(
            block = {
                onRightTxtClick()
            }
        )

        rightImg?.setClick(
            block = {
                onRightImgClick()
            }
        )
    }

    open fun onBackClick() {
        finish()
    }

    open fun setMainTitle(title: String) {
        if (null != titleV) {
            titleV!!.text = title
        }
    }

    open fun setRightText(title: String) {
        rightTxt?.text = title
    }

    open fun setRightImage(imgId: Int) {
        rightImg?.setImageResource(imgId)
    }

    open fun onRightTxtClick() {}

    open fun onRightImgClick() {}

    open fun refreshData() {}

    open fun getRightImage(): ImageView? {
        return rightImg
    }

    open fun getRightText(): TextView? {
        return rightTxt
    }

    open fun showErrView(errorMsg: String?) {
        if (multiStatePage == null) {
            return
        }
        // An exact match with the load_fail_check_net message picks the no-network view; anything
        // else, null included, shows the generic error view.
        if (getString(R.string.load_fail_check_net) == errorMsg) {
            multiStatePage?.showNoNet()
        } else {
            multiStatePage?.showErr()
        }
    }

    open fun showLoadingView() {
        if (multiStatePage == null) {
            return
        }
        multiStatePage!!.showLoading()
    }

    open fun hideLoadView() {
        if (multiStatePage == null) {
            return
        }
        multiStatePage!!.showSuccess()
        isFirstLoad = false
    }
}

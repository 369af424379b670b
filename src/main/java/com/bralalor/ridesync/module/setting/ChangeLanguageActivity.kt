/*
 * Lets the user pick an app language from Constant.LANGUAGES and apply it. Each entry holds a
 * pending flag, touched, set by the adapter on tap, and a committed flag, ischecked. Saving copies
 * touched into ischecked, while back copies ischecked into touched to drop the pending choice.
 * Applying updates and stores the locale through LanguageUtils and then reopens MainActivity.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.util.GsonUtil
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.Constant
import com.bralalor.ridesync.databinding.ActivityChangeLanguageBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

class ChangeLanguageActivity : BaseTitleBarActivity() {
    private val mChangeLanguageAdapter by lazy {
        ChangeLanguageAdapter()
    }

    private val viewBinding by lazy {
        ActivityChangeLanguageBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context) {
            context.apply {
                startActivity(Intent(this, ChangeLanguageActivity::class.java))
            }
        }
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.apply {
            titleBar.titleV.text = getString(R.string.change_language)
            // The right text is hidden, so saving goes only through the iv_save image.
            titleBar.rightTxt.visibility = View.GONE
            titleBar.rightTxt.text = getString(R.string.done)

            val imageView = findViewById<ImageView>(R.id.iv_save)
            imageView.visibility = View.VISIBLE
            imageView.setClick {
                val item = mChangeLanguageAdapter.getSlectedItem()
                if (item != null) {
                    // Choosing the locale already in use shows a toast and commits nothing; with
                    // no touched entry the click does nothing at all.
                    if (LanguageUtils.getCurrentAppLocale()
                            .equals(item.locale)
                    ) {
                        toast(getString(R.string.the_same_language))
                    } else {
                        // Commit the touched selection as the checked language
                        Constant.LANGUAGES.forEach {
                            // touched is set by the adapter on its data and read back here from
                            // Constant.LANGUAGES, so both must hold the same entity objects.
                            it.ischecked = it.touched
                        }
                        // A null locale marks the follow-system entry: the system locale is
                        // applied and the marker "systemLanguageTag" is saved in place of a real
                        // language tag.
                        if (item.locale == null) {
                            LanguageUtils.updateLanguage(mContext, LanguageUtils.getSystemLocale())
                            LanguageUtils.saveAppLocaleLanguage("systemLanguageTag")
                        } else {
                            LogUtils.e(GsonUtil.toJson(item))
                            LanguageUtils.updateLanguage(mContext, item.locale)
                            // Otherwise the locale's BCP 47 tag is saved, e.g. "en-US" for
                            // Locale.US.
                            LanguageUtils.saveAppLocaleLanguage(item.locale!!.toLanguageTag())
                        }
                        MainActivity.actionActivityNoPopWindow(mContext)
                    }
                }

            }

            val linearLayoutManager = LinearLayoutManager(mContext)
            viewReLayout.recyclerView.layoutManager = linearLayoutManager
            viewReLayout.recyclerView.adapter = mChangeLanguageAdapter
        }

    }

    override fun onRightTxtClick() {
        super.onRightTxtClick()
    }

    override fun initListener() {
        // A click on the row's registered child view moves the single pending selection to that
        // row.
        mChangeLanguageAdapter.setOnItemChildClickListener { adapter, view, position ->
            mChangeLanguageAdapter.selectedItem(position)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Discard the unsaved selection
        Constant.LANGUAGES.forEach {
            it.touched = it.ischecked
        }
    }

    override fun initData() {
        // The rows start from whatever touched flags the shared entries already hold.
        mChangeLanguageAdapter.setNewData(Constant.LANGUAGES)
    }


}

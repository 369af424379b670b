/*
 * Shows two tabbed account-cancellation check pages, the email page first and the phone page
 * second, in a ViewPager2 linked to a TabLayout. initView fills the fragment list and the title
 * list in the same order and then builds the adapter. It sets the tab listener, and only then does
 * TabLayoutMediator attach and create the tabs, taking each title by page index. The inner adapter
 * reads the activity's fragment list directly, so the page count is the list size at the moment
 * the pager asks.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calnevio.lib.base.BaseFragment
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityChangePhoneEamilBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class AccountCancellationCheck2Activity : BaseTitleBarActivity() {

    private var pagerAdapter: PagerAdapter? = null
    /**
     * Titles by page position, kept in the same order as arrayList, since the mediator reads
     * tabIndicators[position] for each page the adapter reports.
     */
    private var tabIndicators = ArrayList<String>()
    /**
     * Fragment instances shown by the pager; createFragment hands back these same objects rather
     * than building new ones.
     */
    var arrayList = ArrayList<BaseFragment>()

    private val viewBinding: ActivityChangePhoneEamilBinding by lazy { ActivityChangePhoneEamilBinding.inflate(layoutInflater) }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AccountCancellationCheck2Activity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.account_cancel))
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        arrayList.add(AccountEmail1Fragment.newInstance())
        arrayList.add(AccountPhone1Fragment.newInstance())

        tabIndicators.add(getString(R.string.email_tab_login))
        tabIndicators.add(getString(R.string.phone_tab_login))

        // The adapter is bound to this activity's fragment manager and lifecycle, so its pages are
        // managed within this activity's life.
        pagerAdapter = PagerAdapter(supportFragmentManager, lifecycle)
        viewBinding.vpContent.adapter = pagerAdapter
        viewBinding.vpContent.setCurrentItem(0)

        viewBinding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

        })

        // Selected tab title is shown bold, the others normal
        viewBinding.tlTab.setOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Trimming drops leading and trailing characters up to the space character, so for
                // a title "  Email " the bold span covers the 5 characters of "Email" and the tab
                // shows the trimmed text.
                tab.text?.toString()?.trim { it <= ' ' }?.let {
                    val res = SpannableString(it)
                    res.setSpan(StyleSpan(Typeface.BOLD), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tab.text = res
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.text?.toString()?.trim { it <= ' ' }?.let {
                    val res = SpannableString(it)
                    res.setSpan(StyleSpan(Typeface.NORMAL), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tab.text = res
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

        // Attaching creates one tab per adapter item, so both lists must be filled before this
        // call; the true flag has the mediator rebuild the tabs when the adapter reports data
        // changes.
        TabLayoutMediator(
            viewBinding.tlTab,
            viewBinding.vpContent,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabIndicators[position]
        }.attach()
    }

    override fun initData() {
    }

    /**
     * Serves pages straight from arrayList, so adding a page there also needs a matching entry in
     * tabIndicators and an adapter notification.
     */
    inner class PagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            return arrayList.size
        }

        override fun createFragment(position: Int): Fragment {
            return arrayList[position]
        }
    }


    override fun initListener() {
    }


}

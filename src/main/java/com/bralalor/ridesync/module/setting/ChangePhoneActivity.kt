/*
 * Runs the phone-change flow as fragments stacked in R.id.container. initView adds step one,
 * next() adds step two, and phoneNotAvailable() adds step three. Each step is added rather than
 * replaced and is pushed onto the back stack under its own name. Both the title-bar back and
 * system back read that name to reset the step being left before popping it. With one entry or
 * fewer, the screen closes instead.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityChangePhoneBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

/**
 * 更换绑定手机号
 */
class ChangePhoneActivity : BaseTitleBarActivity() {
    /**
     * These instances are kept for the activity's lifetime, so reset() reaches the exact fragment
     * that was added.
     */
    private val changePhone1Fragment by lazy { ChangePhone1Fragment.newInstance() }
    private val changePhone2Fragment by lazy { ChangePhone2Fragment.newInstance() }
    private val changePhone3Fragment by lazy { ChangePhone3Fragment.newInstance() }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the title returns to change2_phone even if next() had
        // switched it to bind_phone.
        setMainTitle(getString(R.string.change2_phone))
    }
    override fun initView() {
        setMainTitle(getString(R.string.change2_phone))
        // This first entry is counted by backStackEntryCount, so a count of 1 means only step one
        // is showing.
        supportFragmentManager.beginTransaction().add(R.id.container, changePhone1Fragment)
            .addToBackStack("changePhone1Fragment")
            .commit()
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun getLayout(): View {
        val binding = ActivityChangePhoneBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ChangePhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun next(){
        supportFragmentManager.beginTransaction().add(R.id.container, changePhone2Fragment)
            .addToBackStack("changePhone2Fragment")
            .commit()
        // The title changes right away, before the queued transaction has run.
        setMainTitle(getString(R.string.bind_phone))
    }

    fun phoneNotAvailable(){
        supportFragmentManager.beginTransaction().add(R.id.container, changePhone3Fragment)
            .addToBackStack("changePhone3Fragment")
            .commit()
        setMainTitle(getString(R.string.change2_phone))
    }

    /**
     * With the stack [step1, step2], the size is 2. The entry at index 1 is
     * "changePhone2Fragment", so that fragment is reset, popped and given the change2_phone title.
     */
    override fun onBackClick() {
        val size = supportFragmentManager.backStackEntryCount
        // With only step one left, handling is left to the base class.
        if (size <= 1) {
            super.onBackClick()
        } else {
            setMainTitle(getString(R.string.change2_phone))
            val fragmentName = supportFragmentManager.getBackStackEntryAt(size - 1).name
            when (fragmentName) {
                "changePhone2Fragment" -> changePhone2Fragment.reset()
                "changePhone3Fragment" -> changePhone3Fragment.reset()
            }
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Mirrors onBackClick, except that with one or fewer entries it finishes the activity
     * directly.
     */
    override fun onBackPressed() {
        val size = supportFragmentManager.backStackEntryCount
        if (size <= 1) {
            finish()
        } else {
            setMainTitle(getString(R.string.change2_phone))
            val fragmentName = supportFragmentManager.getBackStackEntryAt(size - 1).name
            when (fragmentName) {
                "changePhone2Fragment" -> changePhone2Fragment.reset()
                "changePhone3Fragment" -> changePhone3Fragment.reset()
            }
            supportFragmentManager.popBackStack()
        }
    }
}

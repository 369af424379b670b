/*
 * Runs a multi-step email-change flow by stacking fragments in R.id.container. initView pushes
 * step one, and the hosted fragments then call next() or emailNotAvailable() to push step two or
 * step three, each under a back-stack name equal to its tag. The title-bar back button and the
 * system back key both pop one step at a time, first calling reset() on the step being left. Once
 * only step one remains, they close the screen instead.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityChangePhoneBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

class ChangeEmailActivity : BaseTitleBarActivity() {

    /**
     * Lazily created once per activity, so returning to a step reuses the same fragment instance
     * unless reset() clears its state.
     */
    private val changeEmail1Fragment by lazy { ChangeEmail1Fragment.newInstance() }
    private val changeEmail2Fragment by lazy { ChangeEmail2Fragment.newInstance() }
    private val changeEmail3Fragment by lazy { ChangeEmail3Fragment.newInstance() }

    companion object {
        fun start(context: Context) {
            context.apply {
                startActivity(Intent(this, ChangeEmailActivity::class.java))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setMainTitle(getString(R.string.change2_emil))
    }

    override fun getLayout(): View {
        return ActivityChangePhoneBinding.inflate(layoutInflater).root
    }

    override fun initView() {
        // Step one is added without a fragment tag but with back-stack name
        // "changeEmail1Fragment", so the stack count is 1 here and the back handlers treat that as
        // the last step.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, changeEmail1Fragment)
            .addToBackStack("changeEmail1Fragment")
            .commit()
    }

    fun next() {
        // The tag lookup chooses add when step two is not yet in the manager and replace
        // otherwise; either way a new back-stack entry is pushed, so repeated calls grow the
        // stack.
        val nowFragment = supportFragmentManager.findFragmentByTag("changeEmail2Fragment")
        if (nowFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, changeEmail2Fragment, "changeEmail2Fragment")
                .addToBackStack("changeEmail2Fragment")
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, changeEmail2Fragment, "changeEmail2Fragment")
                .addToBackStack("changeEmail2Fragment")
                .commit()
        }
    }


    fun emailNotAvailable() {
        val nowFragment = supportFragmentManager.findFragmentByTag("changeEmail3Fragment")
        if (nowFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, changeEmail3Fragment, "changeEmail3Fragment")
                .addToBackStack("changeEmail3Fragment")
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, changeEmail3Fragment, "changeEmail3Fragment")
                .addToBackStack("changeEmail3Fragment")
                .commit()

        }
    }

    override fun onBackClick() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        // With one entry left, popping would empty the container, so the screen is left instead.
        if (backStackEntryCount <= 1) {
            super.onBackClick()
        } else {
            val count = supportFragmentManager.backStackEntryCount - 1
            val bsi = supportFragmentManager.getBackStackEntryAt(count)
            // The top entry's name tells which step is being left; e.g. with
            // [changeEmail1Fragment, changeEmail2Fragment] the count is 2, index 1 is step two, so
            // changeEmail2Fragment.reset() runs before the pop.
            when (bsi.name) {
                "changeEmail2Fragment" -> {
                    changeEmail2Fragment.reset()
                }
                "changeEmail3Fragment" -> {
                    changeEmail3Fragment.reset()
                }
                else -> {

                }
            }
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Mirrors onBackClick for the system back key, but calls finish() directly when one entry is
     * left.
     */
    override fun onBackPressed() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount <= 1) {
            finish()
        } else {
            val count = supportFragmentManager.backStackEntryCount - 1
            val bsi = supportFragmentManager.getBackStackEntryAt(count)
            when (bsi.name) {
                "changeEmail2Fragment" -> {
                    changeEmail2Fragment.reset()
                }
                "changeEmail3Fragment" -> {
                    changeEmail3Fragment.reset()
                }
                else -> {

                }
            }
            supportFragmentManager.popBackStack()
        }
    }


    override fun initData() {

    }

    override fun initListener() {

    }
}

/*
 * Hosts ChangeEmail2Fragment in R.id.container under the bind_email title. initView pushes the
 * first instance onto the back stack and next() pushes another on top. Toolbar and system back
 * both pop one fragment while more than one entry remains. Otherwise toolbar back falls through to
 * the base class and system back finishes the activity.
 */
package com.bralalor.ridesync.module.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityChangePhoneBinding
import com.bralalor.ridesync.module.BaseTitleBarActivity

class BindEmailActivity : BaseTitleBarActivity() {

    private val changeEmail2Fragment by lazy {
        ChangeEmail2Fragment.newInstance()
    }

    override fun getLayout(): View {
        return ActivityChangePhoneBinding.inflate(layoutInflater).root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so the title is reapplied each time the activity becomes visible.
        setMainTitle(getString(R.string.bind_email))
    }

    override fun initView() {
        // The first fragment itself becomes a back stack entry, so the count is 1 while it shows.
        // That is why the back handlers test > 1: popping it would leave the container empty.
        supportFragmentManager.beginTransaction().add(R.id.container, changeEmail2Fragment)
            .addToBackStack("1")
            .commit()
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    fun next() {
        // Each call adds a new instance rather than the lazy field. The earlier fragment stays in
        // the container underneath until the new one is popped.
        supportFragmentManager.beginTransaction().add(R.id.container, ChangeEmail2Fragment.newInstance())
            .addToBackStack("1")
            .commit()
    }

    fun emailNotAvailable() {
    }

    override fun onBackClick() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackClick()
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BindEmailActivity::class.java))
        }
    }
}

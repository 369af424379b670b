/*
 * Runs an account data migration on screen. It asks the server to start the migration, polls its
 * status every three seconds, and on completion restores a login kept in MMKV and opens the main
 * screen. A failed start or failed status shows a retry-or-quit dialog: retry goes back through
 * the same start path, and quit clears the session. Every subscription ends up in one
 * CompositeDisposable that onDestroy disposes.
 */
package com.bralalor.ridesync.datamigration

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.bean.LoginResp
import com.calnevio.lib.util.GsonUtils
import com.bralalor.ridesync.MainActivity
import com.bralalor.ridesync.databinding.ActivityDataMigrationBinding
import com.bralalor.ridesync.entity.req.BaseAccountReq
import com.bralalor.ridesync.entity.req.LoginReq
import com.bralalor.ridesync.event.LoginEvent
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.login.PreLoginActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class DataMigrationActivity : BaseActivity() {
    companion object {

        /**
         * KEY_MIGRATION is the MMKV flag that both success and quit set to false. The two temp
         * keys hold the JSON of a LoginBean and a LoginReq, which doOnMigratedSuccess parses.
         */
        const val KEY_MIGRATION = "isBeingMigrated"
        const val KEY_USER_INFO_TEMP = "userInfoTemp"
        const val KEY_LOGIN_INFO_TEMP = "loginInfoTemp"

        fun start(context: Context) {
            context.startActivity(Intent(context, DataMigrationActivity::class.java))
        }

        /**
         * Acts only when both stored strings parse to non-null objects; otherwise nothing is
         * written, the flag stays set and no screen opens. Any exception is printed and swallowed,
         * so a failure midway can leave only some keys written.
         */
        fun doOnMigratedSuccess(context: Context) {
            try {
                TrackEventUtils.getInstance()
                    .onEvent(10227)
                val mmkv = MMKV.defaultMMKV()

                val userInfoTemp = mmkv.decodeString(KEY_USER_INFO_TEMP)
                val loginReqTemp = mmkv.decodeString(KEY_LOGIN_INFO_TEMP)
                val loginReq = GsonUtils.fromJson(loginReqTemp, LoginReq::class.java)
                val userInfo = GsonUtils.fromJson(userInfoTemp, LoginBean::class.java)
                if (userInfo != null && loginReq != null) {
                    val loginResp = LoginResp()
                    loginResp.apiData = userInfo
                    UserInfoManage.saveLoginInfo(loginResp)

                    // A phone login stores idcard and areaCode as phone and country code and
                    // blanks the email. Any other idcard type stores idcard as the email and
                    // blanks both phone keys.
                    if (loginReq.idcardType == BaseAccountReq.TYPE_PHONE) {
                        mmkv.encode("phone_key", loginReq.idcard)
                        mmkv.encode("country_code_key", loginReq.areaCode)
                        mmkv.encode("email_key", "")
                    } else {
                        mmkv.encode("phone_key", "")
                        mmkv.encode("country_code_key", "")
                        mmkv.encode("email_key", loginReq.idcard)
                    }
                    // download_id_key is filled only when it is missing or empty, so an existing
                    // value survives the migration.
                    if (mmkv.decodeString("download_id_key").isNullOrEmpty()) {
                        mmkv.encode("download_id_key", userInfo.userId)
                    }

                    mmkv.encode(KEY_MIGRATION, false)
                    MainActivity.actionActivity(context)
                    EventBus.getDefault().post(LoginEvent())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var dispose: Disposable? = null
    val disposables = CompositeDisposable()
    /**
     * pollRequests sits inside disposables, so onDestroy also cancels in-flight status requests.
     * clear() cancels them too but leaves the container usable for a later polling round.
     */
    private val pollRequests = CompositeDisposable().also { disposables.add(it) }

    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory
            .getInstance(application).create(UserViewModel::class.java)
    }

    override fun getLayout(): View {
        return ActivityDataMigrationBinding.inflate(layoutInflater).root
    }

    override fun initView() {
    }

    override fun initData() {
        startMigrated()
    }

    override fun initListener() {
    }

    private fun startMigrated() {
        // A null success counts as failure, because only true starts polling.
        mUserViewModel.startMigrate().subscribe({
            if (it.success == true) {
                mUserViewModel.getMigrationProgress()
                getMigrationProgress()
            } else {
                showMigrationFailed()
            }
        }, {
            showMigrationFailed()
            it.printStackTrace()
        }).add()
    }

    private fun showMigrationFailed() {
        val dialog = DataMigrationTipsDialog(this, true)
        dialog.onStartMigrationClick = {
            startMigrated()
        }
        // Quit abandons the migration: the flag is cleared, stored user info is wiped, and the
        // pre-login screen replaces this one.
        dialog.onCancelClick = {
            MMKV.defaultMMKV().encode(KEY_MIGRATION, false)
            UserInfoManage.cleanUserinfo()
            PreLoginActivity.start(this@DataMigrationActivity)
            finish()
        }
        dialog.show()
    }

    // Polls the migration status every 3 seconds: "2" means done, "3" means failed
    private fun getMigrationProgress() {
        if (dispose == null)
            // The first poll fires after 3000 ms, then every 3000 ms. Each poll's request is added
            // to pollRequests, which is held in disposables, so onDestroy cancels it.
            dispose = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS)
                .subscribe({
                    mUserViewModel.getMigrationProgress().subscribe({
                        val progress = it.apiData
                        // Statuses "0" and "1", a null body or status, and any unlisted value all
                        // match no action, so polling continues.
                        when (progress?.status) {
                            "0", "1" -> {}
                            "2" -> {
                                dispose?.dispose()
                                pollRequests.clear()
                                doOnMigratedSuccess(this)
                            }

                            "3" -> {
                                dispose?.dispose()
                                // Resetting the field lets a retry from the failure dialog pass
                                // the null check and start a fresh interval.
                                dispose = null
                                pollRequests.clear()
                                showMigrationFailed()
                            }
                        }
                    }, {
                        it.printStackTrace()
                    }).let { pollRequests.add(it) }
                }, {
                    it.printStackTrace()
                }).apply { add() }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Ties a subscription to this screen. After onDestroy has disposed the container, RxJava
     * disposes anything added to it at once.
     */
    fun Disposable.add() {
        disposables.add(this)
    }

    // Back navigation is blocked while the migration runs
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }
}

/*
 * Drives one screen in two modes, chosen by the "type" extra: creating a team, or viewing and
 * editing an existing team's settings. initView sets the titles and buttons for the mode.
 * initListener wires the clicks and switches, and initData subscribes to UserViewModel results
 * before asking for either a pre-create draft or the current settings. Loaded data fills the form
 * with the switch listeners detached, so filling the form sends no edits, and the listeners are
 * attached again afterwards. In settings mode each successful team-wide edit reloads the settings,
 * while a successful create or quit posts to TeamRidesFragment's live data and closes the screen.
 */
package com.bralalor.ridesync.teamride

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.net.parseStateWithParams
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.calnevio.lib.util.toastSuccess
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.TrackEventConstant
import com.bralalor.ridesync.databinding.ActivityCreateTeamBinding
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.teamride.bean.CreateTeamReq
import com.bralalor.ridesync.teamride.bean.EditTeamSettingsReq
import com.bralalor.ridesync.teamride.bean.TeamSettings
import com.bralalor.ridesync.teamride.dialog.InputTeamNameDialog
import com.bralalor.ridesync.teamride.dialog.SetTeamPasswordDialog
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.manager.TeamRideMQTTMgr
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.utils.visibleIf
import com.bralalor.ridesync.viewmodel.UserViewModel

class CreateOrTeamSettingsActivity : BaseActivity() {
    /**
     * Mode read from the intent and compared against the companion constants; isCreate caches
     * whether it equals type_create.
     */
    var type = 0
    var isCreate = false
    private val viewBinding by lazy {
        ActivityCreateTeamBinding.inflate(layoutInflater)
    }
    /**
     * teamId and teamCode stay null until pre-create or settings data arrives. The share link and
     * the name and password dialogs read them, and the name and password clicks do nothing while
     * teamId is null.
     */
    var teamId: Long? = null
    var teamCode: Long? = null
    /**
     * Filled only by the settings load. Its teamPwd seeds the password dialog and decides whether
     * turning the password switch back on resends the stored password or asks for a new one.
     */
    var teamSettings: TeamSettings? = null
    /**
     * Draft request returned by preCreateTeam; create() writes the form values into this same
     * object and sends it, so nothing can be created before it arrives.
     */
    var preCreateTeamReq: CreateTeamReq? = null
    lateinit var userViewModel: UserViewModel
    /**
     * Built on first use and then reused, so whichever click builds it first fixes the callback
     * that every later show runs.
     */
    var setPasswordDialog: SetTeamPasswordDialog? = null

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        // Made directly through the application factory's create, so the instance is kept only in
        // this field and not in the activity's ViewModelStore.
        userViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(UserViewModel::class.java)
        // A missing extra means create mode.
        type = intent.getIntExtra("type", type_create)
        isCreate = type == type_create
        if (!isCreate) {
            viewBinding.titleBar.titleV.text = getString(R.string.group_settings)
            viewBinding.tvTeamInfoTitle.text =
                getString(R.string.group_information_creator_can_change_group_information)
            // Settings mode has no confirm button; each change is sent on its own as the user
            // makes it.
            gone(viewBinding.tvConfirm)
            visible(viewBinding.tvShare)
            visible(viewBinding.tvLeave)
        } else {
            viewBinding.titleBar.titleV.text = getString(R.string.create_group)
            // Starting name only; the teamName from the pre-create result overwrites it in
            // initData.
            viewBinding.tvTeamName.text =
                UserInfoManage.userInfo?.nickName + getString(R.string.who_group)
            viewBinding.tvTeamInfoTitle.text = getString(R.string.group_info)
            visible(viewBinding.tvConfirm)
            gone(viewBinding.tvShare)
            gone(viewBinding.tvLeave)
        }
        viewBinding.titleBar.back.setClick {
            finish()
        }
        viewBinding.tvShare.setClick {
            TrackEventUtils.instance.onEvent(TrackEventConstant.SHARE_TEAM_CODE)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain" // 设置分享文本

            // Local copies of the fields, read at click time, so the link carries whatever ids the
            // latest load stored.
            val teamId = this@CreateOrTeamSettingsActivity.teamId
            val teamCode = this@CreateOrTeamSettingsActivity.teamCode
            val currentTime = System.currentTimeMillis()
            val shareContent =
                "https://share.example/app/download-cross?id=$teamId&teamCode=$teamCode&time=$currentTime"

            intent.putExtra(Intent.EXTRA_TEXT, shareContent)
            startActivity(Intent.createChooser(intent, getString(R.string.invite_friends)))

        }
    }

    override fun initListener() {
        viewBinding.tvConfirm.setClick {
            // create runs with the Boolean that TeamActivity.beforeJoinTeam hands to its callback,
            // and that value becomes the request's isForce.
            TeamActivity.beforeJoinTeam(this) {
                create(it)
            }
        }
        viewBinding.ivShowHide.setClick {
            // The field's inputType doubles as the show/hide state. Number plus the password
            // variation means hidden, so a click shows the digits and swaps the icon; any other
            // inputType is set back to hidden.
            if (viewBinding.tvTeamPassword.inputType == InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                viewBinding.tvTeamPassword.inputType = InputType.TYPE_CLASS_NUMBER
                viewBinding.ivShowHide.setImageResource(R.drawable.ic_team_ride_show_pwd)
            } else {
                viewBinding.tvTeamPassword.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                viewBinding.ivShowHide.setImageResource(R.drawable.ic_team_ride_hide_pwd)
            }
        }
        viewBinding.tvTeamName.setClick {
            teamId?.let { id ->
                InputTeamNameDialog(
                    viewBinding.tvTeamName.text.toString(), isCreate, this, id
                ) {
                    // In create mode the new name is only displayed and read later by create(); in
                    // settings mode it may also be sent at once.
                    if (type == type_create) {
                        viewBinding.tvTeamName.text = it
                    } else {
                        viewBinding.tvTeamName.text = it
                        // Sent only when it is not blank and shorter than 30 characters; otherwise
                        // the text changes on screen but no request goes out.
                        if (it.isNotBlank() && it.length < 30) {
                            // 1: team name
                            val req = EditTeamSettingsReq(
                                1,
                                it,
                                TeamRideMQTTMgr.myTeamInfo?.teamId
                            )
                            // Targets the team id from TeamRideMQTTMgr.myTeamInfo, not this
                            // screen's teamId field; on success the editTeamSettingsLiveData
                            // observer reloads the settings.
                            userViewModel.editTeamSettings(req)
                        }
                    }
                }.show()
            }
        }

        viewBinding.tvTeamPassword.setClick {
            if (teamId == null) {
                return@setClick
            }

            if (setPasswordDialog == null) {
                setPasswordDialog = SetTeamPasswordDialog(
                    this,
                    teamId.toString(),
                    teamSettings?.teamPwd
                ) {
                    // Create mode: a blank result unticks the switch, whose listener then hides
                    // the password row; any other result is shown and read later by create().
                    if (type == type_create) {
                        if (it.isBlank()) {
                            viewBinding.switchBt.isChecked = false
                        } else {
                            viewBinding.tvTeamPassword.text = it
                        }
                    } else {
                        // 编辑密码
                        if (it.length == 4) {
                            // 2: team password
                            val req = EditTeamSettingsReq(
                                2,
                                it,
                                TeamRideMQTTMgr.myTeamInfo?.teamId
                            )
                            // Reached only for a result of exactly four characters; any other
                            // length closes the dialog without a request.
                            userViewModel.editTeamSettings(req)
                        }
                    }
                }
            }

            setPasswordDialog?.show()
        }

        // Recolours the name field as it changes; only onTextChanged does any work.
        viewBinding.tvTeamName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count > 30) {
                    viewBinding.tvTeamName.setTextColor(Color.parseColor("#FF3d3d"))
                } else {
                    viewBinding.tvTeamName.setTextColor(Color.parseColor("#101010"))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        viewBinding.tvLeave.setClick {
            TipDialog(this).setMessage(getString(R.string.do_you_want_to_leave_the_current_group))
                .setNoString(getString(R.string.no)).setYesString(getString(R.string.yes))
                .setYesOnclickListener {
                    // Does nothing until the settings have loaded with a team id; a successful
                    // quit is handled by the quitTeamLiveData observer in initData.
                    teamSettings?.teamId?.let {
                        userViewModel.quitTeam(teamSettings!!.teamId!!)
                    }
                }.show()
        }
        viewBinding.ivCopy.setClick {
            val clipboard: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the displayed text, which both loaders set to the team code, under the clip
            // label teamId.
            val copyText = viewBinding.tvTeamId.text.toString()
            val clip: ClipData = ClipData.newPlainText("teamId", copyText)
            clipboard.setPrimaryClip(clip)
            toastSuccess(R.string.copy_success)
        }
    }

    /**
     * Validates before sending. With the password switch on, a password shorter than four
     * characters stops with a toast, e.g. "12". A name longer than 30 characters stops silently.
     * With the switch off an empty password passes and ifBlank turns it into null.
     */
    private fun create(isForce: Boolean) {
        val password = viewBinding.tvTeamPassword.text.toString()
        if (viewBinding.switchBt.isChecked && password.length < 4) {
            toast(getString(R.string.enter_password))
            return
        }
        val teamName = viewBinding.tvTeamName.text.toString()
        if (teamName.length > 30) {
            return
        }
        // Writes into the server's draft request instead of building a new one; the
        // personalSettings fields are set only if the draft came with that object.
        preCreateTeamReq?.let {
            it.isForce = isForce
            it.visibility = viewBinding.switchTeamVisible.isChecked
            it.teamPwd = password.ifBlank { null }
            it.isSecret = viewBinding.switchBt.isChecked
            it.teamName = teamName
            it.personalSettings?.showName = viewBinding.switchShowTeammateNikeName.isChecked
            it.personalSettings?.shareLocation = viewBinding.switchShareMyPosition.isChecked
        }
        // If no draft has arrived, nothing is sent.
        userViewModel.createTeam(preCreateTeamReq ?: return)
    }

    /**
     * Team-wide toggle that encodes the switch as "1" or "0" under the given item id, e.g. 3 for
     * visibility.
     */
    private fun editTeamSettings(itemId: Int, isOn: Boolean) {
        val req = EditTeamSettingsReq(
            itemId, if (isOn) "1" else "0", TeamRideMQTTMgr.myTeamInfo?.teamId
        )
        userViewModel.editTeamSettings(req)
    }

    /**
     * Same encoding as editTeamSettings, but sent through editPersonalTeamSettings for the
     * per-member items 10 and 11.
     */
    private fun editPersonalTeamSettings(itemId: Int, isOn: Boolean) {
        val req = EditTeamSettingsReq(
            itemId, if (isOn) "1" else "0", TeamRideMQTTMgr.myTeamInfo?.teamId
        )
        userViewModel.editPersonalTeamSettings(req)
    }

    override fun initData() {
        // On success the original request comes back as params, so its item id and value pick
        // which map flag to update: item 10 with "1" sets shareMyLocation to true, and item 11
        // with "0" sets showUserName to false.
        userViewModel.editPersonalSettingsLiveData.observe(this) { result ->
            parseStateWithParams(result, onSuccess = { b, params ->
                if (b == true) {
                    val req = params as EditTeamSettingsReq
                    // 10: share my location
                    if (req.itemId == 10) {
                        TeamRideMapController.shareMyLocation.value = req.itemValue == "1"
                    }
                    // 11: show teammate nickname
                    if (req.itemId == 11) {
                        TeamRideMapController.showUserName.value = req.itemValue == "1"
                    }
                }
            })
        }
        subscribe(userViewModel.preCreateTeamLiveData, onSuccess = {
            preCreateTeamReq = it
            it?.let { bean ->
                teamCode = bean.teamCode?.toLong()
                teamId = bean.teamId?.toLong()
                viewBinding.tvTeamId.text = bean.teamCode
                viewBinding.tvTeamName.text = bean.teamName
                visibleIf(viewBinding.llPassword, !bean.teamPwd.isNullOrBlank())
                viewBinding.tvTeamPassword.text = bean.teamPwd
                // Switches are set with their listeners detached, so these changes made in code
                // send no edit requests; setCheckChangedListener attaches them again right after.
                removeCheckChangedListener()
                viewBinding.switchTeamVisible.isChecked = bean.visibility == true
                viewBinding.switchShowTeammateNikeName.isChecked =
                    bean.personalSettings?.showName == true
                viewBinding.switchShareMyPosition.isChecked =
                    bean.personalSettings?.shareLocation == true
                setCheckChangedListener()

            }
        })
        subscribe(userViewModel.createTeamLiveData, onSuccess = {
            if (it == true) {
                toast(R.string.group_created_successfully)
                // Tells TeamRidesFragment through its shared joinTeamLiveData before closing the
                // screen.
                TeamRidesFragment.joinTeamLiveData.postValue(true)
                finish()
            }

        })
        subscribe(userViewModel.quitTeamLiveData, onSuccess = {
            if (it == true) {
                TeamRidesFragment.leaveTeamLiveData.postValue(true)
                finish()
            }
        })
        // Any successful team-wide edit triggers a full reload, so the form then shows the
        // server's values rather than the ones typed locally.
        subscribe(userViewModel.editTeamSettingsLiveData, onSuccess = {
            userViewModel.getTeamSettings()
        })
        subscribe(userViewModel.teamSettingsLiveData, onSuccess = {
            it?.let { bean ->
                teamSettings = it
                teamCode = bean.teamCode?.toLong()
                teamId = bean.teamId
                viewBinding.tvTeamId.text = bean.teamCode
                viewBinding.tvTeamName.text = bean.teamName
                // The password row's visibility is set twice: first by whether a password exists,
                // then by the secret flag, which wins.
                visibleIf(viewBinding.llPassword, !bean.teamPwd.isNullOrBlank())
                viewBinding.tvTeamPassword.text = bean.teamPwd
                removeCheckChangedListener()
                viewBinding.switchBt.isChecked = bean.secret ?: false
                visibleIf(viewBinding.llPassword, bean.secret ?: false)
                viewBinding.switchTeamVisible.isChecked = bean.visibility == true
                viewBinding.switchShowTeammateNikeName.isChecked =
                    bean.personalSettings.showName == true
                viewBinding.switchShareMyPosition.isChecked =
                    bean.personalSettings.shareLocation == true
                setCheckChangedListener()
                // Non-captains still see every value, but the team-wide controls are hidden or
                // disabled; the two personal switches stay usable.
                if (bean.captain != true) {
                    gone(viewBinding.llPrivacyTeam)
                    gone(viewBinding.llPassword)
                    viewBinding.tvTeamName.isEnabled = false
                    viewBinding.tvTeamPassword.isEnabled = false
                    viewBinding.switchBt.isEnabled = false
                    viewBinding.switchTeamVisible.isEnabled = false
                    viewBinding.ivShowHide.isEnabled = false
                }

            }
        })
        // Runs after every observer is registered; the mode decides whether the settings load or
        // the pre-create load starts.
        if (type == type_setting) {
            userViewModel.getTeamSettings()
        } else {
            userViewModel.preCreateTeam()
        }
    }

    /**
     * Must run before any change to isChecked made in code, or each such change fires an edit
     * request.
     */
    private fun removeCheckChangedListener() {
        viewBinding.switchShareMyPosition.setOnCheckedChangeListener(null)
        viewBinding.switchShowTeammateNikeName.setOnCheckedChangeListener(null)
        viewBinding.switchTeamVisible.setOnCheckedChangeListener(null)
        viewBinding.switchBt.setOnCheckedChangeListener(null)
    }

    /**
     * Attaches the switch handlers. The personal switches always send, the visibility switch sends
     * only in settings mode, and the password switch branches on mode and new state.
     */
    private fun setCheckChangedListener() {
        // item ids: 10 share my location, 11 show teammate nickname, 3 team visibility, 2 team password
        viewBinding.switchShareMyPosition.setOnCheckedChangeListener { compoundButton, b ->
            editPersonalTeamSettings(10, b)
        }
        viewBinding.switchShowTeammateNikeName.setOnCheckedChangeListener { compoundButton, b ->
            editPersonalTeamSettings(11, b)
        }
        viewBinding.switchTeamVisible.setOnCheckedChangeListener { compoundButton, b ->
            if (!isCreate) {
                editTeamSettings(3, b)
            }
        }
        // Create mode, turned on: asks for a password and shows the row. Otherwise, turned on
        // resends the stored password or asks for one, and turned off sends an empty value in
        // settings mode. Turned off in create mode sends nothing.
        viewBinding.switchBt.setOnCheckedChangeListener { compoundButton, b ->
            if (isCreate && b) {

                if (setPasswordDialog == null) {
                    setPasswordDialog = SetTeamPasswordDialog(
                        this,
                        teamId.toString(),
                    ) {
                        if (it.isBlank()) {
                            viewBinding.switchBt.isChecked = false
                        } else {
                            viewBinding.tvTeamPassword.text = it
                        }
                    }
                }

                setPasswordDialog?.show()
                visible(viewBinding.llPassword)
            } else {
                if (b) {
                    // With the switch on, this branch runs only in settings mode, where
                    // teamSettings has been loaded.
                    if (!teamSettings?.teamPwd.isNullOrBlank()) {
                        val req = EditTeamSettingsReq(
                            2,
                            teamSettings?.teamPwd,
                            TeamRideMQTTMgr.myTeamInfo?.teamId
                        )
                        userViewModel.editTeamSettings(req)
                    } else {
                        // If the password-row click already built the dialog, its callback runs
                        // instead, and it sends only four-character passwords.
                        if (setPasswordDialog == null) {
                            setPasswordDialog = SetTeamPasswordDialog(
                                this,
                                teamId.toString(),
                            ) {
                                val req = EditTeamSettingsReq(
                                    2,
                                    it,
                                    TeamRideMQTTMgr.myTeamInfo?.teamId
                                )
                                userViewModel.editTeamSettings(req)
                            }
                        }
                        setPasswordDialog?.show()
                    }
                } else if (!isCreate) {
                    // In settings mode, turning the switch off clears the password by sending an empty value.
                    val req = EditTeamSettingsReq(
                        2, "", TeamRideMQTTMgr.myTeamInfo?.teamId
                    )
                    userViewModel.editTeamSettings(req)
                }
            }
            // The row's visibility follows the switch after the mode-specific work is done.
            visibleIf(viewBinding.llPassword, b)
        }
    }


    /**
     * Values of the "type" intent extra read in initView.
     */
    companion object {
        const val type_create = 0
        const val type_setting = 1
    }
}

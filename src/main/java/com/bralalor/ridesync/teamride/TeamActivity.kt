/*
 * Drives the team-ride hub screen, which shows the user's current team, past teams and teams near
 * the last known map position. From here the user can create a team, search for one by ID or tap a
 * listed team to join it. Every join goes through beforeJoinTeam, which may ask for confirmation
 * when TeamRideMQTTMgr already holds a team, and then opens a password dialog or calls
 * UserViewModel.joinTeam. Results come back through UserViewModel LiveData streams observed in
 * initData, which switch between the lists and their empty-state views. A successful join posts to
 * TeamRidesFragment.joinTeamLiveData, which this screen also observes to close the ID dialog and
 * reload the overview.
 */
package com.bralalor.ridesync.teamride

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.net.subscribe
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.TrackEventConstant
import com.bralalor.ridesync.databinding.ActivityTeamBinding
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.teamride.bean.JoinTeamReq
import com.bralalor.ridesync.teamride.bean.TeamInfo
import com.bralalor.ridesync.teamride.dialog.InputTeamIdDialog
import com.bralalor.ridesync.teamride.dialog.InputTeamPasswordDialog
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.manager.TeamRideMQTTMgr
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.gone
import com.bralalor.ridesync.utils.visible
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TeamActivity : BaseActivity() {
    /**
     * Inflated on first access; getLayout and initView both read it, so whichever runs first
     * creates the binding.
     */
    private val viewBinding: ActivityTeamBinding by lazy {
        ActivityTeamBinding.inflate(layoutInflater)
    }

    /**
     * lateinit, so it must be assigned in initView before any click handler or initData reads it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userViewModel: UserViewModel
    /**
     * Both adapters are built in initListener, and the observers in initData update them only
     * through safe calls, so data that arrives while they are still null is dropped rather than
     * crashing.
     */
    private var teamRecorderAdapter: BaseQuickAdapter<TeamInfo, BaseViewHolder>? = null
    private var teamAroundAdapter: BaseQuickAdapter<TeamInfo, BaseViewHolder>? = null
    /**
     * Kept across clicks so the same search dialog is reused and so the join observers can dismiss
     * it.
     */
    private var inputTeamIdDialog: InputTeamIdDialog? = null
    private var inputTeamPasswordDialog: InputTeamPasswordDialog? = null

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        // Calling the factory's create directly gives a new UserViewModel that is not held in this
        // activity's ViewModelStore.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        userViewModel = factory.create(UserViewModel::class.java)

        viewBinding.titleBar.titleV.text = getString(R.string.create_group)
        viewBinding.titleBar.back.setClick {
            finish()
        }
    }

    override fun initListener() {
        viewBinding.tvCreateTeam.setClick {
            val intent = Intent(this@TeamActivity, CreateOrTeamSettingsActivity::class.java)
            // The "type" extra opens CreateOrTeamSettingsActivity in create mode; the current-team
            // card below opens the same screen with type_setting.
            intent.putExtra("type", CreateOrTeamSettingsActivity.type_create)
            startActivity(intent)
            TrackEventUtils.getInstance().onEvent(TrackEventConstant.CREATE_TEAM_CODE)
        }

        viewBinding.tvSearchTeam.setClick {
            // Builds the dialog only once; the isShowing check keeps a second tap from calling
            // show on a dialog that is already on screen.
            if (inputTeamIdDialog == null) {
                inputTeamIdDialog = InputTeamIdDialog(this@TeamActivity, userViewModel)
            }
            if (inputTeamIdDialog != null
                && !inputTeamIdDialog!!.isShowing
            ) {
                inputTeamIdDialog!!.show()
            }
            TrackEventUtils.getInstance().onEvent(TrackEventConstant.SEARCH_TEAM_CODE)
        }

        viewBinding.clCurrentTeam.setClick {
            val intent = Intent(this@TeamActivity, CreateOrTeamSettingsActivity::class.java)
            intent.putExtra("type", CreateOrTeamSettingsActivity.type_setting)
            startActivity(intent)
        }

        teamRecorderAdapter = object : BaseQuickAdapter<TeamInfo, BaseViewHolder>(R.layout.layout_team_ride_item) {
            override fun convert(holder: BaseViewHolder, item: TeamInfo?) {
                val divider = holder.getView<View>(R.id.divider)
                holder.setText(R.id.tv_team_name, item?.teamName)
                // Picks the word from the count: a memberCount of 3 gives "3 riders", while 1 or 0
                // gives "1 rider" or "0 rider". A null count is treated as 0 when choosing the
                // word.
                holder.setText(
                    R.id.tv_rider_num, "${item?.memberCount} ${if ((item?.memberCount
                            ?: 0) > 1
                    ) "riders" else "rider"}"
                )
                // Hides the divider on the last row only. With three teams, position 2 gets
                // INVISIBLE, which keeps its space, and positions 0 and 1 show it.
                if (holder.adapterPosition == data.size - 1) {
                    divider.visibility = View.INVISIBLE
                } else {
                    divider.visibility = View.VISIBLE
                }
            }
        }
        teamRecorderAdapter!!.setOnItemClickListener { adapter, _, position ->
            doOnTeamClick(adapter, position)
        }

        viewBinding.rvRecorder.apply {
            adapter = teamRecorderAdapter
            layoutManager = LinearLayoutManager(this@TeamActivity)
        }
        teamAroundAdapter = object : BaseQuickAdapter<TeamInfo, BaseViewHolder>(R.layout.layout_team_ride_item) {
            override fun convert(holder: BaseViewHolder, item: TeamInfo?) {
                holder.setText(R.id.tv_team_name, item?.teamName)
                holder.setText(
                    R.id.tv_rider_num, "${item?.memberCount} ${if ((item?.memberCount
                            ?: 0) > 1
                    ) "riders" else "rider"}"
                )
                // Rows in the nearby list always show the fixed nearby avatar; history rows keep
                // whatever the layout provides.
                holder.setImageResource(R.id.iv_avatar, R.drawable.ic_team_ride_nearby_avatar)
            }
        }
        teamAroundAdapter!!.setOnItemClickListener { adapter, _, position ->
            doOnTeamClick(adapter, position)
        }

        viewBinding.rvTeamAround.apply {
            layoutManager = LinearLayoutManager(this@TeamActivity)
            adapter = teamAroundAdapter
        }
    }

    private fun doOnTeamClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Both adapters hold TeamInfo, so the cast holds for either list; the position comes from
        // that adapter's own click callback.
        val teamInfo = adapter.data[position] as TeamInfo
        beforeJoinTeam(this) {
            // hasPwd is nullable, so only an explicit true opens the password dialog; null or
            // false joins directly through joinTeam.
            if (teamInfo.hasPwd == true) {
                inputTeamPasswordDialog = InputTeamPasswordDialog(this@TeamActivity, teamInfo.teamId, it)
                inputTeamPasswordDialog!!.show()
            } else {
                userViewModel.joinTeam(JoinTeamReq(it, teamInfo.teamId, ""))
            }
        }
    }

    override fun initData() {
        subscribe(userViewModel.joinTeamLiveData) {
            // Only an explicit true counts as success; false or null leaves the dialogs and lists
            // as they are.
            if (it == true) {
                inputTeamIdDialog?.dismiss()
                toast(getString(R.string.successfully_joined))
                // Posting here also fires this activity's own joinTeamLiveData observers below,
                // which dismiss the ID dialog and call loadTeamOverview again.
                TeamRidesFragment.joinTeamLiveData.postValue(true)
                userViewModel.loadTeamOverview()
                // The nearby list is refreshed only when the map controller has a position;
                // longitude and latitude are passed as strings built from it.
                if (TeamRideMapController.currentPosition != null) {
                    userViewModel.nearbyTeam(
                        "",
                        "${TeamRideMapController.currentPosition?.longitude()}",
                        "${TeamRideMapController.currentPosition?.latitude()}",
                        1
                    )
                }
            }
        }

        // Leaving a team on another screen refreshes the current-team card and the history list
        // here.
        TeamRidesFragment.leaveTeamLiveData.observe(this) {
            userViewModel.loadTeamOverview()
        }

        TeamRidesFragment.joinTeamLiveData.observe(this) {
            if (inputTeamIdDialog != null
                && inputTeamIdDialog!!.isShowing
            ) {
                inputTeamIdDialog!!.dismiss()
            }
        }

        subscribe(userViewModel.searchAndJoinTeamLiveData) { teamInfo ->
            if (teamInfo == null) {
                toast("未搜索到结果")
                return@subscribe
            }
            beforeJoinTeam(this) {
                if (teamInfo.hasPwd == true) {
                    inputTeamPasswordDialog = InputTeamPasswordDialog(this, teamInfo.teamId)
                    inputTeamPasswordDialog?.show()
                } else {
                    userViewModel.joinTeam(JoinTeamReq(it, teamInfo.teamId, ""))
                }
            }
        }

        subscribe(userViewModel.teamOverViewLiveData) { teamOverview ->
            if (teamOverview?.current != null) {
                viewBinding.clCurrentTeam.visible()
                viewBinding.tvNotJoinTeam.gone()
                viewBinding.tvTeamName.text = teamOverview.current.teamName
                viewBinding.tvRidesNum.text = "${teamOverview.current.memberCount} ${if ((teamOverview.current.memberCount
                        ?: 0) > 1
                ) "riders" else "rider"}"
            } else {
                viewBinding.tvNotJoinTeam.visible()
                viewBinding.clCurrentTeam.gone()
            }

            // A null or empty history shows the placeholder and hides the list, but does not clear
            // the adapter's old data.
            if (!teamOverview?.histories.isNullOrEmpty()) {
                viewBinding.tvNoRecorder.gone()
                viewBinding.rvRecorder.visible()
                teamRecorderAdapter?.setNewData(teamOverview?.histories)
            } else {
                viewBinding.tvNoRecorder.visible()
                viewBinding.rvRecorder.gone()
            }
        }

        subscribe(userViewModel.nearbyTeamLiveData) { teamList ->
            if (!teamList.isNullOrEmpty()) {
                viewBinding.tvNoTeamAround.gone()
                viewBinding.rvTeamAround.visible()
                teamAroundAdapter?.setNewData(teamList)
            } else {
                viewBinding.tvNoTeamAround.visible()
                viewBinding.rvTeamAround.gone()
            }
        }

        TeamRidesFragment.joinTeamLiveData.observe(this) {
            userViewModel.loadTeamOverview()
        }

        // Initial load of nearby teams; it is skipped when no map position is known, which leaves
        // the list in the state its layout defines.
        if (TeamRideMapController.currentPosition != null) {
            //获取周边群组
            userViewModel.nearbyTeam(
                "",
                "${TeamRideMapController.currentPosition?.longitude()}",
                "${TeamRideMapController.currentPosition?.latitude()}",
                1
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the create or settings screen shows the
        // updated current team.
        userViewModel.loadTeamOverview()
    }

    companion object {
        //判断是否已经有群组，若有，提供提示框
        fun beforeJoinTeam(context: Context, scope: (Boolean) -> Unit) {
            // When TeamRideMQTTMgr already holds a team, the callback runs only after the user
            // taps yes in the dialog; no listener is attached to the no button here. Without a
            // team the callback runs at once. Either way it receives true.
            if (TeamRideMQTTMgr.myTeamInfo != null) {
                val dialog = TipDialog(context)
                dialog.setYesTextColor(Color.parseColor("#1350FF"))
                dialog.setYesString(context.getString(R.string.yes))
                dialog.setNoTextColor(Color.parseColor("#1350FF"))
                dialog.setNoString(context.getString(R.string.no))
                dialog.setMessage(context.getString(R.string.do_you_want_to_leave_the_current_group))
                    .setYesOnclickListener {
                        scope(true)
                    }.show()
            } else {
                scope(true)
            }
        }
    }
}

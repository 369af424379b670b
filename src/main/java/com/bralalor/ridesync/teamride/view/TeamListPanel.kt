/*
 * Slide-in panel that lists the current team ride's members and shows the team name, code and
 * member count, a location-sharing switch, and quit and invite actions. init inflates the layout,
 * connects the RecyclerView to adapter and subscribes to shared live data for the sharing flag and
 * team name, so the hosting context must be a LifecycleOwner. initTeamInfo fills everything once
 * from TeamRideMQTTMgr.myTeamInfo and installs the listeners, while update re-sorts members from
 * TeamRideMapController's teammate map; both end with setEmptyView. Drag gestures keep
 * translationY between -height (open) and 0 (closed).
 */
package com.bralalor.ridesync.teamride.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnevio.lib.roundimageview.RoundedImageView
import com.calnevio.lib.util.GlideUtils
import com.calnevio.lib.util.setClick
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.TrackEventConstant
import com.bralalor.ridesync.dialog.TipDialog
import com.bralalor.ridesync.teamride.bean.EditTeamSettingsReq
import com.bralalor.ridesync.teamride.bean.TeammateInfo
import com.bralalor.ridesync.teamride.bean.sortTeammatesByStatus
import com.bralalor.ridesync.teamride.fragment.TeamRidesFragment
import com.bralalor.ridesync.teamride.manager.TeamRideMQTTMgr
import com.bralalor.ridesync.teamride.map.TeamRideMapController
import com.bralalor.ridesync.utils.ToastUtil
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.utils.toPX
import com.bralalor.ridesync.utils.visibleIf
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TeamListPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Y of the ACTION_DOWN point in this view's coordinates; each move is measured from it, and it
     * is reset to 0 on release.
     */
    var initialTouchY = 0f

    var totalMove = 0f
    /**
     * Set only when a gesture ends, based on how far the panel was pulled; show() moves the panel
     * without changing it.
     */
    var isExpanded = false

    /**
     * Holds the teammates other than the local user; setEmptyView uses its size to pick the invite
     * hint.
     */
    var adapter: BaseQuickAdapter<TeammateInfo, BaseViewHolder> = TeammateInfoAdapter(context, R.layout.layout_item_teammate_info)

    /**
     * The owner must assign this before the switch or quit actions are used; while it is null they
     * still show their toast or dialog but send no request.
     */
    var userViewModel:UserViewModel? = null

    var rv: RecyclerView? = null
    var tv_quit: TextView? = null
    var tv_invite: TextView? = null
    var switchBt: Switch? = null

    var tv_team_name:TextView? = null
    var tv_team_id:TextView? = null
    var tv_teammate_num:TextView? = null

    var riv_avatar_me:RoundedImageView? = null

    var tv_you:TextView? = null
    var tv_invite_more_people:TextView? = null


    // Dragging moves the panel vertically; on release it snaps fully open or closed.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.y - initialTouchY
                totalMove += deltaY

                // Moves only when there is room: upward while not yet at -height, downward while
                // not yet back at 0.
                if ((Math.abs(translationY) < height && deltaY < 0) || (deltaY > 0 && translationY < 0)) {
                    // Clamps the position so the panel never goes past fully open (-height) or
                    // below closed (0).
                    if (translationY + deltaY < -height) {
                        translationY = -height.toFloat()
                    }else{
                        translationY = Math.min(translationY + deltaY, 0f)
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP ,MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_OUTSIDE-> {
                initialTouchY = 0F
                totalMove = 0F
                // Uses integer arithmetic: with height 900 the threshold is 600, so a release at
                // translationY -650 animates to -900 and a release at -500 animates back to 0.
                isExpanded = Math.abs(translationY) >= height * 2 /3
                val animator = ValueAnimator.ofFloat(
                    translationY,
                    if(isExpanded)-height.toFloat() else 0f
                )
                animator.apply {
                    interpolator = DecelerateInterpolator()
                    duration = 300
                    addUpdateListener {
                        translationY = it.animatedValue as Float
                    }
                    addListener()
                    start()
                }
            }
        }
        // DOWN and MOVE return early so the panel keeps receiving the gesture; release events fall
        // through to the default handling after the snap animation starts.
        return super.onTouchEvent(event)
    }

    init {
        // attachToRoot is true, so view is this panel and the lookups below search its inflated
        // children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_team_list_panel, this, true)
        rv = view.findViewById(R.id.rv)
        tv_quit = view.findViewById(R.id.tv_quit)
        tv_invite = view.findViewById(R.id.tv_invite)
        switchBt = view.findViewById(R.id.switchBt)
        tv_team_name = view.findViewById(R.id.tv_team_name)
        tv_team_id = view.findViewById(R.id.tv_team_id)
        tv_teammate_num = view.findViewById(R.id.tv_teammate_num)
        riv_avatar_me = view.findViewById(R.id.riv_avatar_me)
        tv_you = view.findViewById(R.id.tv_you)
        tv_invite_more_people = view.findViewById(R.id.tv_invite_more_people)

        rv?.layoutManager = LinearLayoutManager(context)
        rv?.adapter = adapter

        // Inside ConstraintLayout, LayoutParams resolves to ConstraintLayout.LayoutParams; the
        // cast throws if tv_quit was not found.
        val layoutParams = tv_quit?.layoutParams as LayoutParams
        // Invite text longer than 16 characters in the inflated layout gets smaller side padding
        // on both buttons and a smaller margin on the quit button.
        if (tv_invite?.text.toString().length > 16) {
            tv_invite?.setPadding(context.resources.getDimension(R.dimen.dp10).toInt(),0,context.resources.getDimension(R.dimen.dp15).toInt(),0)
            tv_quit?.setPadding(context.resources.getDimension(R.dimen.dp10).toInt(),0,context.resources.getDimension(R.dimen.dp15).toInt(),0)
            layoutParams.marginEnd = context.resources.getDimension(R.dimen.dp10).toInt()
        }else{
            tv_invite?.setPadding(context.resources.getDimension(R.dimen.dp15).toInt(),0,context.resources.getDimension(R.dimen.dp28).toInt(),0)
            tv_quit?.setPadding(context.resources.getDimension(R.dimen.dp15).toInt(),0,context.resources.getDimension(R.dimen.dp28).toInt(),0)
            layoutParams.marginEnd = context.resources.getDimension(R.dimen.dp20).toInt()
        }
        // Reassigning the params makes the new margin take effect.
        tv_quit?.layoutParams = layoutParams

        // Casting context requires the panel to be created with a LifecycleOwner context. Once
        // initTeamInfo has set a checked-change listener, a state change delivered here also fires
        // that listener, which shows a toast and sends a settings request.
        TeamRideMapController.shareMyLocation.observe(context as LifecycleOwner){
            switchBt?.isChecked = it
        }

        TeamRidesFragment.teamNameChanged.observe(context as LifecycleOwner){
            tv_team_name?.text = it
        }
    }

    fun initTeamInfo(){
        // Nothing is filled in or wired up when there is no current team.
        val teamInfoWrapper = TeamRideMQTTMgr.myTeamInfo
        if(teamInfoWrapper != null){
            tv_team_name?.text = teamInfoWrapper.teamName
            tv_team_id?.text = "ID:"+teamInfoWrapper.teamCode
            // The count includes the local user: three others give (4), and no list gives (1).
            tv_teammate_num?.text = teamInfoWrapper.others?.let { "(${it.size+1})"} ?: "(1)"

            GlideUtils.load(teamInfoWrapper.myself?.avatar,riv_avatar_me)
            tv_you?.text = context.getString(R.string.you)

            // The initial state is set before the listener is attached, so it does not trigger a
            // request.
            switchBt?.isChecked = teamInfoWrapper.personalSettings?.shareLocation ?: false
            // Calling initTeamInfo again replaces this listener rather than adding another.
            switchBt?.setOnCheckedChangeListener { buttonView, isChecked ->
                val req = EditTeamSettingsReq(
                    10,
                    if(switchBt?.isChecked == true)"1" else "0",
                    teamInfoWrapper.teamId
                )

                // The toast reflects the new state right away; the request's result is not awaited
                // here.
                if(isChecked){
                    ToastUtil.showImage(context.getString(R.string.location_sharing_turned_on), R.drawable.icon_correct)
                }else{
                    ToastUtil.showImage(context.getString(R.string.location_sharing_turned_off), R.drawable.icon_correct)
                }
                userViewModel?.editPersonalTeamSettings(req)
            }

            tv_quit.setClick {
                val dialog = TipDialog(context)
                dialog.setYesTextColor(Color.parseColor("#FF357B8C"))
                dialog.setNoTextColor(Color.parseColor("#FF357B8C"))
                dialog.setYesString(context.getString(R.string.yes))
                dialog.setNoString(context.getString(R.string.no))
                // Leaving happens only after confirmation, and only when the team has an id.
                dialog.setMessage(context.getString(R.string.do_you_want_to_leave_the_current_group)).setYesOnclickListener {
                    if(teamInfoWrapper.teamId != null){
                        userViewModel?.quitTeam(teamInfoWrapper.teamId)
                    }
                }.show()
            }

            tv_invite.setClick {
                TrackEventUtils.getInstance().onEvent(TrackEventConstant.SHARE_TEAM_CODE)
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The link carries the team id, the team code and the current time in
                    // milliseconds.
                    val shareUrl = "https://share.example/app/download-cross?id=${teamInfoWrapper.teamId}&teamCode=${teamInfoWrapper.teamCode}&time=${System.currentTimeMillis()}"
                    putExtra(Intent.EXTRA_TEXT,shareUrl)
                    type = "text/plain"
                }
                // A chooser lets the user pick the app that receives the plain-text link.
                val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.rides))
                context.startActivity(shareIntent)
            }

            // The first list is sorted with sortTeammatesByStatus, whereas update sorts with its
            // own comparator.
            adapter.setNewData(teamInfoWrapper.others?.sortTeammatesByStatus())
            setEmptyView()
        }
    }

    fun update(){
        // Map of teammates excluding the local user; a missing value yields the count (1) and an
        // empty list.
        val teammates:HashMap<String, TeammateInfo>? = TeamRideMapController.teammatesInfoLiveData.value
        tv_teammate_num?.text =  teammates?.let { "(${it.size+1})"} ?: "(1)"
        // compareBy puts false before true at each key. Offline members sort last, members who
        // have left sort just before them, and online members without a location point sort before
        // those. Online members with a point come ahead of that group, and any other status sorts
        // first. Within a group, followed teammates come first, and remaining ties keep the map's
        // iteration order because the sort is stable.
        val newList: List<TeammateInfo> = (teammates?.values?.sortedWith(compareBy(
            { it.status == "offline" },
            { it.status == "leave" },
            { it.status == "online" && it.location?.point() == null },
            { it.status == "online" && it.location?.point() != null },
            { !it.isFollowing}
        ))?.toList() ?: emptyList<TeammateInfo>())

         adapter.setNewData(newList)

        setEmptyView()
    }

    fun setEmptyView(){
        // The cast requires the hint's parent to be a FrameLayout.
        val layoutParams = tv_invite_more_people?.layoutParams as FrameLayout.LayoutParams
        tv_invite_more_people?.visibleIf(adapter.data.size < 2)
        // With 0 teammates the hint is tall and says nobody has joined; with 1 it is shorter and
        // invites more friends; with 2 or more it gets height 0, empty text and is hidden.
        tv_invite_more_people?.text = when(adapter.data.size){
                                        0 -> {
                                            layoutParams.height = 130.toPX()
                                            context.getString(R.string.no_group_members_have_joined)
                                        }
                                        1 -> {
                                             layoutParams.height = 88.toPX()
                                            context.getString(R.string.invite_more_friends_to_group)
                                        }
                                        else -> {
                                            layoutParams.height = 0.toPX()
                                            ""
                                        }
                                    }
        // Reassigning the params applies the height change.
        tv_invite_more_people?.layoutParams = layoutParams
    }

    fun show(){
        // Jumps straight to the open position without animation; before the first layout height is
        // 0, so a call made then has no effect.
        translationY = -height.toFloat()
    }

}

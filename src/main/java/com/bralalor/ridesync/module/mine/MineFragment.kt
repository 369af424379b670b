/*
 * Shows the user's profile tab. initView fills the fixed menu rows with icons and labels and draws
 * the locally cached nickname and avatar. initListener wires each row to a tracked event and a
 * target screen, and several rows send a logged-out user to PhoneEmailLoginActivity instead.
 * initData and onUserVisible both call getUserInfo, which reads the cached user, sets row
 * visibility from login and VIP state, and subscribes to the view model's user info and map
 * purchase streams. A successful user info result reaches the header through matchView and
 * renderAvatar.
 */
package com.bralalor.ridesync.module.mine

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.base.BaseFragment
import com.calnevio.lib.bean.LoginBean
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.SPUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.util.toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralalor.ridesync.R
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.databinding.FragmentMineBinding
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.WebActivity
import com.bralalor.ridesync.module.login.PhoneEmailLoginActivity
import com.bralalor.ridesync.module.mine.scan.ScanActivity
import com.bralalor.ridesync.module.purchase.SimPayActivity
import com.bralalor.ridesync.module.setting.BindVehicleActivity
import com.bralalor.ridesync.module.setting.SettingActivity
import com.bralalor.ridesync.module.setting.VideoGuideListActivity
import com.bralalor.ridesync.module.vehicle.VehicleGarageActivity
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 我的界面
 */
class MineFragment : BaseFragment() {

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Built with the application-scoped AndroidViewModelFactory's create(), so the instance is
     * constructed directly for this field rather than looked up in a ViewModelStore; it is first
     * created when getUserInfo runs for a logged-in user.
     */
    private val mUserViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp())
            .create(UserViewModel::class.java)
    }

    /**
     * Inflated lazily on first access, which getLayout triggers, so every later use of viewBinding
     * refers to that same view tree.
     */
    private val viewBinding: FragmentMineBinding by lazy {
        FragmentMineBinding.inflate(layoutInflater)
    }

    /**
     * 0 代表不是VIP
     * 非0 代表是VIP
     */
    private var vip = 0
    /**
     * 二维码 请求码
     */
    val QR_REQUEST_CODE_HE_XIAO = 11011

    override fun getLayout(): View = viewBinding.root

    /**
     * Fills menu rows with static text and icons; the header background drawable is chosen by
     * login state only.
     */
    override fun initView() {

        viewBinding.myGarage.pic.setImageResource(R.drawable.icon_my_garage)
        viewBinding.myGarage.name.setText(com.bralalor.ridesync.R.string.my_motorcycle)

        viewBinding.settingPic.setImageResource(R.drawable.icon_setting)
        viewBinding.settingName.setText(com.bralalor.ridesync.R.string.setting)

        viewBinding.videoGuide.name.setText(com.bralalor.ridesync.R.string.video_guide)
        viewBinding.videoGuide.pic.setImageResource(com.bralalor.ridesync.R.drawable.ic_video_guide)
        viewBinding.scan.pic.setImageResource(com.bralalor.ridesync.R.drawable.icon_sao)
        viewBinding.scan.name.setText(com.bralalor.ridesync.R.string.scan)

        viewBinding.helpAndFeedback.name.setText(getString(com.bralalor.ridesync.R.string.help_and_feedback))
        viewBinding.helpAndFeedback.pic.setImageResource(com.bralalor.ridesync.R.drawable.icon_help_and_feedback)

        viewBinding.nickNameV.text = getString(R.string.register_login)

        viewBinding.mapPurchase.pic.setImageResource(R.drawable.ic_mine_map_purchase_svg)
        viewBinding.mapPurchase.name.text = getString(R.string.purchase_of_map_function)

        // Uses the stored user so the header shows a name and avatar before any view model result
        // reaches matchView; with no stored user the register/login placeholder stays.
        val userInfo = UserInfoManage.getUserInfo()
        if (userInfo != null) {
            viewBinding.nickNameV.text = userInfo.nickName
            renderAvatar(userInfo.photo)
        }

        // 登录的时候添加渐变色 未登录添加白色渐变色
        if (UserInfoManage.isLogin) {
            viewBinding.headBg.setBackgroundResource(com.bralalor.ridesync.R.drawable.shape_circle_357b8c)
        } else {
            viewBinding.headBg.setBackgroundResource(com.bralalor.ridesync.R.drawable.shape_circle_white)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Null when the fragment has no activity at first access, and because lazy caches the value,
     * it then stays null and the scan row does nothing.
     */
    val permission by lazy { activity?.let { RxPermissions(it) } }

    override fun initListener() {
        viewBinding.helpAndFeedback.root.setClick {
            TrackEventUtils.getInstance().onEvent(10149)
            val userInfo = UserInfoManage.getUserInfo()
            // The token is added only when an access token exists; with locale language en and no
            // token the query is locale=en&channelId=4, otherwise the token sits between locale
            // and channelId.
            val url = if (userInfo?.tokenInfo?.accessToken == null) {
                "${AppConfig.BASE_WEB_URL}/app/help?locale=${LanguageUtils.getCurrentAppLocale().language}&channelId=4"
            } else {
                "${AppConfig.BASE_WEB_URL}/app/help?locale=${LanguageUtils.getCurrentAppLocale().language}&token=${userInfo?.tokenInfo?.accessToken}&channelId=4"
            }
            WebActivity.start(mContext!!, url, true)
        }

        // Header and nickname share one branch: logged out opens login, logged in records event
        // 10095 and opens profile editing.
        viewBinding.headGrp.setClick {
            if (!UserInfoManage.isLogin) { // 进行登录
                PhoneEmailLoginActivity.start(mContext!!)
            } else {
                TrackEventUtils.getInstance()
                    .onEvent(10095)
                ModifyUserInfoActivity.start(mContext!!)
            }
        }
        viewBinding.nickNameV.setClick {
            if (!UserInfoManage.isLogin) { // 进行登录
                PhoneEmailLoginActivity.start(mContext!!)
            } else {
                //修改个人信息
                TrackEventUtils.getInstance()
                    .onEvent(10095)
                ModifyUserInfoActivity.start(mContext!!)
            }
        }
        viewBinding.videoGuide.root.setOnClickListener {
            if (UserInfoManage.isLogin) {
                startActivity(Intent(requireContext(), VideoGuideListActivity::class.java))
            } else { // 进行登录
                PhoneEmailLoginActivity.start(mContext!!)
            }
        }

        viewBinding.myGarage.root.setClick {
            // Stores a true flag under this key in shared preferences before tracking and opening
            // the garage with argument 0.
            SPUtil.put(mContext, "TrackEventUtilsMyGarage", true)
            TrackEventUtils.getInstance()
                .onEvent(10098)
            VehicleGarageActivity.start(
                mContext!!,
                0
            )
        }

        viewBinding.setting.setClick {
            TrackEventUtils.getInstance()
                .onEvent(10103)
            SettingActivity.start(mContext!!)
        }

        // This row is hidden by getUserInfo for VIP users; when logged in it opens
        // BindVehicleActivity with argument 2.
        viewBinding.addVehicles.setClick {
            if (UserInfoManage.isLogin) {
                BindVehicleActivity.start(mContext!!, 2)
            } else { // 进行登录
                PhoneEmailLoginActivity.start(mContext!!)
            }

        }

        viewBinding.scan.root.setClick {
            if (UserInfoManage.isLogin) {
                if (permission == null) return@setClick
                // The camera grant arrives asynchronously; a grant opens the scanner, a denial
                // shows a toast.
                permission?.request(Manifest.permission.CAMERA)
                    ?.subscribe {
                        if (it) { // 开启扫描器
                            val openScanner = Intent(activity, ScanActivity::class.java)
                            // Type 0: the scanned code goes to the qrcode service.
                            openScanner.putExtra("type", 0)
                            // Started from the host activity with QR_REQUEST_CODE_HE_XIAO, so the
                            // result goes to the activity's onActivityResult rather than this
                            // fragment's.
                            activity?.startActivityForResult(
                                openScanner,
                                QR_REQUEST_CODE_HE_XIAO
                            )
                        } else {
                            toast(getString(com.bralalor.ridesync.R.string.camera_permissions_are_not_enabled))
                        }
                    }

            } else {
                PhoneEmailLoginActivity.start(mContext!!)
            }
        }
        // Only reachable once getUserInfo has made the row visible; passes null, null and 1 to
        // SimPayActivity.
        viewBinding.mapPurchase.root.setClick {
            if(this.mContext!=null){
                TrackEventUtils.getInstance().onEvent(10944)
                SimPayActivity.start(this.mContext!!, null, null, 1)
            }
        }
    }

    override fun initData() {
        getUserInfo()
    }

    /**
     * Called as well as initData, so coming back to the tab re-reads login and VIP state and
     * re-subscribes.
     */
    override fun onUserVisible() {
        getUserInfo()
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // When logged out, only the map purchase row is hidden; the add-vehicle row keeps whatever
        // visibility it already had.
        if (!UserInfoManage.isLogin) {
            viewBinding.mapPurchase.root.visibility = View.GONE
            return
        }

        // A missing user or null isVip counts as 0; any nonzero value hides the add-vehicle row,
        // e.g. isVip 1 gives GONE and 0 gives VISIBLE.
        vip = UserInfoManage.getUserInfo()?.isVip ?: 0
        LogUtils.d("dev,当前的账户是否是VIP:" + vip)
        if (vip != 0 && UserInfoManage.isLogin) {
            viewBinding.addVehicles.visibility = View.GONE
        } else {
            viewBinding.addVehicles.visibility = View.VISIBLE
        }

        // Observed with this fragment as lifecycle owner; only SUCCESS with retCode "0" updates
        // the header, while LOADING and ERROR leave it unchanged.
        mUserViewModel.userInfo.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    val t = resource.data
                    if (t?.retCode == "0") {
                        matchView(t?.apiData)
                    }
                }
                Status.ERROR -> {
                }
            }
        }

        // The row is shown only when success is true and apiData is exactly true; a false success,
        // false or null apiData, or the error callback all hide it.
        mUserViewModel.mapPurchaseConfig.subscribe({ option ->
            if (option.success == true) {
                if (option.apiData == true)
                    viewBinding.mapPurchase.root.visibility = View.VISIBLE
                else viewBinding.mapPurchase.root.visibility = View.GONE
            } else viewBinding.mapPurchase.root.visibility = View.GONE
        }, {
            viewBinding.mapPurchase.root.visibility = View.GONE
        })
    }

    /**
     * Null data leaves the views untouched; otherwise the nickname and avatar are replaced and the
     * top container's background is cleared.
     */
    private fun matchView(data: LoginBean?) {
        data?.run {
            viewBinding.nickNameV.text = this.nickName
            //头像信息
            renderAvatar(this.photo)
            viewBinding.mineTopContainer.setBackground(null)
        }
    }

    /**
     * 头像信息
     */
    private fun renderAvatar(photo: String?) {
        // A null or blank photo skips the request and shows the default head drawable.
        if (!photo.isNullOrBlank()) {
            Glide.with(this).load(photo).addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on and apply the error drawable to the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Sets the drawable by hand and returns true, which tells Glide the listener
                    // handled the result, so Glide does not set it on the target again.
                    viewBinding.head.setImageDrawable(resource)
                    return true
                }
            }).error(R.drawable.ic_bg_head_mine).into(viewBinding.head)
        } else {
            viewBinding.head.setImageResource(R.drawable.ic_bg_head_mine)
        }
    }

}

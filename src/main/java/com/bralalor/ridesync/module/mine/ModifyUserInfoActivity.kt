/*
 * Lets the user edit their avatar, nickname, first and last name, sex and birthday, and submit
 * them in one update request. initView sets up each row through setItemView and then fills the
 * rows from the stored user info in matchInfoView. initListener connects taps to the
 * permission-gated gallery, the sex and date pickers and the save button. Picker choices and the
 * uploaded avatar URL are held in fields (selectSex, selectBirthday, headUrl) that doSaveInfo
 * reads when it builds UpdateUserInfoReq. Picking an avatar uploads it at once, but the returned
 * URL is only stored in headUrl and goes out with the next save.
 */
package com.bralalor.ridesync.module.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.SinglePicker
import com.calnevio.lib.net.Status
import com.calnevio.lib.util.GlideImageLoader
import com.calnevio.lib.util.LanguageUtils
import com.calnevio.lib.util.StringUtil
import com.calnevio.lib.util.TimeUtil
import com.calnevio.lib.util.Utils
import com.calnevio.lib.util.rxClicks
import com.calnevio.lib.util.stabilizer
import com.calnevio.lib.util.toast
import com.bumptech.glide.Glide
import com.bralalor.ridesync.R
import com.bralalor.ridesync.aws.AWSApi
import com.bralalor.ridesync.aws.ProgressRequestBody
import com.bralalor.ridesync.databinding.ActivityModifyUserinfoBinding
import com.bralalor.ridesync.databinding.ViewInModifyUserinfoBinding
import com.bralalor.ridesync.dialog.showApplyDialog
import com.bralalor.ridesync.entity.SexEntity
import com.bralalor.ridesync.entity.req.UpdateUserInfoReq
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.module.BaseTitleBarActivity
import com.bralalor.ridesync.utils.GlideEngine
import com.bralalor.ridesync.utils.ImageCropEngine
import com.bralalor.ridesync.utils.PermissionPageManagement
import com.bralalor.ridesync.utils.TrackEventUtils
import com.bralalor.ridesync.viewmodel.UserViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.util.Calendar

/**
 * Gives BaseTitleBarActivity its content view through getLayout and its setup through initView and
 * initListener.
 */
class ModifyUserInfoActivity : BaseTitleBarActivity() {

    /**
     * Sex chosen in the picker or matched from the stored profile; while null, doSaveInfo leaves
     * gender out of the request.
     */
    private var selectSex: SexEntity? = null
    /**
     * Birthday picked in this session; when null, doSaveInfo falls back to birthdayMs from the
     * stored profile.
     */
    private var selectBirthday: Calendar? = null
    private val rxPermissions by lazy {
        RxPermissions(this)
    }
    /**
     * Holds only the subscription of the latest avatar tap's permission request; each tap
     * overwrites it, and onDestroy disposes it.
     */
    private var permissionDisposable: Disposable? = null

    /**
     * Remote avatar URL sent on save: it starts as the stored photo and is replaced by the upload
     * result in updateHeading.
     */
    private var headUrl: String? = null

    /**
     * Stored birthday in milliseconds, copied from user info; a value of 0 is treated as unset
     * when the row is displayed.
     */
    private var birthdayMs: Long? = null

    /**
     * Calls the factory's create directly, so each activity instance builds its own UserViewModel
     * that no ViewModelStore keeps.
     */
    private val mUserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(Utils.getApp()).create(UserViewModel::class.java)
    }

    val viewBinding: ActivityModifyUserinfoBinding by lazy {
        ActivityModifyUserinfoBinding.inflate(layoutInflater)
    }

    /**
     * Options for the sex picker and for matching the stored gender; flag is the value sent as
     * gender, so picking the second entry sends 1.
     */
    private val sexs : ArrayList<SexEntity> by lazy {
        arrayListOf(
            SexEntity(getString(R.string.boy), 0),
            SexEntity(getString(R.string.girl), 1),
            SexEntity(getString(R.string.sex_unspecified), 2)
        )
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ModifyUserInfoActivity::class.java))
        }
    }

    override fun getLayout(): View {
        return viewBinding.root
    }

    override fun initData() {

    }

    /**
     * Rows are configured before matchInfoView runs, so stored values replace the placeholder
     * hints set here.
     */
    override fun initView() {
        setItemView(viewBinding.nickNameV, getString(R.string.nick_name), getString(R.string.max_length_15), 15, View.VISIBLE)
        setItemView(viewBinding.fitstNameV, getString(R.string.first_name), getString(R.string.max_length_50), 50, View.GONE)
        setItemView(viewBinding.lastNameV, getString(R.string.last_name), getString(R.string.max_length_50), 50, View.GONE)
        // Sex and birthday rows show the arrow and a text label instead of an input; their length
        // limit applies only to the input, which stays hidden.
        setItemView(viewBinding.sexV, getString(R.string.sex), getString(R.string.secret), 50, View.GONE, View.VISIBLE)
        setItemView(viewBinding.birthdayV, getString(R.string.birthday), getString(R.string.birthday_unselected), 50, View.GONE, View.VISIBLE)
        // 匹配保存的信息
        matchInfoView()
    }

    /**
     * Does nothing when no user info is stored; empty stored fields keep the hints set by
     * setItemView.
     */
    private fun matchInfoView() {
        val userInfo = UserInfoManage.getUserInfo()
        userInfo?.run {
            headUrl = photo
            GlideImageLoader.getInstance().displayHeadImage(photo, viewBinding.head)
            if (!StringUtil.isEmpty(nickName)) {
                viewBinding.nickNameV.input.setText(nickName)
            }
            if (!StringUtil.isEmpty(firstName)) {
                viewBinding.fitstNameV.input.setText(firstName)
            }
            if (!StringUtil.isEmpty(lastName)) {
                viewBinding.lastNameV.input.setText(lastName)
            }
            // Copies the matching option into selectSex so the picker opens on it; a gender with
            // no matching flag leaves the row on its hint and selectSex null.
            for (sex in sexs) {
                if (sex.flag == gender) {
                    viewBinding.sexV.content.text = sex.name
                    selectSex = SexEntity(sex.name, sex.flag)
                    break
                }
            }
            // birthdayMs is kept even when it is 0, so saving without a new pick sends the stored
            // value back unchanged.
            birthdayMs = birthday
            if (birthday != 0L) {
                val language = LanguageUtils.getCurrentAppLocale()
                val date = TimeUtil.formatTimeI18InDate(birthday, 1, language)
                viewBinding.birthdayV.content.text = date
            }

        }
    }

    /**
     * @param name 写在左侧
     * @param hint 输入框提示
     * @param length 限制长度
     * @param miVisible 是否显示m,i
     */
    private fun setItemView(view: ViewInModifyUserinfoBinding, name: String, hint: String, length: Int, miVisible: Int = View.GONE, arrowVisible: Int = View.GONE) {
        view.run {
            this.name.text = name
            // Replaces any existing filters; the limit counts characters, for example 15 for the
            // nickname.
            this.input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
            this.icon.visibility = miVisible
            this.arrow.visibility = arrowVisible
            if (arrowVisible == View.VISIBLE) {
                this.content.visibility = View.VISIBLE
                this.content.text = hint
            } else {
                this.input.visibility = View.VISIBLE
                this.input.hint = hint
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        // Each tap logs an event, then requests the permission set that fits the OS level before
        // the gallery can open.
        viewBinding.head.rxClicks.stabilizer.subscribe {
            TrackEventUtils.getInstance().onEvent(10096)
            //相册选择
            permissionDisposable = rxPermissions.request(
                *if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    arrayOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_MEDIA_IMAGES
                        )
                    } else {
                        arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    }
                }
            ).subscribe { granted ->
                // Any photo access (full or limited) opens the gallery; the camera is not needed.
                if (granted || arrayOf(
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ).any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
                ) {
                    // RxPermissions reports granted only when every requested permission was
                    // granted, so the checkSelfPermission fallback lets a user who refused only
                    // the camera still pick a photo.
                    pickImages()
                } else {
                    //{1、不开启}
                    showApplyDialog(
                        this,
                        getString(R.string.allowing_bralalor_ride_to_access_the_camera),
                        getString(R.string.used_take_and_upload_pictures),
                        getString(R.string.not_yet),
                        getString(R.string.to_setting),
                        true,
                    ) {
                        // Only the value 3 acts here and opens the app settings page; any other
                        // dialog result does nothing in this callback.
                        when (it) {
                            3 -> { //去设置
                                PermissionPageManagement.goToSetting(this)
                            }
                        }
                    }
                }
            }
        }

        viewBinding.sexV.root.rxClicks.stabilizer.subscribe {
            pickSex()
        }

        viewBinding.birthdayV.root.rxClicks.stabilizer.subscribe {
            pickBirthday()
        }

        // The nickname is the only field checked here; the names, sex and birthday may be left
        // blank.
        viewBinding.actionBt.rxClicks.stabilizer.subscribe {
            TrackEventUtils.getInstance().onEvent(10097)
            if (StringUtil.isEmpty(viewBinding.nickNameV.input)) {
                toast(getString(R.string.please_enter_a_nickname))
                return@subscribe
            } else {
                doSaveInfo()
            }
        }
    }

    /**
     * On a pick, stores the item and reuses setItemView in picker mode to show the item's name in
     * the row.
     */
    private fun pickSex() {
        val picker = SinglePicker(this, sexs)
        picker.setSubmitTextColor(Color.parseColor("#FF357B8C"))
        if (selectSex != null) {
            picker.setSelectedItem(selectSex)
        }
        picker.setOnItemPickListener { _, item ->
            selectSex = item
            setItemView(viewBinding.sexV, getString(R.string.sex), item.name, 50, View.GONE, View.VISIBLE)
        }
        picker.show()
    }

    /**
     * Builds one request from all rows. Names are sent even when empty, photo and gender only when
     * known, and birthday is either the new pick or the stored value. The page closes only when
     * retCode is "0"; any other code, or an error, keeps it open with a failure toast.
     */
    private fun doSaveInfo() {
        val req = UpdateUserInfoReq()
        //判断头像
        val photo = headUrl
        if (photo != null) {
            req.photo = photo
        }
        //昵称
        req.nickName = viewBinding.nickNameV.input.text.toString()

        //firstName
        req.firstName = viewBinding.fitstNameV.input.text.toString()
        //lastName
        req.lastName = viewBinding.lastNameV.input.text.toString()
        //性别
        val sex = selectSex
        if (sex != null) {
            req.gender = sex.flag
        }
        if (selectBirthday != null) {
            req.birthday = selectBirthday!!.timeInMillis
        } else {
            req.birthday = birthdayMs
        }
        mUserViewModel.updateUserInfo(req)
            .observe(this) {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.ERROR -> {
                        hideLoading()
                        toast(getString(R.string.user_information_modification_failed))
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        // The result counts as success only when the server's retCode string
                        // equals "0"; a missing body also falls through to the failure toast.
                        if (it.data?.retCode == "0") {
                            toast(getString(R.string.user_information_modified_successfully))
                            finish()
                        } else {
                            toast(getString(R.string.user_information_modification_failed))
                        }
                    }
                }
            }
    }

    /**
     * The range runs from 1 January 1900 to today. With no pick made in this session, the picker
     * opens on today rather than on the stored birthday.
     */
    private fun pickBirthday() {
        ///配置startDate和endDate
        val endDate = Calendar.getInstance()
        val picker = DatePicker(this, DatePicker.YEAR_MONTH_DAY)
        picker.setGravity(Gravity.BOTTOM)

        // 设置背景色
        picker.setBackgroundColor(resources.getColor(R.color.white))
        // 设置顶部颜色
        picker.setTopBackgroundColor(resources.getColor(R.color.white))
        // 修改默认文字颜色
        picker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#6C6C6C"))
        // 设置主题色
        picker.setSubmitTextColor(Color.parseColor("#357b8c"))
        // 设置标签字体颜色
        picker.setLabelTextColor(Color.parseColor("#00000000"))
        // 设置分割线颜色
        picker.setDividerColor(Color.parseColor("#EAEAEA"))
        // 设置顶部线颜色
        picker.setTopLineColor(Color.parseColor("#EAEAEA"))

        picker.setRangeStart(1900, 1, 1)
        // Calendar.MONTH is 0-based while the picker uses 1-based months, so March (MONTH 2) is
        // passed as 3; the listener subtracts 1 again.
        picker.setRangeEnd(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH)+1, endDate.get(Calendar.DAY_OF_MONTH))

        if (selectBirthday == null) {
            picker.setSelectedItem(endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH))
        } else {
            val oldCalendar = selectBirthday
            picker.setSelectedItem(
                oldCalendar?.get(Calendar.YEAR) ?: 0,
                (oldCalendar?.get(Calendar.MONTH) ?: 0) + 1,
                oldCalendar?.get(Calendar.DAY_OF_MONTH) ?: 0
            )
        }
        // The date is set on a fresh Calendar, so the time of day stays at the moment of picking.
        // Picking 5 May 1990 at 14:30 gives 5 May 1990 14:30 local time in the millis sent on
        // save.
        picker.setOnDatePickListener(DatePicker.OnYearMonthDayPickListener {
                year: String, month: String, day: String ->
            val calendar = Calendar.getInstance()
            selectBirthday = calendar
            calendar.set(Calendar.YEAR, year.toInt())
            calendar.set(Calendar.MONTH, month.toInt() - 1)
            calendar.set(Calendar.DAY_OF_MONTH, day.toInt())

            val locale = LanguageUtils.getCurrentAppLocale()
            val date = TimeUtil.formatTimeI18InDate(calendar.timeInMillis, 1, locale)
            // Shows the formatted date in the row through setItemView's picker mode.
            setItemView(viewBinding.birthdayV, getString(R.string.birthday), date, 50, View.GONE, View.VISIBLE)
        })
        picker.show()
    }

    //选择图片
    @SuppressLint("CheckResult")
    private fun pickImages() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(ImageCropEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        cachePhotoPath = result[0].cutPath
                        Glide.with(viewBinding.head).load(cachePhotoPath).into(viewBinding.head)
                        //保存
                        updateHeading(cachePhotoPath)
                    }
                }

                override fun onCancel() {
                    //取消
                }
            })
    }

    /**
     * Local path of the last picked image; it starts empty and is replaced on each pick.
     */
    private var cachePhotoPath: String? = ""

    //更新头像
    private fun updateHeading(photoPath: String?) {
        if (photoPath != null && cachePhotoPath != null){
            AWSApi.uploadFileToAWS(this, cachePhotoPath!!, null,true, object :
                ProgressRequestBody.UploadCallbacks {
                override fun onProgressUpdate(percentage: Int) {
                }
                override fun onError(errorCode: Int, msg: String?) {
                    //上传失败
                    toast(getString(R.string.image_upload_failed))
                }
                override fun onFinish(urlImage: String) {
                    //保存头像
                    headUrl = urlImage
                }
            })
        }
    }

    //保存头像
    private fun saveHead(hear: String) {
        val req = UpdateUserInfoReq()
        req.photo = hear
        mUserViewModel
            .updateUserInfo(req)
            .observe(this) {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.ERROR -> {
                        hideLoading()
                        toast(getString(R.string.avatar_modification_failed))
                    }
                    Status.SUCCESS -> {
                        hideLoading()
                        if (it.data?.retCode == "0") {
                            toast(getString(R.string.avatar_modified_successfully))
                        } else {
                            //提示信息
                            toast(getString(R.string.avatar_modification_failed))
                        }
                    }
                }
            }
    }

    /**
     * Disposes the last permission subscription so its callback cannot run against a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionDisposable?.dispose()
    }
}

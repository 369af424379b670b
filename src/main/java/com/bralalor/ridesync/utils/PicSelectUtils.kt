/*
 * Opens the PictureSelector gallery with one of two preset configurations and delivers the picks
 * through an ActivityResultLauncher the caller has registered, so reading the chosen LocalMedia
 * from the result Intent is left to that launcher's callback.
 */
package com.bralalor.ridesync.utils

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.calnevio.lib.base.BaseActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia

object PicSelectUtils {

    /**
     * Multi-select over images and videos: up to 9 items with at most one video, camera entry
     * shown, GIFs excluded; selectedList goes to setSelectedData so earlier picks appear already
     * chosen when the gallery reopens.
     */
    fun selectorPicList(
        activity: BaseActivity,
        selectedList: List<LocalMedia>,
        askImg: ActivityResultLauncher<Intent>,
    ) {
        // The cast throws ClassCastException unless the given BaseActivity is also an
        // AppCompatActivity.
        PictureSelector.create(activity as AppCompatActivity)
            .openGallery(SelectMimeType.ofAll())
            .setMaxVideoSelectNum(1)
            .setMaxSelectNum(9)
            .isPreviewAudio(false)
            .isWithSelectVideoImage(false)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isPageStrategy(true)
            .isDisplayCamera(true)
            .isOpenClickSound(false)
            .isPreviewFullScreenMode(true)
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .isPreviewAudio(false)
            .isMaxSelectEnabledMask(true)
            .isDirectReturnSingle(false)
            .setRecyclerAnimationMode(-1)
            .isGif(false)
            .setSelectedData(selectedList)

            ?.forResult(askImg)
    }

    /**
     * Single-image variant: only images, one selection and no preselected data, so each call
     * starts with nothing chosen.
     */
    fun selectorPic(
        activity: BaseActivity,
        askImg: ActivityResultLauncher<Intent>,
    ) {
        PictureSelector.create(activity as AppCompatActivity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isPreviewAudio(false)
            .isWithSelectVideoImage(false)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPageStrategy(true)
            .isDisplayCamera(true)
            .isOpenClickSound(false)
            .isPreviewFullScreenMode(true)
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .isPreviewAudio(false)
            .isMaxSelectEnabledMask(true)
            .isDirectReturnSingle(false)
            .setRecyclerAnimationMode(-1)
            .isGif(false)

            ?.forResult(askImg)
    }

}

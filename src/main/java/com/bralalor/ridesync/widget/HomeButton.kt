/*
 * A bottom-tab button that inflates its own layout into itself and exposes the Lottie animation
 * view and the title text view for callers to drive.
 */
package com.bralalor.ridesync.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ViewItemMainBottomBarBinding

/**
 * Home bottom TAB button
 */
class HomeButton : RelativeLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val binding: ViewItemMainBottomBarBinding
    val lottie: LottieAnimationView
    val titleV: TextView

    init {
        // The init block runs for every constructor. Passing this with attach set to true adds the
        // inflated layout as the button's child, so no separate addView is needed.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_item_main_bottom_bar,
            this,
            true
        )
        lottie = binding.lottie
        titleV = binding.titleV
    }
}

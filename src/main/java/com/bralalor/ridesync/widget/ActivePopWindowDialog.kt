/*
 * Shows a non-cancellable dialog with a single pop-up image. Image taps are reported through
 * OnImgClickListener, and the close button dismisses the dialog. Callers pass the data through
 * show(PopWindowReq), which stores it before the dialog is shown, so that onCreate (which the
 * Dialog runs on its first show) can load the image URL.
 */
package com.bralalor.ridesync.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.calnevio.lib.util.GlideUtils
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.DialogActivyPopWindownBinding
import com.bralalor.ridesync.entity.resp.PopWindowReq

class ActivePopWindowDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    var mPopWindowInfo: PopWindowReq? = null
    lateinit var inflate: DialogActivyPopWindownBinding
    var onImgClickListener: OnImgClickListener? = null
    @JvmName("putOnImgClickListener") fun setOnImgClickListener(l: OnImgClickListener?) { onImgClickListener = l }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs only once per dialog instance, so the image comes from the mPopWindowInfo
        // present at the first show. Later show calls only update the value read by the tap check.
        inflate = DialogActivyPopWindownBinding.inflate(LayoutInflater.from(context))
        setContentView(inflate.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        initData()
        initEvent()

        // Dims the window behind to 50% while the dialog is shown, and the dismiss listener sets
        // the dim amount back to 0.
        setOnShowListener {
            val lp=window?.attributes
            lp?.dimAmount=0.5f
            window?.attributes=lp
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        setOnDismissListener {
            val lp=window?.attributes
            lp?.dimAmount=0.0f
            window?.attributes=lp
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    private fun initView() {
        GlideUtils.load(
            mPopWindowInfo?.imageUrl,
            inflate.activyImage
        )
    }

    private fun initData() {
    }

    private fun initEvent() {
        inflate.activyImage.setOnClickListener {
            // A forward value of 0 makes an image tap do nothing, so the listener is not called.
            if (mPopWindowInfo!!.forward == 0) {
                return@setOnClickListener
            }
            onImgClickListener?.onClick()
        }
        inflate.close.setOnClickListener {
            hideDialog()
        }
    }

    fun show(popWindowInfo: PopWindowReq) {
        mPopWindowInfo = popWindowInfo
        show()
    }

    fun hideDialog() {
        if (isShowing) {
            dismiss()
        }
    }

    interface OnImgClickListener {
        fun onClick()
    }
}

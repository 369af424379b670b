/*
 * Hosts a ScanKit RemoteView that reads only CODE128 barcodes inside a centred box and hands a
 * matching value back to the calling activity. onCreate builds the view, sizes its bounding box
 * from the display metrics, subscribes to results and adds it to the rim container. Each decoded
 * value goes through qrReq, which needs a network connection and a 15-character value before it
 * sets RESULT_OK with a "bar_code" extra and finishes. The buiness flag blocks further results
 * while the no-network dialog is open, and every lifecycle and permission callback is passed on to
 * the RemoteView.
 */
package com.bralalor.ridesync.module.mine.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calnevio.lib.base.BaseActivity
import com.calnevio.lib.util.LogUtils
import com.calnevio.lib.util.NetUtil
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.setClick
import com.calnevio.lib.widget.dialog.showNoTitleDialog
import com.bralalor.ridesync.R
import com.bralalor.ridesync.databinding.ActivityBindScanBinding
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan

class BindScanActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE_PHOTO = 0X1113
        fun startActivity(activity: Activity) =
            activity.startActivity(Intent(activity, BindScanActivity::class.java))

        /**
         * The scanned code comes back through the caller's onActivityResult with this requestCode;
         * the plain startActivity variant above gives the caller no way to receive it.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int) =
            activity.startActivityForResult(
                Intent(
                    activity, BindScanActivity::class.java
                ), requestCode
            )
    }

    private var remoteView: RemoteView? = null
    var mScreenWidth = 0
    var mScreenHeight = 0
    /**
     * Side length of the scan box in dp; onCreate multiplies it by the display density to get
     * pixels in scanFrameSize.
     */
    val SCAN_FRAME_SIZE = 300

    val viewBind by lazy { ActivityBindScanBinding.inflate(layoutInflater) }
    override fun getLayout(): View? {
        return viewBind.root
    }
    var scanFrameSize = 0
    /**
     * While false, qrReq ignores incoming results; onCreate sets it to true and the no-network
     * dialog path clears it.
     */
    var buiness = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buiness = true

        // 1.get screen density to calculate viewfinder's rect
        try {
            val dm = resources.displayMetrics
            val density: Float = dm.density
            // 2.get screen size
            mScreenWidth = resources.displayMetrics.widthPixels
            mScreenHeight = resources.displayMetrics.heightPixels
            scanFrameSize = (SCAN_FRAME_SIZE * density).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 3.calculate viewfinder's rect, centered horizontally at 40% of the screen height
        // Set the scanning area (optional)
        val rect = Rect()
        // Example: width 1080, density 3 gives scanFrameSize 900, so left = 540 - 450 = 90 and
        // right = 540 + 450 = 990.
        rect.left = mScreenWidth / 2 - scanFrameSize / 2
        rect.right = mScreenWidth / 2 + scanFrameSize / 2
        // With height 2340, 40% is 936, so top = 936 - 450 = 486 and bottom = 936 + 450 = 1386.
        rect.top = NumberUtils.multiply(mScreenHeight, 0.4f).toInt() - scanFrameSize / 2
        rect.bottom = NumberUtils.multiply(mScreenHeight, 0.4f).toInt() + scanFrameSize / 2
        remoteView = RemoteView.Builder().setContext(this)
            .setBoundingBox(rect)
            .setFormat(HmsScan.CODE128_SCAN_TYPE)//Set the scan code type you want to recognize.
            .build()
        // Subscribe to the scanning result callback event.
        remoteView?.setOnResultCallback(OnResultCallback { result -> //Check the result.
            if (result != null && result.isNotEmpty() && result[0] != null && !TextUtils.isEmpty(
                    result[0].originalValue
                )
            ) {
                // Only logs the human-readable format and content type; neither label affects what
                // qrReq does.
                LogUtils.d("zlc,当前是什么码：" + getCodeFormat(result[0]!!.scanType) + "..." + getResultType(
                    result[0]!!.scanType,
                    result[0]!!.scanTypeForm
                )
                )
                // Only the first entry of the result array is used, and its null and empty checks
                // have already passed.
                qrReq(result[0]?.originalValue)

            }
        })
        viewBind.back.setClick {
            finish()
        }

        // The view receives onCreate before it is attached to rim, and the lifecycle overrides
        // below keep it in step with the activity.
        remoteView?.onCreate(savedInstanceState)
        // Load the customized view to the activity.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        viewBind.rim.addView(remoteView, params)
    }

    private fun qrReq(result: String?) {
        LogUtils.d("zlc,扫描信息：$result")
        if (result == null) return
        if (buiness) {
            if (NetUtil.isConnected()) {
                // A value of any other length is only logged, and the activity stays open so a
                // later result can still be accepted.
                if (result.length == 15) {
                    val intent = Intent()
                    intent.putExtra("bar_code", result)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    LogUtils.d("zlc22222222")
                }

            } else {
                // Without a network the code is not returned. buiness is set back to true when
                // the dialog reports 1 or is cancelled.
                buiness = false
                // The dialog gives buiness its only two routes back to true, the callback
                // reporting 1 or a cancel.
                showNoTitleDialog(this, getString(R.string.no_net), getString(R.string.sure),
                    true, {
                        if (it == 1)
                            buiness = true
                    })?.setOnCancelListener { buiness = true }
            }

        }
    }

    /**
     * Maps a ScanKit scan-type constant to a display label, with -1 getting its own label and any
     * other value falling back to the unknown label.
     */
    private fun getCodeFormat(formatInt: Int): String {
        var format = ""
        formatInt.let {
            when (it) {
                HmsScan.QRCODE_SCAN_TYPE -> format = "快速响应码（QR code）"
                HmsScan.AZTEC_SCAN_TYPE -> format = "阿兹特克码（AZTEC code）"
                HmsScan.DATAMATRIX_SCAN_TYPE -> format = "数据矩阵码（DATAMATRIX code）"
                HmsScan.PDF417_SCAN_TYPE -> format = "便携数据文件码（PDF417 code）"
                HmsScan.CODE39_SCAN_TYPE -> format = "CODE39_SCAN_TYPE"
                HmsScan.CODE93_SCAN_TYPE -> format = "CODE93_SCAN_TYPE"
                HmsScan.CODE128_SCAN_TYPE -> format = "CODE128_SCAN_TYPE"
                HmsScan.EAN13_SCAN_TYPE -> format = "欧洲商品编码-标准版（EAN13 code）"
                HmsScan.EAN8_SCAN_TYPE -> format = "欧洲商品编码-缩短版（EAN8 code）"
                HmsScan.ITF14_SCAN_TYPE -> format = "外箱条码（ITF14 code）"
                HmsScan.UPCCODE_A_SCAN_TYPE -> format = "商品统一代码-通用（UPCCODE_A）"
                HmsScan.UPCCODE_E_SCAN_TYPE -> format = "商品统一代码-短码（UPCCODE_E）"
                -1 -> format = "OTHER_FORM"
                HmsScan.CODABAR_SCAN_TYPE -> format = "库德巴码（CODABAR）"
                else -> format = "未知（Unknown）"
            }

        }
        return format
    }

    /**
     * Starts from the text label and refines it only for QR, EAN13, EAN8 and UPC codes. For
     * example, EAN13 with ISBN_NUMBER_FORM gives the ISBN label, while a CODE128 result always
     * keeps the text label.
     */
    private fun getResultType(codeType: Int, resultType: Int): String {
        var result = "文本（Text）"
        if (codeType == HmsScan.QRCODE_SCAN_TYPE) { //QR
            when (resultType) {
                HmsScan.PURE_TEXT_FORM -> result = "文本（Text）"
                HmsScan.URL_FORM -> result = "网址（WebSite）"
                else -> {}
            }
        } else if (codeType == HmsScan.EAN13_SCAN_TYPE) { //EAN13
            when (resultType) {
                HmsScan.ISBN_NUMBER_FORM -> result = "国际标准书号（ISBN）"
                HmsScan.ARTICLE_NUMBER_FORM -> result = "产品（Product）"
                else -> {}
            }
        } else if (codeType == HmsScan.EAN8_SCAN_TYPE
            || codeType == HmsScan.UPCCODE_A_SCAN_TYPE
            || codeType == HmsScan.UPCCODE_E_SCAN_TYPE
        ) {
            when (resultType) {
                HmsScan.ARTICLE_NUMBER_FORM -> result = "产品（Product）"
                else -> {}
            }
        }
        return result
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (remoteView != null) {
            // Grant results go to the RemoteView before super handles them.
            remoteView?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                this
            )
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle override first calls super and then forwards the same event to the
        // RemoteView.
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }


    override fun initView() {
        // The hint is two string resources joined by a newline, so they appear on two lines.
        viewBind.scanHint.text =
            resources.getString(R.string.please_scan_the_barcode_on_the_device) + "\n" + resources.getString(
                R.string.as_shown_in_the_figure_below
            )
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}

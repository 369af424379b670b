/*
 * Centred dialog sized as a fraction of the default display. onCreate reads wScale and hScale
 * once, scales the display size by them through NumberUtils.multiply and writes the result into
 * the window attributes. setSize must therefore run before the dialog is first created or shown;
 * later calls only change the fields.
 */
package com.calnevio.lib.widget.dialog

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.calnevio.lib.util.NumberUtils
import com.calnevio.lib.util.Utils

class CusDialog : AppCompatDialog {

    private var wScale:Float = 0.8f
    /**
     * 0 leaves the height as the window's own layout gives it; any other value scales the display
     * height.
     */
    private var hScale:Float = 0f

    constructor(context: Context):this(context,0)
    constructor(context: Context, theme: Int):super(context,theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setGravity(Gravity.CENTER)


        val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        var dm : Display? = null
        var p : WindowManager.LayoutParams? = null
        dm = wm?.defaultDisplay
        p = window?.attributes
        val displayPoint:Point = Point()
        dm?.getSize(displayPoint)
        // For example, if multiply returns the product, a 1080-pixel-wide display with the default
        // 0.8 gives a width of 864.
        p?.width = NumberUtils.multiply(displayPoint.x,wScale).toInt()
        if (hScale!=0f){
            p?.height = NumberUtils.multiply(displayPoint.y,hScale).toInt()
        }
        window?.setAttributes(p)

    }

    fun initView(v:View?){
        if (v != null) {
            setContentView(v)
        }
    }

    fun setSize(wScale:Float,hScale:Float){
        this.wScale = wScale
        this.hScale = hScale
    }
}

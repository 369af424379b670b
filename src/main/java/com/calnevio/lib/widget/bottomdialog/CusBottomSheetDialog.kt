/*
 * Bottom-sheet dialog that, after showing, clears the sheet container's background so only the
 * content view's own background shows.
 */
package com.calnevio.lib.widget.bottomdialog

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.calnevio.lib.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class CusBottomSheetDialog : BottomSheetDialog {

    /**
     * Theme 0 lets BottomSheetDialog fall back to its default bottom-sheet theme.
     */
    constructor(context: Context) : this(context, 0)

    constructor(context: Context, theme: Int) : super(context, theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun show() {
        super.show()
        val layout: FrameLayout? = window?.findViewById(R.id.design_bottom_sheet)
        layout?.setBackgroundResource(android.R.color.transparent)
    }
}

/*
 * Draws a row of code boxes and lays a transparent number-only EditText over it, so taps and
 * typing go to the field while the boxes mirror its text. The box count, from vcv_et_number, also
 * caps the text length, and a text watcher refreshes the boxes and calls the listener after each
 * edit.
 */
package com.calnevio.lib.widget.verifyCodeView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of code boxes (4 by default) over a hidden EditText: typed digits fill the boxes, a full
 * row calls inputComplete, removing a digit calls deleteContent.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface InputCompleteListener {
        fun inputComplete()
        fun deleteContent()
    }

    /**
     * Read from the raw attribute set, so a value given through a style or theme is not seen; no
     * attrs gives 4.
     */
    private val count = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "vcv_et_number", 4) ?: 4
    private val boxes = ArrayList<TextView>()
    private var listener: InputCompleteListener? = null
    val editText: EditText = EditText(context)

    /** The code entered so far. */
    val inputContent: String
        get() = editText.text?.toString() ?: ""

    init {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics).toInt()
        for (i in 0 until count) {
            val box = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                background = GradientDrawable().apply {
                    setStroke(2, Color.GRAY)
                    cornerRadius = 8f
                }
            }
            boxes.add(box)
            // Width 0 with weight 1 shares the row equally; each box after the first has a left
            // gap of a quarter of the 44dp height, 11dp.
            row.addView(box, LinearLayout.LayoutParams(0, size, 1f).apply {
                if (i > 0) leftMargin = size / 4
            })
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.apply {
            setBackgroundColor(Color.TRANSPARENT)
            // Transparent text and background leave the digits visible only in the boxes.
            setTextColor(Color.TRANSPARENT)
            isCursorVisible = false
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(count))
            addTextChangedListener(object : TextWatcher {
                private var before = 0
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Length before the edit, so afterTextChanged can tell a deletion from an
                    // addition.
                    before = s?.length ?: 0
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    boxes.forEachIndexed { i, box -> box.text = if (i < text.length) text[i].toString() else "" }
                    // E.g. with 4 boxes, typing the fourth digit (3 to 4) calls inputComplete, and
                    // deleting one (4 to 3) calls deleteContent.
                    if (text.length < before) listener?.deleteContent()
                    else if (text.length == boxes.size) listener?.inputComplete()
                }
            })
        }
        // Added after the row so it lies on top and takes the touches.
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setInputCompleteListener(listener: InputCompleteListener?) {
        this.listener = listener
    }
}

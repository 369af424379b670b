/*
 * Keeps one SpannableStringBuilder and the start offset of the last appended piece. Every style
 * call spans from that offset to the current end, so a style set before any append covers an empty
 * range at 0. create returns the live builder, not a copy.
 */
package com.calnevio.lib.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Builds styled text piece by piece: each set* call styles the piece appended last.
 */
class SpanUtils {
    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence?): SpanUtils {
        // The start is recorded before appending, so appending "ab" to "xyz" sets start to 3 and
        // later styles cover offsets 3 to 5.
        start = builder.length
        builder.append(text ?: "")
        return this
    }

    private fun span(what: Any): SpanUtils {
        // Exclusive ends leave text inserted later at either edge unstyled.
        builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Size in px, or in sp when isSp. */
    @JvmOverloads
    fun setFontSize(size: Int, isSp: Boolean = false): SpanUtils =
        span(AbsoluteSizeSpan(if (isSp) SizeUtils.sp2px(size.toFloat()) else size, false))

    fun setForegroundColor(@ColorInt color: Int): SpanUtils = span(ForegroundColorSpan(color))

    fun setBold(): SpanUtils = span(StyleSpan(Typeface.BOLD))

    fun setTypeface(typeface: Typeface): SpanUtils = span(TypefaceSpan(typeface))

    fun setClickSpan(clickSpan: ClickableSpan): SpanUtils = span(clickSpan)

    fun setUnderline(): SpanUtils = span(UnderlineSpan())

    fun create(): SpannableStringBuilder = builder

    companion object {
        /** Sets text and colours its last occurrence of highlight. */
        @JvmStatic
        fun highlightLastText(tv: TextView, text: String, highlight: String, @ColorInt color: Int) {
            val ssb = SpannableStringBuilder(text)
            val index = text.lastIndexOf(highlight)
            // An empty highlight would match at the end of the text, so it is skipped.
            if (highlight.isNotEmpty() && index >= 0) {
                ssb.setSpan(ForegroundColorSpan(color), index, index + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tv.text = ssb
            if (ssb.getSpans(0, ssb.length, ClickableSpan::class.java).isNotEmpty()) {
                tv.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}

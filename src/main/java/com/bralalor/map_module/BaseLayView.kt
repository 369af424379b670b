/*
 * Abstract ConstraintLayout base for map views; the shorter constructors chain to the
 * three-argument one, and subclasses must implement four lifecycle-named callbacks.
 */
package com.bralalor.map_module

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseLayView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract fun onStart()

    abstract fun onStop()

    abstract fun onDestroy()

    abstract fun onLowMemory()
}

/*
 * The same spinner control with a different layout; the base constructor inflates
 * spinner_center_short through the getResourceID override.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class SpinnerCenteredShort : SpinnerCentered {
    constructor(context: Context) : this(context, null, 0) {
    }
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    override fun getResourceID(): Int
    {
        return R.layout.spinner_center_short
    }
}

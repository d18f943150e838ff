/*
 * Supplies the sine calculator menu entries to NaviRecyclerView, using the key strings that
 * SineNaviFragment matches.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class SineNaviRecyclerView : NaviRecyclerView {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The list is rebuilt on each attach, in the order convert, crossing point, spec.
        val naviItems = arrayListOf<NaviItem>(
            NaviItem(R.drawable.calc_sine, R.string.calc_sine_conv, "calc_sine_conv", R.string.calc_sine_conv_sub),
            NaviItem(R.drawable.calc_sine, R.string.calc_sine_cross, "calc_sine_cross", R.string.calc_sine_cross_sub),
            NaviItem(R.drawable.calc_sine, R.string.calc_sine_spec, "calc_sine_spec", R.string.calc_sine_spec_sub)
        )
        this.setNaviItems(naviItems, context)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attributeSet, defStyle)

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    /**
     * Both shorter constructors pass defStyle 0.
     */
    constructor(context: Context) : this(context, null, 0)
}

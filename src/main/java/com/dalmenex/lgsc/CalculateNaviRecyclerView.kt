/*
 * Builds the six entries of a navigation list of calculators and passes them to the inherited
 * setNaviItems. Each entry pairs an icon, a title, a string key and a subtitle.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class CalculateNaviRecyclerView : NaviRecyclerView {
    /**
     * The shorter constructors chain here, with null attributes and style 0 as their defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    constructor(context : Context) : this(context, null, 0) {

    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {

    }

    /**
     * The list is rebuilt and handed over each time the view attaches to a window, together with
     * the view's context.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val naviItems = ArrayList<NaviItem>()
        naviItems.add( NaviItem(R.drawable.calc_unit,
            R.string.unit_calc,
            "unit_calc",
            R.string.unit_calc_sub))
        naviItems.add( NaviItem(R.drawable.calc_sine,
            R.string.sine_calc,
            "sine_calc",
            R.string.sine_calc_sub))
        naviItems.add( NaviItem(R.drawable.calc_random,
            R.string.calc_random_navi,
            "random_navi",
            R.string.calc_random_navi_sub))
        naviItems.add( NaviItem(R.drawable.calc_shock,
            R.string.shock_navi,
            "shock_navi",
            R.string.shock_navi_sub))
        naviItems.add( NaviItem(R.drawable.calc_pushpower,
            R.string.push_power_calc,
            "push_power_calc",
            R.string.pushpower_calc_sub))
        naviItems.add( NaviItem(R.drawable.shaker_selection,
            R.string.shaker_selection,
            "shaker_selection",
            R.string.pushpower_calc_sub))
        setNaviItems(naviItems,context)
    }
}

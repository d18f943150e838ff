/*
 * A navigation list filled with two fixed shock-analysis entries, each with an icon, a title, a
 * subtitle and a key. The items are set in onAttachedToWindow, so the list is refilled every time
 * the view is attached.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

import java.util.ArrayList

//冲击数据分析
class ShockNaviRecyclerView: NaviRecyclerView {

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int)
            : super(context, attributeSet, defStyle)

    /**
     * The shorter constructors pass defStyle 0 and reach the three-argument one.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

         // These keys are the strings ShockNaviFragment.onItemClicked compares against, so
         // renaming one here breaks its navigation.
         this.setNaviItems(ArrayList<NaviItem>().apply{
            add(NaviItem(
                R.drawable.calc_shock, R.string.calc_shock_response_slope,
                "calc_shock_response_slope", R.string.calc_shock_response_slope_sub
            ))
            add(NaviItem(
                R.drawable.calc_shock, R.string.shock_calc,
                "shock_calc", R.string.shock_calc_sub
            ))
        } , context)
    }
}

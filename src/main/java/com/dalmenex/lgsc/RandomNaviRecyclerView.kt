/*
 * Navigation list that fills in its own entries each time it is attached to a window. It builds
 * three entries, each with an icon, a title, a key and a subtitle, and hands them to setNaviItems.
 * The keys are the strings that RandomNaviFragment.onItemClicked matches.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class RandomNaviRecyclerView : NaviRecyclerView {
    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attributeSet, defStyle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The third argument is the click key; it must match a branch in RandomNaviFragment, or a
        // click only shows the toast.
        var naviItems = ArrayList<NaviItem>()
        naviItems.add(NaviItem(R.drawable.calc_random, R.string.calc_random_slope, "calc_random_slope", R.string.calc_random_slope_sub))
        naviItems.add(NaviItem(R.drawable.calc_random, R.string.random_calc, "random_calc", R.string.random_calc_sub))
        naviItems.add(NaviItem(R.drawable.calc_random_n, R.string.calc_randN_navi, "calc_randN", R.string.calc_randN_navi_sub))
        val context = getContext()
        setNaviItems(naviItems, context)
    }
}

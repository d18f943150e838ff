/*
 * Fills the navigation list with a single entry, the lab monitor, each time the view is attached,
 * using the labs icon, a title, a subtitle and the key "mylab_monitor".
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

/**
 * The logged-in user's lab entries of the home screen.
 */
class MyLabRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : NaviRecyclerView(context, attributeSet, defStyle) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val items = ArrayList<NaviItem>()
        items.add(NaviItem(R.drawable.labs, R.string.mylab_monitor, "mylab_monitor", R.string.mylab_monitor_sub))
        setNaviItems(items, context)
    }
}

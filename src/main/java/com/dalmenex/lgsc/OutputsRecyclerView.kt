/*
 * A navigation list that, each time it is attached to a window, fills itself with two entries for
 * the sine and random sound outputs, each built from a drawable, two string resources and a key
 * string.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class OutputsRecyclerView : NaviRecyclerView {
    constructor(context: Context) : this(context, null, 0) {}
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val naviItems: MutableList<NaviItem> = ArrayList()
        naviItems.add(
            NaviItem(
                R.drawable.sound_sin,
                R.string.out_sound_sine,
                "out_sound_sine",
                R.string.out_sound_sine_sub
            )
        )
        naviItems.add(
            NaviItem(
                R.drawable.sound_random,
                R.string.out_sound_random,
                "out_sound_random",
                R.string.out_sound_random_sub
            )
        )
        // A new list is built on every attach and handed to setNaviItems together with the view's
        // own context.
        setNaviItems(naviItems, context)
    }
}

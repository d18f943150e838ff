/*
 * Fills a NaviRecyclerView with measurement entries each time the view is attached to a window.
 * The list is passed to the base class through setNaviItems. Five entries always appear. A
 * time-domain analysis entry is added last, only when the timeDomainAnalysis build flag is true.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

import java.util.ArrayList

class SamplesRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : NaviRecyclerView(context, attributeSet, defStyle) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new list is built on every attach, so no list from an earlier attach is reused.
        val items: ArrayList<NaviItem> = ArrayList()

        items.add(NaviItem(R.drawable.mea_sound, R.string.mea_sound, "mea_sound", R.string.mea_sound_sub))
        items.add(NaviItem(R.drawable.mea_acc, R.string.mea_acc, "mea_acc", R.string.mea_accel_sub))
        items.add(NaviItem(R.drawable.gyroscope, R.string.mea_gyroscope, "mea_gyroscope", R.string.mea_gyroscope_sub))
        items.add(NaviItem(R.drawable.record, R.string.mea_recorder, "mea_recorder", R.string.mea_recorder_sub))
        items.add(NaviItem(R.drawable.test_assist, R.string.test_assist, "test_assist", R.string.test_assist_sub))
        // The list has five entries when this flag is false and six when it is true.
        if (BuildConfig.timeDomainAnalysis) {
            items.add(NaviItem(R.drawable.mea_timedomain_analysis, R.string.timedomain_analysis,
            "timedomain_analysis", R.string.timedomain_analysis_sub))
        }
        setNaviItems(items, context)
    }
}

/*
 * Reuses SineFreqList with crossing-point layouts for the title, the rows and the first row, and
 * returns true from isCalCrossingPoint to turn on crossing-point calculation.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class SineCrossPointList(context: Context, attrs: AttributeSet?) : SineFreqList(context, attrs) {
    constructor(context: Context) : this(context, null)

    override fun getContentLayoutResId(): Int = R.layout.sine_cp_list_item

    override fun getTitleLayoutResId(): Int {
        return R.layout.sine_cp_list_title
    }

    override fun getFirstLineItemResource(): Int {
        return R.layout.sine_cp_list_item_1
    }

    override fun isCalCrossingPoint(): Boolean {
        return true
    }
}

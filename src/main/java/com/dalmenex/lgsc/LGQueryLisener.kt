/*
 * Callback through which LGNode's save and delete report only success or failure.
 */
package com.dalmenex.lgsc

interface LGQueryLisener {
    fun onQueryFinish(success:Boolean)
}

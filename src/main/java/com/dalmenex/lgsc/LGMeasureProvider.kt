/*
 * Contract for a measurement backend: fetchLatestData and sendCommand report status snapshots and
 * then a success flag, create and delete report only success, and exit releases the provider after
 * use.
 */
package com.dalmenex.lgsc

interface LGMeasureProvider {
    interface MeasureListener {
        fun onFetchStatus(status: LGMeasure.Status)
        fun onQueryFinish(success: Boolean)
    }

    interface MeasureListener2 {
        fun onQueryFinish(success: Boolean)
        fun onQueryError(code: Int)
    }

    fun fetchLatestData(
        node: LGNode, lastStatus: LGMeasure.Status, listener: MeasureListener
    )

    fun sendCommand(node: LGNode, command: String, params: String, listener: MeasureListener): Boolean

    fun createIfNotExist(node: LGNodeParcelable, listener : LGQueryLisener)

    fun delete(node: String, listener : LGQueryLisener)

    fun exit()
}

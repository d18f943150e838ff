/*
 * Keeps the latest status of one measurement node and passes fetch, command, create and delete
 * requests on to a provider. Each request builds a new provider from createMeasureProvider and
 * hands it a listener. When the provider reports a status, that listener replaces latestStatus.
 * When the provider reports completion, the caller's optional listener is told first and exit is
 * called on the provider after that. The create and delete helpers sit in the companion object
 * because they take a node id or parcelable instead of this instance's node.
 */
package com.dalmenex.lgsc

class LGMeasure(
    val lgNode: LGNode
) {
    enum class MeasureType
    {
        Unknown,
        VibrationControlSine,
        VibrationControlRandom,
        VibrationControlBlade,
        Other
    }

    enum class MeasureStatus
    {
        Unknown,
        Ready,
        ResetSysParam,
        SysNoiseMeasure,
        OpenLoopCheck,
        PreTest,
        Testing,
        Paused,
        PreTestStopped,
        ElimateOffset,
        ICPInit,
        TestStarting,
        TestStopping,
        TestPreview
    }

    class Status constructor(
        /** 实验名称 **/
        var testName: String,
        var testType: MeasureType,
        var status: MeasureStatus,
        var timeRemain: Int,
        var timeElapsed: Int,
        /** 当前频率 **/
        var freq: Float,
        var ctrlVal: Float,
        var tarVal: Float,
        var ctrlUnit: String,
        var level: Float,
        var driveVoltPeak: Float,
        var tarCycles: Int,
        var curCycles: Int,
        var lockMode: Int,
        var lockPeak: Float,
        var curPeak: Float,
        var deviceAlias: String,
        var online: Boolean,
        var message : String,
        var updateAt: String,
        var lockUnit: String,
        var timeStamp: Long,
        var ctrlables: Int
    ) {
        /**
         * Placeholder status with blank strings, Unknown enum values, zero numbers and online
         * false, so latestStatus is non-null before any fetch succeeds.
         */
        constructor(): this(
            "", MeasureType.Unknown, MeasureStatus.Unknown, 0, 0, 0.0f, 0.0f, 0.0f, "", 0.0f, 0.0f, 0, 0, 0, 0.0f, 0.0f,"",
            false, "", "", "",  0,  0)
    }

    /**
     * Replaced as a whole each time a provider calls onFetchStatus, and also passed to the
     * provider as the previous status.
     */
    var latestStatus = Status()

    fun fetchLatestData(listener: LGQueryLisener?)
    {
        // A fresh provider for each call, closed by exit when its query finishes, so no two
        // requests share a provider.
        var provider = createMeasureProvider()

        provider.fetchLatestData(lgNode, latestStatus, object: LGMeasureProvider.MeasureListener {
            override fun onFetchStatus(status: Status) {
                latestStatus = status
            }

            // A null caller listener only skips the notification; exit still runs.
            override fun onQueryFinish(success: Boolean) {
                listener?.onQueryFinish(success)
                provider.exit()
            }
        })
    }

    fun sendCommand(command : String, params : String, listener: LGQueryLisener?): Boolean
    {
        var provider = createMeasureProvider()

        // The returned Boolean comes directly from the provider's sendCommand and is separate from
        // the success flag later given to onQueryFinish.
        return provider.sendCommand(lgNode, command, params, object : LGMeasureProvider.MeasureListener {
            override fun onFetchStatus(status: Status) {
                latestStatus = status
            }

            override fun onQueryFinish(success: Boolean) {
                listener?.onQueryFinish(success)
                provider.exit()
            }
        })
    }

    interface LGMeasureListener{
        fun onMeasureResultChanged()
        fun onMeasureStatusChanged()
    }

    companion object
    {
        // The only place that picks the provider implementation; every operation in LGMeasure gets
        // its provider here.
        fun createMeasureProvider(): LGMeasureProvider
        {
            return LGMeasureProviderZPRemoteLab()
        }

        fun delete(nodeId: String, listener: LGQueryLisener?)
        {
            val provider = createMeasureProvider()

            provider.delete(nodeId,object: LGQueryLisener {
                override fun onQueryFinish(success: Boolean) {
                    listener?.onQueryFinish(success)
                    provider.exit()
                }
            })
        }

        fun createIfNotExist(node: LGNodeParcelable, listener: LGQueryLisener?)
        {
            val provider = createMeasureProvider()

            provider.createIfNotExist(node, object: LGQueryLisener {
                override fun onQueryFinish(success: Boolean) {
                    listener?.onQueryFinish(success)
                    provider.exit()
                }
            })
        }
    }
}

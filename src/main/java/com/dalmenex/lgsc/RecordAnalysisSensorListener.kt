/*
 * Callback that receives each raw sensor event together with its timestamp as it arrives.
 */
package com.dalmenex.lgsc

import android.hardware.SensorEvent

interface RecordAnalysisSensorListener {
    fun onSensorChanged(timestamp:Long, event:SensorEvent)
}

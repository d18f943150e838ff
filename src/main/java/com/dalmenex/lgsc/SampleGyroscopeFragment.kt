/*
 * Reuses the accelerometer screen for the gyroscope. It reads the gyroscope sensor and shows
 * values in rad/s whatever the acceleration unit setting is. It also narrows the plot's y axis
 * after the parent builds the view.
 */
package com.dalmenex.lgsc

import android.hardware.Sensor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SampleGyroscopeFragment : SampleAccelerateFragment() {
    override fun getUnitTypeName(): String {
        return "Acceleration"
    }

    override fun getSensorUnit(): String {
        return "rad/s"
    }

    /**
     * Same as the sensor unit, so onResume labels the unit field rad/s.
     */
    override fun getShowUnit(): String {
        return "rad/s"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The parent sets the ±25 axis first and this replaces it. onResume leaves it as set here,
        // because it adjusts only the accelerometer's axis.
        val ret = super.onCreateView(inflater, container, savedInstanceState)

        val yAxis: Axis? = waveView?.yAxis
        if (yAxis != null) {
            val ticks: ArrayList<Axis.Tick> = ArrayList<Axis.Tick>()
            ticks.add(Axis.Tick(-10.0f, "-10"))
            ticks.add(Axis.Tick(-5.0f, "-5"))
            ticks.add(Axis.Tick(0.0f, "0"))
            ticks.add(Axis.Tick(5.0f,"5"))
            ticks.add(Axis.Tick(10.0f, "10"))
            yAxis.setTicks(ticks)
        }
        if (yAxis != null) {
            // ±13 leaves a margin past the outer ±10 ticks.
            yAxis.fMin = -13.0f
        }
        if (yAxis != null) {
            yAxis.fMax = 13.0f
        }

        return ret
    }

    override fun getSensorType(): Int {
        return Sensor.TYPE_GYROSCOPE
    }
}

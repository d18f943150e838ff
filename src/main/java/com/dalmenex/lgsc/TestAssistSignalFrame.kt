/*
 * Holds one frame of signal data as double arrays and converts it to float XYValues for drawing in
 * a chosen visual mode. When xLinear is set, x values are generated from a start and a step;
 * otherwise they are stored point by point. When yComplex is set, y values are interleaved real
 * and imaginary pairs; otherwise they are plain real values.
 */
package com.dalmenex.lgsc

class TestAssistSignalFrame {
    enum class VisualMode {
        Real, Imaginary, Magnitude, Phase
    }

    var xDatas: DoubleArray? = null
    var yDatas: DoubleArray? = null
    var zDatas: DoubleArray? = null
    var length = 0
    var yComplex = false
    var xLinear = false
    var timestamp: Long = 0

    /**
     * Returns null if x or y data is missing. length sets the output size, so y must hold length
     * values, or 2*length when complex.
     */
    fun ToXYValues(eMode: VisualMode): XYValues? {
        val xdata = xDatas
        val ydata = yDatas
        xdata ?: return null
        ydata ?: return null
        val xValues = FloatArray(length)
        val yValues = FloatArray(length)
        val values = XYValues()
        values.xValues = xValues
        values.yValues = yValues
        values.length = length
        // Linear x takes xdata[0] as the start and xdata[1] as the step, so start 0 and step 0.5
        // give 0, 0.5, 1.0 and so on.
        if (xLinear) for (i in 0 until length) xValues[i] =
            (xdata[0] + xdata[1] * i).toFloat() else for (i in 0 until length) xValues[i] =
            xdata[i].toFloat()
        // Pair i has its real part at 2*i and its imaginary part at 2*i+1; the pair (3, 4) gives
        // magnitude 5 and phase atan2(4, 3) in radians.
        if (yComplex) {
            when (eMode) {
                VisualMode.Real -> for (i in 0 until length) yValues[i] =
                    ydata[2 * i].toFloat()
                VisualMode.Imaginary -> for (i in 0 until length) yValues[i] =
                    ydata[2 * i + 1].toFloat()
                VisualMode.Magnitude -> for (i in 0 until length) yValues[i] =
                    Math.sqrt(ydata[2 * i] * ydata[2 * i] + ydata[2 * i + 1] * ydata[2 * i + 1])
                        .toFloat()
                VisualMode.Phase -> for (i in 0 until length) yValues[i] =
                    Math.atan2(ydata[2 * i + 1], ydata[2 * i]).toFloat()
            }
        } else when (eMode) {
            VisualMode.Real -> for (i in 0 until length) yValues[i] =
                ydata[i].toFloat()
            VisualMode.Imaginary -> for (i in 0 until length) yValues[i] =
                0f
            VisualMode.Magnitude -> for (i in 0 until length) yValues[i] =
                Math.abs(ydata[i]).toFloat()
            VisualMode.Phase -> for (i in 0 until length) yValues[i] =
                0f
        }
        return values
    }
}

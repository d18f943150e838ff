/*
 * Holds paired float arrays of x and y values with a separate length count.
 */
package com.dalmenex.lgsc

class XYValues{
    var length: Int = 0
    var xValues: FloatArray? = null
    var yValues: FloatArray? = null
}

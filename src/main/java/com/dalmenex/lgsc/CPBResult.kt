/*
 * Holds one native CPB result as len zero-filled x/y pairs.
 */
package com.dalmenex.lgsc

class CPBResult (var len:Int) {
    var xData = FloatArray(len){_ -> 0f }
    var yData = FloatArray(len){_ -> 0f }
}

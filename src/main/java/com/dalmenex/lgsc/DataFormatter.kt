package com.dalmenex.lgsc

class DataFormatter(val digits: Int) {

    /**
     * Trims trailing zeros and a trailing dot after %G, e.g. 1.50000 becomes 1.5; the loop
     * requires a dot, so integer text like 100 stays intact. The digits setting is not applied
     * here.
     */
    fun format(v: Float): String {
        var ret = String.format("%G", v)
        while (ret.indexOf('.') >= 0 && (ret.last() == '0' || ret.last() == '.')) {
            ret = ret.substring(0, ret.length-1)
        }
        return ret
    }

    fun format(v: Double): String {
        return format(v.toFloat())
    }

    fun format(v: Int): String {
        var ret = String.format("%d", v)
        return ret
    }
}

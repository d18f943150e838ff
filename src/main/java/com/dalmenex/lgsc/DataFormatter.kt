package com.dalmenex.lgsc

class DataFormatter(val digits: Int) {

    /**
     * Formats with `digits` significant digits, then trims trailing zeros and a trailing dot of
     * the mantissa, e.g. 1.50000 becomes 1.5 and 2.98990E-10 becomes 2.9899E-10; the loop
     * requires a dot, so integer text like 100 stays intact.
     */
    fun format(v: Float): String {
        val text = String.format("%.${digits}G", v)
        val exponent = text.indexOf('E')
        var ret = if (exponent >= 0) text.substring(0, exponent) else text
        while (ret.indexOf('.') >= 0 && (ret.last() == '0' || ret.last() == '.')) {
            ret = ret.substring(0, ret.length-1)
        }
        return if (exponent >= 0) ret + text.substring(exponent) else ret
    }

    fun format(v: Double): String {
        return format(v.toFloat())
    }

    fun format(v: Int): String {
        var ret = String.format("%d", v)
        return ret
    }
}

package com.dalmenex.lgsc

import java.text.SimpleDateFormat
import java.util.Date

class TDAGroup(var name:String, var description:String) {
    var id:String = ""
    var created:Date = Date()
    var modified:Date = Date()
    var results:TDAAnalysisResult = TDAAnalysisResult()

    /**
     * Formats modified as "yyyy-MM-dd HH:mm:ss" in the default time zone, e.g.
     * "2000-01-31 13:05:09".
     */
    fun getLastModifyDateTime():String
    {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(modified)
    }
}

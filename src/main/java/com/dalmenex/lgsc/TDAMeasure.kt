/*
 * Holds one measurement: analyzer keys, segments with start values, and result strings keyed by
 * analyzer.
 */
package com.dalmenex.lgsc

import java.util.ArrayList
import java.util.HashMap

class TDAMeasure{
    var analyzers = ArrayList<String>()
    var segments = ArrayList<Segment>()
    var analysisResults = HashMap<String, String>()

    class Segment(var startAt:Double)
}

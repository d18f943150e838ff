/*
 * Holds analyzer keys, a list of per-row string maps and a map of averages.
 */
package com.dalmenex.lgsc

class TDAAnalysisResult() {
    var analyzers:ArrayList<String> = ArrayList<String>()
    var results:ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
    var averages:HashMap<String, String> = HashMap<String, String>()

    fun updateResults()
    {
    }
}

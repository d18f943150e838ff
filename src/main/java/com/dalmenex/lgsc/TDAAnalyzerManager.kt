/*
 * Maps the analyzer keys "period" and "frequency" to new analyzer instances and to localized names
 * from string resources, and maps names back to keys. GetAllAnalyzers and GetDefaultAnalyzers both
 * return a new list of the same two keys in the same order.
 */
package com.dalmenex.lgsc

import android.content.Context

class TDAAnalyzerManager {
    fun GetAllAnalyzers():ArrayList<String>
    {
        val analyzers = ArrayList<String>()
        analyzers.add(TDA_ANALYZER_PERIOD)
        analyzers.add(TDA_ANALYZER_FREQUENCY)
        return analyzers
    }

    fun GetDefaultAnalyzers():ArrayList<String>
    {
        val analyzers = ArrayList<String>()
        analyzers.add(TDA_ANALYZER_PERIOD)
        analyzers.add(TDA_ANALYZER_FREQUENCY)
        return analyzers
    }

    /**
     * Any other key, including "", returns null.
     */
    fun CreateAnalyzer(key: String):TDAAnalyzer?
    {
        if (key == TDA_ANALYZER_PERIOD)
            return TDAAnalyzerPeriod()
        if (key == TDA_ANALYZER_FREQUENCY)
            return TDAAnalyzerFrequency()
        return null
    }

    fun GetAnalyzerNameByKey(context_: Context, key: String): String
    {
        if (key == TDA_ANALYZER_PERIOD)
            return context_.getString(R.string.tda_analyzer_period)
        if (key == TDA_ANALYZER_FREQUENCY)
            return context_.getString(R.string.tda_analyzer_frequency)

        return ""
    }

    /**
     * Resolves the name through the analyzer's getKey.
     */
    fun GetAnalyzerNameByKey(context_: Context, analyzer:TDAAnalyzer):String
    {
        return GetAnalyzerNameByKey(context_, analyzer.getKey())
    }

    /**
     * Compares name against the localized name of each key from GetAllAnalyzers, so it must be in
     * the current locale. Returns "" when nothing matches.
     */
    fun GetAnalyzerKeyByName(context_: Context, name:String):String
    {
        val keys = GetAllAnalyzers()
        for (key in keys)
        {
            if (GetAnalyzerNameByKey(context_, key) == name)
                return key
        }
        return ""
    }

    companion object {
        val TDA_ANALYZER_PERIOD:String = "period"
        val TDA_ANALYZER_FREQUENCY:String = "frequency"
    }
}

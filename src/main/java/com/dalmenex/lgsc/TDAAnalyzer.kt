/*
 * Base type for the analyzers that TDAAnalyzerManager creates.
 */
package com.dalmenex.lgsc

open class TDAAnalyzer() {
    fun getKey():String
    {
        return ""
    }
}

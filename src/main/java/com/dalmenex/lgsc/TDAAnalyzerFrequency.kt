/*
 * Analyzer that CreateAnalyzer returns for the "frequency" key.
 */
package com.dalmenex.lgsc

class TDAAnalyzerFrequency: TDAAnalyzer() {

}

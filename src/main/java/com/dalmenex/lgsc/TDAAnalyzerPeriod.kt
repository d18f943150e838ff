/*
 * Analyzer that CreateAnalyzer returns for the "period" key.
 */
package com.dalmenex.lgsc

class TDAAnalyzerPeriod: TDAAnalyzer() {

}

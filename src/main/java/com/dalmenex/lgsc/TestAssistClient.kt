/*
 * Base holder for a test-assist client: its type code, name, enabled flag, update time and signal
 * list. setSignals replaces the contents of the existing list rather than the list object.
 */
package com.dalmenex.lgsc

open class TestAssistClient {
    enum class DaqStatus {
        NotReady, Ready, Sampling, Analyzing
    }

    var type = TEST_TYPE_NONE
    var name = ""
    var enabled = false
    var updateTime = ""
    var signals = ArrayList<TestAssistSignal>()

    fun setSignals(ss: List<TestAssistSignal>) {
        signals.clear()
        for (s in ss) {
            signals.add(s)
        }
    }

    companion object {
        val TEST_TYPE_NONE = 0
        val TEST_TYPE_SIMO = 1
    }
}

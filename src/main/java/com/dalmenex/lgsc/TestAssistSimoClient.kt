/*
 * A test-assist client of the SIMO type whose init sets its type and name, and which adds status,
 * group, averaging, lock and finish fields.
 */
package com.dalmenex.lgsc

class TestAssistSimoClient : TestAssistClient() {
    var status = DaqStatus.NotReady
    var curGroup = 0
    var curAvg = 0
    var avgSetting = 0
    var locked = false
    var finished = false
    var allFinished = false

    init {
        type = TEST_TYPE_SIMO
        name = "SIMO"
    }
}

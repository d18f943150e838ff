/*
 * Describes one signal by name, id and axis units and keeps its latest frames. onReceiveFrames
 * replaces the held frames instead of appending to them.
 */
package com.dalmenex.lgsc

class TestAssistSignal {
    var name = ""
    var id = ""
    var xUnit = ""
    var yUnit = ""
    var zUnit = ""
    var frames = ArrayList<TestAssistSignalFrame>()
    var lastTimeStamp: Long = -1

    fun onReceiveFrames(fs: List<TestAssistSignalFrame>) {
        frames.clear()
        for (f in fs) {
            frames.add(f)
        }
    }
}

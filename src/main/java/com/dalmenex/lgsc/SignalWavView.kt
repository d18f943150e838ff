/*
 * A GLWaveView that plots the newest frame of one TestAssistSignal and follows the signal through
 * a TestAssistTask listener. setSignal swaps the tracked signal: it unregisters the old one,
 * removes or adds the wave entry keyed by the signal's name, and registers with the task. The task
 * then calls onSignalUpdated, which redraws from the last frame, and onSignalRemoving, which drops
 * the wave. While auto ranging is on, each frame sets both axes: log scale for complex frames,
 * linear otherwise.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class SignalWavView : GLWaveView, TestAssistTask.SignalListener {

    /**
     * The only signal drawn; its name is the key for the wave entry in the base view.
     */
    var curSignal : TestAssistSignal? = null
    var autoRangeX = false
    var autoRangeY = false

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int)
            : super(context, attributeSet){
        // Every constructor reaches this one, so each instance starts in frame mode with both axes
        // auto-ranged.
        bFrameMode = true
        autoRangeX = true
        autoRangeY = true
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)


    fun setSignal(task: TestAssistTask?,
                  client: TestAssistClient?,
                  signal: TestAssistSignal?,
                  removeWaveFirst: Boolean){

        // Passing a null argument detaches the current signal. The listener is removed only when a
        // task is given.
        if( task == null || client == null || signal == null ){
            if( curSignal != null ){
                task?.RemoveSignalListener(curSignal!!, this)
                removeWave(curSignal!!.name)
                curSignal = null
            }
            return
        }

        // Passing the signal already shown changes nothing, not even the axis labels.
        if( signal != curSignal ){
            // The existing wave entry is reused only when removeWaveFirst is false and the new
            // signal has the old one's name. Otherwise the old entry is removed and a new one is
            // added.
            val needRemoveWave = removeWaveFirst || curSignal==null ||
                    (signal.name != curSignal!!.name)
            if( curSignal != null ){
                task.RemoveSignalListener(curSignal!!, this)
                if( needRemoveWave ) removeWave(curSignal!!.name)
            }

            if( needRemoveWave ) addWave(signal.name)

            curSignal = signal
            xAxis.label = curSignal!!.xUnit
            xAxis.autoTick = true
            yAxis.label = curSignal!!.yUnit
            yAxis.autoTick = true

            // The listener is registered last, after curSignal and the axes are set, so the
            // updates it triggers find the new signal in place.
            task.AddSignalListener(signal, this)
        }
    }

    fun onSignalFrameUpdated(){
        if( curSignal == null ) return
        // A signal with no frames clears its drawn wave rather than leaving a stale curve.
        if( curSignal!!.frames.isEmpty() ){
            onClearWave(curSignal!!.name)
            return
        }
        val frame = curSignal!!.frames.last()
        // Complex frames are drawn as magnitude and real frames as real values.
        val xy_values =
            if( frame.yComplex ) frame.ToXYValues(TestAssistSignalFrame.VisualMode.Magnitude)
            else frame.ToXYValues(TestAssistSignalFrame.VisualMode.Real)

        // A frame that yields no values leaves the previous drawing and axes untouched.
        if( xy_values == null ) return

        if(autoRangeX) {
            if( frame.yComplex ) {
                xAxis.mode = Axis.Mode.Log
            }else{
                xAxis.mode = Axis.Mode.Linear
            }
            xAxis.autoRange(xy_values.xValues!!, true)
        }

        if(autoRangeY) {
            if( frame.yComplex ) {
                yAxis.mode = Axis.Mode.Log
            }else{
                yAxis.mode = Axis.Mode.Linear
            }
            yAxis.autoRange(xy_values.yValues!!)
        }

        onReceiveNewWave(xy_values.xValues!!, xy_values.yValues!!, curSignal!!.name)
    }

    /**
     * Updates for any other signal on the same task are ignored.
     */
    override fun onSignalUpdated(signal: TestAssistSignal) {
        if( signal == curSignal ){
            onSignalFrameUpdated()
        }
    }

    /**
     * Only removal of the tracked signal clears the view. The listener is not unregistered here.
     */
    override fun onSignalRemoving(signal: TestAssistSignal) {
        if( signal == curSignal ) {
            removeWave(signal.name)
            curSignal = null
        }
    }
}

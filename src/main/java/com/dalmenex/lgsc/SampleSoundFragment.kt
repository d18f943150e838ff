/*
 * Shows a sound-measurement screen whose two views, a wave view and a CPBView, share one
 * AudioAnalyzer while the fragment is resumed. onResume gives the analyzer to both views and then
 * starts recording. onPause stops recording first and then clears the views' references.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class SampleSoundFragment : Fragment() {
    var audioWave: AudioWavView? = null
    var cpbView: CPBView? = null
    /**
     * One analyzer lives for the whole fragment, so both views are always given the same object.
     */
    var audioAnalyzer:AudioAnalyzer = AudioAnalyzer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?,savedInstanceState: Bundle?): View? {
        val rootView = layoutInflater.inflate(R.layout.fragment_sample_sound, viewGroup, false)
        audioWave = rootView.findViewById(R.id.audioWavViewSound)
        cpbView = rootView.findViewById(R.id.audioWavViewCPB)
        // The permission check runs each time the view is created, not each time recording starts.
        audioAnalyzer.checkPermission(context!!, true)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        startRecord()
    }

    override fun onPause() {
        stopRecord()
        super.onPause()
    }

    fun startRecord() {
        audioWave?.audioAnalyzer = audioAnalyzer
        cpbView?.audioAnalyzer = audioAnalyzer
        audioAnalyzer.startRecord(context)
    }

    fun stopRecord() {
        // Recording stops before the views lose their analyzer, the reverse of the order in
        // startRecord.
        audioAnalyzer.stopRecord()
        audioWave?.audioAnalyzer = null
        cpbView?.audioAnalyzer = null
    }
}

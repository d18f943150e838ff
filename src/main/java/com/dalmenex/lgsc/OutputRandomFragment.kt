/*
 * Shows a noise generator screen whose toggle starts and stops an OutputSound. The audio thread of
 * that OutputSound calls back into generateWave, which fills each buffer with random samples and
 * passes it to the wave view. onCreate registers this fragment as the generator before any start
 * can happen, and onPause stops output and unchecks the toggle. The random-type spinner is filled
 * from a string array, and generateWave does not consult its selection.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton

import androidx.fragment.app.Fragment

import java.util.ArrayList

class OutputRandomFragment : Fragment(), OutputSound.WaveGenerator {
    var outputSound = OutputSound();
    var randType: SpinnerCentered? = null;
    var audioWavView: AudioOutputWaveView? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outputSound.waveGenerator = this;
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_output_random, container, false)
        audioWavView = view.findViewById(R.id.audio_wave);
        randType = view.findViewById<SpinnerCentered>(R.id.spinner_rand_type)
        var randTypeItems = ArrayList<String>();
        var types = resources.getStringArray(R.array.random_types);
        for(item in types) {
            randTypeItems.add(item);
        }
        randType?.SetArrayList(randTypeItems,"")
        randType?.setSelectionChangedListener(object : SpinnerCentered.OnItemSelectionChangedListener {
            override fun OnItemSelectionChenged(position: Int, text: String) {
            }
        })
        view.findViewById<ToggleButton>(R.id.btn_on_off).setOnClickListener {
            // The toggle's own checked state is ignored; outputSound.outputing decides whether
            // this click starts or stops output.
            if (outputSound.outputing) {
                stopOutput();
            }
            else {
                startOutput();
            }
        }
        return view;
    }
    fun startOutput() {
        outputSound.startOutput(this.context!!)
    }
    fun stopOutput() {
        outputSound.stopOutput()
        audioWavView?.onWaveStopped()
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
        stopOutput()
        view?.findViewById<ToggleButton>(R.id.btn_on_off)?.isChecked = false
    }
    override fun generateWave(buffer: ShortArray, sampleFreq: Double) {
        for(i in 0 until buffer.size) {
            // Math.random()-0.5 lies in [-0.5, 0.5), so scaling by 65536 spreads samples over
            // about the full 16-bit range; for example, 0.75 gives 0.25*65536 = 16384.
            buffer[i] = (((Math.random()-0.5) * 65536).toInt()).toShort()
        }
        // Runs on the OutputSound thread, not the UI thread.
        audioWavView?.onWaveGenerated(buffer)
    }
}

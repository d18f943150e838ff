/*
 * Plays a sine tone whose frequency the user sets through a seek bar or a text field, each
 * updating the other. Both controls go through setOutputFreq, which accepts only 1 to 20000 Hz.
 * generateWave runs on the OutputSound thread, reads curFreq once per buffer and renders it with a
 * running sample counter. A touching flag marks seek-bar drags, so the text they write back is not
 * parsed again by the watcher.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.ToggleButton

import androidx.fragment.app.Fragment

import kotlin.math.sin

class OutputSineFragment : Fragment(), OutputSound.WaveGenerator {
    var seekBarFreq: SeekBar? = null;
    var editFreq: EditText? = null;
    var minFreq = 1.0f
    var maxFreq = 20000.0f
    var curFreq = 160.0f;
    var outputSound = OutputSound();
    var audioWave: AudioOutputWaveView? = null
    fun progress2Freq(p: Int):Float
    {
        // Linear map in which p = 100 gives maxFreq; each step is (20000-1)/100 = 199.99 Hz, so
        // progress 50 gives 10000.5 Hz.
        return (maxFreq - minFreq)/100 * p + minFreq;
    }
    fun freq2Progress(freq: Float): Int {
        // Inverse of progress2Freq, truncated toward zero: 160 Hz gives 159/19999*100 ≈ 0.8, so
        // progress 0.
        return (((freq - minFreq)/(maxFreq - minFreq)) * 100).toInt();
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outputSound.waveGenerator = this
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_output_sine, container, false);
        // Shared by the listeners below; it is true only while the user drags the seek bar.
        var touching = false;
        seekBarFreq = view.findViewById(R.id.seekBar)
        editFreq = view.findViewById(R.id.output_sine_freq_edit);
        seekBarFreq?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onStartTrackingTouch(p0: SeekBar?) {
                touching = true;
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                touching = false;
            }

            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                if (touching) {
                    val freq = progress2Freq(p1);
                    setOutputFreq(freq);
                    // This setText fires onTextChanged, which skips parsing because touching is
                    // still true.
                    editFreq?.setText(String.format("%.0f",curFreq))
                }
            }
        })
        editFreq?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (!touching) {
                    try {
                        // Text that is not a number, including an empty field, throws and is
                        // ignored. Numbers out of range are dropped by setOutputFreq, yet the seek
                        // bar is still reset to the current frequency.
                        val value = p0.toString().toFloat();
                        setOutputFreq(value)
                        seekBarFreq?.setProgress(freq2Progress(curFreq));
                    }
                    catch(e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        view.findViewById<ToggleButton>(R.id.toggleButton).setOnClickListener {
            if (outputSound.outputing) {
                outputSound.stopOutput()
                audioWave?.onWaveStopped()
            }
            else {
                outputSound.startOutput(this.context!!)
            }
        }
        // Runs while touching is false, so the watcher parses this text and sets the bar as well.
        editFreq?.setText(String.format("%.0f", curFreq))
        seekBarFreq?.setProgress(freq2Progress(curFreq));
        audioWave = view.findViewById(R.id.audio_wave);
        return view;
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onPause() {
        outputSound.stopOutput()
        view?.findViewById<ToggleButton>(R.id.toggleButton)?.isChecked = false
        super.onPause()
    }
    fun setOutputFreq(freq: Float) {
        if ((freq >= minFreq) && (freq <= maxFreq)) {
            synchronized(curFreq) {
                curFreq = freq;
            }
        }
    }
    /**
     * Sample index that keeps growing across buffers, so each buffer continues the phase of the
     * previous one.
     */
    var generatedCount : Long = 0;
    override fun generateWave(buffer: ShortArray, sampleFreq: Double) {
        val sampleCount = buffer.size;
        val freq = synchronized(curFreq) {
             curFreq;
        }
        for(i in 0 until  sampleCount) {
           // The phase is 2π·freq·n/sampleRate; at 160 Hz and 44100 Hz one cycle spans about 275.6
           // samples, and amplitude 32767 keeps samples inside the short range.
           buffer[i] = (sin(Math.PI * 2 * freq * (generatedCount/sampleFreq)) * 32767).toInt().toShort();
            generatedCount++;
        }
        audioWave?.onWaveGenerated(buffer)
    }
}

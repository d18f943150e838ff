/*
 * Robolectric tests for the tone and noise generator screens. Each test opens its screen from the
 * home list, starts output with the toggle, and checks that a pause and resume stops it. It then
 * restarts output, waits on the background generator, stops it, and inspects the last buffer
 * handed to the screen's wave view. open() returns the activity controller along with the fragment
 * the tap navigated to, so tests can drive the lifecycle and cast the fragment to the screen type
 * they expect.
 */
package com.dalmenex.lgsc

import android.media.AudioTrack
import android.widget.EditText
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Sine tone and noise output, from MainActivity's Home list. */
@RunWith(RobolectricTestRunner::class)
class OutputTest {
    /**
     * Returns the controller so callers can pause and resume the activity, together with the nav
     * host's primary navigation fragment, which is the destination the tapped key led to.
     */
    private fun open(key: String): Pair<ActivityController<MainActivity>, Fragment> {
        val controller = AppUi.start()
        AppUi.tapKey(controller.get().window.decorView, key)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return controller to host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Started, then paused (output stops) and resumed: the toggle shows off, and a click starts again. */
    private fun pauseResume(controller: ActivityController<MainActivity>, toggle: ToggleButton) {
        // After the round trip the toggle is expected off, so the screen must stop output on
        // pause. The click restarts it, which is why callers assert outputing right after this
        // helper.
        controller.pause().resume()
        assertFalse(toggle.isChecked)
        toggle.performClick()
        assertTrue(toggle.isChecked)
    }

    private fun waitFor(what: () -> Boolean) {
        // Polls every 5 ms for up to 20 s, failing with "timed out" rather than hanging if the
        // generator thread never gets there.
        val end = System.currentTimeMillis() + 20000
        while (!what()) { assertTrue("timed out", System.currentTimeMillis() < end); Thread.sleep(5) }
    }

    /**
     * The "Audio" trace's buffer. The double !! turns a view that has not drawn yet into an
     * immediate test failure.
     */
    private fun audio(view: GLWaveView) = view.waveInfos["Audio"]!!.drawingBuffer!!

    @Test
    fun toneScreenPlaysTheEnteredFrequencyAndKeepsItForAnOutOfRangeEntry() {
        val (controller, f) = open("out_sound_sine")
        // outputSineFragment2 is the destination reached from the home list, as opposed to
        // outputSineFragment, which is reached through the generators grid in SampleTest.
        assertEquals(R.id.outputSineFragment2, AppUi.nav(controller.get()).currentDestination!!.id)
        val tone = f as OutputSineFragment
        val edit = tone.requireView().findViewById<EditText>(R.id.output_sine_freq_edit)
        val toggle = tone.requireView().findViewById<ToggleButton>(R.id.toggleButton)
        edit.setText("440")
        toggle.performClick()
        pauseResume(controller, toggle)
        assertTrue(tone.outputSound.outputing)
        edit.setText("30000") // above 20000 Hz: ignored
        // Waits for more than two seconds of samples (2 × 44100) after the out-of-range entry, so
        // the final one-second buffer is produced entirely after it.
        val after = tone.generatedCount
        waitFor { tone.generatedCount > after + 2 * 44100 }
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, tone.outputSound.mAudioTrack!!.playState)
        toggle.performClick()
        assertFalse(tone.outputSound.outputing)
        // Stopping both clears the flag and drops the track reference.
        assertNull(tone.outputSound.mAudioTrack)
        // The last second handed to the wave view (the buffers written to the track): 440 Hz = 880 zero crossings.
        val wave = audio(tone.audioWave!!)
        // 44100 values is one second at 44100 samples per second.
        assertEquals(44100, wave.size)
        // Counts the sign changes between neighbouring samples. A sine crosses zero twice per
        // period, so 440 Hz gives 880, and the tolerance of 4 allows for the phase at either end.
        val crossings = (1 until wave.size).count { (wave[it - 1] < 0) != (wave[it] < 0) }
        assertEquals(880.0, crossings.toDouble(), 4.0)
    }

    @Test
    fun noiseScreenStartsAndStops() {
        val (controller, f) = open("out_sound_random")
        val noise = f as OutputRandomFragment
        val toggle = noise.requireView().findViewById<ToggleButton>(R.id.btn_on_off)
        toggle.performClick()
        pauseResume(controller, toggle)
        assertTrue(noise.outputSound.outputing)
        // Waits until the first value in the view is non-zero, meaning generated noise has reached
        // the wave view.
        waitFor { audio(noise.audioWavView!!)[0] != 0f }
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, noise.outputSound.mAudioTrack!!.playState)
        toggle.performClick()
        assertFalse(noise.outputSound.outputing)
        assertNull(noise.outputSound.mAudioTrack)
        val wave = audio(noise.audioWavView!!)
        // The noise should nearly span the full float range of -1 to 1 and average close to zero.
        assertTrue(wave.minOrNull()!! < -0.9f && wave.maxOrNull()!! > 0.9f)
        assertEquals(0.0, wave.average(), 0.02)
    }
}

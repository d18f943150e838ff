/*
 * Robolectric tests for the sample screens. They cover acceleration shown in the unit chosen in
 * the settings with zero and reset, the gyroscope's own axis range, and the microphone waveform
 * and third-octave levels of a generated tone. They also check the navigation paths to these
 * screens and the microphone permission prompt. Each test registers the sensor it needs on the
 * shadow SensorManager, and feed() pushes events to whatever listeners the open screen registered.
 * shown() reads the nine cur, min and max text views by resource names built at runtime.
 */
package com.dalmenex.lgsc

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSensor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.log10
import kotlin.math.sin

/** Acceleration, gyroscope and sound samples, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SampleTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val sensors get() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * The primary navigation fragment of the nav host is the screen currently shown.
     */
    private fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Looks up the default sensor of the given type, so that sensor must have been added first;
     * otherwise the builder gets no sensor.
     */
    private fun feed(type: Int, time: Long, vararg v: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(type)).setValues(v).setTimestamp(time).build())

    /** cur x y z, min x y z, max x y z */
    private fun shown(f: Fragment) = listOf("cur", "min", "max").flatMap { k -> listOf("x", "y", "z").map { a ->
        f.requireView().findViewById<TextView>(context.resources.getIdentifier("acc_${k}_$a", "id", context.packageName)).text.toString() } }

    @Test
    fun accelerationSampleShowsCurMinMaxInTheSettingsUnitWithResetAndZero() {
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // The unit G with custom_g 10 divides readings by 10. For example, (10, -5, 2.5) shows as
        // (1, -0.5, 0.25) and (20, 5, 0) as (2, 0.5, 0), giving the minima and maxima asserted
        // below. commit() writes synchronously, before the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unit_accel_op", "G").putString("custom_g", "10").commit()
        val controller = AppUi.start()
        val activity = controller.get()
        // This path goes through the grid, then samples; it ends at accSampleFragment, not at the
        // sampleAccelerateFragment reached from the home list.
        shadowOf(activity).clickMenuItem(R.id.menu_home_grid); AppUi.idle()
        AppUi.tapKey(activity.window.decorView, "samples")
        AppUi.tapKey(activity.window.decorView, "mea_acc")
        assertEquals(R.id.accSampleFragment, AppUi.nav(activity).currentDestination!!.id)
        val f = current(activity) as SampleAccelerateFragment
        assertEquals("G", f.requireView().findViewById<TextView>(R.id.acc_unit).text.toString())
        // Before any event, every field shows "--".
        assertEquals(List(9) { "--" }, shown(f))
        feed(Sensor.TYPE_ACCELEROMETER, 1_000_000_000, 10f, -5f, 2.5f)
        feed(Sensor.TYPE_ACCELEROMETER, 2_000_000_000, 20f, 5f, 0f)
        assertEquals(listOf("2", "0.5", "0", "1", "-0.5", "0", "2", "0.5", "0.25"), shown(f))
        assertEquals(2f, f.waveView!!.waveInfos["X"]!!.drawingBuffer!!.last())
        // In G the chart axis is ±2.5.
        assertEquals(2.5f, f.waveView!!.yAxis.fMax)

        // Zero clears the shown values, and the last raw reading becomes the offset, so 25 then
        // shows as (25 - 20) / 10 = 0.5.
        f.requireView().findViewById<Button>(R.id.btn_zeros).performClick()
        assertEquals(List(9) { "--" }, shown(f))
        feed(Sensor.TYPE_ACCELEROMETER, 3_000_000_000, 25f, 5f, 0f) // zero = (20, 5, 0)
        assertEquals(listOf("0.5", "0", "0"), shown(f).take(3))
        f.requireView().findViewById<Button>(R.id.btn_reset).performClick()
        feed(Sensor.TYPE_ACCELEROMETER, 4_000_000_000, 25f, 5f, 0f) // zero back to (0, 0, 0)
        assertEquals(listOf("2.5", "0.5", "0"), shown(f).take(3))
        // Another unit chosen in the settings: min and max start afresh in it on return.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unit_accel_op", "m/s^2").commit()
        // The pause and resume rereads the unit. With min and max restarted, all three rows equal
        // the raw (25, 5, 0).
        controller.pause().resume()
        feed(Sensor.TYPE_ACCELEROMETER, 5_000_000_000, 25f, 5f, 0f)
        assertEquals(List(3) { listOf("25", "5", "0") }.flatten(), shown(f))
    }

    @Test
    fun gyroscopeSampleShowsRadPerSecondOnItsOwnAxis() {
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        val activity = AppUi.start().get()
        AppUi.tapKey(activity.window.decorView, "mea_gyroscope")
        val f = current(activity) as SampleGyroscopeFragment
        assertEquals("rad/s", f.requireView().findViewById<TextView>(R.id.acc_unit).text.toString())
        feed(Sensor.TYPE_GYROSCOPE, 1_000_000_000, 3f, -2f, 0.5f)
        // Gyroscope values are shown unscaled, in rad/s.
        assertEquals(listOf("3", "-2", "0.5"), shown(f).take(3))
        // The accelerometer's G axis (±2.5) must not replace the gyroscope's ±13 on resume.
        assertEquals(-13f, f.waveView!!.yAxis.fMin)
        assertEquals(13f, f.waveView!!.yAxis.fMax)
    }

    @Test
    fun soundSampleShowsTheWaveformAndThirdOctaveLevelsOfAToneFromTheMicrophone() {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var served = 0L
        // The source fills each request with 16-bit samples in native byte order: a 1 kHz sine at
        // 44100 Hz with amplitude 16384, half of full scale, so the waveform peaks at 0.5. served
        // advances by the samples written so the phase continues across reads.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                val shorts = ByteBuffer.wrap(data, offset, size).order(ByteOrder.nativeOrder()).asShortBuffer()
                for (i in 0 until size / 2) shorts.put((16384 * sin(2 * PI * 1000 * (served + i) / 44100)).toInt().toShort())
                served += size / 2
                return size
            }
        })
        val controller = AppUi.start()
        val activity = controller.get()
        AppUi.tapKey(activity.window.decorView, "mea_sound")
        assertEquals(R.id.sampleSoundFragment2, AppUi.nav(activity).currentDestination!!.id)
        val f = current(activity) as SampleSoundFragment
        val end = System.currentTimeMillis() + 20000
        // Waits, for up to 20 s, until one second of audio has been served.
        while (served < 44100) { assertTrue(System.currentTimeMillis() < end); Thread.sleep(5) }
        controller.pause() // stops the recording thread
        val wave = f.audioWave!!.waveInfos["Audio"]!!
        // The waveform canvas holds one second at 44100 samples.
        assertEquals(44100, f.audioWave!!.canvasCount)
        assertEquals(0.5f, wave.drawingBuffer!!.maxOrNull()!!, 0.001f)
        val cpb = f.cpbView!!.waveInfos["Audio"]!!
        // Thirty-one third-octave bands are filled.
        assertEquals(31, cpb.validCount)
        // Finds the band whose centre frequency lies between 990 and 1010 Hz.
        val band = cpb.drawingBufferX!!.indexOfFirst { it > 990f && it < 1010f }
        // A sine of amplitude 0.5 has an RMS of about 0.354, about -9 dB, which is the expected
        // level within 0.5 dB.
        assertEquals(20 * log10(0.5 * 0.707), cpb.drawingBuffer!![band].toDouble(), 0.5)
        // Three third-octave bands make one octave, so the bands near 500 Hz and 2 kHz must be
        // below -30 dB.
        assertTrue(cpb.drawingBuffer!![band - 3] < -30f && cpb.drawingBuffer!![band + 3] < -30f)
    }

    @Test
    fun otherStartsReachTheirScreensAndTheSoundSampleAsksForTheMicrophone() {
        val activity = AppUi.start().get()
        val nav = AppUi.nav(activity)
        val root = activity.window.decorView
        AppUi.tapKey(root, "mea_acc")
        assertEquals(R.id.sampleAccelerateFragment, nav.currentDestination!!.id)
        // Returns to the home list before switching to the grid.
        nav.popBackStack(); AppUi.idle()
        shadowOf(activity).clickMenuItem(R.id.menu_home_grid); AppUi.idle()
        AppUi.tapKey(root, "generators")
        AppUi.tapKey(root, "out_sound_sine")
        assertEquals(R.id.outputSineFragment, nav.currentDestination!!.id)
        // Two pops leave the tone screen and the generators list.
        nav.popBackStack(); nav.popBackStack(); AppUi.idle()
        AppUi.tapKey(root, "samples")
        AppUi.tapKey(root, "mea_sound")
        assertEquals(R.id.sampleSoundFragment, nav.currentDestination!!.id)
        // No RECORD_AUDIO yet: the reason is shown first and nothing records.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(context.getString(R.string.request_for_audio_record_with_reason), shadowOf(dialog).message.toString())
        assertEquals(false, (current(activity) as SampleSoundFragment).audioAnalyzer.recording)
    }
}

/*
 * Calls the native calculations through SpecParamSine, SpecParamRandom, SpecParamRandNB and
 * JniCalls, and compares their results with closed-form values. Profiles are calculated with a
 * UnitSystem loaded from the app's asset file. Results are in SI units, so levels given in G scale
 * by 9.80665 and displacements come out in metres. The failure cases check that result stays null
 * and that rms comes back as 0.
 */
package com.dalmenex.lgsc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.sqrt

/** native-lib through the app's own callers (SpecParam*) and, for shock and the 1/3-octave analyser, JniCalls. */
@RunWith(RobolectricTestRunner::class)
class NativeLibTest {
    /**
     * Standard gravity, used to convert G into m/s².
     */
    private val g = 9.80665
    private val units = UnitSystem().apply { InitWithAssetFile(RuntimeEnvironment.getApplication(), AnalysisOptions()) }

    /**
     * A null argument becomes an empty ValidValue, which is how a cell left blank is represented.
     */
    private fun row(f: Double?, v: Double?, t: SpecParamSine.ValueType) = SpecParamSine.FreqList(
        if (f == null) SpecParam.ValidValue() else SpecParam.ValidValue(f),
        if (v == null) SpecParam.ValidValue() else SpecParam.ValidValue(v), t)

    @Test
    fun sineProfileFindsTheCrossoverAndPeaksAndRms() {
        val sine = SpecParamSine(true, SpecParam.SpecType.Acceleration)
        // The profile starts at 5 Hz, holds a fixed displacement of 0.625 and then a fixed 1 G up
        // to 2000 Hz; accPeak equal to g confirms the 1 G level.
        sine.freqList.add(row(5.0, null, SpecParamSine.ValueType.StartFreq))
        sine.freqList.add(row(null, 0.625, SpecParamSine.ValueType.FixDisplace))
        sine.freqList.add(row(2000.0, 1.0, SpecParamSine.ValueType.FixAccelerate))
        sine.calculate(units)
        val result = sine.result!!
        // Crossover where (2πf)² × 6.25e-4 m = 9.80665 m/s²: 2πf = 125.26, so f ≈ 19.94 Hz.
        assertEquals(19.936, result.freqList[1].freq, 0.01)
        assertEquals(g, result.accPeak, 0.01)
        assertEquals(6.25e-4, result.displacePeak, 1e-6)
        assertEquals(result.specX!!.size, result.specY!!.size)

        val tone = SpecParamSine(true, SpecParam.SpecType.Acceleration).apply { initItems() }
        // The default sine is a 3 G tone at 100 Hz. Its rms is 3 × 9.80665/√2 = 20.80 m/s², and
        // its velocity rms is 20.80/(2π·100) = 0.0331 m/s.
        val rms = tone.calculateRms(units, 5120.0, 2048)
        assertEquals(3 * g / sqrt(2.0), rms.acc, 0.05)
        assertEquals(3 * g / sqrt(2.0) / (2 * PI * 100), rms.vel, 1e-4)
    }

    @Test
    fun sineProfileFailsOnAnUnsetLevel() {
        val sine = SpecParamSine(true, SpecParam.SpecType.Acceleration)
        sine.freqList.add(row(5.0, null, SpecParamSine.ValueType.StartFreq))
        sine.freqList.add(row(100.0, null, SpecParamSine.ValueType.FixAccelerate))
        sine.calculate(units)
        // A fixed-acceleration row with no level makes calculate leave result null.
        assertNull(sine.result)
        assertEquals(0.0, sine.calculateRms(units, 5120.0, 2048).acc, 0.0)
    }

    @Test
    fun randomProfileCompletesTheTableAndGivesRms() {
        val random = SpecParamRandom(SpecParam.SpecType.Acceleration).apply { initItems() }
        random.calculate(units)
        val result = random.result!!
        // 69.39 m/s² is 7.076 G, and the rms displacement is 2.176e-4 m (0.2176 mm).
        assertEquals(69.39, result.rmsAccel, 0.05)
        assertEquals(0.0590, result.rmsVelocity, 1e-4)
        assertEquals(2.176e-4, result.rmsDisplace, 1e-6)
        assertEquals(3.01, result.freqList[1].slope, 0.02)
        assertEquals(69.39, random.calculateRms(units).acc, 0.05)

        val narrow = SpecParamRandNB(true, SpecParam.SpecType.Acceleration).apply { initItems() }
        // The default narrow band gives 0.424 G rms, here in m/s².
        assertEquals(0.424 * g, narrow.calculateRms(units).acc, 0.01)
    }

    @Test
    fun randomProfileFailsWithTooFewRows() {
        val random = SpecParamRandom(SpecParam.SpecType.Acceleration)
        // A single defined row is too few to make a profile.
        random.freqList.add(SpecParamRandom.FreqList(SpecParam.ValidValue(20.0), SpecParam.ValidValue(0.01), SpecParam.ValidValue()))
        random.calculate(units)
        assertNull(random.result)
        assertEquals(0.0, random.calculateRms(units).acc, 0.0)
    }

    @Test
    fun halfSineShockEndsAtRestWithItsVelocityChange() {
        // A 5 G half-sine lasting 11 ms.
        val param = CalPulseParam().apply { pulseMag = (5 * g).toFloat(); pulseWidth = 11f }
        val result = JniCalls().jniCalculateShock(param)
        assertEquals(5 * g, result.accPeak.toDouble(), 0.05)
        val vel = result.yVel!!
        // The velocity returns to zero at the end.
        assertEquals(0.0, vel.last().toDouble(), 1e-3)
        // A half-sine's velocity change is 2AT/π = 2 × 49.03 × 0.011/π ≈ 0.343 m/s, which must
        // equal the spread of the velocity curve.
        assertEquals(2 * 5 * g * 0.011 / PI, (vel.maxOrNull()!! - vel.minOrNull()!!).toDouble(), 0.01)
    }

    @Test
    fun thirdOctaveAnalyserPutsAToneInItsBand() {
        val jni = JniCalls()
        assertTrue(jni.jniSoundCPBStart(44100f))
        // 4410 samples are 0.1 s of a unit-amplitude 1 kHz sine at 44100 Hz; three blocks are fed
        // in.
        val block = FloatArray(4410) { sin(2 * PI * 1000 * it / 44100).toFloat() }
        repeat(3) { jni.jniOnRecvNewSound(block) }
        val cpb = jni.jniGetSoundCPBResult()
        jni.jniSoundCPBStop()
        // The analyser reports 31 bands.
        assertEquals(31, cpb.len)
        val band = cpb.xData.indexOfFirst { it > 990f && it < 1010f }
        // The band centred near 1 kHz holds the tone's rms, 1/√2 ≈ 0.707.
        assertEquals(0.707, cpb.yData[band].toDouble(), 0.05)
        // The band three places lower, an octave down, stays near zero.
        assertTrue(cpb.yData[band - 3] < 0.05f)
    }
}

/*
 * Robolectric tests that drive MainActivity the way a user would. AppUi starts the activity and
 * taps preference keys to reach the sine or unit calculator screens. The tests then type into
 * EditTexts, click calculate and read the result TextViews or the latest toast. Rotation tests
 * call recreate on the activity controller and then fetch the new activity through
 * controller.get(), because views of the old instance no longer reflect the screen. The
 * valid-digits case writes SharedPreferences directly and reopens the converter so that it reads
 * the new value.
 */
package com.dalmenex.lgsc

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Sine sweep profile, crossing point, sine converter and unit converter, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class CalcSineTest {
    /**
     * A getter rather than a stored value, so each access returns the application Robolectric set
     * up for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** Start → Home "sine_calc" → the sub-menu key. */
    private fun openSine(key: String): MainActivity {
        val activity = AppUi.start().get()
        AppUi.tapKey(activity.window.decorView, "sine_calc")
        AppUi.tapKey(activity.window.decorView, key)
        return activity
    }

    /**
     * Index i counts table rows from zero, while the list's child 0 is skipped, so row 0 is child
     * 1.
     */
    private fun row(a: MainActivity, i: Int): View = a.findViewById<SineFreqList>(R.id.freq_list).getChildAt(i + 1)
    private fun freq(a: MainActivity, i: Int) = row(a, i).findViewById<EditText>(R.id.et_content_freq)
    private fun value(a: MainActivity, i: Int) = row(a, i).findViewById<EditText>(R.id.et_content_value)
    private fun text(a: MainActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * Keeps only the text before the first space, which drops unit suffixes such as " G" or " mm";
     * a non-numeric prefix throws NumberFormatException and fails the test.
     */
    private fun number(a: MainActivity, id: Int) = text(a, id).substringBefore(' ').toDouble()
    /**
     * idle() runs the work posted by the click, so assertions see the finished results.
     */
    private fun calculate(a: MainActivity) { a.findViewById<View>(R.id.calculate_btn).performClick(); AppUi.idle() }

    @Test
    fun sweepProfileDefaultAndOwnTableWithCrossoverWrittenBack() {
        val a = openSine("calc_sine_spec")
        assertEquals(R.id.calcSineFragment, AppUi.nav(a).currentDestination!!.id)
        calculate(a)
        assertEquals(1.0, number(a, R.id.sine_peak_acc), 1e-4)
        assertTrue(text(a, R.id.sine_peak_acc).endsWith(" G"))
        assertEquals(0.0783, number(a, R.id.sine_peak_vec), 1e-4)
        assertEquals(0.625, number(a, R.id.sine_peak_dis), 1e-4)
        // Peak-to-peak is twice the peak displacement, 2 × 0.625 = 1.25.
        assertEquals(1.25, number(a, R.id.sine_peakpeak_dis), 1e-4)
        assertTrue(text(a, R.id.sine_peakpeak_dis).endsWith(" mm"))
        // own table: crossover left 0, 2 G above it → √(2·9.8067/0.000625)/2π written into row 1
        freq(a, 1).setText("0")
        value(a, 2).setText("2")
        calculate(a)
        assertEquals(28.19, freq(a, 1).text.toString().toDouble(), 0.01)
        assertEquals(2.0, number(a, R.id.sine_peak_acc), 1e-4)
        // Peak displacement stays 0.625 because the written-back crossover is exactly where 2 G
        // produces that displacement.
        assertEquals(0.625, number(a, R.id.sine_peak_dis), 1e-4)
    }

    @Test
    fun sweepProfileRowWithoutValueShowsTheError() {
        val a = openSine("calc_sine_spec")
        // Emptying row 2's value makes calculate fail; ShadowToast records the toast instead of
        // showing it.
        value(a, 2).setText("")
        calculate(a)
        assertEquals(context.getString(R.string.sine_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sweepProfileKeepsTheFirstValueBoxForALogSlopeAfterRotation() {
        val controller = AppUi.start()
        AppUi.tapKey(controller.get().window.decorView, "sine_calc")
        AppUi.tapKey(controller.get().window.decorView, "calc_sine_spec")
        // Row 0's value box starts hidden and appears only once row 1 is set to the log-slope
        // type.
        assertEquals(View.INVISIBLE, value(controller.get(), 0).visibility)
        pick(row(controller.get(), 1).findViewById(R.id.sp_content_type), context.getString(R.string.sine_val_fix_logslope))
        assertEquals(View.VISIBLE, value(controller.get(), 0).visibility)
        controller.recreate(); AppUi.idle()
        assertEquals(View.VISIBLE, value(controller.get(), 0).visibility)
    }

    @Test
    fun crossingPointFindsTheCornerFrequency() {
        val a = openSine("calc_sine_cross")
        // The corner frequency stays empty until calculate fills it in.
        assertEquals("", freq(a, 1).text.toString())
        calculate(a)
        assertEquals(19.936, freq(a, 1).text.toString().toDouble(), 0.001)
    }

    @Test
    fun crossingPointKeepsTheUsersRowsAfterRotation() {
        val controller = AppUi.start()
        AppUi.tapKey(controller.get().window.decorView, "sine_calc")
        AppUi.tapKey(controller.get().window.decorView, "calc_sine_cross")
        value(controller.get(), 1).setText("5")
        value(controller.get(), 2).setText("10")
        calculate(controller.get())
        val corner = freq(controller.get(), 1).text.toString()
        assertEquals(22.289, corner.toDouble(), 0.001)
        controller.recreate(); AppUi.idle()
        val a = controller.get()
        // The typed values come back as "5.0" and "10.0", and the corner text is unchanged, so
        // state survives recreation; recalculating must reproduce the same corner.
        assertEquals(listOf("5.0", "10.0", corner), listOf(value(a, 1), value(a, 2), freq(a, 1)).map { it.text.toString() })
        calculate(a)
        assertEquals(corner, freq(a, 1).text.toString())
    }

    @Test
    fun converterDerivesTheOtherFieldsFromAnyOne() {
        val a = openSine("calc_sine_conv")
        // Parses a field; an empty or non-numeric field throws and fails the test.
        fun v(id: Int) = a.findViewById<EditText>(id).text.toString().toDouble()
        // on open: 1 G at 5 Hz (G = 9.8067 m/s²)
        assertEquals(0.31217, v(R.id.editVel), 1e-4)
        // With ω = 2π·5 = 31.416, displacement a/ω² = 9.8067/987.0 ≈ 0.0099359 m, shown as 9.9359
        // in mm.
        assertEquals(9.9359, v(R.id.editDisp), 1e-3)
        assertEquals(19.872, v(R.id.editDispPP), 2e-3)
        // At 10 Hz the displacement is held, so a = dω² = 0.0099359 × 62.832² ≈ 39.23 m/s², which
        // is 4.0 G.
        a.findViewById<EditText>(R.id.editFreq).setText("10")   // displacement held
        assertEquals(9.9359, v(R.id.editDisp), 1e-3)
        assertEquals(4.0, v(R.id.editAccel), 1e-3)
        // v = 0.1 at ω = 62.832 gives a = 6.2832 m/s² = 0.6407 G and d = v/ω = 0.0015915 m.
        a.findViewById<EditText>(R.id.editVel).setText("0.1")
        assertEquals(0.64070, v(R.id.editAccel), 1e-4)
        assertEquals(1.5915, v(R.id.editDisp), 1e-3)
        // A peak-to-peak of 2 halves to d = 1 mm, and v = 0.001 × 62.832 = 0.062832.
        a.findViewById<EditText>(R.id.editDispPP).setText("2")
        assertEquals(1.0, v(R.id.editDisp), 1e-6)
        assertEquals(0.062832, v(R.id.editVel), 1e-5)
        // d = 0.5 mm gives a = 0.0005 × 3947.8 ≈ 1.974 m/s², which is 0.2013 G.
        a.findViewById<EditText>(R.id.editDisp).setText("0.5")
        assertEquals(1.0, v(R.id.editDispPP), 1e-6)
        assertEquals(0.20130, v(R.id.editAccel), 1e-4)
    }

    @Test
    fun unitConverterConvertsBetweenTheUnitsOfEachType() {
        val a = AppUi.start().get()
        AppUi.tapKey(a.window.decorView, "unit_calc")
        assertEquals(R.id.calcUnitFragment2, AppUi.nav(a).currentDestination!!.id)
        val type = a.findViewById<SpinnerCentered>(R.id.spinner_type)
        val from = a.findViewById<SpinnerCentered>(R.id.spinner_from)
        val to = a.findViewById<SpinnerCentered>(R.id.spinner_to)
        val result = a.findViewById<TextView>(R.id.cvt_result)
        assertEquals(listOf("Acceleration", "G", "m/s^2"), listOf(type, from, to).map { it.getValue() })
        a.findViewById<EditText>(R.id.editText_from).setText("2")
        assertEquals("19.613 m/s^2", result.text.toString())   // G follows custom_g's default 9.8067; 5 valid digits
        pick(type, context.getString(R.string.unit_force))
        pick(from, "kN"); pick(to, "N")
        assertEquals("2000 N", result.text.toString())
        pick(type, context.getString(R.string.unit_displace))
        pick(from, "mm"); pick(to, "m")
        // 2 mm = 0.002 m.
        assertEquals("0.002 m", result.text.toString())
        a.findViewById<EditText>(R.id.editText_from).setText("x")
        // Non-numeric input shows the dash placeholder instead of a number.
        assertEquals("- - - -", result.text.toString())
        // Settings → valid digits 3, then the converter again
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("valid_digits", 3).commit()
        // Popping back and tapping the key again builds the converter anew, so it picks up
        // valid_digits = 3: 3 × 9.8067 = 29.42, shown as 29.4.
        AppUi.nav(a).popBackStack(); AppUi.idle()
        AppUi.tapKey(a.window.decorView, "unit_calc")
        a.findViewById<EditText>(R.id.editText_from).setText("3")
        assertEquals("29.4 m/s^2", a.findViewById<TextView>(R.id.cvt_result).text.toString())
    }

    @Test
    fun unitConverterKeepsConvertingAfterRotation() {
        val controller = AppUi.start()
        AppUi.tapKey(controller.get().window.decorView, "unit_calc")
        controller.get().findViewById<EditText>(R.id.editText_from).setText("2")
        controller.recreate(); AppUi.idle()
        // After recreation the restored input is converted again without any new typing.
        assertEquals("19.613 m/s^2", controller.get().findViewById<TextView>(R.id.cvt_result).text.toString())
    }

    /** What a tap on the spinner's popup item does (SpinnerCentered.OnViewClicked). */
    private fun pick(s: SpinnerCentered, text: String) {
        // Fails with the available items listed if the text is not one of them.
        assertTrue("$text in ${s.itemArray}", s.itemArray!!.contains(text))
        // Picking the value already shown makes no listener call.
        if (s.tv_value.text == text) return
        s.tv_value.text = text
        // Passes the item's position in itemArray together with its text; !! fails the test if no
        // listener is set.
        s.selectionListener!!.OnItemSelectionChenged(s.itemArray!!.indexOf(text), text)
    }
}

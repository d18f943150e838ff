/*
 * Robolectric tests of the shock-response slope, shock pulse, push-force and shaker-selection
 * screens, each reached from home by tapping keys in order. open() stores the started activity in
 * a shared field, and every helper reads its views from it, so a test must call open() before any
 * helper. Results are read as the number before the first space of a result text, and each click
 * or spinner change is followed by an idle, so results exist before they are read. Shaker tests
 * change settings through dialogs that the shadow reports as the latest alert dialog.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Shock-response slope, shock pulse, push force and shaker selection, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ShockTest {
    /**
     * Resource strings come from the Robolectric application, so expected messages follow the
     * app's resources.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by open(); a helper called earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Keys are tapped from home in the given order, for example a sub-menu key and then one of its
     * calculators.
     */
    private fun open(vararg keys: String) {
        activity = AppUi.start().get()
        for (key in keys) AppUi.tapKey(activity.window.decorView, key)
    }

    private fun edit(id: Int) = activity.findViewById<EditText>(id)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * A text such as "5.000 G" gives 5.0; a text without a leading number throws
     * NumberFormatException.
     */
    private fun number(id: Int) = text(id).split(" ")[0].toDouble()
    /**
     * Idle runs work that the click posted, so result views are filled before they are read.
     */
    private fun click(id: Int) { activity.findViewById<Button>(id).performClick(); AppUi.idle() }
    /**
     * The selection listener runs on the looper, so idle is needed before the screen reflects the
     * new position.
     */
    private fun select(id: Int, position: Int) { activity.findViewById<Spinner>(id).setSelection(position); AppUi.idle() }

    @Test
    fun slopeScreenDerivesTheFifthValueFromAnyFour() {
        open("shock_navi", "calc_shock_response_slope")
        click(R.id.calculate_btn) // slope left empty: 1 → 10 from 10 to 50 Hz
        // 1 → 10 is 20 dB, and 10 → 50 Hz is log2(5) ≈ 2.32 octaves, so the slope filled in is 20
        // / 2.32 ≈ 8.61 dB/oct.
        assertEquals(20 / (Math.log(5.0) / Math.log(2.0)), edit(R.id.edit_slope).text.toString().toDouble(), 1e-3)
        edit(R.id.edit_slope).setText("6")
        edit(R.id.edit_freq_2).setText("")
        click(R.id.calculate_btn) // 20 dB at 6 dB/oct = 10/3 octaves above 10 Hz
        // 10 · 2^(10/3) ≈ 10 · 10.08 ≈ 100.8 Hz, within 0.01.
        assertEquals(10 * Math.pow(2.0, 10.0 / 3), edit(R.id.edit_freq_2).text.toString().toDouble(), 0.01)
    }

    @Test
    fun shockPulseScreenGivesPeaksAndCurves() {
        open("shock_navi", "shock_calc")
        click(R.id.btn_calculate) // defaults: half-sine 5 G 11 ms, rectangular pre- and post-pulse 3 % / 15 %
        // number() takes only the value; the unit suffix is checked on the next line.
        assertEquals(5.0, number(R.id.target_acc_peak), 1e-3)
        assertTrue(text(R.id.target_acc_peak).endsWith(" G"))
        // With compensation the displacement must swing below and above zero.
        assertTrue(number(R.id.target_dis_peak_negative) < 0 && number(R.id.target_dis_peak_positive) > 0)
        // The plotted wave is found under its name; its drawing buffer holds the points drawn,
        // here acceleration with a 5 G peak.
        val wave = activity.findViewById<TargetSpectralView>(R.id.shock_wave).waveInfos["Target Spectrum"]!!
        assertEquals(5.0, wave.drawingBuffer!!.maxOrNull()!!.toDouble(), 1e-3)

        // Spinner positions follow the order of their adapters; the comments name the entries.
        select(R.id.spinner_pulse_type, 2) // square
        select(R.id.spinner_comp_type, 1) // post-pulse only: the velocity reaches the whole change a·T
        click(R.id.btn_calculate)
        // 5 G × 9.8067 m/s² per G × 0.011 s ≈ 0.539 m/s.
        val dv = 5 * 9.8067 * 0.011
        assertEquals(dv, number(R.id.target_vel_peak), 0.002)
        // Switches the plotted quantity to position 1 without recalculating; the same wave's
        // buffer must then peak at dv.
        select(R.id.spinner_spectral, 1)
        assertEquals(dv, wave.drawingBuffer!!.maxOrNull()!!.toDouble(), 0.002)

        // An empty magnitude must show the missing-input toast instead of a result.
        edit(R.id.edit_pulse_mag).setText("")
        click(R.id.btn_calculate)
        assertEquals(context.getString(R.string.shock_input_missing), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pushForceIsTheLoadTimesTheHighestCheckedAcceleration() {
        open("push_power_calc")
        click(R.id.btn_calculate) // sine 5 G on 20 kg part + 60 kg table
        // 5 × 9.8067 × 80 kg ≈ 3922.7 N, which is 400 kgf, as the suffix shows.
        assertEquals(5 * 9.8067 * 80, number(R.id.force_need_result), 0.1)
        assertTrue(text(R.id.force_need_result).endsWith("(about 400 kgf)"))
        edit(R.id.edit_part_mass).setText("940")
        edit(R.id.edit_table_mass).setText("")
        click(R.id.btn_calculate) // an empty mass keeps its last value
        // The cleared table mass is written back with its last value, 60.
        assertEquals("60", edit(R.id.edit_table_mass).text.toString())
        // 940 + 60 = 1000 kg at 5 G is 5000 kgf, which the suffix shows as 5.00 tf instead of kgf.
        assertTrue(text(R.id.force_need_result).endsWith("(about 5.00 tf)"))
    }

    @Test
    fun settingsSummariesShowTheUnitsThatTheCalculationUses() {
        // commit writes the preference before open(), so the screen reads m/s^2 when it is
        // created.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unit_accel_op", "m/s^2").commit()
        open("push_power_calc")
        assertTrue(text(R.id.test_sine).contains("5 m/s^2"))
        click(R.id.btn_calculate) // sine 5 m/s^2 on 20 kg part + 60 kg table
        // In m/s^2 the 5 is used as it stands: 5 × 80 kg = 400 N, with no 9.8067 factor.
        assertEquals(5.0 * 80, number(R.id.force_need_result), 0.1)
        openShakers()
        // The shaker screen must show the same unit.
        assertTrue(text(R.id.test_sine).contains("5 m/s^2"))
    }

    /**
     * Checks the set of manufacturers regardless of their order, then selects one by its name, so
     * the test does not depend on adapter position.
     */
    private fun openShakers() {
        open("shaker_selection")
        val manu = activity.findViewById<Spinner>(R.id.spinner_manufacture)
        val names = (0 until manu.adapter.count).map { manu.adapter.getItem(it).toString() }
        assertEquals(setOf("Dongling", "Pivtester", "Mectron"), names.toSet())
        select(R.id.spinner_manufacture, names.indexOf("Dongling"))
    }

    /**
     * Null when the spinner has no items, that is, when no shaker fits.
     */
    private fun shaker() = activity.findViewById<Spinner>(R.id.spinner_shakers).selectedItem?.toString()

    @Test
    fun shakerSelectionPicksTheFirstFittingShakerExpanderAndSlipTable() {
        openShakers()
        click(R.id.btn_calculate) // 20 kg, 300 × 300 mm, sine 5 G, square AL expander, AL slip table
        assertEquals("ES-3", shaker()) // ES-1 has no slip table
        // (20 kg + 25 kg table + 3.5 kg moving parts) · 5 G · 1.2 allowance
        assertEquals(48.5 * 5 * 9.8067 * 1.2, number(R.id.force_need_result), 0.1)   // 5 valid digits
        // The expander line begins with model, material, mass, frequency and size.
        assertTrue(text(R.id.expander_result).startsWith("VT0404, AL, 12 kg, 2000 Hz, 400 mm"))
        assertTrue(text(R.id.slipTable_result).startsWith("ST-0505, AL, 25 kg"))
    }

    @Test
    fun selectionRulesForceRoundExpanderAndNoFit() {
        openShakers()
        edit(R.id.edit_part_mass).setText("40")
        click(R.id.btn_calculate) // ES-3 would need 4.03 kN > 3 kN
        // (40 + 25 + 3.5) kg · 5 G · 9.8067 · 1.2 ≈ 4030 N, so the pick moves to the next shaker.
        assertEquals("ES-10", shaker())
        assertTrue(text(R.id.expander_result).startsWith("HE-500"))

        edit(R.id.edit_part_mass).setText("20")
        // Opens the expander settings dialog; the shadow returns it as the latest alert dialog.
        activity.findViewById<ImageView>(R.id.expander_setting).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<Spinner>(R.id.expander_shape).setSelection(0) // round
        // The positive button applies the round shape; idle lets the screen take it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); AppUi.idle()
        click(R.id.btn_calculate) // a round expander must cover the 424 mm diagonal: VT300 is too small
        assertEquals("ES-10", shaker())
        // A 300 × 300 mm part has a diagonal of 300·√2 ≈ 424 mm.
        assertTrue(text(R.id.expander_result).startsWith("RE-600"))

        // No shaker carries this load, so the list empties and the result texts are cleared.
        edit(R.id.edit_part_mass).setText("5000")
        click(R.id.btn_calculate)
        assertEquals(null, shaker())
        assertEquals(context.getString(R.string.invalid_result), text(R.id.force_need_result))
        assertEquals("", text(R.id.mass_result))   // no detail of the last pick stays

        // shock only, 20 G 11 ms with 60 mm displacement: ES-3's 51 mm stroke is too short
        edit(R.id.edit_part_mass).setText("10")
        // Only the shock requirement stays checked, so sine and the fixtures add nothing to the
        // pick.
        for (id in listOf(R.id.check_expander, R.id.check_slip_table, R.id.check_sine)) activity.findViewById<CheckBox>(id).isChecked = false
        activity.findViewById<CheckBox>(R.id.check_shock).isChecked = true
        activity.findViewById<ImageView>(R.id.shock_setting).performClick()
        val shock = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Fills acceleration, pulse width and displacement in the shock dialog before applying it.
        for ((id, value) in listOf(R.id.edit_sine_accel to "20", R.id.edit_pulse_width to "11", R.id.edit_sine_disp to "60")) {
            shock.findViewById<EditText>(id).setText(value)
        }
        shock.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); AppUi.idle()
        click(R.id.btn_calculate)
        assertEquals("ES-30", shaker())
        // (10 + 30) · 20 · 9.8067 · 1.2 ≈ 9414 N, within 1 N.
        assertEquals((10 + 30) * 20 * 9.8067 * 1.2, number(R.id.force_need_result), 1.0)   // 20 % shock allowance
    }
}

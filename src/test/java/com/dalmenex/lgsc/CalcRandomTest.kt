/*
 * Drives the random-vibration screens of MainActivity under Robolectric and checks their numbers:
 * the PSD profile table, the two-point slope screen, and the random-plus-N component list with its
 * editor activities. Each test opens its screen by tapping Home keys through AppUi. It then types
 * into EditText cells found by the table's child index, presses calculate, and reads result
 * TextViews through number(). The random-plus-N tests depend on two helpers: holder() lays the
 * RecyclerView out before every lookup, and edit() runs a component editor as a separately built
 * activity and feeds its result back into MainActivity.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Random PSD profile, random slope and random + N, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class CalcRandomTest {
    /**
     * Robolectric's application context, used here only to look up the expected failure string.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** Start → Home "random_navi" → the sub-menu key. */
    private fun openRandom(key: String): MainActivity {
        // Only the activity is returned, not its controller, so the rotation test starts the
        // screen itself to be able to call recreate().
        val activity = AppUi.start().get()
        AppUi.tapKey(activity.window.decorView, "random_navi")
        AppUi.tapKey(activity.window.decorView, key)
        return activity
    }

    private fun number(v: View, id: Int) = v.findViewById<TextView>(id).text.toString().substringBefore(' ').toDouble()
    /**
     * Finds one cell inside a single table row, so the same id can be looked up row by row.
     */
    private fun cell(row: View, id: Int) = row.findViewById<EditText>(id)

    @Test
    fun psdProfileCompletesDefaultAndOwnTables() {
        val a = openRandom("random_calc")
        assertEquals(R.id.calcRandomFragment2, AppUi.nav(a).currentDestination!!.id)
        val list = a.findViewById<RandomFreqList>(R.id.freq_list)
        // The first calculate runs on the default table exactly as it opens, with no edits.
        a.findViewById<View>(R.id.btn_calculate).performClick()
        assertEquals(7.076, number(a.window.decorView, R.id.tv_rms_accel), 0.002)
        assertEquals(0.0590, number(a.window.decorView, R.id.tv_rms_velo), 0.0002)
        assertEquals(0.2176, number(a.window.decorView, R.id.tv_rms_disp), 0.0005)   // mm
        // With the default peak ratio the peak is three times the rms, 3 × 7.076 ≈ 21.23.
        assertEquals(3 * 7.076, number(a.window.decorView, R.id.tv_peak_accel), 0.006)
        a.findViewById<View>(R.id.radio_peak_ratio_5).performClick()
        assertEquals(5 * 7.076, number(a.window.decorView, R.id.tv_peak_accel), 0.01)
        // After the ratio-5 button the peak is 5 × 7.076 ≈ 35.38, and the peak-to-peak
        // displacement is twice the peak displacement: 2 × 5 × 0.2176 = 2.176 mm.
        assertEquals(10 * 0.2176, number(a.window.decorView, R.id.tv_peakpeak_disp), 0.005)
        // slopes filled in: +3.0 and -3.01 dB/oct
        assertEquals(3.0, cell(list.getChildAt(2), R.id.et_content_slope).text.toString().toDouble(), 0.01)
        // Table children are one ahead of itemArray, because child 0 is not an item row (the later
        // check of 3 children for 2 items shows this); child 4 is therefore the fourth and last
        // default item.
        assertEquals(-3.01, cell(list.getChildAt(4), R.id.et_content_slope).text.toString().toDouble(), 0.01)
        // own table: the last level left out, -6 dB/oct from 400 Hz: 0.05 * 10^(-0.6 * log2(5))
        cell(list.getChildAt(4), R.id.et_content_value).setText("")
        // With the level blank and a slope given, calculate derives the level from the row above.
        // Over log2(5) ≈ 2.322 octaves, −6 dB/oct is −13.93 dB, a factor of 0.04045, so 0.05 ×
        // 0.04045 = 0.0020224.
        cell(list.getChildAt(4), R.id.et_content_slope).setText("-6")
        a.findViewById<View>(R.id.btn_calculate).performClick()
        // The derived level is written back into the cell that was left blank.
        assertEquals(0.0020224, cell(list.getChildAt(4), R.id.et_content_value).text.toString().toDouble(), 1e-6)
        // itemArray[2], shown as child 3, keeps its typed level of 0.05.
        assertEquals(0.05, list.itemArray[2].value.toDouble(), 1e-6)
    }

    @Test
    fun psdProfileShownAsDisplacementKeepsItsRmsAndRowsAfterRotation() {
        // The controller is kept because recreate() is called on it later.
        val controller = AppUi.start()
        AppUi.tapKey(controller.get().window.decorView, "random_navi")
        AppUi.tapKey(controller.get().window.decorView, "random_calc")
        val a = controller.get()
        val list = a.findViewById<RandomFreqList>(R.id.freq_list)
        // Adds a fifth row, so children 1 to 5 hold the five rows typed below.
        a.findViewById<View>(R.id.linearLayout_add).performClick()
        // Each row is frequency, level and slope. The second row's blank frequency follows from
        // the rise from 0.005 to 0.04 (a factor of 8, or 9.03 dB) at 3 dB/oct: 3.01 octaves above
        // 20 Hz, about 161 Hz.
        val rows = listOf(listOf("20", "0.005", ""), listOf("", "0.04", "3"), listOf("600", "0.04", ""),
            listOf("1200", "", "-6"), listOf("2000", "0.01", ""))
        rows.forEachIndexed { i, row ->
            listOf(R.id.et_content_freq, R.id.et_content_value, R.id.et_content_slope).forEachIndexed { j, id -> cell(list.getChildAt(i + 1), id).setText(row[j]) }
        }
        a.findViewById<View>(R.id.btn_calculate).performClick()
        assertEquals(6.3855, number(a.window.decorView, R.id.tv_rms_accel), 0.001)
        // displacement PSD: the tiny levels (about 3E-10 mm²/Hz) are written back and read again with their exponent
        a.findViewById<Spinner>(R.id.spinner_ctrl_type).setSelection(0); AppUi.idle()
        assertEquals("2.9901E-10", cell(list.getChildAt(4), R.id.et_content_value).text.toString())
        // The rms is unchanged after the cells are rewritten and read back, so the exponent form
        // keeps enough digits.
        assertEquals(6.3855, number(a.window.decorView, R.id.tv_rms_accel), 0.001)
        // turned: each row comes back with its own values
        controller.recreate(); AppUi.idle()
        // recreate() rebuilds the activity as a configuration change would, so the list view is
        // looked up again instead of reusing the old one.
        val turned = controller.get().findViewById<RandomFreqList>(R.id.freq_list)
        assertEquals(listOf("20", "2000"), listOf(1, 5).map { cell(turned.getChildAt(it), R.id.et_content_freq).text.toString() })
    }

    @Test
    fun psdProfileWithTooFewDefinedRowsShowsTheMessage() {
        val a = openRandom("random_calc")
        val list = a.findViewById<RandomFreqList>(R.id.freq_list)
        // a row added after the last and deleted again takes its own item: the last row's edit then counts
        a.findViewById<View>(R.id.linearLayout_add).performClick()
        // Deletes the row just added (child 5) before anything is typed into it.
        list.getChildAt(5).findViewById<View>(R.id.delete_item_btn).performClick()
        // This edit goes to the row that was last before the add and delete.
        cell(list.getChildAt(4), R.id.et_content_value).setText("0.02")
        a.findViewById<View>(R.id.btn_calculate).performClick()
        // The rms moves from the default 7.076 to 8.0197, which shows the edited level was used.
        assertEquals(8.0197, number(a.window.decorView, R.id.tv_rms_accel), 0.001)
        list.getChildAt(4).findViewById<View>(R.id.delete_item_btn).performClick()
        list.getChildAt(3).findViewById<View>(R.id.delete_item_btn).performClick()
        list.getChildAt(2).findViewById<View>(R.id.delete_item_btn).performClick()   // refused: two rows stay
        // Two items remain and the list has three children: the two rows plus child 0.
        assertEquals(2, list.itemArray.size)
        assertEquals(3, list.childCount)
        cell(list.getChildAt(2), R.id.et_content_value).setText("")   // neither level nor slope: undefined
        cell(list.getChildAt(2), R.id.et_content_slope).setText("")
        // idle() lets the toast be posted before it is read.
        a.findViewById<View>(R.id.btn_calculate).performClick(); AppUi.idle()
        assertEquals(context.getString(R.string.calc_failed), ShadowToast.getTextOfLatestToast())
        // The failed run shows zero rms, not the 8.0197 from the run before.
        assertEquals(0.0, number(a.window.decorView, R.id.tv_rms_accel), 0.0)
        assertEquals(0.0, number(a.window.decorView, R.id.tv_peak_accel), 0.0)   // not the last run's peak
        assertEquals("", cell(list.getChildAt(2), R.id.et_content_value).text.toString())   // blank cells stay blank
    }

    @Test
    fun slopeScreenDerivesTheFifthValueFromAnyFour() {
        val a = openRandom("calc_random_slope")
        val ids = listOf(R.id.edit_freq_1, R.id.edit_freq_2, R.id.edit_psd_1, R.id.edit_psd_2, R.id.edit_slope)
        // Local reader for the five inputs of the slope screen.
        fun v(id: Int) = a.findViewById<EditText>(id).text.toString().toDouble()
        // The first calculate fills the slope from the four values that are present by default.
        a.findViewById<View>(R.id.calculate_btn).performClick()
        // The expected slope is 10·log10(1.6) = 2.041 dB over log2(200) = 7.644 octaves, about
        // 0.267 dB/oct. This implies a level ratio of 1.6 and a frequency ratio of 200 between the
        // two default points.
        assertEquals(10 * Math.log10(1.6) / (Math.log(200.0) / Math.log(2.0)), v(R.id.edit_slope), 1e-4)
        // Records all five values once they are consistent, so each can be rebuilt from the other
        // four.
        val known = ids.associateWith { v(it) }
        // Each field in turn is cleared while the other four keep their values, and calculate must
        // rebuild it to within 0.1 % of its recorded value.
        for (id in ids) {
            a.findViewById<EditText>(id).setText("")
            a.findViewById<View>(R.id.calculate_btn).performClick()
            assertEquals(known[id]!!, v(id), known[id]!! * 1e-3)
        }
    }

    @Test
    fun randomPlusNListsEditsAndTotalsItsComponents() {
        val a = openRandom("calc_randN")
        val root = a.window.decorView
        val rv = a.findViewById<RecyclerView>(R.id.recycler_main)
        // Covers every item except the last one, which is the add row. For each holder the first
        // of three title views found is used, tried in the order sine, narrow-band, wide-band.
        fun titles() = (0 until rv.adapter!!.itemCount - 1).map { pos ->
            holder(rv, pos).itemView.let { it.findViewById<TextView?>(R.id.tvRandNSineTitle) ?: it.findViewById(R.id.tvRandNRandNBTitle) ?: it.findViewById<TextView>(R.id.tvRandNRandomTitle) }.text.toString() }
        assertEquals(listOf("Wide-band random", "Sine 1", "Narrow-band random 1"), titles())
        // add a sine and a narrow band through the add row's menu
        for (choice in listOf(0, 1)) {
            holder(rv, rv.adapter!!.itemCount - 1).itemView.findViewById<View>(R.id.rand_add_button).performClick()
            pickFromPopup(choice)
        }
        assertEquals(listOf("Wide-band random", "Sine 1", "Sine 2", "Narrow-band random 1", "Narrow-band random 2"), titles())
        // wide band editor: its own rms, returned unchanged
        edit(a, rv, 0, RandNWideBandRandomActivity::class.java) {
            it.findViewById<View>(R.id.rnw_btn_calculate).performClick()
            assertEquals(7.076, number(it.window.decorView, R.id.rnw_tv_rms_accel), 0.002)
        }
        // narrow band editor: band width 6 Hz over a flat 0.03 G²/Hz → 0.424 G
        edit(a, rv, 4, RandNNarrowBandRandActivity::class.java) {
            // The narrow band added through the popup opens with a 6 Hz band width.
            assertEquals("6", it.findViewById<EditText>(R.id.editTextBandWidth).text.toString())
            it.findViewById<View>(R.id.rnw_btn_calculate).performClick()
            // Only checks that a result is shown; the 0.424 G figure is used in the totals below.
            assertTrue(it.findViewById<TextView>(R.id.rnw_tv_rms_accel).text.isNotEmpty())
        }
        // sine editor: second sine lowered to 2 G
        edit(a, rv, 2, RandNSineActivity::class.java) {
            val table = it.findViewById<CalcRandnSineTable>(R.id.randn_sine_freq_list)
            // Both rows of the second sine are set to level 2, so its peak should be 2 G.
            for (i in 1..2) table.getChildAt(i).findViewById<EditText>(R.id.et_content_value).setText("2")
            it.findViewById<View>(R.id.randn_sine_calculate_btn).performClick()
            assertEquals(2.0, number(it.window.decorView, R.id.randn_sine_peak_acc), 1e-4)
        }
        // The list item shows the new peak only after edit() has delivered the editor's result.
        assertEquals("2 G", holder(rv, 2).itemView.findViewById<TextView>(R.id.tv_sin_tb_c1_4).text.toString())
        a.findViewById<View>(R.id.btnCalculateRandn).performClick(); AppUi.idle()
        // sines 3 G and 2 G at 100 Hz (rms = amplitude/√2), two narrow bands 0.424 G rms, wide band 7.076 G rms
        val nb = 0.4243
        // Powers add: 3²/2 = 4.5 and 2²/2 = 2.0 for the sines, plus 2 × 0.18 for the narrow bands,
        // giving √6.86 ≈ 2.619 G rms.
        val others = Math.sqrt(4.5 + 2.0 + 2 * nb * nb)
        assertEquals(7.076, number(root, R.id.tv_rms_accel), 0.002)
        assertEquals(others, number(root, R.id.tv_rms_accel_nb), 0.002)
        // The total rms combines the wide band and the rest by power: √(50.07 + 6.86) ≈ 7.545 G.
        assertEquals(Math.sqrt(7.076 * 7.076 + others * others), number(root, R.id.tv_rms_accel_entire), 0.003)
        // Sine peaks add linearly (3 + 2) and each random part counts at 3 × rms: 5 + 21.23 + 3 ×
        // 0.600 ≈ 28.03 G.
        assertEquals(5.0 + 3 * 7.076 + 3 * Math.sqrt(2 * nb * nb), number(root, R.id.tv_peak_accel_entire), 0.01)
        // the saved parameters come back when the screen is opened again
        AppUi.nav(a).popBackStack(); AppUi.idle()
        AppUi.tapKey(root, "calc_randN")
        val again = a.findViewById<RecyclerView>(R.id.recycler_main)
        // Six items: the five components plus the add row.
        assertEquals(6, again.adapter!!.itemCount)
        assertEquals("2 G", holder(again, 2).itemView.findViewById<TextView>(R.id.tv_sin_tb_c1_4).text.toString())
    }

    @Test
    fun randomPlusNSineWithALogSlopeEndsAtItsLevel() {
        val a = openRandom("calc_randN")
        val rv = a.findViewById<RecyclerView>(R.id.recycler_main)
        // sine 1: 1 G at 40 Hz, then a log slope up to 4 G at 100 Hz
        edit(a, rv, 1, RandNSineActivity::class.java) {
            val table = it.findViewById<CalcRandnSineTable>(R.id.randn_sine_freq_list)
            for ((i, row) in listOf(listOf("40", "1"), listOf("100", "4")).withIndex()) {
                table.getChildAt(i + 1).findViewById<EditText>(R.id.et_content_freq).setText(row[0])
                table.getChildAt(i + 1).findViewById<EditText>(R.id.et_content_value).setText(row[1])
            }
            // Child 2 of the sine table holds the second row, the one that will get the log slope.
            val type = table.getChildAt(2).findViewById<SpinnerCentered>(R.id.sp_content_type)
            val logSlope = it.resources.getStringArray(R.array.sine_narrow_band_types)[3]
            // The spinner's text is set and its listener is called directly with index 3; together
            // these two steps stand for choosing that item.
            type.tv_value.text = logSlope
            type.selectionListener!!.OnItemSelectionChenged(3, logSlope)
            it.findViewById<View>(R.id.randn_sine_calculate_btn).performClick()
            // The peak equals the 4 G level at the end of the log slope.
            assertEquals(4.0, number(it.window.decorView, R.id.randn_sine_peak_acc), 1e-3)
        }
        // The sine's list item shows that end level after the result comes back.
        assertEquals("4 G", holder(rv, 1).itemView.findViewById<TextView>(R.id.tv_sin_tb_c2_4).text.toString())
    }

    @Test
    fun randomPlusNKeepsEachSinesSwitchWhenTheListIsRebound() {
        val a = openRandom("calc_randN")
        // Declared var because reopening the screen replaces the RecyclerView, and switch() reads
        // rv each time it is called.
        var rv = a.findViewById<RecyclerView>(R.id.recycler_main)
        fun switch(pos: Int) = holder(rv, pos).itemView.findViewById<Switch>(R.id.tvRandNSineEnable)
        // Two more sines make Sine 1 to 3 sit at positions 1 to 3, ahead of the narrow band.
        for (i in 1..2) {
            holder(rv, rv.adapter!!.itemCount - 1).itemView.findViewById<View>(R.id.rand_add_button).performClick()
            pickFromPopup(0)
        }
        switch(2).performClick() // sines 1 and 3 on, sine 2 off
        // Only the tapped switch has turned off; the other sines are on.
        assertEquals(listOf(true, false, true), (1..3).map { switch(it).isChecked })
        holder(rv, 1).itemView.findViewById<View>(R.id.tvMore).performClick() // delete sine 1
        // On the item's more menu, item 1 is the delete.
        pickFromPopup(1)
        AppUi.nav(a).popBackStack(); AppUi.idle()
        AppUi.tapKey(a.window.decorView, "calc_randN") // the saved parameters come back
        rv = a.findViewById(R.id.recycler_main)
        // The former sines 2 (off) and 3 (on) are now at positions 1 and 2, so each switch state
        // follows its sine, not its position.
        assertEquals(listOf(false, true), (1..2).map { switch(it).isChecked })
    }

    private fun pickFromPopup(item: Int) {
        // Takes the most recently shown popup and calls its click listener with the chosen item,
        // then idles so the resulting list change is applied.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(item))
        AppUi.idle()
    }

    private fun holder(rv: RecyclerView, pos: Int): RecyclerView.ViewHolder {
        // Measures at an exact width and unspecified height so every item is laid out. Without a
        // layout, findViewHolderForAdapterPosition returns null and the !! throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(pos)!!
    }

    /** Taps the component, runs its editor with the `spec_params` extra, goes back and hands the result to the list. */
    private fun <T : Activity> edit(a: MainActivity, rv: RecyclerView, pos: Int, cls: Class<T>, use: (T) -> Unit) {
        // Tapping a component must start its editor for a result, and the next two checks confirm
        // the editor class and the spec_params extra.
        holder(rv, pos).itemView.performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(cls.name, started.intent.component!!.className)
        assertTrue(started.intent.hasExtra("spec_params"))
        // The editor is built from the same intent, so it receives the spec_params extra.
        val editor = Robolectric.buildActivity(cls, started.intent).setup()
        use(editor.get())
        // Back is the path by which the editor sets its result code and intent.
        editor.get().onBackPressed()
        val result: Intent = shadowOf(editor.get()).resultIntent
        // receiveResult matches the started intent and passes the editor's result to
        // MainActivity's result handling.
        shadowOf(a).receiveResult(started.intent, shadowOf(editor.get()).resultCode, result)
        AppUi.idle()
    }
}

/*
 * Robolectric tests of the time-domain analysis chain: a list of groups, a new-group screen, a
 * group screen, its info screen, a measure screen and a result screen. Robolectric creates no
 * started activity, so next() takes the intent the last screen started, checks its target class
 * and builds that activity with it. openNewGroup() sets the shared list controller that
 * newGroupScreen() and groupList() use, so it must run first in each test. Results between screens
 * are handed over by peeking the request intent before next() consumes it, then calling
 * receiveResult on the caller.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.util.Date

/** Time-domain analysis: group screen, info edit and delete, measure and result screens, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class TdaTest {
    /**
     * nextStartedActivity removes the intent, so each started activity can be taken only once;
     * setup runs create, start and resume.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Set by openNewGroup(); the two helpers below read it.
     */
    private lateinit var main: ActivityController<TimeDomainAnalysisMainActivity>

    /** TDA list → its new group screen. */
    private fun newGroupScreen(): TimeDomainAnalysisNewMeasureGroupActivity {
        main.get().findViewById<View>(R.id.fbAdd).performClick()
        return next(main.get(), TimeDomainAnalysisNewMeasureGroupActivity::class.java).get()
    }

    /** Back on the TDA list: its group list, laid out. */
    private fun groupList(): RecyclerView {
        // Pause and resume make the list reload, as when returning to it; idle lets the reload
        // finish.
        main.pause().resume()
        AppUi.idle()
        // Measure and layout are needed before any view holder exists.
        return main.get().findViewById<RecyclerView>(R.id.groupList).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
    }

    /** Start → TDA list → new group "Bracket run" → back on the list → tap it: the group screen. */
    private fun openNewGroup(): ActivityController<TimeDomainAnalysisMeasureGroupActivity> {
        val home = AppUi.start().get()
        AppUi.tapKey(home.window.decorView, "timedomain_analysis")
        main = next(home, TimeDomainAnalysisMainActivity::class.java)
        val newGroup = newGroupScreen()
        newGroup.findViewById<EditText>(R.id.etName).setText("Bracket run")
        newGroup.findViewById<EditText>(R.id.etDescription).setText("x axis")
        newGroup.findViewById<Button>(R.id.btnNewGroup).performClick()
        // Holder 0 is the row just created; it is null if the list was not laid out.
        groupList().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return next(main.get(), TimeDomainAnalysisMeasureGroupActivity::class.java)
    }

    @Test
    fun groupScreenShowsTheGroupAndItsInfoScreenEditsAndDeletesIt() {
        val groupCtl = openNewGroup()
        val group = groupCtl.get()
        assertEquals("Bracket run", group.findViewById<TextView>(R.id.tvGroupName).text.toString())
        assertEquals("x axis", group.findViewById<TextView>(R.id.tvDesc).text.toString())
        assertEquals("0", group.findViewById<TextView>(R.id.tvMeaCount).text.toString())
        val table = group.findViewById<TDAMeasureTable>(R.id.measure_list)
        assertEquals(4, table.getRowCount()) // three "--" rows and the averages row
        assertEquals(3, table.getColCount()) // measure, period, frequency

        val toolbar = group.findViewById<Toolbar>(R.id.toolbar)
        AppUi.idle()
        // The menu is filled after idle; the call returns true when the item was handled.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_tda_group_info, 0))
        // Puts a fixed past time in the group's row, so the date check below shows that saving set
        // a new last change.
        TDAGroupDatabase(group, false).database!!.execSQL("UPDATE Projects SET created=?, modified=? WHERE id=?",
            arrayOf("2001-02-03 04:05:06", "2001-02-03 04:05:06", group.groupId))
        // The info screen is built from the intent the menu action started.
        val info = next(group, TimeDomainAnalysisMeasureGroupInfoActivity::class.java).get()
        assertEquals("Bracket run", info.findViewById<EditText>(R.id.etGroupName).text.toString())
        info.findViewById<EditText>(R.id.etGroupName).setText("Bracket run 2")
        info.findViewById<EditText>(R.id.etGroupDesc).setText("y axis")
        info.findViewById<Button>(R.id.btnGroupSave).performClick()
        assertTrue(info.isFinishing)
        // Resume makes the group screen read the saved name and description again.
        groupCtl.pause().resume()
        assertEquals("Bracket run 2", group.findViewById<TextView>(R.id.tvGroupName).text.toString())
        assertEquals("y axis", group.findViewById<TextView>(R.id.tvDesc).text.toString())
        assertEquals(4, table.getRowCount()) // rebuilt, not appended to, on resume
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date()) // the list shows the save as the last change
        // take(10) compares only the yyyy-MM-dd part of the shown time.
        assertEquals(today, groupList().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvDateTime).text.take(10))

        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_tda_group_info, 0))
        // Peeking leaves the intent queued for next(); the peeked intent is the request that
        // receiveResult matches below.
        val request = shadowOf(group).peekNextStartedActivity()
        val info2 = next(group, TimeDomainAnalysisMeasureGroupInfoActivity::class.java).get()
        info2.findViewById<Button>(R.id.btnGroupDelete).performClick()
        assertTrue(info2.isFinishing)
        // Delivers the info screen's result to the group screen by hand; a delete result makes the
        // group screen finish.
        shadowOf(group).receiveResult(request, shadowOf(info2).resultCode, shadowOf(info2).resultIntent)
        assertTrue(group.isFinishing)
        // The lookup gives null once the group's row is gone.
        assertNull(TDAGroupManager().GetGroupById(group, group.groupId))
    }

    @Test
    fun newGroupScreenSuggestsANameNoGroupHas() {
        openNewGroup()
        newGroupScreen().findViewById<Button>(R.id.btnNewGroup).performClick() // "New group"
        // "New group" now exists, so the next suggestion gets the suffix 2.
        assertEquals("New group 2", newGroupScreen().findViewById<EditText>(R.id.etName).text.toString())
    }

    @Test
    fun measureStartsAndStopsWithItsPromptsThenOpensTheResult() {
        val group = openNewGroup().get()
        group.findViewById<View>(R.id.fbAddMeasure).performClick()
        // Kept to hand the measure's result back to the group screen below.
        val request = shadowOf(group).peekNextStartedActivity()
        val measure = next(group, TimeDomainAnalyzerMeasureActivity::class.java).get()
        val prompt = measure.findViewById<TextView>(R.id.tvPromot)
        val stop = measure.findViewById<Button>(R.id.btnStop)
        assertEquals(measure.getString(R.string.tda_measure_prompt_notstart), prompt.text.toString())
        // Stop stays hidden until a measure is started.
        assertEquals(View.INVISIBLE, stop.visibility)
        measure.findViewById<Button>(R.id.btnStart).performClick()
        assertEquals(measure.getString(R.string.tda_measure_prompt_started), prompt.text.toString())
        assertEquals(View.VISIBLE, stop.visibility)
        stop.performClick()
        assertTrue(measure.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(measure).resultCode)
        // The result carries the new measure's id as a string extra.
        assertEquals("1", shadowOf(measure).resultIntent.getStringExtra("id"))

        // Receiving the measure's result makes the group screen start the result screen, which
        // next() then takes.
        shadowOf(group).receiveResult(request, shadowOf(measure).resultCode, shadowOf(measure).resultIntent)
        val result = next(group, TimeDomainAnalyzerMeasureResultActivity::class.java).get()
        val segments = result.findViewById<TDATimeSegmentTable>(R.id.listSegments)
        assertEquals(3, segments.getRowCount()) // placeholder rows: no measure data
        // A measure with no data gives no result rows.
        assertEquals(0, result.findViewById<RecyclerView>(R.id.listResult).adapter!!.itemCount)
        result.findViewById<Button>(R.id.btnFinish).performClick()
        assertTrue(result.isFinishing)
    }
}

/*
 * Drives the test-assist screen from Home against LabHServer, and against a port where nothing
 * listens. openWithServer taps test_assist, checks that navigation reached testAssistFragment and
 * enters the address in the server dialog. The fragment then polls on a timer thread, so every
 * check goes through waitFor, which idles the main looper, lays out the list and retries for up to
 * a minute. Settings written before each test set the poll period and turn on speech, whose text
 * the tests read through the fragment's tts.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.dalmenex.lgsc.stubs.LabHServer
import java.net.ServerSocket
import labH.Labh
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** Test assist (over labH gRPC) against the stand-in server LabHServer (stubs/), from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AssistTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Kept so close() can pause, stop and destroy the activity; it stays null when a test never
     * started one.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun settings() {
        // Clears LabHServer state, including its recorded operations, before the screen connects.
        LabHServer.reset()
        // The period is stored as the string "1000"; turning on speech lets the tests read the
        // spoken text through spokenTextList.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("test_assist_period", "1000").putBoolean("test_assist_tts", true).commit()
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun followsTheSimoStepsItsGroupsAndPlotsASignal() {
        val fragment = openWithServer(LabHServer.address)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.main_list)
        // Returns null while the row is not laid out, so a waitFor check fails and is retried
        // instead of throwing.
        fun row(position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        waitFor("experiment and status", list) {
            // Row 0 is the experiment's SIMO item; it reads sampling in group 1 once the first
            // poll has arrived.
            row(0, R.id.tvDaqStatus) == context.getString(R.string.daq_status_sampling) && row(0, R.id.tvScheduleCurGroup) == "1"
        }
        assertEquals("${LabHServer.EXPERIMENT}@${LabHServer.address}", fragment.requireView().findViewById<TextView>(R.id.tvTitleTest).text)
        // Row 1 is a second test, Thermometer, reported as not ready.
        assertEquals("Thermometer", row(1, R.id.tvTestTitle))
        assertEquals(context.getString(R.string.daq_status_notready), row(1, R.id.tvDaqStatus))

        val simo = list.findViewHolderForAdapterPosition(0)!!.itemView
        val spoken = { shadowOf(fragment.tts).spokenTextList }
        // Each button sends one operation to the server; the following poll updates row 0 and
        // speaks the change, and both are awaited.
        simo.findViewById<Button>(R.id.btnNextGroup).performClick()
        waitFor("group 2", list) { row(0, R.id.tvScheduleCurGroup) == "2" && spoken().contains("Group 2") }
        simo.findViewById<Button>(R.id.btnPreviousGroup).performClick()
        waitFor("group 1", list) { row(0, R.id.tvScheduleCurGroup) == "1" && spoken().last() == "Group 1" }
        simo.findViewById<Button>(R.id.btnLockGroup).performClick()
        waitFor("lock", list) { row(0, R.id.tvGroupLock) == context.getString(R.string.test_assist_lock_status_locked) && spoken().contains("Group locked") }
        simo.findViewById<Button>(R.id.btnRestGroup).performClick()
        // A reset sets the average counter to zero out of LabHServer.AVERAGES and announces it.
        waitFor("reset", list) { row(0, R.id.tvScheduleAverage) == "0/${LabHServer.AVERAGES}" && spoken().last() == "Average 0 of ${LabHServer.AVERAGES}" }
        simo.findViewById<Button>(R.id.btnLockGroup).performClick() // averaging goes on in the same poll
        waitFor("unlock", list) { row(0, R.id.tvGroupLock) == context.getString(R.string.test_assist_lock_status_unlock) && spoken().contains("Group unlocked") }
        // The server records operations in the order they arrive, so the list matches the five
        // clicks exactly.
        assertEquals(listOf(Labh.Operation.GROUP_NEXT, Labh.Operation.GROUP_PREVIOUS, Labh.Operation.GROUP_TOGGLELOCK,
            Labh.Operation.GROUP_RESET, Labh.Operation.GROUP_TOGGLELOCK), LabHServer.operations)

        simo.findViewById<View>(R.id.btnSelectSignal).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val signals = dialog.findViewById<RecyclerView>(R.id.listSignals)
        // The signal dialog lists the server's signals; its list must lay out two rows before the
        // first one can be selected.
        waitFor("signal list", signals) { signals.childCount == 2 }
        signals.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.radioButtonSelect).performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val view = simo.findViewById<SignalWavView>(R.id.signal_view)
        // Frames arrive with later polls after the signal is chosen; the name and frame length are
        // checked once the first ones are in.
        waitFor("frames", list) { view.curSignal?.frames?.isNotEmpty() == true }
        assertEquals("Acceleration", row(0, R.id.indicator_name))
        assertEquals(LabHServer.TIME_LENGTH, view.curSignal!!.frames.last().length)
    }

    @Test
    fun wrongAddressShowsTheServiceError() {
        // Binding port 0 and closing the socket gives a free port with nothing listening, so
        // connecting to it fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        val fragment = openWithServer("127.0.0.1:$closedPort")
        val error = fragment.requireView().findViewById<TextView>(R.id.tvQueryError)
        // There is no list to lay out here, so null is passed and only the looper is idled.
        waitFor("error", null) { error.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.test_assist_service_error), error.text)
    }

    /** Home → test_assist, then the server dialog (sel_btn) with this address. */
    private fun openWithServer(address: String): TestAssistFragment {
        val activity = AppUi.start().also { controller = it }.get()
        AppUi.tapKey(activity.window.decorView, "test_assist")
        assertEquals(R.id.testAssistFragment, AppUi.nav(activity).currentDestination!!.id)
        // The assist fragment is the first child fragment of the nav host.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as TestAssistFragment
        fragment.requireView().findViewById<Button>(R.id.sel_btn).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editTextSrvUrl).setText(address)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppUi.idle()
        return fragment
    }

    /** The task polls on a timer thread over gRPC: runs the main looper, lays out the list and retries, in real time. */
    private fun waitFor(what: String, list: RecyclerView?, check: () -> Boolean) {
        // The deadline is 60 seconds of wall-clock time, because the polling runs on real threads.
        val end = System.currentTimeMillis() + 60000
        while (true) {
            AppUi.idle()
            // Width exactly 1080 and height at most 4000 pixels make the RecyclerView bind its
            // rows, so findViewHolderForAdapterPosition can find them.
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list?.layout(0, 0, list.measuredWidth, list.measuredHeight)
            if (check()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The sleep gives the timer thread and the gRPC replies time to post new data before
            // the next pass.
            Thread.sleep(20)
        }
    }
}

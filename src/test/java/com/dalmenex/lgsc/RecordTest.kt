/*
 * Robolectric tests for the recorder screen: adding and deleting sensor rows, recording
 * accelerometer and location data into a record folder, voice notes, sharing records as zips
 * through the FileProvider, and the records explorer. The class also checks the binary layout of
 * the record files, the manifest, and TimeDataCache's frame filling. The @Before method registers
 * fake sensors, grants permissions, runs AsyncTasks inline and clears FileProvider's root cache.
 * The controller saved by recorder() is torn down in @After. Tests press views, pick popup items
 * and confirm dialogs through Robolectric shadows, then look at the folders written under the
 * app's external "records" directory.
 */
package com.dalmenex.lgsc

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.mapboxsdk.maps.MapView
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.DataInputStream
import java.io.File
import java.util.zip.ZipFile

/** Recorder, voice note, share and records explorer, from MainActivity; record formats. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val sensors get() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private lateinit var accel: Sensor

    @Before
    fun phone() {
        // Only the accelerometer is given a maximum range; it is the sensor the recording tests
        // feed through sendAccel.
        accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(it).setMaximumRange(78.4f) }
        shadowOf(sensors).addSensor(accel)
        // left at Robolectric's maximumRange 0: the recorder's default row
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO)
        // Makes queued AsyncTask work run inline on the calling thread, so files written by tasks
        // exist by the time the test checks them.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's files dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Set by recorder() and left null by tests that never open the screen, hence the safe calls in
     * close().
     */
    private var controller: ActivityController<MainActivity>? = null

    /** Stops the screens' timers, so nothing of this test runs into the next one. */
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun recorder(): MainActivity {
        val activity = AppUi.start().also { controller = it }.get()
        AppUi.tapKey(activity.window.decorView, "mea_recorder")
        assertEquals(R.id.recordAndAnalysisFragment, AppUi.nav(activity).currentDestination!!.id)
        return activity
    }

    /**
     * A Robolectric RecyclerView gets no layout pass on its own. Measuring 1080 wide and up to
     * 8000 high turns every row into a child view. Tests call this again after adding or deleting
     * rows, because children only change on layout.
     */
    private fun rows(activity: MainActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.rec_main_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list
    }

    /**
     * Reads titles from the laid-out children in their on-screen order.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }

    /**
     * Invokes the latest popup's click listener directly with the item whose title matches.
     * first() throws if no item has that title.
     */
    private fun popupPick(title: String) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == title }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        popup.dismiss()
        AppUi.idle()
    }

    private fun addItem(activity: MainActivity, title: String) {
        activity.findViewById<View>(R.id.imageAdd).performClick()
        popupPick(title)
    }

    private fun tap(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppUi.idle()
    }

    /**
     * Optionally types a name into the dialog's editTextName before pressing its positive button;
     * without a name the dialog's own text is kept.
     */
    private fun okDialog(name: String? = null) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        if (name != null) dialog.findViewById<EditText>(R.id.editTextName).setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppUi.idle()
    }

    /**
     * Each recording writes its own subfolder here.
     */
    private fun records() = context.getExternalFilesDir("records")!!

    /**
     * t is the event timestamp in nanoseconds.
     */
    private fun sendAccel(t: Long, x: Float, y: Float, z: Float) =
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
            .setValues(floatArrayOf(x, y, z)).setTimestamp(t).build(), accel)

    /**
     * elapsedRealtimeNanos is derived from the millisecond time. For example, 1_700_000_000_000 ms
     * becomes 1.7e18 ns, which still fits in a Long.
     */
    private fun fix(time: Long, lat: Double, lon: Double, speed: Float = 0f) = Location(LocationManager.GPS_PROVIDER).apply {
        this.time = time; latitude = lat; longitude = lon; altitude = 12.5; this.speed = speed; accuracy = 3f
        elapsedRealtimeNanos = time * 1_000_000L
    }

    /** The shared URIs of the chooser the app started last (one or several). */
    private fun sharedUris(activity: MainActivity, action: String): List<Uri> {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(action, send.action)
        // The chooser's target must carry a read grant, or the receiving app could not open the
        // content URIs.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // ACTION_SEND carries a single stream URI, while ACTION_SEND_MULTIPLE carries a list.
        val uris = if (action == Intent.ACTION_SEND) listOf(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)
            else send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Every URI must come from the app's FileProvider authority.
        uris.forEach { assertEquals("com.dalmenex.lgsc.fileProvider", it.authority) }
        assertEquals(context.contentResolver.getType(uris[0]), send.type)
        return uris
    }

    private fun zipEntries(uri: Uri): List<String> {
        // Shared zips are stored in "share_zips" under the URI's last path segment. Entry names
        // are sorted so assertions do not depend on write order.
        val file = File(context.getExternalFilesDir("share_zips"), uri.lastPathSegment!!)
        return ZipFile(file).use { zip -> zip.entries().toList().map { it.name }.sorted() }
    }

    @Test
    fun r4RecorderAddsAndDeletesRowsRecordsSensorAndLocationAndRenames() {
        val activity = recorder()
        val list = rows(activity)
        // A new recorder starts with one row: linear acceleration.
        assertEquals(listOf(context.getString(R.string.linear_acceleration)), titles(list))

        addItem(activity, context.getString(R.string.camera_back)) // Robolectric's phone has no camera
        assertEquals(context.getString(R.string.add_record_item_failed_create_failed), ShadowToast.getTextOfLatestToast())
        addItem(activity, context.getString(R.string.mea_acc))
        addItem(activity, context.getString(R.string.location))
        addItem(activity, context.getString(R.string.speed))
        // Adding acceleration a second time is refused with the "already exists" toast.
        addItem(activity, context.getString(R.string.mea_acc))
        assertEquals(context.getString(R.string.add_record_item_failed_already_exist), ShadowToast.getTextOfLatestToast())
        // Lays out again so the added rows become children before the first one is deleted.
        rows(activity)
        // Deletes the first row, linear acceleration, after confirming the dialog.
        list.getChildAt(0).findViewById<View>(R.id.imageDelete).performClick()
        okDialog()
        rows(activity)
        assertEquals(listOf(R.string.mea_acc, R.string.location, R.string.speed).map { context.getString(it) }, titles(list))

        // The first tap starts recording, and tv_current then shows the record's folder name,
        // which the test keeps as dir.
        tap(activity, R.id.imageStart)
        val dir = File(records(), activity.findViewById<TextView>(R.id.tv_current).text.toString())
        // Sends three events 10 ms apart (1.00 s, 1.01 s and 1.02 s in nanoseconds), with x
        // stepping 0, 0.1, 0.2.
        for (i in 0 until 3) sendAccel(1_000_000_000L + i * 10_000_000L, 0.1f * i, 9.8f, -1f)
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(fix(1_700_000_000_000L, 48.85, 2.35))
        // Sends a second fix one second later, now with a speed of 2.6 m/s.
        shadowOf(lm).simulateLocation(fix(1_700_000_001_000L, 48.86, 2.36, 2.6f))
        AppUi.idle()
        // The second tap stops recording. Its dialog renames the record: the manifest and
        // tv_current get the new name, but the folder keeps the name read before.
        tap(activity, R.id.imageStart)
        okDialog("Bench run")
        assertEquals("Bench run", activity.findViewById<TextView>(R.id.tv_current).text.toString())

        // Each row writes one file under its own name next to manifest.json.
        assertEquals(listOf("acceleration", "location", "manifest.json", "speed"), dir.list()!!.sorted())
        // Each event takes 20 bytes: an 8-byte timestamp and three 4-byte floats, as the format
        // test below reads them.
        assertEquals(42L + 3 * 20, File(dir, "acceleration").length()) // header + 3 events
        assertEquals(47L + 2 * 32, File(dir, "location").length()) // header + 2 fixes
        assertEquals("Bench run", RecordAnalysisManager.loadManifest(File(dir, "manifest.json").path)!!.name)
        // the location row got the first fix: its map moved there
        val map = rows(activity).getChildAt(1).findViewById<MapView>(R.id.main_view).map
        assertEquals(48.85, map.lastCameraUpdate!!.target.latitude, 1e-9)
        // and the speed row shows the last fix's speed
        assertEquals("3", rows(activity).getChildAt(2).findViewById<TextView>(R.id.main_view).text.toString())
        // the accelerometer row draws every slot of its 8 s frame from the cache
        val info = rows(activity).getChildAt(0).findViewById<GLWaveView>(R.id.main_view).waveInfos["Y"]!!
        // Only three events were sent, yet all 1000 slots are valid, because the cache fills the
        // frame as the TimeDataCache test shows.
        assertEquals(1000, info.validCount)
    }

    @Test
    fun r5VoiceNoteIsRecordedOnlyWhileRecording() {
        val activity = recorder()
        val fab = activity.findViewById<View>(R.id.fa_sound_rec)
        // The listener's note holds the voice note in progress and is null when there is none.
        val listener = shadowOf(fab).onLongClickListener as RecordAndAnalysisFragment.SoundNoteListener
        assertTrue(fab.performLongClick())
        assertNull(listener.note) // not recording: nothing happens

        tap(activity, R.id.imageStart)
        val dir = File(records(), activity.findViewById<TextView>(R.id.tv_current).text.toString())
        assertEquals(View.VISIBLE, fab.visibility)
        // While recording, the long press starts a note and returns false.
        assertFalse(fab.performLongClick()) // the release then delivers the click
        val recorder = listener.note!!.mMediaRecord!!
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).state)
        val out = File(shadowOf(recorder).outputPath)
        assertEquals(File(dir, "sound_notes"), out.parentFile)
        // The note is named from the date and time, with underscores in the time part, plus
        // ".m4a".
        assertTrue(out.name.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d_\\d\\d_\\d\\d\\.m4a")))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sound_recording_view).visibility)
        // The elapsed-time text appears after a delay, so the test polls up to 100 times, sleeping
        // 20 ms each time and idling the looper.
        for (i in 0 until 100) { if (activity.findViewById<TextView>(R.id.tv_sound_recording).text.isNotEmpty()) break; Thread.sleep(20); AppUi.idle() }
        assertEquals("00:00:00", activity.findViewById<TextView>(R.id.tv_sound_recording).text.toString())

        // The click that follows the long press stops the note, clears note, and hides the
        // recording banner.
        fab.performClick()
        AppUi.idle()
        assertNull(listener.note)
        assertTrue(shadowOf(recorder).state != ShadowMediaRecorder.STATE_RECORDING)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sound_recording_view).visibility)
    }

    @Test
    fun r6ShareLastRecordZipsItThroughTheFileProvider() {
        val activity = recorder()
        // With no record yet, sharing only shows a toast.
        tap(activity, R.id.imageShare)
        assertEquals(context.getString(R.string.nothing_to_share), ShadowToast.getTextOfLatestToast())

        // Records an empty run and stops it, keeping the default name.
        tap(activity, R.id.imageStart)
        val name = activity.findViewById<TextView>(R.id.tv_current).text.toString()
        tap(activity, R.id.imageStart)
        okDialog()
        // a voice note as MediaRecorder leaves it on a phone
        File(records(), "$name/sound_notes").apply { mkdirs() }.resolve("note.m4a").writeText("m4a")
        tap(activity, R.id.imageShare)
        val uri = sharedUris(activity, Intent.ACTION_SEND).single()
        // The zip is named after the record's folder.
        assertEquals("$name.zip", uri.lastPathSegment)
        // The zip holds the default linear acceleration file and the manifest, and keeps the
        // sound_notes subfolder in the entry path.
        assertEquals(listOf("linear_acceleration", "manifest.json", "sound_notes/note.m4a"), zipEntries(uri))
    }

    @Test
    fun r7ExplorerListsSharesAndDeletesRecordsAlsoInMultiSelect() {
        // Writes two records directly on disk. Their manifests' time strings are the folder names
        // with underscores turned into colons.
        for ((dir, name) in listOf("2024-05-01 10_00_00" to "Shaker A", "2024-05-02 11_00_00" to "Shaker B")) {
            File(records(), dir).mkdirs()
            File(records(), "$dir/acceleration").writeText("data")
            RecordAnalysisManager.saveManifest(File(records(), "$dir/manifest.json").path,
                RecordInformation(name, dir.replace('_', ':'), dir.replace('_', ':'), dir, true))
        }
        // The folder without a manifest is still listed, under its folder name.
        File(records(), "broken").mkdirs() // no manifest
        val activity = recorder()
        tap(activity, R.id.filelist)
        assertEquals(R.id.recordsExplorerFragment, AppUi.nav(activity).currentDestination!!.id)
        val list = activity.findViewById<RecyclerView>(R.id.mainList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        // Reads names from the adapter's data rather than from views, so the result is current
        // without another layout pass.
        val titles = { (0 until list.adapter!!.itemCount).map { (list.adapter as RecordsRecyclerViewAdapter).recordExplorer.getItem(it).name } }
        assertEquals(listOf("broken", "Shaker A", "Shaker B"), titles())

        // Tapping row 1 ("Shaker A") opens its popup menu.
        list.getChildAt(1).performClick()
        popupPick(context.getString(R.string.record_share))
        // Sharing one record zips only the files in its folder.
        assertEquals(listOf("acceleration", "manifest.json"), zipEntries(sharedUris(activity, Intent.ACTION_SEND).single()))
        // Row 0 is "broken". Deleting it removes the whole folder from disk.
        list.getChildAt(0).performClick()
        popupPick(context.getString(R.string.delete))
        okDialog()
        assertFalse(File(records(), "broken").exists())
        assertEquals(listOf("Shaker A", "Shaker B"), titles())

        // Lays out again after the deletion so child 0 is "Shaker A".
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        // A long press enters multi-select and shows the top command bar.
        assertTrue(list.getChildAt(0).performLongClick())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.topQuickCMD).visibility)
        tap(activity, R.id.btnSelAll)
        tap(activity, R.id.btn_share)
        // In multi-select, each zip is named with the folder name, a space and the record name.
        assertEquals(listOf("2024-05-01 10_00_00 Shaker A.zip", "2024-05-02 11_00_00 Shaker B.zip"),
            sharedUris(activity, Intent.ACTION_SEND_MULTIPLE).map { it.lastPathSegment })
        tap(activity, R.id.btn_delete)
        // The confirmation message starts with the number of selected records.
        assertEquals("2 " + context.getString(R.string.itemcount_selected), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        okDialog()
        // Deleting removes every record folder, leaving both the directory and the list empty.
        assertEquals(0, records().list()!!.size)
        assertEquals(0, list.adapter!!.itemCount)
        tap(activity, R.id.btnFinish)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_cmd_list).visibility)
    }

    @Test
    fun recordFilesAndManifestHaveTheirFormats() {
        val activity = recorder()
        // Drives RecordAnalysisManager directly, adding rows by display name. addItemByName
        // reports the outcome as an Error value.
        val manager = RecordAnalysisManager(activity)
        assertEquals(RecordAnalysisManager.Error.NoError, manager.addItemByName(context.getString(R.string.mea_acc)))
        assertEquals(RecordAnalysisManager.Error.NoError, manager.addItemByName(context.getString(R.string.speed)))
        manager.start()
        // The sensor timestamp of 123_456_789 ns is written unchanged.
        sendAccel(123_456_789L, 1.5f, -2.25f, 9.75f)
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(fix(1_700_000_000_500L, 1.0, 2.0, 3.5f))
        AppUi.idle()
        manager.stop()
        val dir = File(manager.getLastFullPath())

        // Each file is one text header line followed by fixed-size records, read big-endian by
        // DataInputStream.
        DataInputStream(File(dir, "acceleration").inputStream()).use {
            val header = "Northwind Fieldlab A 1 acceleration m/s^2\n"
            // Reads exactly as many bytes as the expected header has characters.
            assertEquals(header, String(ByteArray(header.length).also { b -> it.readFully(b) }))
            assertEquals(123_456_789L, it.readLong())
            assertArrayEquals(floatArrayOf(1.5f, -2.25f, 9.75f), floatArrayOf(it.readFloat(), it.readFloat(), it.readFloat()), 0f)
            // End of stream right after the record proves exactly one record was written.
            assertEquals(-1, it.read())
        }
        DataInputStream(File(dir, "speed").inputStream()).use {
            val header = "Northwind Fieldlab A 2 speed m/s\n"
            assertEquals(header, String(ByteArray(header.length).also { b -> it.readFully(b) }))
            // The speed record uses the fix's time in milliseconds rather than nanoseconds,
            // followed by one float.
            assertEquals(1_700_000_000_500L, it.readLong())
            assertEquals(3.5f, it.readFloat(), 0f)
            assertEquals(-1, it.read())
        }
        // rename() rewrites the manifest and returns true on success.
        assertTrue(manager.rename("Pump test"))
        DataInputStream(File(dir, "manifest.json").inputStream()).use {
            // The manifest is a single writeUTF string (a 2-byte length, then modified UTF-8)
            // holding the JSON.
            val json = JSONObject(it.readUTF())
            assertEquals("Pump test", json.getString("name"))
            // The start field is the folder name with underscores turned back into colons.
            assertEquals(dir.name.replace('_', ':'), json.getString("start"))
            assertTrue(json.getString("stop").matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
            assertEquals(-1, it.read())
        }
    }

    @Test
    fun timeDataCacheFillsTheWholeFrameNewestRight() {
        val cache = TimeDataCache()
        cache.cache(1f, 12_000L)
        cache.cache(2f, 14_000L)
        cache.cache(3f, 17_000L)
        // Nine slots over an 8 s span gives one slot per second.
        val x = FloatArray(9)
        val y = FloatArray(9)
        // frame 10 s..18 s, one slot a second; slots before the oldest sample repeat it, then hold-last
        assertEquals(3, cache.getCachedValues(18_000L, 8f, x, y))
        assertArrayEquals(floatArrayOf(2f, 2f, 2f, 3f, 4f, 5f, 6f, 7f, 8f), x, 1e-5f)
        assertArrayEquals(floatArrayOf(1f, 1f, 1f, 1f, 2f, 2f, 2f, 3f, 3f), y, 0f)
        // frame 16 s..24 s: the 12 s sample is dropped, the 14 s one holds the left edge
        assertEquals(1, cache.getCachedValues(24_000L, 8f, x, y))
        assertArrayEquals(floatArrayOf(0f, 1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f), x, 1e-5f)
        assertArrayEquals(floatArrayOf(2f, 3f, 3f, 3f, 3f, 3f, 3f, 3f, 3f), y, 0f)
    }
}

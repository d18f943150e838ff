/*
 * Robolectric tests that start MainActivity and reach About, the update check, the agreements, the
 * settings and the data sync through its menu and dialogs. Each test writes the files it needs
 * under StandInApp.served, clicks views and idles the main looper with AppUi.idle so queued
 * results arrive. The tests then check toasts, dialogs, the intents that were started and the
 * stored preferences or files. setUp resets the static state that would otherwise carry from one
 * test to the next, since several tests depend on install permission and FileProvider roots.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SeekBarPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** About, updates, agreements, settings, data sync and the error report, from MainActivity, against the HTTPS file
 * stand-in (StandInApp). */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * 10000 bytes written as the update package; the install test reads them back through the
     * installer intent's content URI and compares them byte for byte.
     */
    private val apk = ByteArray(10000) { (it % 251).toByte() }

    /**
     * Background tasks (AsyncTask) run at once on the test thread; their results arrive at the next idle.
     * FileProvider's cache of roots and Robolectric's install permission are static: they would keep an earlier
     * test's folders and grant.
     */
    @Before
    fun setUp() {
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        shadowOf(context.packageManager).setCanRequestPackageInstalls(false)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Parent folders are created first, so nested paths such as app-data/update/latest can be
     * written; an existing file is overwritten.
     */
    private fun serve(path: String, data: ByteArray) =
        File(StandInApp.served, path).apply { parentFile!!.mkdirs() }.writeBytes(data)

    /**
     * Takes the next started intent, checks its target class, then builds and sets up that
     * activity with the same intent and idles. It fails when no activity was started.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { AppUi.idle() }
    }

    /**
     * Each call starts a fresh MainActivity and opens the screen through its options menu.
     */
    private fun open(item: Int, type: Class<out Activity>): Activity {
        val main = AppUi.start().get()
        shadowOf(main).clickMenuItem(item)
        return next(main, type)
    }

    private fun openAbout() = open(R.id.menu_about, AboutActivity::class.java)

    /**
     * Idling after the click lets the background work's results and any dialogs or toasts arrive
     * before the assertions.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppUi.idle()
    }

    /**
     * Only the most recent toast is compared, so earlier toasts in the same test do not matter.
     */
    private fun toast(id: Int) = assertEquals(context.getString(id), ShadowToast.getTextOfLatestToast())

    /**
     * The latest dialog must be an AlertDialog and still showing, otherwise the cast or the
     * assertion fails.
     */
    private fun updateDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) }

    @Test
    fun aboutShowsVersionYearSharesAndTheBundledLog() {
        val about = openAbout() as AboutActivity
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        assertTrue(AppUi.texts(about.window.decorView).contains(version))
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        assertTrue(AppUi.texts(about.window.decorView).any { it.contains("© $year") })
        click(about, R.id.itemShare)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.imageView4))
        click(about, R.id.itemShareWith)
        val chooser = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(context.getString(R.string.share_app_content), share.getStringExtra(Intent.EXTRA_TEXT))
        click(about, R.id.itemUpdates)
        val log = shadowOf(about.findViewById<WebView>(R.id.main_view)).lastLoadDataWithBaseURL
        assertEquals(context.assets.open("latest").reader().readText(), log.data)
        // The first up press only pops the navigation stack back to aboutFragment, so the activity
        // stays open.
        about.onSupportNavigateUp(); AppUi.idle()
        assertEquals(R.id.aboutFragment, Navigation.findNavController(about, R.id.navi_fragment).currentDestination!!.id)
        assertFalse(about.isFinishing)
        about.onSupportNavigateUp()
        assertTrue(about.isFinishing)
    }

    @Test
    fun checkForUpdatesSaysNewestThenDownloadsANewerOneForTheInstaller() {
        val about = openAbout()
        click(about, R.id.itemCheckUpdate)
        toast(R.string.update_already_newest)
        serve("app-data/update/latest", "1.0.10\n".toByteArray())
        serve("app-data/update/LabGeniusToolkit.apk", apk)
        click(about, R.id.itemCheckUpdate)
        val dialog = updateDialog()
        assertTrue(AppUi.texts(dialog.window!!.decorView).contains(context.getString(R.string.update_message_v) + "1.0.10"))
        dialog.findViewById<View>(R.id.tvUpdateLog)!!.performClick()
        val log = next(about, UpdateLogActivity::class.java).findViewById<WebView>(R.id.main_view)
        val host = PreferenceManager.getDefaultSharedPreferences(context).getString("update_server", null)
        assertEquals("$host/app-data/update/latest", shadowOf(log).lastLoadedUrl)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); AppUi.idle()
        // installs from unknown sources are not allowed yet: About asks for them and goes on when they are
        val ask = shadowOf(about).peekNextStartedActivityForResult().intent
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.action)
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        // Granting the permission before the result is delivered lets the install continue in the
        // same flow.
        shadowOf(about).receiveResult(ask, Activity.RESULT_OK, null); AppUi.idle()
        val install = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertTrue(apk.contentEquals(context.contentResolver.openInputStream(install.data!!)!!.readBytes()))
    }

    @Test
    fun unreachableUpdateServerShowsTheFailure() {
        val about = openAbout()
        // commit writes synchronously, so the next check already reads the unreachable host.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("update_server", "https://127.0.0.1:1").commit()
        click(about, R.id.itemCheckUpdate)
        toast(R.string.check_update_failed)
    }

    @Test
    fun versionsCompareNumberByNumber() {
        val about = openAbout()
        serve("app-data/update/latest", "0.10.10\n".toByteArray())
        click(about, R.id.itemCheckUpdate)
        toast(R.string.update_already_newest)
        serve("app-data/update/latest", "1.1\n".toByteArray())
        click(about, R.id.itemCheckUpdate)
        toast(R.string.check_update_failed)
    }

    @Test
    fun startOffersANewerVersionUntilTheUserIgnoresIt() {
        serve("app-data/update/latest", "1.0.10\n".toByteArray())
        AppUi.start()
        val dialog = updateDialog()
        val ignore = dialog.findViewById<CheckBox>(R.id.check_ignore_version)!!
        assertTrue(ignore.isShown)
        ignore.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); AppUi.idle()
        assertEquals("1.0.10", LGPackage(context).ignoreUpdateVersion)
        AppUi.start()
        // Shown dialogs add up over the test, so 1 means only the first start's dialog was ever
        // shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(null, ShadowToast.getLatestToast())
    }

    @Test
    fun agreementPagesOpenFromAbout() {
        val about = openAbout()
        for ((id, text) in listOf(R.id.textViewPrivacy to R.string.agreement_privacy_text, R.id.tvUseragreement to R.string.agreement_user_text)) {
            click(about, id)
            val page = next(about, AgreementActivity::class.java)
            assertTrue(AppUi.texts(page.window.decorView).contains(context.getString(text)))
        }
    }

    @Test
    fun settingsShowEveryPreferenceAndStoreChanges() {
        val settings = open(R.id.menu_settings, SettingsActivity::class.java)
        val fragment = (settings as SettingsActivity).supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        val keys = listOf("sync_inner", "unit_accel_op", "unit_velocity_op", "unit_displace_op", "unit_force_op",
            "unit_mass_op", "custom_g", "valid_digits", "allowance_sine", "allowance_random", "allowance_shock",
            "sensor_speed", "video_quality", "test_assist_server", "test_assist_period", "test_assist_tts")
        for (key in keys) assertNotNull(key, fragment.findPreference(key))
        assertTrue(AppUi.texts(settings.window.decorView).contains(context.getString(R.string.pref_unit_accel)))
        fragment.findPreference<ListPreference>("unit_velocity_op")!!.value = "in/s"
        fragment.findPreference<SeekBarPreference>("valid_digits")!!.value = 7
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertEquals("in/s", prefs.getString("unit_velocity_op", null))
        assertEquals(7, prefs.getInt("valid_digits", 0))
    }

    @Test
    fun syncUnzipsANewerDataReleaseThenNeedsNone() {
        val settings = open(R.id.menu_settings, SettingsActivity::class.java) as SettingsActivity
        val datas = settings.getDir("datas", Context.MODE_PRIVATE)
        // Dates are written year-month-day without zero padding, and only the first line is read
        // back.
        File(datas, "release").writeText("2023-12-31\n")
        serve("app-data/datas/release", "2024-1-5\n".toByteArray())
        val zip = File(StandInApp.served, "app-data/datas/datas.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            for ((name, text) in listOf("release" to "2024-1-5\n", "shakers/list.json" to "[]")) {
                out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry()
            }
        }
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        fragment.findPreference<SyncPreference>("sync_inner")!!.performClick(); AppUi.idle()
        toast(R.string.sync_data_fininshed)
        assertEquals("2024-1-5", File(datas, "release").readLines()[0])
        assertEquals("[]", File(datas, "shakers/list.json").readText())
        fragment.findPreference<SyncPreference>("sync_inner")!!.performClick(); AppUi.idle()
        toast(R.string.sync_data_need_not)
    }

    @Test
    fun releaseDatesCompareByYearThenMonthThenDay() {
        val remote = SettingsActivity.SettingsFragment.SyncTask.ReleaseDate()
        val local = SettingsActivity.SettingsFragment.SyncTask.ReleaseDate()
        assertTrue(remote.parse("2024-1-5") && local.parse("2023-12-31"))
        assertTrue(remote.isNewer(local))
        assertFalse(local.isNewer(remote))
        assertFalse(remote.isNewer(remote.copy()))
        assertFalse(local.parse("24-1-5"))
    }

    @Test
    fun failedInstallOpensTheErrorReport() {
        serve("app-data/update/latest", "1.0.10\n".toByteArray())
        serve("app-data/update/LabGeniusToolkit.apk", apk)
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException.
        shadowOf(context).checkActivities(true) // no installer on this device
        val main = AppUi.start().get()
        // The install start fails, so the test expects a toast and then an error report whose text
        // names the exception.
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); AppUi.idle()
        toast(R.string.install_update_failed)
        val report = next(main, ErrorReportActivity::class.java)
        assertTrue(AppUi.texts(report.window.decorView).any { it.contains("ActivityNotFoundException") })
    }
}

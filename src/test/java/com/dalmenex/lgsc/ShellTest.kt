/*
 * Robolectric tests that start MainActivity through AppUi.start() and drive the home screen by the
 * keys that AppUi.tapKey looks up, checking the navigation destination, started intents, toasts
 * and shown texts. Every test builds a fresh activity, and the loops pop the back stack after each
 * key so the next key is tapped on home again. Robolectric only records the activities that are
 * started, so the time-domain test builds each following activity itself.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment

/** Start, Home navigation, sub-menus, grid home, knowledge pages and the first time-domain analysis screens, from
 * MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * Read from the Robolectric application on each use, so that assertions compare against
     * resource strings rather than literal text.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun startShowsHomeListsWithoutMyLabWhileLoggedOut() {
        val activity = AppUi.start().get()
        val nav = AppUi.nav(activity)
        assertEquals(R.id.homeListFragment, nav.currentDestination!!.id)
        val texts = AppUi.texts(activity.window.decorView)
        assertTrue(texts.contains(context.getString(R.string.sine_calc)))
        assertTrue(texts.contains(context.getString(R.string.faq_library)))
        // isShown is false when the view or any of its ancestors is not visible, so this passes
        // whether the list itself or its container is hidden.
        assertFalse(activity.findViewById<RecyclerView>(R.id.mylab_list).isShown)
    }

    @Test
    fun homeKeysOpenTheirDestinationsAndPages() {
        val activity = AppUi.start().get()
        val nav = AppUi.nav(activity)
        val root = activity.window.decorView
        // Each key maps to the destination id that tapping it must reach.
        val expected = mapOf("sine_calc" to R.id.sineNaviFragment, "random_navi" to R.id.randomNaviFragment,
            "shock_navi" to R.id.shockNaviFragment, "terminology" to R.id.terminologyFragment,
            "troubleshooting" to R.id.troubleShootingFragment)
        for ((key, destination) in expected) {
            AppUi.tapKey(root, key)
            // The key is the assertion message, so a failure names the entry that went to the
            // wrong place.
            assertEquals(key, destination, nav.currentDestination!!.id)
            // Returns to home before the next key; without this, tapKey would search the previous
            // destination's screen.
            nav.popBackStack(); AppUi.idle()
        }
        AppUi.tapKey(root, "library")
        // nextStartedActivity removes the intent from the shadow's queue, so the check below sees
        // the time-domain intent and not this browse one.
        val browse = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertTrue(browse.dataString!!.startsWith("https://"))
        AppUi.tapKey(root, "timedomain_analysis")
        // This key leaves the navigation graph and starts a separate activity, which Robolectric
        // records but does not create.
        assertEquals(TimeDomainAnalysisMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun subMenusListTheirCalculators() {
        val activity = AppUi.start().get()
        val nav = AppUi.nav(activity)
        val menus = mapOf("sine_calc" to listOf("calc_sine_spec", "calc_sine_cross", "calc_sine_conv"),
            "random_navi" to listOf("random_calc", "calc_randN", "calc_random_slope"),
            "shock_navi" to listOf("calc_shock_response_slope", "shock_calc"))
        for ((key, items) in menus) {
            AppUi.tapKey(activity.window.decorView, key)
            // Keys from every list on screen are gathered, because a sub-menu may show more than
            // one list.
            val shown = AppUi.lists(activity.window.decorView).flatMap { AppUi.keys(it) }
            // containsAll allows extra items; the message lists what was shown.
            assertTrue("$key: $shown", shown.containsAll(items))
            nav.popBackStack(); AppUi.idle()
        }
    }

    @Test
    fun menuOpensGridHomeWhoseTilesOpenListsOrComingSoon() {
        val activity = AppUi.start().get()
        val nav = AppUi.nav(activity)
        // Picks the options-menu item directly; idle lets the navigation settle before the
        // destination is read.
        shadowOf(activity).clickMenuItem(R.id.menu_home_grid); AppUi.idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        AppUi.tapKey(activity.window.decorView, "calculators")
        assertEquals(R.id.calculatorsFragment, nav.currentDestination!!.id)
        assertTrue(AppUi.lists(activity.window.decorView).flatMap { AppUi.keys(it) }.isNotEmpty())
        nav.popBackStack(); AppUi.idle()
        AppUi.tapKey(activity.window.decorView, "devices")
        // This tile only shows a toast, and the destination stays on the grid home.
        assertEquals(context.getString(R.string.notify_coming_soon), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun terminologyLoadsItsPageInTheWebView() {
        val activity = AppUi.start().get()
        AppUi.tapKey(activity.window.decorView, "terminology")
        val web = activity.findViewById<WebView>(R.id.mainView)
        // The shadow records the last loadUrl call; only the scheme is checked.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("http"))
    }

    @Test
    fun timeDomainGroupIsCreatedAndListedAndNeedsAName() {
        val activity = AppUi.start().get()
        AppUi.tapKey(activity.window.decorView, "timedomain_analysis")
        // The tap above only proves the route exists, so the main screen is built here, because
        // Robolectric does not create started activities.
        val main = Robolectric.buildActivity(TimeDomainAnalysisMainActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.fbAdd).performClick()
        // Built with the intent the main screen started, so it receives any extras that screen put
        // in.
        val newGroup = Robolectric.buildActivity(TimeDomainAnalysisNewMeasureGroupActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        val name = newGroup.findViewById<EditText>(R.id.etName)
        // An empty name must show a toast and leave the screen open.
        name.setText("")
        newGroup.findViewById<Button>(R.id.btnNewGroup).performClick()
        assertEquals(context.getString(R.string.tda_group_new_no_name), ShadowToast.getTextOfLatestToast())
        assertFalse(newGroup.isFinishing)
        name.setText("Bracket run")
        newGroup.findViewById<EditText>(R.id.etDescription).setText("x axis")
        newGroup.findViewById<Button>(R.id.btnNewGroup).performClick()
        assertTrue(newGroup.isFinishing)
        // A new main screen reads the saved group; idle runs pending main-looper work before the
        // list is laid out.
        val again = Robolectric.buildActivity(TimeDomainAnalysisMainActivity::class.java).setup().get()
        AppUi.idle()
        val list = again.findViewById<RecyclerView>(R.id.groupList)
        // A RecyclerView binds no rows until it is measured and laid out, which Robolectric does
        // not do by itself; 1080 × 2000 leaves room for the row.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertTrue(AppUi.texts(list).contains("Bracket run"))
    }
}

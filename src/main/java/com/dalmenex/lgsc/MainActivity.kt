/*
 * Starts the app: configures the cloud backend and the remote-lab target, hosts the main
 * navigation graph under the toolbar, and routes menu choices to the home destination or to
 * separate activities. This setup comes before the layout is inflated, because the graph's first
 * fragment is created with it. A companion helper parses three-part version strings.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.preference.PreferenceManager
import cn.leancloud.cache.InMemorySetting
import cn.leancloud.core.AppConfiguration
import cn.leancloud.core.LeanCloud
import com.dalmenex.lgsc.databinding.ActivityMainListBinding
import io.reactivex.schedulers.Schedulers

/**
 * The launcher: toolbar and the main navigation graph, whose start is the home list.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLeanCloud()
        // Read on each onCreate, so a changed remote_lab_server setting applies from the next
        // creation of this activity.
        LGMeasureProviderZPRemoteLab.target = LGHosts.remoteLab(this)

        val binding = ActivityMainListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Ties the toolbar title and up arrow to the current destination; onSupportNavigateUp
        // handles the arrow.
        setupActionBarWithNavController(navController)
        // Start-up duties run once per launch, not again when the activity is recreated.
        if (savedInstanceState == null) {
            LGUpdater(true).checkUpdate(this)

            val statistics = LGStatistics()
            statistics.updateAppCounter(this)
            statistics.send2Server(this)
            LGPushService().initialize()
        }
    }

    /** LeanCloud must be set up before the home list asks for the current user. */
    private fun initLeanCloud() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Every cache folder lies under the app's private files directory, one subfolder per kind.
        val dir = filesDir.absolutePath + "/leancloud/"
        AppConfiguration.configCacheSettings(dir + "data/", dir + "file/", dir + "query/", dir + "command/",
            dir + "analytics/", dir + "important/", InMemorySetting())
        // Requests run on io threads (saves do in any case); callbacks touch views, so they come back on main.
        val main = Handler(Looper.getMainLooper())
        AppConfiguration.config(true) { Schedulers.from { task -> main.post(task) } }
        // A stored setting overrides each built-in id, key and server; without it the string
        // resource is used.
        LeanCloud.initialize(
            prefs.getString("leancloud_app_id", getString(R.string.leancloud_app_id)),
            prefs.getString("leancloud_app_key", getString(R.string.leancloud_app_key)),
            prefs.getString("leancloud_server", getString(R.string.leancloud_server)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handled items return true below; unknown ids go to the superclass.
            R.id.menu_home_grid -> navController.navigate(R.id.homeFragment)
            R.id.menu_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.menu_about -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.menu_user -> startActivity(Intent(this, UserActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the activity's own up handling when the graph has nowhere to go back to.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    companion object {
        class Version(val majorVersion: Int, val minorVersion: Int, val buildNumber: Int)

        /** Parses "X.Y.Z"; null when the text is not of that form. */
        fun getVersion(v: String?): Version? {
            /**
             * Example: " 1.2.30 " is trimmed and split into 1, 2, 30; "1.2" has two parts and
             * "1.2.x" a non-number, so both give null. The return inside map leaves getVersion
             * itself, since map is inline.
             */
            val parts = v?.trim()?.split(".") ?: return null
            if (parts.size != 3) return null
            val numbers = parts.map { it.toIntOrNull() ?: return null }
            return Version(numbers[0], numbers[1], numbers[2])
        }
    }
}

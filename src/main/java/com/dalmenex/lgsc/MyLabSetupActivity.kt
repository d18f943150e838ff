/*
 * Hosts the lab setup screen. It reads the lab id from the launching intent's "lab" extra into
 * labObj, inflates the layout and ties the toolbar to the controller of the embedded navigation
 * host. Up presses go to that controller first, and the home item finishes the activity.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.dalmenex.lgsc.databinding.ActivityMyLabSetupSimpleBinding

class MyLabSetupActivity : AppCompatActivity() {

    /**
     * Null when the intent has no extras or no "lab" key.
     */
    var labId: String? = null;
    /**
     * Created empty with the activity. Only its objectId is set, and only when labId is present.
     */
    var labObj: LGLaboratory= LGLaboratory();

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMyLabSetupSimpleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var bundle=intent.extras
        labId=bundle?.getString("lab")
        labId?.let {
            labObj.objectId = it
        }

        binding = ActivityMyLabSetupSimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_my_lab_setup_activity_simple)
        // Built from the whole graph, so the graph's start destination counts as top level.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setDrawerLayout(null)
                .setFallbackOnNavigateUpListener{ false } // back button handle by me
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Shows the up arrow even on the top-level destination, so the home item is always there
        // to reach onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Finishes first, then still passes the item on to the superclass.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_my_lab_setup_activity_simple)
        // The superclass handles up only when the controller has nothing to navigate back to.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}

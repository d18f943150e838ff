/*
 * Shows one stored measure group chosen by the "id" extra: its name, description, measure count
 * and measure table. The group is loaded again from TDAGroupManager in each onResume, so changes
 * made on other screens appear on return. The add button starts a measure for result and chains to
 * that measure's result screen with the id it returns. The menu opens the info screen, and an OK
 * result from it closes this screen as well.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.dalmenex.lgsc.databinding.ActivityTimeDomainAnalysisMeasureGroupBinding

/**
 * Shows one measure group, picked by the "id" extra: its name, description and measure table.
 * The add button starts a measure; the menu opens the group's info screen.
 */
class TimeDomainAnalysisMeasureGroupActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTimeDomainAnalysisMeasureGroupBinding
    var groupId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimeDomainAnalysisMeasureGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra is null, and toString turns it into the text "null", which is then the
        // id looked up on every resume.
        groupId = intent.getStringExtra("id").toString()

        binding.fbAddMeasure.setOnClickListener {
            startActivityForResult(Intent(this, TimeDomainAnalyzerMeasureActivity::class.java), REQUEST_MEASURE)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new manager reads the group again on each resume, and the result is null when no group
        // has that id.
        val g = TDAGroupManager().GetGroupById(this, groupId)
        // When no group is found, the three labels keep their earlier text, but the table below is
        // still called with null.
        g?.let {
            binding.tvGroupName.text = it.name
            binding.tvDesc.text = it.description
            // Shows the number of stored results in the group.
            binding.tvMeaCount.text = "${it.results.results.size}"
        }
        binding.measureList.initColumns(g)
        binding.measureList.update(g)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tda_measure_group_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_tda_group_info) {
            val intent = Intent(this, TimeDomainAnalysisMeasureGroupInfoActivity::class.java)
            intent.putExtra("id", groupId)
            startActivityForResult(intent, REQUEST_INFO)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns from either screen do nothing.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_MEASURE) {
            // The measure screen hands back the measure's id; its result screen comes next.
            val intent = Intent(this, TimeDomainAnalyzerMeasureResultActivity::class.java)
            // The id may be null when the result carries no data, and it is passed on as it is.
            intent.putExtra("id", data?.getStringExtra("id"))
            startActivity(intent)
        } else if (requestCode == REQUEST_INFO) {
            // RESULT_OK from the info screen means the group was deleted.
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return false
    }

    companion object {
        const val REQUEST_MEASURE = 1
        const val REQUEST_INFO = 2
    }
}

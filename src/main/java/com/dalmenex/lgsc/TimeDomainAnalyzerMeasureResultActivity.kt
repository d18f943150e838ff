/*
 * Displays the measurement held in the measure field. A TDATimeSegmentTable view shows its
 * segments, and a RecyclerView with TDAMeasureAnalysisResultListAdapter lists its analysis
 * results. The layout is inflated through view binding, and its toolbar becomes the action bar.
 * The adapter receives measure once in onCreate, while the segment table is given measure again
 * and updated on every resume.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalmenex.lgsc.databinding.ActivityTimeDomainAnalyzerMeasureResultBinding

class TimeDomainAnalyzerMeasureResultActivity : AppCompatActivity() {
    /**
     * Nullable; passed as is to both the result adapter and the segment table.
     */
    var measure: TDAMeasure? = null

    lateinit var binding: ActivityTimeDomainAnalyzerMeasureResultBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimeDomainAnalyzerMeasureResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set first so that getSupportActionBar below returns the action bar for this toolbar.
        setSupportActionBar(binding.toolbar)
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val mActivity: Activity = this
        var btnView = findViewById<Button>(R.id.btnFinish)
        btnView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mActivity.finish()
            }
        })
        // The delete button, like the finish button, only closes the activity and sets no result.
        btnView = findViewById<Button>(R.id.btnDelete)
        btnView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mActivity.finish()
            }
        })
        val mContext = this
        val listResults = findViewById<RecyclerView>(R.id.listResult)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        listResults.setLayoutManager(linearLayoutManager)
        val adapter = TDAMeasureAnalysisResultListAdapter()
        // The adapter gets the reference the field holds at this moment; if the field is later
        // reassigned, the adapter is not updated.
        adapter.measure = measure
        listResults.adapter = adapter
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        // Runs before super.onResume so the segment table is refreshed each time the screen comes
        // to the front.
        updateSegments()
        super.onResume()
    }

    private fun updateSegments() {
        var segmentTable = findViewById<TDATimeSegmentTable>(R.id.listSegments)
        segmentTable.measure = measure
        // update runs after measure is assigned, so the table draws from the current value.
        segmentTable.update()
    }
}

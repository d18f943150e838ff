/*
 * Creates a new time-domain analysis group from a name, a description and the default analyzer
 * list. onCreate refreshes TDAGroupManager, pre-fills the name with GetNextNewGroupName and fills
 * a RecyclerView adapter with TDAAnalyzerManager's default analyzers. The create button later
 * reads the analyzer names back from that same adapter. On success it passes the new group's id
 * back to the caller in the result intent.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TimeDomainAnalysisNewMeasureGroupActivity : AppCompatActivity() {
    var analyzers = ArrayList<String>()
    var groupManager:TDAGroupManager = TDAGroupManager()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_domain_analysis_new_measure_group)
        val actionBar = this.getSupportActionBar()
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val context = this
        // Refreshed before GetNextNewGroupName and AddNewGroup use the manager.
        groupManager.Refresh(context)
        val etName = this.findViewById<EditText>(R.id.etName)
        val etDescription = this.findViewById<EditText>(R.id.etDescription)
        val btnNewGroup = this.findViewById<Button>(R.id.btnNewGroup)
        // Created before the click listener so the listener can capture it; its names and manager
        // are assigned further down.
        val adapter = TDAAnalyzerListRecyclerViewAdapter()
        etName.setText(groupManager.GetNextNewGroupName(context))
        btnNewGroup.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                val name = etName.text.toString()
                val description = etDescription.text.toString()
                if(name.length == 0) {
                    // a new group needs a name
                    Toast.makeText(context, R.string.tda_group_new_no_name, Toast.LENGTH_SHORT).show()
                    return
                }

                val analyzerManager = TDAAnalyzerManager()
                val mNewGroup = TDAGroup(name, description)
                // The listener runs only after onCreate has returned, and by then analyzerNames
                // has been set to the default analyzers, so the non-null assertion holds. Each
                // name is added to the group's results before updateResults runs.
                adapter.analyzerNames!!.forEach {
                    mNewGroup.results.analyzers.add(it)
                }

                mNewGroup.results.updateResults()
                groupManager.AddNewGroup(context,mNewGroup)
                var intent = Intent()
                // The caller receives the id carried by the new TDAGroup.
                intent.putExtra("id", mNewGroup.id)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        val analyzerManager = TDAAnalyzerManager()
        analyzers = analyzerManager.GetDefaultAnalyzers()
        val listAnalyzers = this.findViewById<RecyclerView>(R.id.listAnalyzers)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        listAnalyzers.setLayoutManager(linearLayoutManager)
        // The same list object backs both the activity's analyzers field and the adapter.
        adapter.analyzerNames = analyzers
        adapter.analyzerManager = analyzerManager
        listAnalyzers.adapter = adapter
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return false
    }

    override fun onResume() {
        super.onResume()
    }
}

/*
 * Lists the stored time-domain measure groups through a provider built on a new TDAGroupManager.
 * Tapping a group opens its screen by id, and the add button opens the new-group screen. The list
 * is re-read and redrawn in every onResume, so groups created or removed on other screens appear
 * on return; the new-group screen's result itself is not read.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalmenex.lgsc.databinding.ActivityTimeDomainAnalysisMainBinding

/**
 * Lists the time-domain measure groups; the add button creates a new one.
 */
class TimeDomainAnalysisMainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTimeDomainAnalysisMainBinding
    private val groupsProvider = TDAGroupsProvider(TDAGroupManager(), "")
    private val adapter = TDARecyclerViewAdapterGroupList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimeDomainAnalysisMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter.groupProvider = groupsProvider
        adapter.groupItemClickListener = object : TDARecyclerViewAdapterGroupList.GroupItemClickListener {
            override fun onGroupItemClicked(groupId: String) {
                // The group screen receives only the id under "id" and loads the group itself.
                startActivity(Intent(this@TimeDomainAnalysisMainActivity, TimeDomainAnalysisMeasureGroupActivity::class.java).putExtra("id", groupId))
            }
        }
        binding.groupList.layoutManager = LinearLayoutManager(this)
        binding.groupList.adapter = adapter
        binding.fbAdd.setOnClickListener {
            startActivityForResult(Intent(this, TimeDomainAnalysisNewMeasureGroupActivity::class.java), 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // The provider reloads first, and only then is the adapter told to redraw from it.
        groupsProvider.refresh(this, true)
        adapter.notifyDataSetChanged()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        // The activity closes itself, and returning false leaves no further up handling to the
        // support library.
        return false
    }
}

/*
 * Shows the user's labs, lets them choose or create one, and polls the chosen lab's measuring
 * nodes while the fragment is resumed. onResume reloads the labs; loadLabs passes the previously
 * chosen lab, or the first one, to selectLab, which drops pending polls, points meaManager at the
 * lab and starts refresh once the lab's nodes are loaded. refresh queries measure data, redraws
 * the list on the main thread and reposts itself every period ms until onPause removes it or the
 * fragment is no longer resumed. The adapter reaches nodes and sends commands only through the
 * provider set in onViewCreated.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalmenex.lgsc.databinding.NewLaboratoryLayoutBinding

/**
 * Lab monitor (Home → My lab): the user's labs, the live status of the chosen lab's nodes, refreshed every
 * [period] ms from the remote lab, the stop command of sine tests, and the way to the lab's setup.
 */
class MyLabMonitorFragment : Fragment() {
    val labs = LGLabs()
    val meaManager = LGMeaManager()
    /**
     * Null when the user has no lab; selectLab's callback compares it by identity to drop answers
     * for a lab that is no longer chosen.
     */
    var lab: LGLaboratory? = null
    val adapter = MyLabMonitorRecyclerViewAdapter()
    /**
     * Each refresh run posts the next one 3000 ms after it starts its query, whatever the query's
     * duration.
     */
    val period = 3000L
    private val handler = Handler(Looper.getMainLooper())

    /** gRPC answers arrive on gRPC threads: the list is updated on the main thread. */
    private val refresh = object : Runnable {
        override fun run() {
            // Ends the chain once the fragment is no longer resumed, in addition to onPause
            // removing it.
            if (!isResumed) return
            meaManager.queryMeasureData(object : LGQueryLisener {
                override fun onQueryFinish(success: Boolean) {
                    handler.post { adapter.onDataUpdated() }
                }
            })
            handler.postDelayed(this, period)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_mylab_monitor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.dataFormatter = DataFormatter(SpecParam.format_digits)
        adapter.measuringNodeProvider = object : MyLabMonitorRecyclerViewAdapter.MeasuringNodeProvider {
            override val measuringNodeCount: Int
                get() = meaManager.getMeasureNodeCount()

            override fun getMeasuringNode(position: Int): LGMeasure = meaManager.getMeasureNode(position)

            // Answers are moved to the main thread before the adapter's listener runs; the Boolean
            // comes straight from meaManager.
            override fun sendMeasureCommand(mea: LGMeasure, command: String, params: String, listener: LGQueryLisener): Boolean {
                return meaManager.sendMeasureCommand(mea, command, params, object : LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        handler.post { listener.onQueryFinish(success) }
                    }
                })
            }
        }
        val list = view.findViewById<RecyclerView>(R.id.listNodes)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        view.findViewById<Button>(R.id.btnSelectLab).setOnClickListener { chooseLab() }
        view.findViewById<Button>(R.id.btnNewLab).setOnClickListener { newLab() }
    }

    override fun onResume() {
        super.onResume()
        loadLabs()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(refresh)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.mylab_monitor_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // selectLab calls invalidateOptionsMenu, so this runs again after each change of lab.
        menu.findItem(R.id.menu_mylab_setup)?.isVisible = lab != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_mylab_setup) {
            lab?.let {
                startActivity(Intent(requireContext(), MyLabSetupActivity::class.java).putExtra("lab", it.objectId))
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showProgress(show: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progressBarLab)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Reloads the labs (a lab may have been renamed or deleted in its setup) and keeps the chosen one. */
    fun loadLabs() {
        showProgress(true)
        labs.queryLabs(object : LGQueryLisener {
            override fun onQueryFinish(success: Boolean) {
                // The answer may arrive after the view is destroyed; then nothing is touched.
                if (view == null) return
                showProgress(false)
                if (!success) {
                    Toast.makeText(context, R.string.mylab_query_failed, Toast.LENGTH_SHORT).show()
                }
                // Example: with labs [X, Y] and Y chosen, Y's objectId is found and Y is
                // reselected; if Y was deleted, X is chosen, and with no labs null is.
                selectLab(labs.labs.firstOrNull { it.objectId == lab?.objectId } ?: labs.labs.firstOrNull())
            }
        })
    }

    fun selectLab(selected: LGLaboratory?) {
        val root = view ?: return
        lab = selected
        activity?.invalidateOptionsMenu()
        root.findViewById<TextView>(R.id.tvLabName).text = selected?.name ?: ""
        // With no labs there is nothing to choose, so the button is disabled.
        root.findViewById<Button>(R.id.btnSelectLab).isEnabled = labs.labs.isNotEmpty()
        val prompt = root.findViewById<TextView>(R.id.tvLabPrompt)
        prompt.visibility = if (selected == null) View.VISIBLE else View.GONE
        prompt.setText(R.string.mylab_no_lab)
        // Pending polls are removed before the switch; polling restarts only once the new lab's
        // nodes have loaded.
        handler.removeCallbacks(refresh)
        meaManager.setLaboratory(selected)
        if (selected == null) {
            // Without a lab the node list is cleared here, so the adapter shows nothing.
            meaManager.mNodes.clear()
            adapter.onDataUpdated()
            return
        }
        meaManager.queryMeasureNodes(object : LGQueryLisener {
            override fun onQueryFinish(success: Boolean) {
                // Drops a late answer if the view is gone or another lab was chosen meanwhile, so
                // a slow answer does not start polling for a replaced lab.
                if (view == null || lab !== selected) return
                adapter.onDataUpdated()
                handler.post(refresh)
            }
        })
    }

    private fun chooseLab() {
        // A lab without a name shows as an empty line; which indexes labs.labs in the same order.
        val names = labs.labs.map { it.name ?: "" }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.mylab_select_lab)
            .setItems(names) { _, which -> selectLab(labs.labs[which]) }
            .show()
    }

    private fun newLab() {
        val binding = NewLaboratoryLayoutBinding.inflate(layoutInflater)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.mylab_new_lab)
            .setView(binding.root)
            .setPositiveButton(R.string.confirm_ok) { _, _ ->
                val name = binding.tvName.text.toString().trim()
                // An empty or whitespace-only name closes the dialog without creating a lab.
                if (name.isEmpty()) return@setPositiveButton
                showProgress(true)
                labs.createLab(name, object : LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        if (view == null) return
                        showProgress(false)
                        if (success) {
                            // The new lab is taken to be the last entry of labs.labs after a
                            // successful createLab.
                            selectLab(labs.labs.last())
                        } else {
                            Toast.makeText(context, R.string.mylab_create_failed, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
            .setNegativeButton(R.string.confirm_cancel, null)
            .show()
    }
}

/*
 * Shows a list of signals as radio buttons and keeps a single selection in selectedPos. Each
 * holder records the position it is bound to. Clicking its radio sets selectedPos to that position
 * and rebinds every row, so only the chosen row stays checked.
 */
package com.dalmenex.lgsc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class TestAssistSignalSelectAdapter : RecyclerView.Adapter<TestAssistSignalSelectAdapter.ViewHolder>() {
    class ViewHolder(v: View, adapter: TestAssistSignalSelectAdapter) : RecyclerView.ViewHolder(v) {
        var radio: RadioButton
        /**
         * Stays -1 until onBindViewHolder assigns a position.
         */
        var curPos: Int
        var holderUpdating = false

        init {
            radio = v.findViewById(R.id.radioButtonSelect)
            curPos = -1
            radio.setOnClickListener(View.OnClickListener {
                if (adapter.selectedPos == curPos) return@OnClickListener
                // A full refresh rebinds all rows, which unchecks the one selected before.
                adapter.selectedPos = curPos
                adapter.notifyDataSetChanged()
            })
        }
    }

    var list: ArrayList<TestAssistSignal> = ArrayList()
    /**
     * -1 means no signal is selected.
     */
    var selectedPos = -1
    var selection: ArrayList<Boolean> = ArrayList()
    fun onSignalUpdated() {}
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.radio.setText(list[position].name)
        holder.curPos = position
        holder.holderUpdating = true
        holder.radio.setChecked(position == selectedPos)
        holder.holderUpdating = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.test_assist_signal_select_radio, parent, false)
        return ViewHolder(v, this)
    }
}

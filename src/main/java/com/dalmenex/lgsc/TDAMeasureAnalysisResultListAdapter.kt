/*
 * Shows one row per analyzer key of the assigned measure. Each row is labelled with that
 * analyzer's display name and shows the result string stored under its key, or "--" when there is
 * none. With no measure set, the list is empty.
 */
package com.dalmenex.lgsc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class TDAMeasureAnalysisResultListAdapter() : RecyclerView.Adapter<TDAMeasureAnalysisResultListAdapter.ViewHolder>() {

    var measure:TDAMeasure? = null

    class ViewHolder(v:View) : RecyclerView.ViewHolder(v){
        var tvLable = v.findViewById<TextView>(R.id.tvrLabel)
        var tvValue = v.findViewById<TextView>(R.id.tvrValue)
    }

    override fun getItemCount(): Int {
        // A null measure gives zero rows.
        return measure?.analyzers?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        measure?.apply {
            val analyzerKey = analyzers[position]
            // A new TDAAnalyzerManager is created for each bind to look up the display name.
            holder.tvLable.text = TDAAnalyzerManager().GetAnalyzerNameByKey(holder.itemView.context, analyzerKey)
            // The safe-call chain yields Boolean?, so comparing with true treats null as "no
            // result".
            if(measure?.analysisResults?.containsKey(analyzerKey) == true){
                holder.tvValue.text = measure?.analysisResults?.get(analyzerKey)
            }else{
                holder.tvValue.text = "--"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.tda_analysis_result_item, parent, false)
        return ViewHolder(v)
    }
}

/*
 * A RecyclerView adapter that lists analyzer keys from analyzerNames. Each row is inflated from
 * tda_analyzer_simple_list, and its title is the localized name that analyzerManager resolves for
 * the key. The caller sets both fields, and a null analyzerNames shows an empty list.
 */
package com.dalmenex.lgsc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TDAAnalyzerListRecyclerViewAdapter: RecyclerView.Adapter<TDAAnalyzerListRecyclerViewAdapter.ViewHolder>() {
    var analyzerNames:ArrayList<String>? = null
    var analyzerManager:TDAAnalyzerManager? = null
    override fun getItemCount(): Int {
        return if (analyzerNames != null) analyzerNames!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (analyzerNames != null)
        {
            val key = analyzerNames!![position]
            // analyzerManager must be set whenever analyzerNames is non-null, or this throws.
            // Unknown keys show empty text.
            holder.tvName.text = analyzerManager!!.GetAnalyzerNameByKey(holder.tvName.context, key)
        }
    }

    class ViewHolder(v:View):RecyclerView.ViewHolder(v) {
        var tvName:TextView
        init {
            tvName = v.findViewById<TextView>(R.id.tvAnalyzerTitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.tda_analyzer_simple_list, parent, false)
        return ViewHolder(layout)
    }
}

/*
 * Supplies a RecyclerView with exactly three rows inflated from records_cmd_item. Every row shows
 * the same location title and about icon, whatever its position. Tapping a row shows a short toast
 * that names its index.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

class RecordCmdItemAdapter : RecyclerView.Adapter<RecordCmdItemAdapter.ViewHolder>()
{
    /**
     * Keeps the parent's context so binding can load string and drawable resources without going
     * back to the parent view.
     */
    class ViewHolder(v : View, context : Context) : RecyclerView.ViewHolder(v)
    {
        var context : Context = context
        var tvTitle : TextView = v.findViewById(R.id.tvTitle)
        var imIcon  : ImageView = v.findViewById(R.id.imageViewIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.records_cmd_item, parent, false)
        return ViewHolder(view, parent.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = holder.context.getText(R.string.location)
        holder.imIcon.setImageDrawable(holder.context.getDrawable(R.drawable.about))

        // The listener captures the position at bind time, so tapping the third row shows "Item
        // clicked: 2".
        holder.itemView.setOnClickListener {
            Toast.makeText(holder.context, "Item clicked: ${position}", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Fixed at 3, so three rows appear with no backing data behind them.
     */
    override fun getItemCount(): Int {
        return 3
    }
}

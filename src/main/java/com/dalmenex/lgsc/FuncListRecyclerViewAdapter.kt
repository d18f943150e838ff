/*
 * Fills a RecyclerView with rows of icon, title and subtitle taken from naviItems, inflating
 * listitem_icon_rtitle for each holder. A tap on a row passes its position and the item's target
 * to the listener set through setOnItemClickListener. All view fields are nullable, so a layout
 * that lacks one of the ids still binds its other views.
 */
package com.dalmenex.lgsc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class FuncListRecyclerViewAdapter : RecyclerView.Adapter<FuncListRecyclerViewAdapter.ViewHolder>()
{
    var naviItems = ArrayList<NaviItem>()

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
    {
        var icon: ImageView? = null
        var title: TextView? = null
        var subtitle: TextView? = null
        var view: View

        init {
            view = v
            // These are nullable casts, so a missing id leaves the field null instead of throwing.
            // Binding then skips that view through the ?. calls.
            icon = view.findViewById<View>(R.id.imageIcon) as ImageView?
            title = view.findViewById<View>(R.id.textTitle) as TextView?
            subtitle = view.findViewById<View>(R.id.textSubTitle) as TextView?
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_icon_rtitle, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        holder.icon?.setImageResource(naviItems[position].icon)
        holder.title?.setText(naviItems[position].title)
        holder.subtitle?.setText(naviItems[position].subtitle)
        // The position is captured at bind time, and the target is read from naviItems only when
        // the tap happens.
        holder.view.setOnClickListener()
        {
            if(null!=mClickListener) mClickListener?.OnItemClicked(position, naviItems[position].target)
        }
    }

    override fun getItemCount(): Int
    {
        return naviItems.size
    }

    var mClickListener: OnItemClickListener? = null
    interface OnItemClickListener
    {
        fun OnItemClicked(position: Int, key: String)
    }

    fun setOnItemClickListener(listener: OnItemClickListener)
    {
        mClickListener = listener
    }
}

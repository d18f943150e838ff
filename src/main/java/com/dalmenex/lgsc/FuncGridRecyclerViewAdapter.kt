/*
 * Shows navigation items as tappable icon-and-title cells in a RecyclerView, inflating
 * listitem_icon_btitle for each holder and filling it from naviItems by position. A tap logs the
 * position and passes that position and the item's target to the registered OnItemClickListener.
 * The listener can be set before or after binding, because the click handler reads mClickListener
 * only when the tap happens.
 */
package com.dalmenex.lgsc

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

open class FuncGridRecyclerViewAdapter : RecyclerView.Adapter<FuncGridRecyclerViewAdapter.ViewHolder>()
{
    /**
     * Read by both getItemCount and onBindViewHolder, so it has to be filled before the adapter is
     * attached to a RecyclerView.
     */
    var naviItems = ArrayList<NaviItem>()

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
    {
        var title: TextView
        var image: ImageView
        var view: View
        init {
            view = v
            // These are non-null casts, so the inflated layout must contain both ids or building
            // the holder throws.
            title = view.findViewById<View>(R.id.textView) as TextView
            image = view.findViewById<View>(R.id.imageView) as ImageView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuncGridRecyclerViewAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_icon_btitle, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: FuncGridRecyclerViewAdapter.ViewHolder, position: Int) {
        holder.title.setText(naviItems[position].title)
        holder.image.setImageResource(naviItems[position].icon)
        // The handler keeps the position from bind time, so a tap always reports the entry at that
        // index of naviItems as it is when tapped.
        holder.view.setOnClickListener()
        {
            Log.i("HOME","Clicked: " + position)
            // The key passed on is the item's target.
            if(null!=mClickListener) mClickListener?.OnItemClicked(position, naviItems[position].target)
        }
    }

    override fun getItemCount(): Int {
        return naviItems.size
    }

    var mClickListener: OnItemClickListener? = null
    interface OnItemClickListener
    {
        fun OnItemClicked(position: Int, key: String)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: OnItemClickListener)
    {
        mClickListener = listener
    }
}

package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of NaviItems (icon, title, subtitle); a tap hands the item's key to the listener.
 * Subclasses fill the items when they attach to a window.
 */
open class NaviRecyclerView(context: Context, attrs: AttributeSet?, defStyle: Int) : RecyclerView(context, attrs, defStyle) {

    interface OnItemClickListener {
        fun onItemClicked(key: String)
    }

    /**
     * Read at tap time, so it may be set after the items. While it is null, taps do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(l: OnItemClickListener) {
        itemClickListener = l
    }

    /** Replaces the items shown. */
    fun setNaviItems(items: List<NaviItem>, context: Context) {
        // A layout manager set earlier, for example from XML, is kept.
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        // Each call builds a new adapter over a copy of items.
        val naviAdapter = FuncListRecyclerViewAdapter()
        naviAdapter.naviItems = ArrayList(items)
        naviAdapter.setOnItemClickListener(object : FuncListRecyclerViewAdapter.OnItemClickListener {
            override fun OnItemClicked(position: Int, key: String) {
                itemClickListener?.onItemClicked(key)
            }
        })
        adapter = naviAdapter
    }
}

/*
 * A RecyclerView that works only with an AnalysisRecyclerViewAdapter, casting to it whenever it
 * intercepts touches or walks its children. While the adapter's interruptTouch flag is set, it
 * declines to intercept touches, so the touched child keeps the gesture. Lifecycle calls from its
 * host are passed on to each view holder currently laid out as a child, and updateChildren passes
 * a timestamp only to those whose item view is attached to a window.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewWithChildScroll : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int): super(context, attributeSet, defStyle)
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val adapter = adapter as AnalysisRecyclerViewAdapter
        // Returning false leaves the gesture to the child under the finger; otherwise
        // RecyclerView's own handling may claim it as a scroll.
        if (adapter.interruptTouch) return false
        return super.onInterceptTouchEvent(ev)
    }

    fun forEachViewHolder(callback : (holder:AnalysisRecyclerViewAdapter.ViewHolder)->Unit) {
        val adapter = adapter as AnalysisRecyclerViewAdapter
        val last = childCount-1
        // Only views that are children at call time are visited, not recycled holders; with no
        // children, last is -1 and the loop does not run.
        for(i in 0..last) {
            getChildAt(i)?.let {
                val holder = getChildViewHolder(it) as AnalysisRecyclerViewAdapter.ViewHolder
                callback(holder)
            }
        }
    }
    fun onStart() {
        forEachViewHolder {
            it.onStart()
        }
    }
    fun onResume() {
        forEachViewHolder {
            it.onResume()
        }
    }
    fun onPause() {
        forEachViewHolder {
            it.onPause()
        }
    }
    fun onStop() {
        forEachViewHolder {
            it.onStop()
        }
    }
    fun onDestroy() {
        forEachViewHolder {
            it.onDestroy()
        }
    }
    fun updateChildren(timeStamp:Long) {
        forEachViewHolder {
            // Children not currently attached to a window are skipped.
            if(it.itemView.isAttachedToWindow)
                it.onUpdate(timeStamp)
        }
    }
}

/*
 * Shows the provider's groups as a list, or a single placeholder row when there are no groups or
 * no provider. getItemCount and getItemViewType both depend on the group count. A count of zero
 * gives one item of the empty type; otherwise each group gets one item of the normal type.
 * Clicking a normal row passes that group's id to the listener.
 */
package com.dalmenex.lgsc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class TDARecyclerViewAdapterGroupList() : RecyclerView.Adapter<TDARecyclerViewAdapterGroupList.ViewHolder>(){

    val GROUPVIEW_EMPTY = 0
    val GROUPVIEW_NORMAL = 1

    var groupProvider: TDAGroupsProvider? = null
    var groupItemClickListener: GroupItemClickListener? = null

    override fun getItemCount(): Int {
        groupProvider?.let {
            // With no groups, one row is still reported so the empty layout can be shown.
            if(it.getGroupCount() == 0) return 1
            return it.getGroupCount()
        }
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        groupProvider?.let {
            // The type depends on the total count, not on the position, so all items share one
            // type at a time.
            if(it.getGroupCount() > 0) {
                return GROUPVIEW_NORMAL
            }
        }
        return GROUPVIEW_EMPTY
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only normal holders are bound; the empty layout is shown as inflated.
        if(holder.vt == GROUPVIEW_NORMAL) {
            groupProvider?.let {
                val grp = it.getGroup(position)
                holder.tvName.text = grp.name
                holder.tvDateTime.text = grp.getLastModifyDateTime()
                holder.tvCount.text = "${grp.results.results.size}"
                // The click handler reads contextId when clicked, so a recycled holder reports the
                // id of the group it was last bound to.
                holder.contextId = grp.id
                holder.itemView.setOnClickListener{
                    groupItemClickListener?.onGroupItemClicked(holder.contextId)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       var layoutId = when(viewType){
            GROUPVIEW_EMPTY->{
                R.layout.tda_group_list_empty
            }
            GROUPVIEW_NORMAL->{
                R.layout.tda_group_list_normal
            }
            else->{
                R.layout.tda_group_list_empty
            }
        }
        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(v, viewType)
    }

    /**
     * vt records the view type so onBindViewHolder can skip binding text into empty-layout
     * holders.
     */
    class ViewHolder(v: View, val vt: Int) : RecyclerView.ViewHolder(v){
        var contextId = ""
        var tvName = v.findViewById<TextView>(R.id.tvTitle)
        var tvDateTime = v.findViewById<TextView>(R.id.tvDateTime)
        var tvCount = v.findViewById<TextView>(R.id.tvCount)
    }

    public interface GroupItemClickListener{
        fun onGroupItemClicked(groupId:String)
    }
}

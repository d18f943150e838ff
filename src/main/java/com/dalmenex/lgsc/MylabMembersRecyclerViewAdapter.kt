/*
 * Lists members in a RecyclerView, taking their count, names and click actions from a
 * MemberProvider, and can append one trailing "add member" cell. Positions below memberCount are
 * members, and a click on one hands that member to modifyMember. The trailing cell, and every cell
 * when no provider is set, shows the add icon and calls addMember. The provider is read again at
 * click time, so one set after binding still receives clicks.
 */
package com.dalmenex.lgsc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class MylabMembersRecyclerViewAdapter
    : RecyclerView.Adapter<MylabMembersRecyclerViewAdapter.ViewHolder>()
{

    // The adapter keeps no list of its own and asks the provider on every count and bind.
    var memberProvider : MemberProvider? = null
    // Whether the "add member" entry is offered (to the lab's admin).
    var canAddMember = true

    // With no provider the list still holds one item, the "add member" entry, when it is offered.
    override fun getItemCount(): Int {
        // one extra item for the "add member" entry
        val addEntry = if (canAddMember) 1 else 0
        memberProvider?.let{
            // Example: 3 members with canAddMember true gives 4 items, where positions 0 to 2 are
            // members and 3 is the add entry.
            return it.memberCount + addEntry
        }
        return addEntry
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        memberProvider?.let{
            // Any position at or past memberCount is drawn as the add entry.
            if(position < it.memberCount){
                holder.name!!.text = it.getMember(position).nickname
                holder.avatar!!.setImageResource(R.drawable.user)
                // The listener captures the bound position and is replaced on each rebind.
                holder.itemView.setOnClickListener {
                    memberProvider?.let {
                        it.modifyMember(it.getMember(position))
                    }
                }
            }
            else{
                // The text is cleared because the holder may be recycled from a member cell.
                holder.name!!.text = ""
                holder.avatar!!.setImageResource(R.drawable.add)
                holder.itemView.setOnClickListener {
                    memberProvider?.let{ it.addMember() }
                }
            }
        } ?: kotlin.run {
            holder.name!!.text = ""
            holder.avatar!!.setImageResource(R.drawable.add)
            holder.itemView.setOnClickListener {
                memberProvider?.let{ it.addMember() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.member_list_item_layout, parent, false))
    }

    // The !! uses in onBindViewHolder need the item layout to contain both ids.
    class ViewHolder(v : View) : RecyclerView.ViewHolder(v){
        var avatar : ImageView? = v.findViewById(R.id.ivAvatar)
        var name : TextView? = v.findViewById(R.id.tvName)
    }

    interface MemberProvider {
        fun getMember(pos: Int): LGUser
        val memberCount: Int
        fun modifyMember(user : LGUser)
        fun addMember()
    }


}

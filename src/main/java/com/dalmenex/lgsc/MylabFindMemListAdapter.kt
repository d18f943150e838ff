/*
 * Shows the outcome of one member search as exactly one row: the found user with an add or
 * already-member label, a nothing-found message, or a prompt to press search. The owning activity
 * sets searchedUser, searched and already_exist, then calls notifyItemChanged(0) to redraw. Each
 * bind derives the row only from those three fields. Tapping a found user's row reports that user
 * through listener.
 */
package com.dalmenex.lgsc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class MylabFindMemListAdapter
    :RecyclerView.Adapter<MylabFindMemListAdapter.ViewHolder>() {

    // When non-null it takes priority over searched in onBindViewHolder.
    var searchedUser: LGUser?=null;
    var searched:Boolean=false;
    // Read only while searchedUser is set, to choose between the already-member label and the add
    // label.
    var already_exist:Boolean=false;

    // Views are looked up once per holder, and the !! uses in onBindViewHolder need the item
    // layout to contain all four ids.
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var avatar: ImageView? = v.findViewById(R.id.ivAvatarSearch)
        var name: TextView? = v.findViewById(R.id.tvNameSearch)
        var desc : TextView? = v.findViewById(R.id.tvDescSearch)
        var oper : TextView? = v.findViewById(R.id.tvMemOper)
    }


    interface UserItemClickListener {
        fun onUserClicked(user: LGUser?)
    }

    // When null, taps on a found user do nothing.
    var listener: UserItemClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (searchedUser != null) {
            holder.name!!.setText(searchedUser!!.nickname)
            holder.desc!!.setText(searchedUser!!.mobilePhoneNumber)

            if (already_exist) {
                holder.oper!!.setText(holder.oper!!.resources.getString(R.string.mylab_mem_alread))
            } else {
                holder.oper!!.setText(holder.oper!!.resources.getString(R.string.mylab_mem_add))
            }
            holder.oper!!.visibility = View.VISIBLE

            holder.avatar!!.setImageResource(R.drawable.user)

            // The lambda reads searchedUser when tapped, not when bound, so it reports whichever
            // user is current at that moment.
            holder.itemView.setOnClickListener() { view: View ->
                listener?.onUserClicked(searchedUser)
            }
        }else{
            // With no user, searched picks the text: true gives the none-found title and
            // description, false gives an empty name with the hint to press search.
            if(searched){
                holder.name?.setText(holder.name!!.resources.getString(R.string.mylab_find_none))
                holder.desc?.setText(holder.name!!.resources.getString(R.string.mylab_find_none_desc))
                // Hiding the label and clearing the avatar undo what an earlier found-user bind
                // set on this same reused holder.
                holder.oper!!.visibility = View.GONE
                holder.avatar!!.setImageDrawable(null)
            }else{
                holder.name?.setText("")
                holder.desc?.setText(holder.name!!.resources.getString(R.string.mylab_click_search_btn))
                holder.oper!!.visibility = View.GONE
                holder.avatar!!.setImageDrawable(null)
            }
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MylabFindMemListAdapter.ViewHolder {
        // create a new view
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.mylab_search_result_item, parent, false)
        return ViewHolder(adapterLayout)
    }



    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        // Always one row, so position is never read and notifyItemChanged(0) is the only refresh
        // the activity needs.
        return 1
    }
}

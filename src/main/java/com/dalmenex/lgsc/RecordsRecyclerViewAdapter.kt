/*
 * Shows the records supplied by a RecordExplorer in a list and keeps a multi-selection state over
 * them. A long press turns on multi-selection mode, which fills the selection map with every
 * current record set to false and tells the optional listener. Turning the mode off empties the
 * map. In multi-selection mode a tap or a checkbox click sets that row's entry. Otherwise a tap
 * opens a popup menu that shares the record through the fragment, shows a notice, or deletes the
 * record after confirmation. getSelectedItems walks the explorer's records in order and keeps
 * those marked true.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

class RecordsRecyclerViewAdapter(var context: Context, var fragment: RecordsExplorerFragment,
                                 var recordExplorer: RecordExplorer)
    : RecyclerView.Adapter<RecordsRecyclerViewAdapter.ViewHolder>() {
    /**
     * Keyed by record, so lookups rely on RecordInformation's equality; it holds entries only
     * after multi-selection mode fills it or setSelected adds one.
     */
    var selection = HashMap<RecordInformation, Boolean>()
    interface SelectionModeChangeListener {
        fun onSelectionModeChanged(multiMode : Boolean)
    }
    var selectionModeChangeListener: SelectionModeChangeListener? = null
    /**
     * Rebuilds the map from the explorer's current records, all unselected; records added
     * afterwards have no entry and read as unselected.
     */
    fun updateSelection() {
        selection.clear()
        for(i in 0 until recordExplorer.getItemCount())
            selection[recordExplorer.getItem(i)] = false
    }
    var multiSelectionMode = false
        set(value) {
            // The guard ignores a repeated assignment, so an existing selection is not wiped and
            // the listener is not told twice.
            if (field != value) {
                field = value
                if (value)  updateSelection()
                else        selection.clear()
                selectionModeChangeListener?.onSelectionModeChanged(value)
            }
        }

    /**
     * Does nothing outside multi-selection mode; it only changes keys already in the map and does
     * not redraw rows, so the caller must refresh the view.
     */
    fun selectAll(select : Boolean) {
        if (multiSelectionMode) {
            selection.keys.forEach {
                selection[it] = select
            }
        }
    }
    fun isSelected(it: RecordInformation): Boolean {
        // A record missing from the map counts as unselected.
        return if (selection.containsKey(it)) selection[it]!! else false
    }
    fun isSelected(holder: ViewHolder, position: Int): Boolean {
        // Reads the record last bound to this holder; a holder that has not been bound yet reads
        // as unselected.
        return if (selection.containsKey(holder.item)) selection[holder.item]!! else false
    }
    fun setSelected(item:RecordInformation, newVal:Boolean) {
        selection[item] = newVal
    }
    // Returns the number of items in the data source held by the adapter.
    override fun getItemCount(): Int {
        return recordExplorer.getItemCount()
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = recordExplorer.getItem(position)
        holder.tvTitle.text = item.name
        holder.item = item
        // An empty start line is shown when it equals the name, e.g. name "A" with startTime "A"
        // shows "".
        holder.tvStart.text = if (item.startTime == item.name) "" else item.startTime
        // GONE rather than INVISIBLE, so rows reserve no space for the checkbox outside
        // multi-selection mode.
        holder.ckSelect.visibility = if (multiSelectionMode) View.VISIBLE else View.GONE
        // Must come after holder.item is set, since isSelected reads the record from the holder.
        holder.ckSelect.isChecked = isSelected(holder, position)
    }
    // Inflates the item views, NOTE THAT viewType IS IMPORTANT if you add several view type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.records_item_layout, parent, false)
        return ViewHolder(viewHolder, this)
    }
    fun getSelectedItems() : List<RecordInformation> {
        val list = ArrayList<RecordInformation>()
        // The result follows the explorer's order, not the map's order.
        for (i in 0 until getItemCount()) {
            val item = recordExplorer.getItem(i)
            if (isSelected(item))
                list.add(item)
        }
        return list
    }
    // Cache all the views for a particular item (and its children) to speed up the scrolling
    class ViewHolder(v: View, adapter : RecordsRecyclerViewAdapter) : RecyclerView.ViewHolder(v) {
        var item : RecordInformation? = null
        var tvTitle = v.findViewById<TextView>(R.id.tvTitle)
        var tvStart = v.findViewById<TextView>(R.id.tvTime)
        var ckSelect = v.findViewById<CheckBox>(R.id.checkBox)
        var mAdapter : RecordsRecyclerViewAdapter
        init {
            mAdapter = adapter
            // A row tap passes the opposite of the checkbox's state, so it toggles; a checkbox
            // click has already flipped the box, so its new state is passed as is. Both require
            // the holder to have been bound.
            v.setOnClickListener { onClick(item!!, !ckSelect.isChecked) }
            ckSelect.setOnClickListener { onClick(item!!, ckSelect.isChecked) }
            v.setOnLongClickListener { onLongClick(item!!) }
        }
        fun onClick(item: RecordInformation, select : Boolean) {
            if (mAdapter.multiSelectionMode) {
                mAdapter.setSelected(item, select)
                // adapterPosition is read at click time, so the row that is redrawn is where the
                // record sits now.
                mAdapter.notifyItemChanged(adapterPosition)
            } else {
                // Creating the instance of PopupMenu
                val popup = PopupMenu(mAdapter.context, itemView)
                // Inflating the Popup using xml file
                popup.inflate(R.menu.record_item_menu)
                // registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(mitem: MenuItem?): Boolean {
                        when (mitem!!.itemId) {
                            R.id.record_share -> {
                                val list = ArrayList<RecordInformation>()
                                list.add(item)
                                mAdapter.fragment.shareRecords(list)
                            }
                            R.id.record_view -> {
                                Toast.makeText(mAdapter.fragment.context!!, R.string.notify_coming_soon, Toast.LENGTH_SHORT).show()
                            }
                            R.id.record_delete -> {
                                val alertBuilder = AlertDialog.Builder(mAdapter.context)
                                alertBuilder.setTitle(R.string.alert_delete_record_title)
                                alertBuilder.setMessage(item.name)
                                alertBuilder.setPositiveButton(R.string.exit_ok, { dlg, which ->
                                    if (mAdapter.recordExplorer.deleteItem(mAdapter.context, item))
                                        mAdapter.notifyItemRemoved(adapterPosition)
                                })
                                alertBuilder.setNegativeButton(R.string.cancel, { dlg, which -> })
                                alertBuilder.show()
                            }
                            else -> {
                            }
                        }
                        // Every menu id, handled or not, is reported as consumed.
                        return true
                    }
                })
                popup.show()//showing popup menu
            }
        }
        fun onLongClick(item: RecordInformation) : Boolean {
            // If the mode was off, the setter first marks all records false, so the pressed record
            // ends up the only one selected; if it was already on, the current selection is kept
            // and this record is added. The full refresh shows every checkbox.
            mAdapter.multiSelectionMode = true
            mAdapter.setSelected(item, true)
            mAdapter.notifyDataSetChanged()
            return true
        }
    }
}

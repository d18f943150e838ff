/*
 * Drives a RecyclerView list of spec parameters supplied by an ItemProvider, followed by one
 * trailing add row. getItemCount adds one to the provider's count. getItemViewType maps each
 * position's SpecParam type id to a view type, and positions past the provider's items get the add
 * type. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fetches
 * the item and calls that holder's update. Holders call back into the adapter for per-type
 * numbering and for the copy/delete popup, while every list change goes back through the
 * ItemProvider, which owns the data.
 */
package com.dalmenex.lgsc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Switch
import android.widget.TableRow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class CalcRandNMainAdapter: RecyclerView.Adapter<CalcRandNMainAdapter.ViewHolder>() {
    companion object {
        var digits = 5

        /**
         * Menu item ids for the copy and delete entries built in onLongClicked and matched in its
         * click listener. They live in the companion, so every adapter instance shares them.
         */
        var CMD_COPY = 1
        var CMD_DELETE = 2

    }

    /**
     * VIEWTYPE_NONE matches no branch in onCreateViewHolder, so spec types other than random,
     * narrow-band and sine fall back to the calc_randn_item_none layout with the base holder.
     */
    val VIEWTYPE_NONE = -1
    val VIEWTYPE_SINE = 1
    val VIEWTYPE_RANDOM_NB = 2
    val VIEWTYPE_ADD = 3


    /**
     * Base holder whose update does nothing, which is what the fallback layout gets. Each bind
     * calls update again on a possibly recycled holder, so overrides set every view they use
     * rather than relying on earlier state.
     */
    open class ViewHolder(v: View):RecyclerView.ViewHolder(v) {
        open fun update(adapter: CalcRandNMainAdapter, item:SpecParam?) {

        }
    }

    class ViewHolderAdd(v: View):ViewHolder(v) {
        var btnAdd: LinearLayout = v.findViewById(R.id.rand_add_button)
        /**
         * Item is null for the add row. The listener only acts when a provider is set. Menu ids
         * are the list index plus one, so picking the first available type passes typeId 1 to
         * addAItem, the second passes 2, and so on.
         */
        override fun update(adapter: CalcRandNMainAdapter, item: SpecParam?) {
            btnAdd.setOnClickListener {
                adapter.itemProvider?.let {pp->
                    val p = PopupMenu(btnAdd.context,btnAdd)
                    val types = pp.getItemTypesAvailable()
                    types.forEachIndexed{index,type->
                        p.menu.add(0,index+1,index,type)
                    }
                    p.setOnMenuItemClickListener {
                        if (it != null) {
                            val typeId = it.itemId
                            adapter.itemProvider?.addAItem(typeId)
                        }
                        true
                    }
                    p.show()
                }

            }
        }
    }

    /**
     * Shows one sine spec: an enable switch, the lower and upper limits and start frequency with
     * the frequency unit, and up to three table rows taken from freqList.
     */
    class ViewHolderSine(v: View):ViewHolder(v) {
        var switch = v.findViewById<Switch>(R.id.tvRandNSineEnable)
        var tvLower = v.findViewById<TextView>(R.id.tvRandNSineLow)
        var tvUpper = v.findViewById<TextView>(R.id.tvRandNSineHigh)
        var tvStart = v.findViewById<TextView>(R.id.tvRandNSineStart)
        var tvTitle = v.findViewById<TextView>(R.id.tvRandNSineTitle)
        var row1 = v.findViewById<TableRow>(R.id.tv_sin_c_1)
        var row2 = v.findViewById<TableRow>(R.id.tv_sin_c_2)
        var row3 = v.findViewById<TableRow>(R.id.tv_sin_c_3)
        var dataFormatter = DataFormatter(SpecParam.format_digits)
        var menu = v.findViewById<TextView>(R.id.tvMore)

        /**
         * Fills one table row from a freqList entry. The title cell comes from the entry's value
         * type, and the frequency and value cells carry their units. Both cells show "----" when
         * the entry's frequency is not valid.
         */
        fun updateRow(r:TableRow,sine:SpecParamSine,item:SpecParamSine.FreqList, t:TextView,f:TextView,v:TextView) {
            var title = ""
            when (item.type) {
                SpecParamSine.ValueType.StartFreq -> title = itemView.context.getString(R.string.start_freq)
                SpecParamSine.ValueType.FixAccelerate -> title = itemView.context.getString(R.string.sine_val_fix_acc)
                SpecParamSine.ValueType.FixVelocity -> title = itemView.context.getString(R.string.sine_val_fix_vel)
                SpecParamSine.ValueType.FixDisplace -> title = itemView.context.getString(R.string.sine_val_fix_dis)
                SpecParamSine.ValueType.FixLogSlope -> title = itemView.context.getString(R.string.sine_val_fix_logslope)
            }
            t.text = title
            f.text = if (item.freq.valid) {
                    String.format("%s %s", dataFormatter.format(item.freq.value), sine.freqUnit)
            } else "----"
            v.text = if (item.freq.valid) {
                String.format("%s %s",dataFormatter.format(item.value.value),sine.getValueUnit(item.type))
            } else "----"
        }

        /**
         * Overload for the collapsed last row: when the list has more entries than rows, that row
         * shows "..." in every cell instead of any single entry's values.
         */
        fun updateRow(r:TableRow, vf:TextView,vv:TextView,vs:TextView) {
            vf.text = "..."
            vv.text = "..."
            vs.text = "..."
        }
        override fun update(adapter: CalcRandNMainAdapter,item:SpecParam?) {
            // The cast throws if item is null or not a SpecParamSine; getItemViewType routes only
            // SPEC_SINE items to this holder.
            val item = item as SpecParamSine
            val f = DataFormatter(SpecParam.format_digits)
            // The old listener is removed before isChecked is restored, so restoring a recycled
            // holder's state does not fire a listener still bound to a previously shown item.
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = item.enabled
            tvLower.text = f.format(item.lowerLimit()) + " " + item.freqUnit
            tvUpper.text = f.format(item.upperLimit()) + " " + item.freqUnit
            tvStart.text = f.format(item.startFreq) + " " + item.freqUnit
            switch.setOnCheckedChangeListener{buttonView, isChecked ->
                item.enabled = isChecked
            }
            // The title number is the 1-based index among items of the same type, e.g. the second
            // sine in the list shows 2. An item that is not found yields -1 + 1 = 0.
            tvTitle.text = String.format("%s %d",itemView.context.getString(R.string.randn_sine_title),adapter.getItemIndexInType(item)+1)
            // The more text opens the same copy/delete popup as a long press, using the item's
            // current provider position rather than the bind position.
            menu.setOnClickListener {
                adapter.onLongClicked(this,adapter.itemProvider!!.getItemPosition(item))
            }

            // Rows beyond the entry count are hidden, e.g. 2 entries show row1 and row2 and hide
            // row3.
            val freq = item.freqList.size
            row1.visibility = if (freq>0) View.VISIBLE else View.GONE
            row2.visibility = if (freq>1) View.VISIBLE else View.GONE
            row3.visibility = if (freq>2) View.VISIBLE else View.GONE

            if (freq > 0) {
                updateRow(row1,item,
                    item.freqList[0],
                    row1.findViewById(R.id.tv_sin_tb_c1_2),
                    row1.findViewById(R.id.tv_sin_tb_c1_3),
                    row1.findViewById(R.id.tv_sin_tb_c1_4),
                )
            }
            if (freq>1) {
                updateRow(row2,item,
                    item.freqList[1],
                    row2.findViewById(R.id.tv_sin_tb_c2_2),
                    row2.findViewById(R.id.tv_sin_tb_c2_3),
                    row2.findViewById(R.id.tv_sin_tb_c2_4),
                )
            }
            if (freq > 2) {
                // With exactly three entries, row3 shows the third entry labelled 3. With more,
                // e.g. 5, it is labelled "3-5" and shows placeholders, since only three rows
                // exist.
                if (freq == 3) {
                    row3.findViewById<TextView>(R.id.tv_sin_tb_c3_1).text = "3"
                    updateRow(row3,item,
                        item.freqList[2],
                        row3.findViewById(R.id.tv_sin_tb_c3_2),
                        row3.findViewById(R.id.tv_sin_tb_c3_3),
                        row3.findViewById(R.id.tv_sin_tb_c3_4),
                    )
                } else {
                    row3.findViewById<TextView>(R.id.tv_sin_tb_c3_1).text = String.format("3-%d", freq)
                    updateRow(row3,
                        row3.findViewById(R.id.tv_sin_tb_c3_2),
                        row3.findViewById(R.id.tv_sin_tb_c3_3),
                        row3.findViewById(R.id.tv_sin_tb_c3_4),
                    )
                }
            }

        }
    }

    /**
     * Same layout logic as the sine holder, applied to a narrow-band spec. It adds a bandwidth
     * field and unit-bearing column headers, and its rows show the frequency, value and slope of
     * each SpecParamRandom.FreqList entry.
     */
    class ViewHolderRandNB(v: View):ViewHolder(v) {
        var switch = v.findViewById<Switch>(R.id.tvRandNbEnable)
        var tvLower = v.findViewById<TextView>(R.id.tvRandNRandNbLow)
        var tvUpper = v.findViewById<TextView>(R.id.tvRandNRandNbHigh)
        var tvTitle = v.findViewById<TextView>(R.id.tvRandNRandNBTitle)
        var tvBandWidth = v.findViewById<TextView>(R.id.tvRandNRandNbBandWidth)
        var tvTitleFreq = v.findViewById<TextView>(R.id.tv_nb_tb_t_2)
        var tvTitleValue = v.findViewById<TextView>(R.id.tv_nb_tb_t_3)
        var tvTitleSlope = v.findViewById<TextView>(R.id.tv_nb_tb_t_4)
        var row1 = v.findViewById<TableRow>(R.id.tv_nb_c_1)
        var row2 = v.findViewById<TableRow>(R.id.tv_nb_c_2)
        var row3 = v.findViewById<TableRow>(R.id.tv_nb_c_3)
        var dataFormatter = DataFormatter(SpecParam.format_digits)
        var menu = v.findViewById<TextView>(R.id.tvMore)

        /**
         * Each cell is checked against its own validity flag and shows "----" when invalid. The
         * cells carry no units because the column headers show them.
         */
        fun updateRow(r:TableRow,item:SpecParamRandom.FreqList, vf:TextView,vv:TextView,vs:TextView) {
            vf.text = if (item.freq.valid) {
                dataFormatter.format(item.freq.value)
            } else "----"
            vv.text = if (item.value.valid) {
                dataFormatter.format(item.value.value)
            } else "----"
            vs.text = if (item.slope.valid) {
                dataFormatter.format(item.slope.value)
            } else "----"
        }

        fun updateRow(r:TableRow, vf:TextView,vv:TextView,vs:TextView) {
            vf.text = "..."
            vv.text = "..."
            vs.text = "..."
        }
        override fun update(adapter: CalcRandNMainAdapter,item:SpecParam?) {
            val item = item as SpecParamRandNB
            val f = DataFormatter(SpecParam.format_digits)
            // As in the sine holder, the listener is detached before the checked state is
            // restored.
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = item.enabled
            tvLower.text = f.format(item.lowerLimit()) + " " + item.freqUnit
            tvUpper.text = f.format(item.upperLimit()) + " " + item.freqUnit
            tvBandWidth.text = f.format(item.bandWidth) + " " + item.freqUnit

            switch.setOnCheckedChangeListener{buttonView, isChecked ->
                item.enabled = isChecked
            }
            tvTitle.text = String.format("%s %d",itemView.context.getString(R.string.randn_rand_nb_title),adapter.getItemIndexInType(item)+1)
            menu.setOnClickListener {
                adapter.onLongClicked(this,adapter.itemProvider!!.getItemPosition(item))
            }
            val title = String.format("%s\n(%s)",itemView.context.getString(R.string.frequency),item.freqUnit)
            // The PSD header shows the value unit squared per hertz, e.g. a value unit g gives
            // "(g)^2/Hz" on its second line.
            val titleValue = String.format("%s\n((%s)^2/Hz)",itemView.context.getString(R.string.psd),item.valueUnit)
            val titleSlope = String.format("%s\n(%s)",itemView.context.getString(R.string.slope),item.slopeUnit)
            tvTitleFreq.text = title
            tvTitleValue.text = titleValue
            tvTitleSlope.text = titleSlope

            val freq = item.freqList.size
            row1.visibility = if (freq>0) View.VISIBLE else View.GONE
            row2.visibility = if (freq>1) View.VISIBLE else View.GONE
            row3.visibility = if (freq>2) View.VISIBLE else View.GONE

            if (freq > 0) {
                updateRow(row1,
                    item.freqList[0],
                    row1.findViewById<TextView>(R.id.tv_nb_tb_c1_2),
                    row1.findViewById<TextView>(R.id.tv_nb_tb_c1_3),
                    row1.findViewById<TextView>(R.id.tv_nb_tb_c1_4)
                )
            }
            if (freq>1) {
                updateRow(row2,
                    item.freqList[1],
                    row2.findViewById<TextView>(R.id.tv_nb_tb_c2_2),
                    row2.findViewById<TextView>(R.id.tv_nb_tb_c2_3),
                    row2.findViewById<TextView>(R.id.tv_nb_tb_c2_4)
                )
            }
            // Same collapse rule as the sine holder: exactly three entries show the third one, and
            // more entries show "3-N" with placeholders.
            if (freq > 2) {
                if (freq == 3) {
                    row3.findViewById<TextView>(R.id.tv_nb_tb_c3_1).text = "3"
                    updateRow(row3,
                        item.freqList[2],
                        row3.findViewById<TextView>(R.id.tv_nb_tb_c3_2),
                        row3.findViewById<TextView>(R.id.tv_nb_tb_c3_3),
                        row3.findViewById<TextView>(R.id.tv_nb_tb_c3_4)
                    )
                } else {
                    row3.findViewById<TextView>(R.id.tv_nb_tb_c3_1).text = String.format("3-%d", freq)
                    updateRow(row3,
                        row3.findViewById<TextView>(R.id.tv_nb_tb_c3_2),
                        row3.findViewById<TextView>(R.id.tv_nb_tb_c3_3),
                        row3.findViewById<TextView>(R.id.tv_nb_tb_c3_4)
                    )
                }
            }
        }
    }

    /**
     * Main random spec holder with no switch, title or menu, and four table rows. The fourth row
     * collapses when there are more than four entries.
     */
    class ViewHolderRandom(v: View):ViewHolder(v) {
        var tvTitleFreq = v.findViewById<TextView>(R.id.tv_randn_random_freq_title)
        var tvTitleValue = v.findViewById<TextView>(R.id.tv_randn_random_value_title)
        var tvTitleSlope = v.findViewById<TextView>(R.id.tv_randn_random_slope_title)
        var row1 = v.findViewById<TableRow>(R.id.tv_randn_random_row1)
        var row2 = v.findViewById<TableRow>(R.id.tv_randn_random_row2)
        var row3 = v.findViewById<TableRow>(R.id.tv_randn_random_row3)
        var row4 = v.findViewById<TableRow>(R.id.tv_randn_random_row4)
        var dataFormatter = DataFormatter(SpecParam.format_digits)

        fun updateRow(r:TableRow,item:SpecParamRandom.FreqList, vf:TextView,vv:TextView,vs:TextView) {

            vf.text = if (item.freq.valid) {
                dataFormatter.format(item.freq.value)
            } else "----"
            vv.text = if (item.value.valid) {
                dataFormatter.format(item.value.value)
            } else "----"
            vs.text = if (item.slope.valid) {
                dataFormatter.format(item.slope.value)
            } else "----"
        }

        fun updateRow(r:TableRow, vf:TextView,vv:TextView,vs:TextView) {
            vf.text = "..."
            vv.text = "..."
            vs.text = "..."
        }
        override fun update(adapter: CalcRandNMainAdapter,item:SpecParam?) {
            // Smart cast: after this line, item is treated as a SpecParamRandom for the rest of
            // the method, and the cast throws for any other type.
            item as SpecParamRandom
            val title = String.format("%s\n(%s)",itemView.context.getString(R.string.frequency),item.freqUnit)
            val titleValue = String.format("%s\n((%s)^2/Hz)",itemView.context.getString(R.string.psd),item.valueUnit)
            val titleSlope = String.format("%s\n(%s)",itemView.context.getString(R.string.slope),item.slopeUnit)
            tvTitleFreq.text = title
            tvTitleValue.text = titleValue
            tvTitleSlope.text = titleSlope

            // For example, with 6 entries rows 1-3 show entries 0-2 and row4 is labelled "4-6"
            // with placeholders; with exactly 4, row4 shows entry 3 labelled 4.
            val row = item.freqList.size
            row1.visibility = if (row > 0) View.VISIBLE else View.GONE
            row2.visibility = if (row > 1) View.VISIBLE else View.GONE
            row3.visibility = if (row > 2) View.VISIBLE else View.GONE
            row4.visibility = if (row > 3) View.VISIBLE else View.GONE

            if (row>0) {
                updateRow(row1, item.freqList[0],
                    row1.findViewById<TextView>(R.id.tv_randn_random_freq1),
                    row1.findViewById<TextView>(R.id.tv_randn_random_value1),
                    row1.findViewById<TextView>(R.id.tv_randn_random_slope1)
                )
            }
            if (row>1) {
                updateRow(row2, item.freqList[1],
                    row2.findViewById<TextView>(R.id.tv_randn_random_freq2),
                    row2.findViewById<TextView>(R.id.tv_randn_random_value2),
                    row2.findViewById<TextView>(R.id.tv_randn_random_slope2)
                )
            }
            if (row>2) {
                updateRow(row3, item.freqList[2],
                    row3.findViewById<TextView>(R.id.tv_randn_random_freq3),
                    row3.findViewById<TextView>(R.id.tv_randn_random_value3),
                    row3.findViewById<TextView>(R.id.tv_randn_random_slope3)
                )
            }
            if (row>3) {
                if (row == 4) {
                    updateRow(row4, item.freqList[3],
                        row4.findViewById<TextView>(R.id.tv_randn_random_freq4),
                        row4.findViewById<TextView>(R.id.tv_randn_random_value4),
                        row4.findViewById<TextView>(R.id.tv_randn_random_slope4)
                    )
                    row4.findViewById<TextView>(R.id.tv_randn_random_idx4).text = "4"
                } else {
                    updateRow(row4,
                        row4.findViewById<TextView>(R.id.tv_randn_random_freq4),
                        row4.findViewById<TextView>(R.id.tv_randn_random_value4),
                        row4.findViewById<TextView>(R.id.tv_randn_random_slope4)
                    )
                    row4.findViewById<TextView>(R.id.tv_randn_random_idx4).text = String.format("4-%d",row)
                }
            }
        }
    }

    /**
     * Contract between the adapter and the owner of the spec list. getItemCount counts only spec
     * items, without the trailing add row, and the positions passed around are indices into that
     * list.
     */
    interface ItemProvider {
        fun onItemClicked(position: Int)
        fun getItemCount():Int

        fun getSpecParam(position:Int):SpecParam?
        //返回所有可以使用的参数类型
        fun getItemTypesAvailable():List<String>
        fun removeItem(position: Int)
        /**
         * typeId is the popup menu id, which is the index in getItemTypesAvailable plus one.
         */
        fun addAItem(typeId:Int)
        fun insertACopy(position: Int)

        /**
         * Maps an item back to its current index. Bind-time listeners use it so that clicks act on
         * where the item is now, not where it was when bound.
         */
        fun getItemPosition(item: SpecParam?):Int
    }

    /**
     * When null, the list holds only the add row and getItemIndexInType returns -1.
     */
    var itemProvider:ItemProvider? = null

    //同类型参数中的序号，找不到返回-1
    fun getItemIndexInType(spec:SpecParam):Int {
        if (itemProvider != null) {
            val t = SpecParam.getSpecTypeId(spec)
            val c = itemProvider!!.getItemCount()
            var idx = 0
            for (i in 0 until c) {
               val it = itemProvider!!.getSpecParam(i)
                if (it == spec) return idx
                if (SpecParam.getSpecTypeId(it) == t) idx++
            }

        }
        return -1
    }

    /**
     * Zero, which keeps it distinct from the other view type ids; the private setter keeps it from
     * being changed outside the adapter.
     */
    var VIEWTYPE_RANDOM_MAIN = 0
        private set

    /**
     * Shows the copy/delete popup only for 0 < position < provider count, so the item at position
     * 0 and the add row get no menu. The popup anchors on the row's tvMore view if it has one,
     * otherwise on the row itself. The position is captured when the popup opens and is what
     * insertACopy or removeItem receives.
     */
    fun onLongClicked(holder: ViewHolder,position:Int) {
        if (itemProvider !=null && position>0 && position<itemProvider!!.getItemCount()) {
            val p = PopupMenu(holder.itemView.context,
                holder.itemView.findViewById<TextView>(R.id.tvMore) ?: holder.itemView
            )
            p.menu.add(0,CMD_COPY,0,R.string.randn_spec_copy)
            p.menu.add(1,CMD_DELETE,0,R.string.delete)

            p.setOnMenuItemClickListener {
                it?.let {
                    when (it.itemId) {
                        CMD_COPY -> itemProvider?.insertACopy(position)
                        CMD_DELETE -> itemProvider?.removeItem(position)
                        else -> {}
                    }
                }
                true
            }
            p.show()
        }
    }

    /**
     * Forwards only positions that fall on a spec item, so the add row's position is not passed to
     * onItemClicked.
     */
    fun onShortClicked(holder: ViewHolder,position: Int) {
        if (position >=0 && itemProvider != null && position < itemProvider!!.getItemCount()) {
            itemProvider?.onItemClicked(position)
        }
    }

    /**
     * One more than the provider's count, to make room for the trailing add row; returns 1 when
     * there is no provider.
     */
    override fun getItemCount(): Int {
        var i =1
        itemProvider?.let {
            i = it.getItemCount()+1
        }
        return i
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Positions at or past the provider's count are the add row, which binds with a null item.
        var item:SpecParam? = null
        itemProvider?.let {
            if (position < it.getItemCount()) {
                item = it.getSpecParam(position)
            }
        }
        holder.update(this,item)
        // Listeners look the position up again at click time through getItemPosition, so they stay
        // correct after other rows are inserted or removed without this row being rebound.
        holder.itemView.setOnClickListener {
            onShortClicked(holder, itemProvider!!.getItemPosition(item))
        }

        holder.itemView.setOnLongClickListener {
            onLongClicked(holder, itemProvider!!.getItemPosition(item))
            true
        }
    }

    /**
     * Each view type inflates its own layout without attaching it to parent, as RecyclerView
     * expects. Any other type, including VIEWTYPE_NONE, gets the fallback layout and the base
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == VIEWTYPE_RANDOM_MAIN) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.calc_randn_item_random,parent,false)
            return ViewHolderRandom(view)
        } else if (viewType == VIEWTYPE_SINE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.calc_randn_item_sine,parent,false)
            return ViewHolderSine(view)
        } else if (viewType == VIEWTYPE_RANDOM_NB) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.calc_randn_item_randnb,parent,false)
            return ViewHolderRandNB(view)
        } else if (viewType == VIEWTYPE_ADD) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.calc_randn_item_add,parent,false)
            return ViewHolderAdd(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.calc_randn_item_none,parent,false)
        return ViewHolder(view)
    }

    /**
     * Must agree with onCreateViewHolder and with each holder's cast, e.g. a SPEC_SINE item
     * returns VIEWTYPE_SINE, which creates a ViewHolderSine that casts to SpecParamSine.
     */
    override fun getItemViewType(position: Int): Int {
        itemProvider?.let {
            if (position < it.getItemCount()) {
                val item = it.getSpecParam(position)
                val t = SpecParam.getSpecTypeId(item)
                if (t == SpecParam.SPEC_RANDOM) return VIEWTYPE_RANDOM_MAIN
                if (t == SpecParam.SPEC_RANDNB) return VIEWTYPE_RANDOM_NB
                if (t == SpecParam.SPEC_SINE) return VIEWTYPE_SINE
                return VIEWTYPE_NONE
            } else {
                return VIEWTYPE_ADD
            }
        }
        // Without a provider, the single row is the add row.
        return VIEWTYPE_ADD
    }
}

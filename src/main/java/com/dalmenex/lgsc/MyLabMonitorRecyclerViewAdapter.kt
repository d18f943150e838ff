/*
 * Shows one row per measuring node from a MeasuringNodeProvider, picking a layout and a ViewHolder
 * subclass from each node's test type and filling it from the node's latest status. RecyclerView
 * calls getItemViewType, then onCreateViewHolder, then onBindViewHolder, which runs update and
 * records the holder in curHolders by position. onDataUpdated, called after new status arrives,
 * uses curHolders to refresh bound holders in place or falls back to notify calls. The sine stop
 * button goes through cmdListener to processCommand and the provider, and cmdProcessing keeps the
 * button disabled until the reply. dataFormatter must be set before any node is bound.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds no node data of its own: every count, type and value is read from measuringNodeProvider
 * when it is needed.
 */
class MyLabMonitorRecyclerViewAdapter : RecyclerView.Adapter<MyLabMonitorRecyclerViewAdapter.ViewHolder>() {
    /**
     * Source of the rows. getMeasuringNode is called with adapter positions from 0 to
     * measuringNodeCount - 1, and the Boolean from sendMeasureCommand is passed back unchanged to
     * whoever issued the command.
     */
    interface MeasuringNodeProvider {
        val measuringNodeCount:Int
        fun getMeasuringNode(position:Int):LGMeasure
        fun sendMeasureCommand(mea:LGMeasure, command:String, params:String, listener:LGQueryLisener):Boolean
    }

    /**
     * While this is null, the list shows a single empty row and processCommand returns false.
     */
    var measuringNodeProvider:MeasuringNodeProvider? = null
    /**
     * View type ids returned by getItemViewType and decoded by onCreateViewHolder. LAYOUT_UNKNOW
     * and LAYOUT_OTHER both end up with the unknown-type layout and the base ViewHolder.
     */
    val LAYOUT_EMPTY:Int = 0;
    val LAYOUT_UNKNOW:Int = 1;
    val LAYOUT_BLADE:Int = 2;
    val LAYOUT_RANDOM:Int = 3;
    val LAYOUT_SINE:Int = 4;
    val LAYOUT_OTHER:Int = 5;

    /**
     * Must be non-null whenever the provider has nodes, because onBindViewHolder dereferences it
     * with !!. onDataUpdated skips in-place updates while it is null.
     */
    var dataFormatter: DataFormatter? = null

    /**
     * Maps an adapter position to the holder last bound there. The entry becomes null once that
     * holder is recycled to another position or the row's type changes. Its size, null entries
     * included, is compared with the node count in onDataUpdated.
     */
    var curHolders=HashMap<Int,ViewHolder?>()

    /**
     * Never returns 0. With no provider or zero nodes it reports one row, which getItemViewType
     * maps to the empty layout: 0 nodes gives 1 and 4 nodes gives 4.
     */
    override fun getItemCount(): Int {
        return measuringNodeProvider?.run {
            this.measuringNodeCount.takeIf {
                 it != 0
            } ?: 1;
        } ?: 1;
    }

    /**
     * Base holder, also used on its own for the empty and unknown-type layouts. Subclasses call
     * super.update first so that mType and mea are set before they fill their own views.
     */
    open class ViewHolder( v:View ) : RecyclerView.ViewHolder(v) {
        interface CommandListener {
            fun onCommand(btn:View, mea:LGMeasure?, cmd:String):Boolean;
        }
        /**
         * Type of the node last bound. onDataUpdated compares it with the node's current type to
         * choose between an in-place update and a rebind.
         */
        var mType: LGMeasure.MeasureType = LGMeasure.MeasureType.Unknown;
        var tvTitle: TextView? = null;

        /**
         * Node last bound. The stop button passes it to cmdListener, and it stays null until the
         * first update.
         */
        var mea:LGMeasure? = null;
        /**
         * Replaced by onBindViewHolder on every bind, so it always refers back to this holder. It
         * stays null for a holder that was never bound.
         */
        var cmdListener:CommandListener? = null;
        /**
         * True while a command sent from this holder is waiting for its reply. While it is set,
         * ViewHolderSine.update leaves the stop button's enabled state alone.
         */
        var cmdProcessing:Boolean = false;
        init {
            // tvMTitle may be missing from a layout, so the result is kept nullable and update
            // checks it.
            tvTitle = v.findViewById<TextView?>( R.id.tvMTitle );
        }
        /**
         * mType and mea are stored before the title check, so a layout without a title still
         * records its type for onDataUpdated. The title is built as node name, " - ", then device
         * alias.
         */
        open fun update(mea: LGMeasure, dataFormatter: DataFormatter) {
            mType = mea.latestStatus.testType;
            this.mea = mea
            if (tvTitle == null) {
                return;
            }
            tvTitle!!.setText(mea.lgNode.name + " - " + mea.latestStatus.deviceAlias);
        }

        fun measureType() : LGMeasure.MeasureType {
            return mType;
        }

        /**
         * Maps a status to its localized label through the context's resources. Any status not
         * listed here reads as unknown.
         */
        fun getMeasureStatus(context:Context, status: LGMeasure.MeasureStatus):String {
            var res = context.resources;
            val strID:Int;
            when (status) {
                LGMeasure.MeasureStatus.Ready -> {
                    strID = R.string.mylab_test_status_ready;
                }
                LGMeasure.MeasureStatus.ResetSysParam -> {
                    strID = R.string.mylab_test_status_sysparam;
                }
                LGMeasure.MeasureStatus.SysNoiseMeasure -> {
                    strID = R.string.mylab_test_status_noisemea;
                }
                LGMeasure.MeasureStatus.OpenLoopCheck -> {
                    strID = R.string.mylab_test_status_openloopcheck;
                }
                LGMeasure.MeasureStatus.PreTest -> {
                    strID = R.string.mylab_test_status_pretest;
                }
                LGMeasure.MeasureStatus.Testing -> {
                    strID = R.string.mylab_test_status_testing;
                }
                LGMeasure.MeasureStatus.Paused -> {
                    strID = R.string.mylab_test_status_paused;
                }
                LGMeasure.MeasureStatus.PreTestStopped -> {
                    strID = R.string.mylab_test_status_preteststopped;
                }
                LGMeasure.MeasureStatus.ElimateOffset -> {
                    strID = R.string.mylab_test_status_elemateoffset;
                }
                LGMeasure.MeasureStatus.ICPInit -> {
                    strID = R.string.mylab_test_status_icpinit;
                }
                LGMeasure.MeasureStatus.TestStarting -> {
                    strID =R.string.mylab_test_status_teststarting;
                }
                LGMeasure.MeasureStatus.TestStopping -> {
                    strID = R.string.mylab_test_status_teststopping;
                }
                LGMeasure.MeasureStatus.TestPreview -> {
                    strID = R.string.mylab_test_status_testpreview;
                }
                else -> {
                    strID = R.string.mylab_test_status_unknown;
                }
            }
            return res.getString(strID);
        }

        /**
         * Returns a string resource id rather than text, for use with TextView.setText(int). Any
         * type other than sine, random or blade maps to the unknown label.
         */
        fun getMeasureType(type: LGMeasure.MeasureType):Int {
            when (type) {
                LGMeasure.MeasureType.VibrationControlSine-> {
                    return R.string.mylab_test_type_sine;
                }
                LGMeasure.MeasureType.VibrationControlRandom-> {
                    return R.string.mylab_test_type_random;
                }
                LGMeasure.MeasureType.VibrationControlBlade-> {
                    return R.string.mylab_test_type_blade;
                }
                else -> {
                    return R.string.mylab_test_type_unknow;
                }
            }
        }

    }

    /**
     * Disables btn and marks the holder busy before sending. The query listener undoes both when
     * the reply arrives, whether or not it succeeded. The provider's send result is returned. With
     * no provider nothing is touched and false is returned. Params are always sent as an empty
     * string.
     */
    fun processCommand( holder:ViewHolder, btn:View, mea:LGMeasure, cmd:String ) : Boolean {
        var val_id:String = "";
        measuringNodeProvider?.also {
            btn.isEnabled = false;
            holder.cmdProcessing = true;
            // This return leaves processCommand from inside also, so the final return false is
            // reached only when the provider is null.
            return it.sendMeasureCommand(mea, cmd, val_id, object : LGQueryLisener {
                override fun onQueryFinish(success: Boolean) {
                    holder.cmdProcessing = false;
                    btn.isEnabled = true;
                }

            });
        }
        return false;
    }
    /**
     * With no provider or zero nodes nothing is bound, so the empty layout stays as inflated and
     * curHolders is unchanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        measuringNodeProvider?.apply {
            if ( this.measuringNodeCount == 0) {
                return
            }
            val meaNode = this.getMeasuringNode(position);

            // The !! throws if dataFormatter is unset, so it has to be assigned before the
            // provider reports any nodes.
            holder.update(meaNode, dataFormatter!!);
            // Records which holder currently shows this position so onDataUpdated can refresh it
            // without a rebind.
            // A recycled holder no longer shows its previous position, so that entry is nulled.
            curHolders.entries.forEach { if (it.value === holder && it.key != position) it.setValue(null) }
            curHolders.put(position, holder);
            // Built fresh on each bind and capturing this holder, so a command's busy flag and
            // button re-enable land on the holder that sent it. A tap before any node has been
            // bound (mea null) returns false.
            holder.cmdListener = object : ViewHolder.CommandListener {
                override fun onCommand(btn: View, mea: LGMeasure?, cmd: String): Boolean {
                    if (mea != null) {
                        return processCommand(holder, btn, mea, cmd);
                    }
                    return false;
                }
            }
        }
    }

    /**
     * Returns 0, the same as LAYOUT_EMPTY, when there are no nodes, which matches the single
     * placeholder row from getItemCount. Without a provider the final return gives the same value.
     */
    override fun getItemViewType(position: Int): Int {
        this.measuringNodeProvider?.let {
            if ( it.measuringNodeCount == 0) {
                return 0;
            }
            val meaNode = it.getMeasuringNode(position)
            // 根据测试项目类型 获取对应的布局
            return when (meaNode.latestStatus.testType!!) {
                LGMeasure.MeasureType.Unknown->{
                    LAYOUT_UNKNOW
                }
                LGMeasure.MeasureType.VibrationControlBlade -> {
                    LAYOUT_BLADE
                }
                LGMeasure.MeasureType.VibrationControlSine -> {
                    LAYOUT_SINE
                }
                LGMeasure.MeasureType.VibrationControlRandom -> {
                    LAYOUT_RANDOM
                }
                else -> {
                    LAYOUT_OTHER
                }
            }
        }
        return LAYOUT_EMPTY
    }


    /**
     * The layout and the holder class are chosen from the same view type. Empty, unknown and other
     * types all get a base ViewHolder, which fills only the title, and only if the layout has one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == LAYOUT_EMPTY) {
            R.layout.mylab_monitor_empty
        } else if (viewType == LAYOUT_BLADE) {
            R.layout.mylab_monitor_blade
        } else if (viewType == LAYOUT_SINE) {
            R.layout.mylab_monitor_sine
        } else if (viewType == LAYOUT_RANDOM) {
            R.layout.mylab_monitor_random
        } else {
            R.layout.mylab_monitor_unknowtype
        }

        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so that the row's layout params resolve against it.
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)


        if ( viewType == LAYOUT_BLADE ) {
            return ViewHolderBlade(view);
        } else if ( viewType == LAYOUT_RANDOM ) {
            return ViewHolderRandom(view);
        } else if ( viewType == LAYOUT_SINE ) {
            return ViewHolderSine(view);
        } else {
            return ViewHolder(view);
        }
    }

    /**
     * Blade row: frequency, target and current cycles, drive peak, control value, and the lock
     * versus current peak, with the peak labels chosen by lock mode.
     */
    class ViewHolderBlade(v:View) : ViewHolder(v) {
        var tvType : TextView
        var tvStatus : TextView
        var tvFreq : TextView
        var tvElapse: TextView
        var tvControl: TextView
        var tvLevel : TextView;
        var tvDrivePeak : TextView;
        var tvTarCycle: TextView;
        var tvCurCycle: TextView;
        var tvlockPeakV: TextView;
        var tvcurPeakV: TextView;
        var tvlockPeakS: TextView;
        var tvcurPeakS: TextView;
        var tvOnline: TextView;
        var imOnline: ImageView;
        var tvMessage : TextView? = null;
        var tvUpdateAt: TextView? = null;

        /**
         * Each non-null field here is looked up in the blade layout. tvError and tvUpdateAt are
         * optional, and update writes them through ?..
         */
        init {
            tvType = v.findViewById<TextView>(R.id.tvMeaType);
            tvStatus = v.findViewById<TextView>(R.id.tvMStatus);
            tvFreq = v.findViewById<TextView>(R.id.tvMFreq);
            tvElapse = v.findViewById<TextView>(R.id.tvMTimeElapse);
            tvControl = v.findViewById<TextView>(R.id.tvMControl);
            tvLevel = v.findViewById<TextView>(R.id.tvLevel);
            tvDrivePeak = v.findViewById<TextView>(R.id.tvDrivePeak);
            tvTarCycle  = v.findViewById<TextView>(R.id.tvTargetCycles);
            tvCurCycle  = v.findViewById<TextView>(R.id.tvCurCycles);
            tvlockPeakV  = v.findViewById<TextView>(R.id.tvLockPeakV);
            tvcurPeakV  = v.findViewById<TextView>(R.id.tvCurPeakV);
            tvlockPeakS  = v.findViewById<TextView>(R.id.tvLockPeakS);
            tvcurPeakS  = v.findViewById<TextView>(R.id.tvCurPeakS);
            tvOnline = v.findViewById<TextView>(R.id.tvOnline);
            imOnline = v.findViewById<ImageView>(R.id.ivOnline);
            tvMessage = v.findViewById<TextView?>(R.id.tvError)
            tvUpdateAt = v.findViewById<TextView?>(R.id.tvUpdateAt)
        }

        /**
         * Runs on bind and again from onDataUpdated on each refresh, so every field is rewritten
         * each time, not just the ones that changed.
         */
        override fun update(mea: LGMeasure, dataFormatter: DataFormatter) {
            super.update(mea, dataFormatter)
            Log.i("Blade Item", "View update")
            mea.latestStatus.apply {
                // Reads all fields while holding the status object's monitor, so a writer that
                // synchronizes on the same object cannot change them partway through one refresh.
                synchronized(this) {
                    tvType.setText(getMeasureType(mea.latestStatus.testType))

                    tvStatus.setText(getMeasureStatus(tvStatus.context, mea.latestStatus.status));

                    val lockUnit = mea.latestStatus.lockUnit;
                    // lockMode picks the label pair for the lock and current peaks: 1
                    // displacement, 2 amplitude, 3 acceleration, 4 phase, 5 displacement
                    // peak-to-peak, anything else none. The peak values below always use lockUnit
                    // whatever the mode.
                    when (mea.latestStatus.lockMode.toInt()) {
                        1 -> {
                            tvlockPeakS.setText(R.string.mylab_node_lock_displace);
                            tvcurPeakS.setText(R.string.mylab_node_cur_displace);
                        }
                        2 -> {
                            tvlockPeakS.setText(R.string.mylab_node_lock_amp);
                            tvcurPeakS.setText(R.string.mylab_node_cur_amp);
                        }
                        3 -> {
                            tvlockPeakS.setText(R.string.mylab_node_lock_accel);
                            tvcurPeakS.setText(R.string.mylab_node_cur_accel);
                        }
                        4 -> {
                            tvlockPeakS.setText(R.string.mylab_node_lock_phase);
                            tvcurPeakS.setText(R.string.mylab_node_cur_phase);
                        }
                        5 -> {
                            tvlockPeakS.setText(R.string.mylab_node_lock_displace_pkpk);
                            tvcurPeakS.setText(R.string.mylab_node_cur_displace_pkpk);
                        }
                        else -> {
                            tvlockPeakS.setText(R.string.mylab_node_lock_none);
                            tvcurPeakS.setText(R.string.mylab_node_cur_none);
                        }
                    }


                    // Numbers go through dataFormatter, except level, which is rounded to a whole
                    // percent: 87.6 shows as "88 %".
                    tvFreq.setText(String.format("%s Hz",dataFormatter.format(mea.latestStatus.freq)));

                    tvLevel.setText(String.format("%.0f %%", mea.latestStatus.level));
                    tvDrivePeak.setText(String.format("%s V",dataFormatter.format(mea.latestStatus.driveVoltPeak)));

                    tvTarCycle.setText(String.format("%s",dataFormatter.format(mea.latestStatus.tarCycles)));
                    tvCurCycle.setText(String.format("%s",dataFormatter.format(mea.latestStatus.curCycles)));

                    tvlockPeakV.setText(String.format("%s %s",dataFormatter.format(mea.latestStatus.lockPeak), lockUnit));
                    tvcurPeakV.setText(String.format("%s %s",dataFormatter.format(mea.latestStatus.curPeak), lockUnit));


                    // Seconds are split into h:m:s. For 3725, 3725/3600 = 1, 125/60 = 2 and 3725 %
                    // 60 = 5, giving "01:02:05". Hours are not wrapped, so 90000 shows as
                    // "25:00:00".
                    tvElapse.setText(
                        String.format(
                            "%02d:%02d:%02d",
                            mea.latestStatus.timeElapsed / 3600,
                            (mea.latestStatus.timeElapsed % 3600) / 60,
                            mea.latestStatus.timeElapsed % 60
                        )
                    );
                    tvControl.setText(
                        String.format(
                            "%s %s",
                            dataFormatter.format(mea.latestStatus.ctrlVal),
                            mea.latestStatus.ctrlUnit
                        )
                    );

                    // Text and icon are both taken from online, so they always agree.
                    tvOnline.setText(if (mea.latestStatus.online) R.string.mylab_node_online else R.string.mylab_node_offline);
                    imOnline.setImageResource(if (mea.latestStatus.online) R.drawable.node_online else R.drawable.node_offline);

                    // tvError and tvUpdateAt are skipped when the layout does not contain them.
                    tvMessage?.setText(mea.latestStatus.message);
                    tvUpdateAt?.setText(mea.latestStatus.updateAt);
                }
            }
        }
    }

    /**
     * Random row: target and current RMS with the control unit, plus elapsed and remaining time.
     * It has no frequency or cycle fields.
     */
    class ViewHolderRandom(v:View) : ViewHolder(v) {
        var tvType :TextView
        var tvStatus :TextView
        var tvElapse :TextView
        var tvRemain: TextView;
        var tvLevel :TextView;
        var tvDrivePeak :TextView;
        var tvTarRMS : TextView;
        var tvCurRMS : TextView;
        var tvOnline: TextView;
        var imOnline: ImageView;
        var tvMessage : TextView? = null;
        var tvUpdateAt: TextView? = null;

        init {
            tvType = v.findViewById<TextView>(R.id.tvMeaType);
            tvStatus = v.findViewById<TextView>(R.id.tvMStatus);
            tvElapse = v.findViewById<TextView>(R.id.tvMTimeElapse);
            tvRemain = v.findViewById<TextView>(R.id.tvTimeRemain);
            tvLevel = v.findViewById<TextView>(R.id.tvLevel);
            tvDrivePeak = v.findViewById<TextView>(R.id.tvDrivePeak);
            tvTarRMS = v.findViewById<TextView>(R.id.tvTargetRMS);
            tvCurRMS = v.findViewById<TextView>(R.id.tvCurRMS);
            tvOnline = v.findViewById<TextView>(R.id.tvOnline);
            imOnline = v.findViewById<ImageView>(R.id.ivOnline);

            tvMessage = v.findViewById<TextView?>(R.id.tvError)
            tvUpdateAt = v.findViewById<TextView?>(R.id.tvUpdateAt)
        }

        /**
         * Same locking and refresh pattern as the blade holder, over the random layout's fields.
         */
        override fun update(mea:LGMeasure, dataFormatter: DataFormatter) {
            super.update(mea, dataFormatter)
            Log.i("Blade Item", "View update")
            mea.latestStatus.apply {
                synchronized(this) {
                    tvType.setText(getMeasureType(mea.latestStatus.testType))

                    tvStatus.setText(getMeasureStatus(tvStatus.context, mea.latestStatus.status));

                    tvLevel.setText(String.format("%.0f %%", mea.latestStatus.level));
                    tvDrivePeak.setText(String.format("%s V",dataFormatter.format(mea.latestStatus.driveVoltPeak)));

                    // Target and current RMS both take ctrlUnit as their suffix.
                    tvTarRMS.setText(String.format("%s %s",dataFormatter.format(mea.latestStatus.tarVal), mea.latestStatus.ctrlUnit));
                    tvCurRMS.setText(String.format("%s %s",dataFormatter.format(mea.latestStatus.ctrlVal), mea.latestStatus.ctrlUnit));

                    tvElapse.setText(
                        String.format(
                            "%02d:%02d:%02d",
                            mea.latestStatus.timeElapsed / 3600,
                            (mea.latestStatus.timeElapsed % 3600) / 60,
                            mea.latestStatus.timeElapsed % 60
                        )
                    );
                    // Remaining time uses the same split as elapsed time: 59 shows as "00:00:59"
                    // and 3600 as "01:00:00".
                    tvRemain.setText(
                        String.format(
                            "%02d:%02d:%02d",
                            mea.latestStatus.timeRemain / 3600,
                            (mea.latestStatus.timeRemain % 3600) / 60,
                            mea.latestStatus.timeRemain % 60
                        )
                    );
                    tvOnline.setText(if (mea.latestStatus.online) R.string.mylab_node_online else R.string.mylab_node_offline);
                    imOnline.setImageResource(if (mea.latestStatus.online) R.drawable.node_online else R.drawable.node_offline);

                    tvMessage?.setText(mea.latestStatus.message);
                    tvUpdateAt?.setText(mea.latestStatus.updateAt);
                }
                }
        }
    }

    /**
     * Sine row: the random row's fields plus frequency, and a stop button wired once in init to
     * cmdListener.
     */
    class ViewHolderSine(v:View) : ViewHolder(v) {
        var tvType :TextView
        var tvStatus :TextView
        var tvFreq : TextView;
        var tvElapse :TextView
        var tvRemain: TextView;
        var tvLevel :TextView;
        var tvDrivePeak :TextView;
        var tvTarVal : TextView;
        var tvCurVal : TextView;
        var tvOnline: TextView;
        var imOnline: ImageView;
        var tvMessage : TextView? = null;
        var tvUpdateAt: TextView? = null;
        var btnStop:Button;

        init {
            tvType = v.findViewById<TextView>(R.id.tvMeaType);
            tvStatus = v.findViewById<TextView>(R.id.tvMStatus);
            tvFreq = v.findViewById<TextView>(R.id.tvMFreq);
            tvElapse = v.findViewById<TextView>(R.id.tvMTimeElapse);
            tvRemain = v.findViewById<TextView>(R.id.tvTimeRemain);
            tvLevel = v.findViewById<TextView>(R.id.tvLevel);
            tvDrivePeak = v.findViewById<TextView>(R.id.tvDrivePeak);
            tvTarVal = v.findViewById<TextView>(R.id.tvTargetVal);
            tvCurVal = v.findViewById<TextView>(R.id.tvCurVal);
            tvOnline = v.findViewById<TextView>(R.id.tvOnline);
            imOnline = v.findViewById<ImageView>(R.id.ivOnline);

            tvMessage = v.findViewById<TextView?>(R.id.tvError)
            tvUpdateAt = v.findViewById<TextView?>(R.id.tvUpdateAt)

            btnStop = v.findViewById<Button>(R.id.expStop);
            // The click reads cmdListener and mea at the moment of the tap, so it follows the
            // latest bind and update. Before any bind the listener is null and the tap does
            // nothing.
            btnStop.setOnClickListener {
                cmdListener?.also {
                    it.onCommand(btnStop, mea, "stop");
                }
            }
        }

        /**
         * Besides the value fields, each refresh also sets the stop button's visibility and
         * enabled state from ctrlables and status.
         */
        override fun update(mea:LGMeasure, dataFormatter: DataFormatter) {
            super.update(mea, dataFormatter)
            Log.i("Blade Item", "View update")
            mea.latestStatus.apply {
                synchronized(this) {
                    tvType.setText(getMeasureType(mea.latestStatus.testType))

                    tvStatus.setText(getMeasureStatus(tvStatus.context, mea.latestStatus.status));

                    tvFreq.setText(String.format("%s Hz",dataFormatter.format(mea.latestStatus.freq)));
                    tvLevel.setText(String.format("%.0f %%", mea.latestStatus.level));
                    tvDrivePeak.setText(String.format("%s V",dataFormatter.format(mea.latestStatus.driveVoltPeak)));

                    // Target and current value both take ctrlUnit as their suffix.
                    tvTarVal.setText(String.format("%s %s",dataFormatter.format(mea.latestStatus.tarVal), mea.latestStatus.ctrlUnit));
                    tvCurVal.setText(String.format("%s %s",dataFormatter.format(mea.latestStatus.ctrlVal), mea.latestStatus.ctrlUnit));

                    tvElapse.setText(
                        String.format(
                            "%02d:%02d:%02d",
                            mea.latestStatus.timeElapsed / 3600,
                            (mea.latestStatus.timeElapsed % 3600) / 60,
                            mea.latestStatus.timeElapsed % 60
                        )
                    );
                    tvRemain.setText(
                        String.format(
                            "%02d:%02d:%02d",
                            mea.latestStatus.timeRemain / 3600,
                            (mea.latestStatus.timeRemain % 3600) / 60,
                            mea.latestStatus.timeRemain % 60
                        )
                    );
                    tvOnline.setText(if (mea.latestStatus.online) R.string.mylab_node_online else R.string.mylab_node_offline);
                    imOnline.setImageResource(if (mea.latestStatus.online) R.drawable.node_online else R.drawable.node_offline);

                    tvMessage?.setText(mea.latestStatus.message);
                    tvUpdateAt?.setText(mea.latestStatus.updateAt);

                    // bit 0 of ctrlables: the test can be stopped
                    if ( mea.latestStatus.ctrlables!! and (1) > 0 ) {
                        // Example: ctrlables 3 has bit 0 set, so the button is shown, while 2 has
                        // it clear and the button goes GONE. Visibility is written only when it
                        // actually changes.
                        if ( btnStop.visibility  != View.VISIBLE) {
                            btnStop.visibility = View.VISIBLE;
                        }
                        // While a command is pending, the enabled state is left as processCommand
                        // set it, so a refresh cannot re-enable the button mid-command. Otherwise
                        // the button is enabled only in Testing status.
                        if (!cmdProcessing) {
                            btnStop.isEnabled = mea.latestStatus.status == LGMeasure.MeasureStatus.Testing
                        }
                    } else {
                        // Hiding leaves isEnabled as it was. It is recomputed the next time the
                        // bit is set and no command is pending.
                        if ( btnStop.visibility  == View.VISIBLE) {
                            btnStop.visibility = View.GONE;
                        }
                    }

                }
            }
        }
    }


    /**
     * Call after node data changes. If the node count differs from curHolders.size, the whole list
     * is reloaded. Otherwise each position is either rebound, when its type changed, or refreshed
     * in place through its recorded holder. Example: 5 nodes with only 3 positions bound so far
     * gives 3 != 5, so notifyDataSetChanged runs.
     */
    fun onDataUpdated() {
        val count = measuringNodeProvider?.run {
            measuringNodeCount
        } ?: 0;
        if ( count != curHolders.size ) {
            // 数量不等，直接刷新
            curHolders.clear();
            notifyDataSetChanged();
        } else {
            for ( idx in 0 until count ) {
                // A nulled entry gives a null type, which differs from any non-null new type, so
                // that row is rebound.
                val curType = curHolders.get(idx)?.measureType();
                val newType = measuringNodeProvider?.getMeasuringNode(idx)?.latestStatus?.testType;
                if ( curType != newType ) {
                    // Nulling the entry before notifyItemChanged stops later passes from updating
                    // a holder that may no longer show this row. onBindViewHolder records the
                    // position again.
                    curHolders.set(idx, null);
                    notifyItemChanged(idx)
                } else {
                    // Without a formatter or a provider, the in-place update is skipped for this
                    // position.
                    dataFormatter?.also { fmt ->
                        measuringNodeProvider?.also {
                            curHolders.get(idx)?.update(it.getMeasuringNode(idx), fmt);
                        }
                    }
                }
            }
        }
    }
}

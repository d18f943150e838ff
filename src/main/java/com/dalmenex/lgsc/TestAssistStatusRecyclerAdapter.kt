/*
 * Shows one list row per test client taken from a provider, choosing the layout from the client's
 * type: SIMO rows get group controls and a signal picker, and any other type gets the simpler DAQ
 * row. On binding, the adapter hands the holder its client and task, attaches the shared handler
 * that forwards button operations to the provider, and then calls update. Each update override
 * calls super first, so a SIMO row also fills the DAQ fields. The provider must be set before the
 * list asks for view types or binds rows, because those paths use it with !!, while getItemCount
 * just reports 0 without it.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import labH.Labh

class TestAssistStatusRecyclerAdapter : RecyclerView.Adapter<TestAssistStatusRecyclerAdapter.ViewHolder>() {

    /**
     * Base holder whose client and task are set by onBind and read by the subclasses' update and
     * click handlers with !!, so they must not run before the first bind.
     */
    open class ViewHolder(v: View) :RecyclerView.ViewHolder(v) {

        /**
         * Callback a holder uses to run a group operation on its bound client; the adapter's
         * implementation returns the provider's result.
         */
        interface OperHandler{
            fun onDoOperation(client: TestAssistClient, operation:Labh.Operation):Boolean
        }

        var _client: TestAssistClient? = null
        var _testAssist: TestAssistTask? = null
        var operHandler: OperHandler? = null

        open fun onBind(client: TestAssistClient, assistTask: TestAssistTask){
            _client = client
            _testAssist = assistTask
        }

        /**
         * Maps a DAQ status to localized text; any status other than Sampling, Ready or Analyzing
         * falls through to the not-ready string.
         */
        fun GetDaqStatus(context: Context, status: TestAssistClient.DaqStatus): String{
            val stringId = when(status){
                TestAssistClient.DaqStatus.Sampling -> R.string.daq_status_sampling
                TestAssistClient.DaqStatus.Ready -> R.string.daq_status_ready
                TestAssistClient.DaqStatus.Analyzing ->R.string.daq_status_analyzing
                else -> R.string.daq_status_notready
            }
            return context.getString(stringId)
        }

        open fun update(){

        }
    }

    /**
     * Row for clients of any type; its views are nullable, and update leaves alone each one the
     * inflated layout does not contain.
     */
    open class ViewHolderDAQ(v: View) : ViewHolder(v){
        var tvTitle: TextView? = null
        var tvUpdate: TextView? = null
        var tvStatus: TextView? = null

        init{
            tvTitle = v.findViewById(R.id.tvTestTitle)
            tvUpdate = v.findViewById(R.id.tvUpdateAt)
            tvStatus = v.findViewById(R.id.tvDaqStatus)
        }

        override fun update() {
            super.update()

            if(tvTitle != null){
                tvTitle!!.text = _client!!.name;
            }

            if (tvUpdate != null){
                tvUpdate!!.text = _client!!.updateTime
            }

            if(tvStatus != null){
                // Only a SIMO client has a status; other instruments (test_assist_unknow rows) show "not ready".
                val status = (_client as? TestAssistSimoClient)?.status ?: TestAssistClient.DaqStatus.NotReady
                tvStatus!!.text = GetDaqStatus(itemView.context, status)
            }
        }
    }

    /**
     * Row for SIMO clients only, since onCreateViewHolder creates it just for that view type,
     * which the casts in update rely on.
     */
    class ViewHolderSimo(v: View) : ViewHolderDAQ(v) {
        var tvGroup: TextView? = null
        var tvAvergae: TextView? = null
        var tvLock: TextView? = null
        var signalView: SignalWavView? = null
        var signalTitle: TextView? = null

        /**
         * Each button sends a fixed operation through operHandler, which stays null until
         * onBindViewHolder sets it, so a click before binding does nothing.
         */
        init {
            tvGroup = v.findViewById(R.id.tvScheduleCurGroup)
            tvAvergae = v.findViewById(R.id.tvScheduleAverage)
            tvLock = v.findViewById(R.id.tvGroupLock)
            signalView = v.findViewById(R.id.signal_view)
            signalTitle = v.findViewById(R.id.indicator_name)

            val btnPreviousGroup = v.findViewById<Button>(R.id.btnPreviousGroup)
            btnPreviousGroup.setOnClickListener {
                operHandler?.onDoOperation(_client!!, Labh.Operation.GROUP_PREVIOUS)
            }

            val btnNextGroup = v.findViewById<Button>(R.id.btnNextGroup)
            btnNextGroup.setOnClickListener {
                operHandler?.onDoOperation(_client!!, Labh.Operation.GROUP_NEXT)
            }

            val btnLock = v.findViewById<Button>(R.id.btnLockGroup)
            btnLock.setOnClickListener {
                operHandler?.onDoOperation(_client!!, Labh.Operation.GROUP_TOGGLELOCK)
            }

            val btnReset = v.findViewById<Button>(R.id.btnRestGroup)
            btnReset.setOnClickListener {
                operHandler?.onDoOperation(_client!!, Labh.Operation.GROUP_RESET)
            }

            val btnUndoLastAvg = v.findViewById<Button>(R.id.btnUndoLastAvg)
            btnUndoLastAvg.setOnClickListener {
                operHandler?.onDoOperation(_client!!, Labh.Operation.GROUP_UNDOLASTAVG)
            }

            val btnSelectSignal = v.findViewById<ImageButton>(R.id.btnSelectSignal)
            // Opens a dialog listing the client's signals. The query starts before the dialog is
            // shown, and the progress bar stays visible until the query reports back.
            btnSelectSignal.setOnClickListener{
                val selectorView = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.test_assist_signal_selector, null, false)
                val listSignals = selectorView.findViewById<RecyclerView>(R.id.listSignals)
                val signalAdapter = TestAssistSignalSelectAdapter()
                val linearLayoutManager = LinearLayoutManager(itemView.context)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                listSignals.layoutManager = linearLayoutManager
                listSignals.adapter = signalAdapter
                val progressBar = selectorView.findViewById<ProgressBar>(R.id.progressBarLoading)

                val builder = AlertDialog.Builder(itemView.context)
                builder.setTitle(R.string.test_assist_select_signal_title)
                builder.setView(selectorView)
                // Applies the choice only when selectedPos lies in 0 until list.size, so an empty
                // list or an out-of-range position leaves the shown signal unchanged.
                builder.setPositiveButton(R.string.confirm_ok){ _, _->
                    if(signalAdapter.selectedPos in 0 until signalAdapter.list.size){
                        Toast.makeText(itemView.context,
                            (signalAdapter.list[signalAdapter.selectedPos] as TestAssistSignal).name,
                            Toast.LENGTH_SHORT).show()
                        signalView?.setSignal(_testAssist!!,
                            _client!!,
                            signalAdapter.list[signalAdapter.selectedPos] as TestAssistSignal, true)
                        signalTitle?.text = (signalAdapter.list[signalAdapter.selectedPos] as TestAssistSignal).name
                    }
                }
                builder.setNegativeButton(R.string.confirm_cancel){ _, _ ->

                }
                _testAssist!!.QuerySignalsAvailable(_client!!, object: TestAssistTask.QueryListener{
                    // The list is rebuilt from the client's signals even when the query fails, so
                    // a failure shows whatever signals the client already held, plus a toast.
                    override fun onQueryFinished(success: Boolean) {
                        signalAdapter.list.clear()
                        for (signal in _client!!.signals) {
                            signalAdapter.list.add(signal)
                        }
                        signalAdapter.onSignalUpdated()
                        signalAdapter.notifyDataSetChanged()
                        progressBar.visibility = View.GONE
                        if(!success){
                            Toast.makeText(itemView.context, R.string.test_assist_load_signals_failed,
                                Toast.LENGTH_SHORT).show()
                        }
                    }
                })
                builder.show()
            }
        }

        /**
         * Fills the group, average and lock fields from the SIMO client after the base fields,
         * then checks that the shown signal still resolves.
         */
        override fun update() {
            super.update()

            if (tvGroup != null) {
                // The group number is shown one-based: a curGroup of 0 displays as "1".
                tvGroup!!.text = String.format("%d", (_client as TestAssistSimoClient).curGroup + 1)
            }

            if (tvAvergae != null) {
                // Shows progress as current average over setting, e.g. curAvg 3 and avgSetting 10
                // give "3/10".
                tvAvergae!!.text = String.format(
                        "%d/%d", (_client as TestAssistSimoClient).curAvg,
                        (_client as TestAssistSimoClient).avgSetting)
            }

            if (tvLock != null) {
                val lock = (_client as TestAssistSimoClient).locked
                val stringLock = itemView.context.getString(
                        if(lock) R.string.test_assist_lock_status_locked else R.string.test_assist_lock_status_unlock)
                tvLock!!.text = stringLock
            }

            val signal = signalView?.curSignal
            if(signal != null){
                // When no client owns the shown signal, the signal is looked up again by id and
                // the view is rebound, possibly with a null signal or client if the lookup fails.
                var client = _testAssist?.GetClientBySignal(signal)
                if(client == null){
                    // The shown signal has no client anymore: look it up again by its id
                    val signal2 = _testAssist?.GetSignalById(signal.id)
                    if(signal2 != null){
                        client = _testAssist?.GetClientBySignal(signal2)
                    }
                    signalView?.setSignal(_testAssist, client, signal2, false)
                }
            }else{
                // With no signal selected, the title shows the empty-indicator text.
                if(signalTitle != null){
                    signalTitle!!.text = itemView.context.getString(R.string.test_assist_simo_indicator_empty);
                }
            }
        }
    }

    /**
     * Source of the rows: the count, the shared task, the client at each position, and the
     * executor of the operations the rows' buttons request.
     */
    interface TestClientProvider{
        val clientCount: Int
        val testAssistTask: TestAssistTask?
        fun getClient(position: Int): TestAssistClient
        fun onDoOperation(client: TestAssistClient, operation:Labh.Operation): Boolean
    }

    var testClientProvider: TestClientProvider? = null

    override fun getItemCount(): Int {
        return testClientProvider?.clientCount ?: 0
    }

    /**
     * One handler shared by every holder; it returns false when no provider is set.
     */
    var handler: ViewHolder.OperHandler = object: ViewHolder.OperHandler{
        override fun onDoOperation(client: TestAssistClient, operation:Labh.Operation): Boolean {
            return testClientProvider?.onDoOperation(client, operation) ?: false
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val client = testClientProvider!!.getClient(position)
        val assist = testClientProvider!!.testAssistTask
        // Binding must come before update, because update reads the client and task stored here.
        holder.onBind(client,assist!!)
        holder.operHandler = handler
        holder.update()
    }

    /**
     * The viewType comes from getItemViewType, i.e. the client's type; SIMO gets its own layout
     * and every other value gets the generic one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if(viewType == TestAssistClient.TEST_TYPE_SIMO){
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.test_assist_simo, parent, false)
            return ViewHolderSimo(view)
        }
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.test_assist_unknow, parent, false)
        return ViewHolderDAQ(view)
    }

    override fun getItemViewType(position: Int): Int {
        return testClientProvider!!.getClient(position).type
    }
}

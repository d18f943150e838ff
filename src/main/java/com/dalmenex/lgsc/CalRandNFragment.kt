/*
 * Shows an editable list of spectrum segments and computes their RMS and peak acceleration,
 * velocity and displacement, displaying each figure in the unit the user picked. Every list
 * operation goes through `randNParamManager`: the RecyclerView adapter reads and changes it
 * through an `ItemProvider`, and tapping a row opens an editor activity whose result is written
 * back by position in `onActivityResult`. The Calculate button pushes the chosen peak factor into
 * `SpecParamManager`'s shared ratios, runs `calculate` with `unitSystem`, and then `updateResult`
 * redraws the text views. `onCreateView` loads the saved parameters, `onResume` reloads unit
 * settings and refreshes the display, and `onPause` cancels any running calculation and saves the
 * parameters.
 */
package com.dalmenex.lgsc

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalmenex.lgsc.SpecParam.SpecType

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps the spectrum list, unit settings, chosen peak factor and result text views for the
 * fragment's lifetime; the views are rebound whenever `onCreateView` runs again.
 */
class CalRandNFragment : Fragment() {
    var unitSystem: UnitSystem = UnitSystem()
    var unitOptions: AnalysisOptions = AnalysisOptions()
    var randNParamManager: SpecParamManager = SpecParamManager()
    var listAdapter: CalcRandNMainAdapter = CalcRandNMainAdapter()
    /**
     * For example, the item at position 2 is edited under request code 12, and `onActivityResult`
     * subtracts 10 to get position 2 back; codes below 10 are ignored there.
     */
    val REQUESTCODE_RANDN_BASECODE = 10  // RandN各参数的请求码基数,请求码=位置+基数

    /**
     * Wideband and narrowband RMS fields stay null until `onCreateView` binds them, so
     * `updateResult` uses `?.let` and quietly skips fields that are not bound yet.
     */
    var tvWBRmsAcc: TextView? = null
    var tvWBRmsVel: TextView? = null
    var tvWBRmsDis: TextView? = null
    var tvNBRmsAcc: TextView? = null
    var tvNBRmsVel: TextView? = null
    var tvNBRmsDis: TextView? = null

    /**
     * Combined RMS and peak fields; `tvTotalPPeakDis` shows twice the converted peak displacement
     * rather than a separate result value.
     */
    var tvTotalRmsAcc: TextView? = null
    var tvTotalRmsVel: TextView? = null
    var tvTotalRmsDis: TextView? = null
    var tvTotalPeakAcc: TextView? = null
    var tvTotalPeakVel: TextView? = null
    var tvTotalPeakDis: TextView? = null
    var tvTotalPPeakDis: TextView? = null

    // 峰值因子,默认使用3
    var peakRatio = 3

    /**
     * Only delegates; all setup, including loading the parameters, happens in `onCreateView`
     * because it needs a context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loads the saved parameters before the adapter gets its provider, so the first
        // `getItemCount` already sees the stored list; `context!!` throws if the fragment is not
        // attached.
        randNParamManager.Load(context!!)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_cal_rand_n, container, false)

        // RecycleView
        listAdapter.itemProvider = object : CalcRandNMainAdapter.ItemProvider {
            // Reads the live list on each call, so any change to `params` must be followed by an
            // adapter notify call or the counts will drift apart.
            override fun getItemCount(): Int {
                return randNParamManager.params.count()
            }

            // Casts each stored entry to `SpecParam`; an entry of any other type would throw here.
            override fun getSpecParam(pos: Int): SpecParam {
                return randNParamManager.params[pos] as SpecParam
            }

            // Packs the tapped segment into a `SpecParamParcel` under "spec_params" and opens the
            // editor that matches its type id, using position plus the base as the request code. A
            // type id that matches none of the three branches opens nothing.
            override fun onItemClicked(position: Int) {
                val specParam = randNParamManager.params[position] as SpecParam
                val bundle = Bundle()
                val specParcel = SpecParamParcel(specParam)
                bundle.putParcelable("spec_params", specParcel)
                // 判断活动跳转
                val specType = SpecParam.getSpecTypeId(specParam)
                // Narrowband random, sine and wideband random segments each have their own editor
                // activity.
                if (specType == SpecParam.SPEC_RANDNB) {
                    val intent = Intent(context, RandNNarrowBandRandActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, position + REQUESTCODE_RANDN_BASECODE)
                } else if (specType == SpecParam.SPEC_SINE) {
                    val intent = Intent(context, RandNSineActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, position + REQUESTCODE_RANDN_BASECODE)
                } else if (specType == SpecParam.SPEC_RANDOM) {
                    val intent = Intent(context, RandNWideBandRandomActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, position + REQUESTCODE_RANDN_BASECODE)
                }
            }

            // Offers two labels, sine first and narrowband second; `addAItem` accepts type ids 1
            // (sine) and 2 (narrowband), so no wideband segment can be added from here.
            override fun getItemTypesAvailable(): MutableList<String> {
                val itemTypes = mutableListOf<String>()
                itemTypes.add(getContext()!!.getString(R.string.randn_sine_title))
                itemTypes.add(getContext()!!.getString(R.string.randn_rand_nb_title))
                return itemTypes
            }

            // Builds the new segment with the manager's current spectrum type, fills its default
            // items, and lets the manager pick the insert position that is passed to
            // `notifyItemInserted`. Any type id other than 1 or 2 leaves the list unchanged.
            override fun addAItem(typeId: Int) {
                var specParam: SpecParam? = null
                when (typeId) {
                    1 -> specParam =
                        SpecParamSine(true, randNParamManager.specType)
                    2 -> specParam =
                        SpecParamRandNB(true, randNParamManager.specType)
                }
                if (specParam != null) {
                    specParam.initItems()
                    val pos = randNParamManager.insert(specParam)
                    listAdapter.notifyItemInserted(pos)
                }
            }

            // Removing an item shifts every later index down by one, so the whole list is redrawn
            // instead of just the one row.
            override fun removeItem(position: Int) {
                randNParamManager.params.removeAt(position)
                listAdapter.notifyDataSetChanged()
            }

            // The manager decides where the copy goes, so the whole list is refreshed rather than
            // a single inserted row.
            override fun insertACopy(position: Int) {
                randNParamManager.insertACopy(position)
                listAdapter.notifyDataSetChanged()
            }

            // `indexOf` returns -1 when the item is absent, which is the same value as
            // `RecyclerView.NO_POSITION`, so callers can test either way.
            override fun getItemPosition(item: SpecParam?): Int {
                if (item == null) return RecyclerView.NO_POSITION
                return randNParamManager.params.indexOf(item)
            }
        }
        // A vertical linear list with the shared adapter, whose provider is already set above.
        val rvMain: RecyclerView = view.findViewById(R.id.recycler_main)
        rvMain.setLayoutManager(
            LinearLayoutManager(getContext()).apply {
                orientation = RecyclerView.VERTICAL
            })
        rvMain.setAdapter(listAdapter)

        // 各显示框
        // Wideband Acc,Vel,Disp
        tvWBRmsAcc = view.findViewById(R.id.tv_rms_accel)
        tvWBRmsVel = view.findViewById(R.id.tv_rms_velo)
        tvWBRmsDis = view.findViewById(R.id.tv_rms_disp)
        // NarrowBand Acc,Vel,Disp
        tvNBRmsAcc = view.findViewById(R.id.tv_rms_accel_nb)
        tvNBRmsVel = view.findViewById(R.id.tv_rms_velo_nb)
        tvNBRmsDis = view.findViewById(R.id.tv_rms_disp_nb)
        // Total Acc,Vel,Disp
        tvTotalRmsAcc = view.findViewById(R.id.tv_rms_accel_entire)
        tvTotalRmsVel = view.findViewById(R.id.tv_rms_velo_entire)
        tvTotalRmsDis = view.findViewById(R.id.tv_rms_disp_entire)
        // Peak and PPeak
        tvTotalPeakAcc = view.findViewById(R.id.tv_peak_accel_entire)
        tvTotalPeakVel = view.findViewById(R.id.tv_peak_velo_entire)
        tvTotalPeakDis = view.findViewById(R.id.tv_peak_disp_entire)
        tvTotalPPeakDis = view.findViewById(R.id.tv_peakpeak_disp_entire)

        // 峰值因子的RadioGroup
        val rbPeakRatio3 = view.findViewById<RadioButton>(R.id.radio_peak_ratio_3)
        val rbPeakRatio5 = view.findViewById<RadioButton>(R.id.radio_peak_ratio_5)
        rbPeakRatio3.isChecked = (peakRatio == 3)
        rbPeakRatio5.isChecked = (peakRatio == 5)
        // A click only records the factor; it reaches the calculation on the next Calculate press,
        // through `onCalculate`.
        rbPeakRatio3.setOnClickListener {
            peakRatio = 3
        }
        rbPeakRatio5.setOnClickListener {
            peakRatio = 5
        }
        val btnPeakRatioHelp = view.findViewById<LinearLayout>(R.id.peak_ratio_help)
        // Opens an explanatory web page with a plain `ACTION_VIEW` intent, handled by whatever
        // browser is installed.
        btnPeakRatioHelp.setOnClickListener {
            val uri = Uri.parse("https://www.vendor.example/peak-ratio/")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        // Calculation runs only on demand; changing segments or the peak factor does not recompute
        // the results.
        val btnClrandn = view.findViewById<Button>(R.id.btnCalculateRandn)
        btnClrandn.setOnClickListener {
            // 点击事件
            onCalculate()
        }
        // peak帮助按钮
        val btnPeakPeak = view.findViewById<LinearLayout>(R.id.btn_help_peakpeak)
        btnPeakPeak.setOnClickListener {
            // 弹出网页介绍
            val uri = Uri.parse("https://www.vendor.example/peak-ppeak/")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        // 输入谱
        val spCtrlType = view.findViewById<Spinner>(R.id.spinner_ctrl_type)
        var spinnerInitPos: Int = 0
        // Spinner order is Displacement 0, Velocity 1, Acceleration 2, and the listener below uses
        // the same order.
        spinnerInitPos = when (randNParamManager.specType) {
            SpecType.Displacement -> 0
            SpecType.Velocity -> 1
            SpecType.Acceleration -> 2
            else -> -1
        }
        spCtrlType.setSelection(spinnerInitPos)
        // The object implements both listener interfaces, but only `onItemSelected` does any work;
        // `onItemClick` and `onNothingSelected` are empty.
        spCtrlType.onItemSelectedListener =
            object : AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Any position beyond 2 is treated as Acceleration.
                    val selType = when (position) {
                        0 -> SpecType.Displacement
                        1 -> SpecType.Velocity
                        2 -> SpecType.Acceleration
                        else -> SpecType.Acceleration
                    }
                    // The equality check makes the selection callback that the spinner fires on
                    // its initial setup a no-op, so the manager is converted only on a real
                    // change, after which the list and results are redrawn.
                    if (selType != randNParamManager.specType) {
                        randNParamManager.updateSpecType(selType)
                        listAdapter.notifyDataSetChanged()
                        updateResult()
                    }
                }

                override fun onItemClick(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    position: Int,
                    id: Long
                ) {
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        // 点击设置按钮,进入单位设置界面
        val selUnits = view.findViewById<TextView>(R.id.tvUnitSetting)
        // Unit changes made in the settings screen take effect when `onResume` runs on return, not
        // here.
        selUnits.setOnClickListener {
            startActivity(Intent(getContext(), SettingsActivity::class.java))
        }

        return view
    }

    /**
     * Holds the calculation launched by `onCalculate`; it is set to null when the job finishes or
     * when `onPause` cancels it.
     */
    var coJob: Job? = null

    /**
     * Runs on the main dispatcher, so `calculate` and the redraw happen on the UI thread. The
     * three peak ratios are companion fields shared by every `SpecParamManager`, and they are set
     * first so the calculation uses the current factor; for example, choosing 5 sets all three to
     * 5.0.
     */
    private fun onCalculate() {
        coJob = GlobalScope.launch(Dispatchers.Main) {
            // 先更新峰值因子
            SpecParamManager.peakAccRatio = peakRatio.toDouble()
            SpecParamManager.peakVelRatio = peakRatio.toDouble()
            SpecParamManager.peakDisRatio = peakRatio.toDouble()
            randNParamManager.calculate(unitSystem)
            updateResult()
            coJob = null
        }
    }

    /**
     * With a result present, each figure is converted from the result's own unit (`accUnit`,
     * `velUnit` or `disUnit`) to the unit chosen in `unitOptions`, formatted by `DataFormatter(5)`
     * and followed by that unit's name. With no result, all thirteen fields are cleared.
     */
    fun updateResult() {
        val randnRes = randNParamManager.result
        if (null != randnRes) {
            // 刷新显示
            val fmt = DataFormatter(5)
            // Wideband
            tvWBRmsAcc?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Acceleration",
                            randNParamManager.result!!.accUnit, unitOptions.accelUnit,
                            randNParamManager.result!!.wbRmsVals.acc
                        )
                    ), unitOptions.accelUnit
                )
            }
            tvWBRmsVel?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Velocity",
                            randNParamManager.result!!.velUnit, unitOptions.veloUnit,
                            randNParamManager.result!!.wbRmsVals.vel
                        )
                    ), unitOptions.veloUnit
                )
            }
            tvWBRmsDis?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Displacement",
                            randNParamManager.result!!.disUnit, unitOptions.dispUnit,
                            randNParamManager.result!!.wbRmsVals.dis
                        )
                    ), unitOptions.dispUnit
                )
            }
            // NarrowBand
            tvNBRmsAcc?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Acceleration",
                            randNParamManager.result!!.accUnit, unitOptions.accelUnit,
                            randNParamManager.result!!.nbRmsVals.acc
                        )
                    ), unitOptions.accelUnit
                )
            }
            tvNBRmsVel?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Velocity",
                            randNParamManager.result!!.velUnit, unitOptions.veloUnit,
                            randNParamManager.result!!.nbRmsVals.vel
                        )
                    ), unitOptions.veloUnit
                )
            }
            tvNBRmsDis?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Displacement",
                            randNParamManager.result!!.disUnit, unitOptions.dispUnit,
                            randNParamManager.result!!.nbRmsVals.dis
                        )
                    ), unitOptions.dispUnit
                )
            }
            // totals rms
            tvTotalRmsAcc?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Acceleration",
                            randNParamManager.result!!.accUnit, unitOptions.accelUnit,
                            randNParamManager.result!!.toRmsVals.acc
                        )
                    ), unitOptions.accelUnit
                )
            }
            tvTotalRmsVel?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Velocity",
                            randNParamManager.result!!.velUnit, unitOptions.veloUnit,
                            randNParamManager.result!!.toRmsVals.vel
                        )
                    ), unitOptions.veloUnit
                )
            }
            tvTotalRmsDis?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Displacement",
                            randNParamManager.result!!.disUnit, unitOptions.dispUnit,
                            randNParamManager.result!!.toRmsVals.dis
                        )
                    ), unitOptions.dispUnit
                )
            }

            // peak
            tvTotalPeakAcc?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Acceleration",
                            randNParamManager.result!!.accUnit, unitOptions.accelUnit,
                            randNParamManager.result!!.toPeakVals.acc
                        )
                    ), unitOptions.accelUnit
                )
            }
            tvTotalPeakVel?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Velocity",
                            randNParamManager.result!!.velUnit, unitOptions.veloUnit,
                            randNParamManager.result!!.toPeakVals.vel
                        )
                    ), unitOptions.veloUnit
                )
            }
            tvTotalPeakDis?.let {
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        unitSystem.convertUnit(
                            "Displacement",
                            randNParamManager.result!!.disUnit, unitOptions.dispUnit,
                            randNParamManager.result!!.toPeakVals.dis
                        )
                    ), unitOptions.dispUnit
                )
            }

            // ppeak displacement
            tvTotalPPeakDis?.let {
                // Peak-to-peak is the converted peak doubled; for example, a peak of 0.4 in the
                // chosen unit shows as 0.8.
                it.text = String.format(
                    "%s %s",
                    fmt.format(
                        2 * unitSystem.convertUnit(
                            "Displacement",
                            randNParamManager.result!!.disUnit, unitOptions.dispUnit,
                            randNParamManager.result!!.toPeakVals.dis
                        )
                    ), unitOptions.dispUnit
                )
            }
        } else {
            // 全部显示清空
            tvWBRmsAcc?.let {
                it.text = ""
            }
            tvWBRmsVel?.let {
                it.text = ""
            }
            tvWBRmsDis?.let {
                it.text = ""
            }
            // NarrowBand
            tvNBRmsAcc?.let {
                it.text = ""
            }
            tvNBRmsVel?.let {
                it.text = ""
            }
            tvNBRmsDis?.let {
                it.text = ""
            }
            // totals rms
            tvTotalRmsAcc?.let {
                it.text = ""
            }
            tvTotalRmsVel?.let {
                it.text = ""
            }
            tvTotalRmsDis?.let {
                it.text = ""
            }

            // peak
            tvTotalPeakAcc?.let {
                it.text = ""
            }
            tvTotalPeakVel?.let {
                it.text = ""
            }
            tvTotalPeakDis?.let {
                it.text = ""
            }

            // ppeak
            tvTotalPPeakDis?.let {
                it.text = ""
            }
        }
    }

    /**
     * Reloads unit preferences and rebuilds `unitSystem` from its asset file on every resume, so
     * choices made in `SettingsActivity` apply when the user returns.
     */
    override fun onResume() {
        super.onResume()
        // 加载单位设置
        unitOptions.loadFromPreference(context!!)
        // `unitSystem` must be rebuilt before `updateShownUnits` and `updateResult` run, because
        // both depend on the current unit options.
        unitSystem.InitWithAssetFile(context!!, unitOptions)
        // 单位有可能发生改变
        if (randNParamManager.updateShownUnits(unitOptions)) {
            // 只有有改变时才刷新
            if (null != listAdapter) {
                // Rows are redrawn only when `updateShownUnits` reports a change, but the results
                // below are refreshed every time.
                listAdapter.notifyDataSetChanged()
            }
        }
        // 刷新结果显示
        updateResult()
    }

    /**
     * Cancels the calculation job if one is still held, then saves the parameters so edits survive
     * the fragment being destroyed; `context!!` throws if it is already detached.
     */
    override fun onPause() {
        super.onPause()
        if (null != coJob) {
            coJob?.cancel()
            coJob = null
        }

        // 保存计算参数
        randNParamManager.Save(context!!)
    }

    /**
     * Accepts only OK results with extras under a request code of at least the base. For example,
     * code 13 gives position 3, which is dropped if the list now holds just three items (indices
     * 0–2). A match replaces that segment with the edited copy and redraws only its row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode >= REQUESTCODE_RANDN_BASECODE && resultCode == RESULT_OK && data != null && data.extras != null) {
            val param = data.extras!!.getParcelable<SpecParamParcel>("spec_params")
            val pos = requestCode - REQUESTCODE_RANDN_BASECODE
            // 检测合理性
            if (pos in randNParamManager.params.indices) {
                // 参数更新
                randNParamManager.params[pos] = param!!.specParam!!
                listAdapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Both arguments are ignored; this always returns a new fragment with default state.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CalRandNFragment()
    }
}

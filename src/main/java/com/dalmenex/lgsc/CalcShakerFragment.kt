/*
 * Gathers a vibration-test specification and picks the first shaker in the selected manufacturer's
 * catalog that meets every enabled requirement, then shows it with its expander and slip table.
 * onCreateView binds the views and listeners, and onResume loads allowances, display units and the
 * shaker catalog. Each settings dialog writes one parameter object and calls updateSettings to
 * redraw the summaries. calculate first pulls the on-screen inputs through saveSettings and
 * converts them and the catalog values to the same base units. It then filters the shakers in
 * order and hands the pick, or null, to updateResult.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.content.Context
import kotlin.math.sqrt

/**
 * A simple [Fragment] subclass.
 * Use the [CalcShakerFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class CalcShakerFragment : Fragment() {
    /**
     * Set in onAttach only when the host implements OnFragmentInteractionListener, and cleared in
     * onDetach; onButtonPressed forwards to it and does nothing while it is null.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Supplies the shakers, slip tables, expanders and the units their catalog numbers are stored
     * in; initialized in onResume and loaded for one manufacturer at the start of each calculate.
     */
    private val shakerManager = ShakerManager()
    /**
     * Display units chosen in the preferences: user-entered values are read in these units and
     * results are printed in them; reloaded in onResume.
     */
    private val unitOption = AnalysisOptions()
    /**
     * Performs every unit conversion via convertUnit(quantity, fromUnit, toUnit, value); set up in
     * onResume with unitOption, so conversions before that point depend on its default state.
     */
    private val unitSystem = UnitSystem()

    /**
     * Sine test limits, stored in the current display units; check mirrors the sine check box and
     * decides whether the sine checks in calculate run at all.
     */
    data class SineParam(var check: Boolean, var minFreq: Float, var maxFreq: Float, var maxAccel: Float, var maxVel: Float, var maxDisp: Float)
    /**
     * Random test limits; calculate compares them against the same shaker limits as the sine
     * values and uses maxFreq as the upper frequency the slip table and expander must reach.
     */
    data class RandomParam(var check: Boolean, var maxFreq: Float, var maxAccel: Float, var maxVel: Float, var maxDisp: Float)
    /**
     * Shock limits; calculate uses maxAccel and maxDisp, while pulseWidth is only edited and shown
     * in the summary.
     */
    data class ShockParam(var check: Boolean, var maxAccel: Float, var maxDisp: Float, var pulseWidth: Float)
    /**
     * Shape and material are matched case-insensitively, so the defaults "Square" and "AL" behave
     * like the lowercase keys "square" and "al" used elsewhere.
     */
    data class ExpanderParam(var check:  Boolean, var shape: String, var material: String)
    data class SliderTableParam(var check: Boolean, var material: String)
    /**
     * Part footprint in the display displacement unit, compared against slip table and expander
     * sizes after conversion to metres.
     */
    data class Dimension(var width: Float, var height: Float)

    /**
     * Initial values are plain numbers taken to be in whatever units unitOption holds when they
     * are read; they persist only for the lifetime of this fragment instance.
     */
    var sineParam = SineParam(true, 10.0f, 2000.0f, 5.0f, 0.0f, 10.0f)
    var randomParam = RandomParam(false, 2000.0f, 1.0f, 1.8f, 25.0f)
    var shockParam = ShockParam(false, 5.0f, 25.0f, 12.0f)
    var expanderParam = ExpanderParam(true, "Square", "AL")
    var sliderTableParam = SliderTableParam(true, "AL")
    var dimension = Dimension(300f, 300f)
    /**
     * Part mass including its holder, in the display mass unit; kept as Double while the
     * dimensions are Float.
     */
    var partMassWithHolder = 20.0
    /**
     * Multiplier applied to the part width and height before every size check; at 1 the part must
     * only be no larger than the table or expander.
     */
    var dimenRatio = 1

    /**
     * Percent margins added to the required force: 20 becomes a factor of 1.2. onResume overwrites
     * all three from the preferences.
     */
    var allowanceSine = 20f
    var allowanceRandom = 30f
    var allowanceShock = 20f

    // user interface which need to update or change their content
    var partMassT: TextView? = null
    var forceNeedT: TextView? = null
    var forceMaxT: TextView? = null
    var accMaxT: TextView? = null
    var velMaxT: TextView? = null
    var disMaxT: TextView? = null
    var loadMaxT: TextView? = null
    var massT: TextView? = null

    /**
     * Shows only the model of the picked shaker, or nothing; updateResult replaces its adapter on
     * every call.
     */
    var spinnerShakers: Spinner? = null
    var partMass: TextView? = null
    var expandexSetting: TextView? = null
    var sliderTableSetting: TextView? = null
    var sineSetting: TextView? = null
    var randSetting: TextView? = null
    var shockSetting: TextView? = null
    var forceNeed: TextView? = null
    var forceMax: TextView? = null
    var accMax: TextView? = null
    var velMax: TextView? = null
    var dispMax: TextView? = null
    var maxLoad: TextView? = null
    var mass: TextView? = null
    var expanderRes: TextView? = null
    var sliderRes: TextView? = null

    /**
     * Its selected item names the manufacturer whose catalog calculate loads; the list is filled
     * in onResume.
     */
    var spinnerManufacture: Spinner? = null

    // user interface which need to read the content
    var editMass: EditText? = null
    var editWidth: EditText? = null
    var editHeight: EditText? = null
    var dimensionT: TextView? = null
    /**
     * These check boxes are read into the .check flags by saveSettings and written back from them
     * by updateSettings.
     */
    var checkExpander: CheckBox? = null
    var checkSlipTable: CheckBox? = null
    var checkSine: CheckBox? = null
    var checkRandom: CheckBox? = null
    var checkShock: CheckBox? = null

    /**
     * A shaker is accepted when its load, acceleration, velocity, displacement, frequency and
     * force limits cover every enabled test. Any required slip table or expander must also be
     * found for it. Shakers are tried in catalog order and the first one that passes wins, so
     * catalog order decides between several fits. massRes carries across iterations, but for the
     * picked shaker it always holds the value from that shaker's own iteration, because the sine
     * branch either sets it or resets it to 0.
     */
    fun calculate() {
        // Needs an attached context and a created view; otherwise one of the !! operators throws.
        // The manufacturer name comes straight from the spinner's selected item.
        shakerManager.load(context!!, spinnerManufacture!!.selectedItem.toString())

        // Pulls the current check boxes and edit fields into the stored parameters, so the search
        // uses what is on screen rather than the last dialog values.
        saveSettings()

        // convert the test condition
        val maxAccT = unitSystem.convertUnit("Acceleration", unitOption.getAccelUnit(), "m/s^2", sineParam.maxAccel.toDouble())
        val velMaxT = unitSystem.convertUnit("Velocity", unitOption.getVeloUnit(), "m/s", sineParam.maxVel.toDouble())
        val disMaxT = unitSystem.convertUnit("Displacement", unitOption.getDispUnit(), "m", sineParam.maxDisp.toDouble())
        val freqLowT = unitSystem.convertUnit("Frequency", unitOption.getFreqUnit(), "Hz", sineParam.minFreq.toDouble())
        val freqHighT = unitSystem.convertUnit("Frequency", unitOption.getFreqUnit(), "Hz", sineParam.maxFreq.toDouble())
        val peakSineFreqMax = Math.max(sineParam.minFreq, sineParam.maxFreq)

        val freqRandHighT = unitSystem.convertUnit("Frequency", unitOption.getFreqUnit(), "Hz", randomParam.maxFreq.toDouble())
        val rmsAccT = unitSystem.convertUnit("Acceleration", unitOption.getAccelUnit(), "m/s^2", randomParam.maxAccel.toDouble())
        val rmsVelMaxT = unitSystem.convertUnit("Velocity", unitOption.getVeloUnit(), "m/s", randomParam.maxVel.toDouble())
        val rmsDisMaxT = unitSystem.convertUnit("Displacement", unitOption.getDispUnit(), "m", randomParam.maxDisp.toDouble())
        val peakRandFreqMax = randomParam.maxFreq

        val peakShock = unitSystem.convertUnit("Acceleration", unitOption.getAccelUnit(), "m/s^2", shockParam.maxAccel.toDouble())
        val downShock = unitSystem.convertUnit("Displacement", unitOption.getDispUnit(), "m", shockParam.maxDisp.toDouble())

        // Part mass ends up in kg and the part width and height in metres, matching the catalog
        // values converted inside the loop.
        val partMassWithHolderT = unitSystem.convertUnit("Mass", unitOption.getMassUnit(), "kg", partMassWithHolder.toDouble())
        val partWidthT = unitSystem.convertUnit("Displacement", unitOption.getDispUnit(), "m", dimension.width.toDouble())
        val partHeightT = unitSystem.convertUnit("Displacement", unitOption.getDispUnit(), "m", dimension.height.toDouble())

        // start to search suitable shaker
        val shakers = shakerManager.getShakers()
        // Stay null until some shaker passes every check; massRes holds the required force in
        // newtons.
        var pickShaker: Shaker? = null
        var pickSlipTable: SlipTable? = null
        var pickExpander: Expander? = null
        var massReq: Double
        var massRes = 0.0

        // Each failing check continues to the next shaker, and only a full pass reaches the break
        // at the end.
        for (shaker in shakers) {
            // acceleration, velocity, displacement, frequency check
            val shkMaxAcc = unitSystem.convertUnit(
                    "Acceleration", shakerManager.getAccelUnit(), "m/s^2", shaker.getMaxAccel()!![0].toDouble())
            val shkMaxVel = unitSystem.convertUnit(
                    "Velocity", shakerManager.getVelUnit(), "m/s", shaker.getMaxVel()!![0].toDouble())
            val shkMaxDis = unitSystem.convertUnit(
                    "Displacement", shakerManager.getDispUnit(), "m", shaker.getMaxDisp()!![0].toDouble())
            val shkMinFreq = unitSystem.convertUnit(
                    "Frequency", shakerManager.getFreqUnit(), "Hz", shaker.getFreqLow().toDouble())
            val shkMaxFreq = unitSystem.convertUnit(
                    "Frequency", shakerManager.getFreqUnit(), "Hz", shaker.getFreqHigh()!![0].toDouble())
            val shkMaxload = unitSystem.convertUnit(
                    "Mass", shakerManager.getMassUnit(), "kg", shaker.getMaxLoad()!![0].toDouble())
            val shkMovMass = unitSystem.convertUnit(
                    "Mass", shakerManager.getMassUnit(), "kg", shaker.getMassMovingParts().toDouble())
            val shkMaxForce = unitSystem.convertUnit(
                    "Force", shakerManager.getForceUnit(), "N",
                    shaker.getForceSineRandom()!![0].toDouble())
            // The shock force limit is the sine/random force times 2 up to 20000 N and times 3
            // above it: 15000 N allows 30000 N, and 25000 N allows 75000 N.
            val shkMaxForceShock = shkMaxForce * if (shkMaxForce <= 20000) 2 else 3

            // Mass in kg of the slip table found for this shaker, which stays 0 when none is
            // needed or found.
            var monitorMass = 0.0
            var slipTable: SlipTable? = null
            // Takes the first table in catalog order that lists this shaker model, is stiff enough
            // for the enabled sine and random upper frequencies, and is large enough for the part.
            if (sliderTableParam.check) {
                val slipTables = shakerManager.getSlipTables()

                for (tab in slipTables) {
                    // The table's frequency is read from its "al" material entry whatever material
                    // is selected; the !! throws if a table has no "al" entry.
                    val freq = unitSystem.convertUnit(
                            "Frequency", shakerManager.getFreqUnit(), "Hz", tab.getMaterials()["al"]!!.getFreq().toDouble())
                    if (!tab.getShakers().contains(shaker.getModel())) continue
                    // With sine enabled, the sine upper frequency must not exceed the table
                    // frequency, and random likewise; a disabled test imposes no frequency limit.
                    if (sineParam.check && !(freqHighT <= freq)) continue
                    if (randomParam.check && !(freqRandHighT <= freq)) continue

                    // slip table size check
                    val tabWidth = unitSystem.convertUnit(
                            "Displacement", shakerManager.getDispUnit(), "m", tab.getWidth().toDouble())
                    // The negated form !(a >= b) also rejects the table when either side is NaN,
                    // which a plain a < b would let through.
                    if (!(tabWidth >= dimenRatio * partWidthT)) continue
                    val tabHeight = unitSystem.convertUnit(
                            "Displacement", shakerManager.getDispUnit(), "m", tab.getHeight().toDouble())
                    if (!(tabHeight >= dimenRatio * partHeightT)) continue

                    // found one
                    when (sliderTableParam.material.toLowerCase()) {
                        "al" -> monitorMass = unitSystem.convertUnit("Mass", shakerManager.getMassUnit(), "kg", tab.getMaterials()["al"]!!.getWeight().toDouble())
                        "mg" -> monitorMass = unitSystem.convertUnit("Mass", shakerManager.getMassUnit(), "kg", tab.getMaterials()["mg"]!!.getWeight().toDouble())
                    }

                    // The first table that passes is taken, so catalog order decides among several
                    // that fit.
                    slipTable = tab
                    break
                }
            }

            var expander: Expander? = null
            var expanderWeight = 0.0
            // Takes the first expander in catalog order that lists this shaker model, has the
            // selected shape, fits the part, and whose material frequency covers the enabled
            // tests.
            if (expanderParam.check) {
                var expanderMatFreq = 0.0
                val expanders = shakerManager.getExpanders()
                for (ex in expanders) {
                    if (!ex.getShakers().contains(shaker.getModel())) continue
                    if (ex.getShape().toLowerCase() != expanderParam.shape.toLowerCase()) continue

                    // A round expander must span the part's diagonal: a 0.3 m by 0.4 m part has a
                    // 0.5 m diagonal, so at dimenRatio 1 it needs a width of at least 0.5 m.
                    if (ex.getShape().toLowerCase() == "round") {
                        if (!(dimenRatio * sqrt(partWidthT * partWidthT + partHeightT * partHeightT) <=
                                unitSystem.convertUnit(
                                        "Displacement", shakerManager.getDispUnit(), "m", ex.getWidth().toDouble()))) continue
                    } else if (ex.getShape().toLowerCase() == "square") {
                        // A square expander is checked side by side: width against width and
                        // height against height. Any other shape is skipped by the else continue.
                        if (!(dimenRatio * partWidthT <= unitSystem.convertUnit(
                                        "Displacement", shakerManager.getDispUnit(), "m", ex.getWidth().toDouble()
                                ))
                        ) continue
                        if (!(dimenRatio * partHeightT <= unitSystem.convertUnit(
                                        "Displacement", shakerManager.getDispUnit(), "m", ex.getHeight().toDouble()
                                ))
                        ) continue
                    } else continue

                    // Only "al" and "mg" load data. Any other material gives a frequency of 0,
                    // which passes the check below only when sine and random are both disabled.
                    when (expanderParam.material.toLowerCase()) {
                        "al" -> {
                            expanderMatFreq = unitSystem.convertUnit("Frequency", shakerManager.getFreqUnit(), "Hz", ex.getMaterials()["al"]!!.getFreq().toDouble())
                            expanderWeight = unitSystem.convertUnit("Mass", shakerManager.getMassUnit(), "kg", ex.getMaterials()["al"]!!.getWeight().toDouble())
                        }
                        "mg" -> {
                            expanderMatFreq = unitSystem.convertUnit("Frequency", shakerManager.getFreqUnit(), "Hz", ex.getMaterials()["mg"]!!.getFreq().toDouble())
                            expanderWeight = unitSystem.convertUnit("Mass", shakerManager.getMassUnit(), "kg", ex.getMaterials()["mg"]!!.getWeight().toDouble())
                        }
                        else -> expanderMatFreq = 0.0
                    }

                    // Accepted when its frequency is at least every enabled upper frequency; shock
                    // settings play no part in choosing the expander.
                    if ((!sineParam.check || freqHighT <= expanderMatFreq) &&
                            (!randomParam.check || freqRandHighT <= expanderMatFreq)) {
                        expander = ex
                        break
                    }
                }
            }

            // Takes the larger of slip table plus moving parts and the expander weight, not their
            // sum: a 30 kg table with 20 kg moving parts and a 15 kg expander give 50 kg.
            val expanderAndSlider = Math.max(monitorMass + shkMovMass, expanderWeight)
            // A required accessory that was not found rules out this shaker, even if its own
            // limits would suffice.
            if (sliderTableParam.check && slipTable == null) {
                continue
            }
            if (expanderParam.check && expander == null) {
                continue
            }
            // Total mass in kg carried by the shaker; it must stay strictly below the shaker's
            // maximum load.
            massReq = expanderAndSlider + partMassWithHolderT
            if (!(massReq < shkMaxload)) {
                continue
            }

            // required force with allowance for each enabled test
            if (sineParam.check) {
                // Required sine force is (1 + allowance/100) × mass × acceleration: 70 kg at 50
                // m/s^2 with a 20 % allowance needs 1.2 × 3500 = 4200 N.
                massRes = (1 + allowanceSine / 100.0f) * (massReq * maxAccT)
                if (maxAccT > shkMaxAcc ||
                        velMaxT > shkMaxVel ||
                        disMaxT > shkMaxDis ||
                        freqLowT < shkMinFreq ||
                        freqHighT > shkMaxFreq ||
                        massRes > shkMaxForce
                ) continue
            } else {
                // Reset so a force computed for an earlier shaker does not carry into this one
                // when sine is off.
                massRes = 0.0
            }
            // The random force uses the same formula with the RMS acceleration, and massRes keeps
            // the larger of the sine and random forces. Random checks have no lower frequency
            // bound.
            if (randomParam.check) {
                val randForce = (1 + allowanceRandom / 100.0f) * (massReq * rmsAccT)
                massRes = Math.max(massRes, randForce)
                if (rmsAccT > shkMaxAcc ||
                        rmsVelMaxT > shkMaxVel ||
                        rmsDisMaxT > shkMaxDis ||
                        freqRandHighT > shkMaxFreq ||
                        randForce > shkMaxForce
                ) continue
            }
            // Shock force is compared against the raised shock limit shkMaxForceShock rather than
            // shkMaxForce, and only acceleration and displacement are checked besides force.
            if (shockParam.check) {
                val shockForce = (1 + allowanceShock / 100.0f) * (massReq * peakShock)
                massRes = Math.max(massRes, shockForce)
                if (peakShock > shkMaxAcc ||
                        downShock > shkMaxDis ||
                        shockForce > shkMaxForceShock
                ) continue
            }

            // found one suitable shaker
            pickShaker = shaker
            // Records the expander and slip table found for this shaker; each is null when its
            // check box is off.
            pickExpander = expander
            pickSlipTable = slipTable
            break
        }

        // With a null shaker, updateResult shows the invalid-result text and clears the
        // specification fields.
        updateResult(pickShaker, pickExpander, pickSlipTable, massRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Binds every view, wires the listeners and fills the screen. Each settings icon calls
     * saveSettings before opening its dialog, because the dialog's positive button calls
     * updateSettings, which rewrites the fields from the stored values and would otherwise discard
     * unsaved typing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_calc_shaker, container, false)

        // titles
        partMassT = view.findViewById(R.id.part_massT)
        forceNeedT = view.findViewById(R.id.forceT)
        forceMaxT = view.findViewById(R.id.maxForceT)
        accMaxT = view.findViewById(R.id.maxAccT)
        velMaxT = view.findViewById(R.id.maxVelT)
        disMaxT = view.findViewById(R.id.maxDisT)
        loadMaxT = view.findViewById(R.id.maxLoadT)
        massT = view.findViewById(R.id.massT)

        // settings and results
        spinnerShakers = view.findViewById(R.id.spinner_shakers)
        // partMass and editMass below are both bound to edit_part_mass, so they refer to the same
        // view.
        partMass = view.findViewById(R.id.edit_part_mass)
        expandexSetting = view.findViewById(R.id.expander_params)
        sliderTableSetting = view.findViewById(R.id.slip_table_param)
        sineSetting = view.findViewById(R.id.test_sine)
        randSetting = view.findViewById(R.id.test_random)
        shockSetting = view.findViewById(R.id.test_shock)
        forceNeed = view.findViewById(R.id.force_need_result)
        forceMax = view.findViewById(R.id.maxForce)
        accMax = view.findViewById(R.id.maxAcc)
        velMax = view.findViewById(R.id.maxVel)
        dispMax = view.findViewById(R.id.maxDis)
        maxLoad = view.findViewById(R.id.maxLoad)
        mass = view.findViewById(R.id.mass_result)
        expanderRes = view.findViewById(R.id.expander_result)
        sliderRes = view.findViewById(R.id.slipTable_result)

        spinnerManufacture = view.findViewById(R.id.spinner_manufacture)

        // register event, expander setting
        view.findViewById<ImageView>(R.id.expander_setting).setOnClickListener { v ->
            saveSettings()
            showExpanderSettingDialog()
        }

        // register event, slip table setting
        view.findViewById<ImageView>(R.id.slip_table_setting).setOnClickListener { v ->
            saveSettings()
            showSlipSettingDialog()
        }

        // register event, sine test setting
        view.findViewById<ImageView>(R.id.sine_setting).setOnClickListener { v ->
            saveSettings()
            showSineSettingDialog()
        }

        // register event, random test setting
        view.findViewById<ImageView>(R.id.random_setting).setOnClickListener { v ->
            saveSettings()
            showRandomSettingDialog()
        }

        // register event, shock test setting
        view.findViewById<ImageView>(R.id.shock_setting).setOnClickListener { v ->
            saveSettings()
            showShockSettingDialog()
        }

        // calculate
        view.findViewById<Button>(R.id.btn_calculate).setOnClickListener { v ->
            calculate()
        }

        // go to settings
        view.findViewById<TextView>(R.id.tvSettings).setOnClickListener { v ->
            startActivity(
                    Intent(context, com.dalmenex.lgsc.SettingsActivity::class.java),
                    null)
        }

        // input objects
        editMass = view.findViewById(R.id.edit_part_mass)
        // These are the fields saveSettings reads and updateSettings writes.
        editWidth = view.findViewById(R.id.edit_dimension_width)
        editHeight = view.findViewById(R.id.edit_dimension_height)
        dimensionT = view.findViewById(R.id.tv_dimension)

        checkExpander = view.findViewById(R.id.check_expander)
        checkSlipTable = view.findViewById(R.id.check_slip_table)
        checkSine = view.findViewById(R.id.check_sine)
        checkRandom = view.findViewById(R.id.check_random)
        checkShock = view.findViewById(R.id.check_shock)

        // Fills the screen with the units unitOption holds before onResume; onResume repeats
        // updateTitles and updateSettings after loading the preference units.
        updateTitles()
        updateSettings()
        updateResult(null, null, null, 0.0)

        return view
    }

    /**
     * Copies the check boxes and edit fields into the stored parameters, and the check box !!
     * throws before onCreateView has run. An unparsable field keeps the old value and is rewritten
     * with it: typing "abc" as the width leaves 300 in place and shows 300 again.
     */
    fun saveSettings() {
        sineParam.check = checkSine!!.isChecked
        randomParam.check = checkRandom!!.isChecked
        shockParam.check = checkShock!!.isChecked
        expanderParam.check = checkExpander!!.isChecked
        sliderTableParam.check = checkSlipTable!!.isChecked

        try { dimension.width = editWidth?.text.toString().toFloat() } catch (e: Exception) { editWidth?.setText(unitOption.formatValue(dimension.width)) }
        try { dimension.height = editHeight?.text.toString().toFloat() } catch (e: Exception) { editHeight?.setText(unitOption.formatValue(dimension.height)) }
        try { partMassWithHolder = editMass?.text.toString().toDouble() } catch (e: Exception) { editMass?.setText(unitOption.formatValue(partMassWithHolder.toFloat())) }
    }

    /**
     * Preselects the stored slip table material, and only the positive button writes the chosen
     * material back and refreshes the summary. Dismissing the dialog any other way leaves
     * sliderTableParam unchanged.
     */
    fun showSlipSettingDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent; AlertDialog.Builder.setView then attaches it to the dialog.
        val dialogView = inflater.inflate(R.layout.dialog_slider, null)

        builder.setTitle(R.string.title_slider_dialog)
        builder.setView(dialogView)
        
        // show current material
        dialogView.findViewById<Spinner>(R.id.slider_material)
                .setSelection(material2Index(sliderTableParam.material))

        // bind listener
        builder.setPositiveButton(R.string.positive_button, DialogInterface.OnClickListener { dialog, which ->
            // save selection
            sliderTableParam.material = index2Material(dialogView.findViewById<Spinner>(R.id.slider_material).selectedItemPosition)

            updateSettings()
        })

        builder.show()
    }

    /**
     * Labels show the current display units, and the fields show the stored values in those units.
     * On the positive button each field is parsed, and an unparsable entry becomes 0 rather than
     * keeping its old value, unlike saveSettings.
     */
    fun showSineSettingDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_shaker_sine, null)

        builder.setTitle(R.string.title_sine_dialog)
        builder.setView(dialogView)

        // show current values
        dialogView.findViewById<TextView>(R.id.sine_freq_low)
                .text = String.format("%s(%s):", resources.getString(R.string.low_freq), unitOption.getFreqUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_freq_low)
                .setText(unitOption.formatValue(sineParam.minFreq))
        dialogView.findViewById<TextView>(R.id.sine_freq_high)
                .text = String.format("%s(%s):", resources.getString(R.string.high_freq), unitOption.getFreqUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_freq_high)
                .setText(unitOption.formatValue(sineParam.maxFreq))

        dialogView.findViewById<TextView>(R.id.tv_sine_accel)
                .text = String.format("%s(%s):", resources.getString(R.string.max_accel_no_colon), unitOption.getAccelUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_accel)
                .setText(unitOption.formatValue(sineParam.maxAccel))

        dialogView.findViewById<TextView>(R.id.tv_sine_vel)
                .text = String.format("%s(%s):", resources.getString(R.string.max_vel_no_colon), unitOption.getVeloUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_vel)
                .setText(unitOption.formatValue(sineParam.maxVel))

        dialogView.findViewById<TextView>(R.id.tv_sine_disp)
                .text = String.format("%s(%s):", resources.getString(R.string.max_disp_no_colon), unitOption.getDispUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_disp)
                .setText(unitOption.formatValue(sineParam.maxDisp))

        // bind listener
        builder.setPositiveButton(R.string.positive_button, DialogInterface.OnClickListener { dialog, which ->
            // parse input, invalid values become 0
            try {
                sineParam.minFreq = dialogView.findViewById<EditText>(R.id.edit_sine_freq_low).text.toString().toFloat()
            }
            catch (e: Exception) {
                sineParam.minFreq = 0.0f
            }
            try {
                sineParam.maxFreq = dialogView.findViewById<EditText>(R.id.edit_sine_freq_high).text.toString().toFloat()
            }
            catch (e: Exception) {
                sineParam.maxFreq = 0.0f
            }
            try {
                sineParam.maxAccel = dialogView.findViewById<EditText>(R.id.edit_sine_accel).text.toString().toFloat()
            }
            catch (e: Exception) {
                sineParam.maxAccel = 0.0f
            }
            try {
                sineParam.maxVel = dialogView.findViewById<EditText>(R.id.edit_sine_vel).text.toString().toFloat()
            }
            catch (e: Exception) {
                sineParam.maxVel = 0.0f
            }
            try {
                sineParam.maxDisp = dialogView.findViewById<EditText>(R.id.edit_sine_disp).text.toString().toFloat()
            }
            catch (e: Exception) {
                sineParam.maxDisp = 0.0f
            }
            updateSettings()
        })

        builder.show()
    }

    /**
     * Same pattern as the sine dialog on the random layout; the view ids keep sine-style names but
     * belong to dialog_shaker_random. Invalid entries become 0.
     */
    fun showRandomSettingDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_shaker_random, null)

        builder.setTitle(R.string.title_random_dialog)
        builder.setView(dialogView)

        // show current values
        dialogView.findViewById<TextView>(R.id.sine_freq_high)
                .text = String.format("%s(%s):", resources.getString(R.string.frequency), unitOption.getFreqUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_freq_high)
                .setText(unitOption.formatValue(randomParam.maxFreq))

        dialogView.findViewById<TextView>(R.id.tv_sine_accel)
                .text = String.format("%s(%s):", resources.getString(R.string.max_accel_no_colon), unitOption.getAccelUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_accel)
                .setText(unitOption.formatValue(randomParam.maxAccel))

        dialogView.findViewById<TextView>(R.id.tv_sine_vel)
                .text = String.format("%s(%s):", resources.getString(R.string.max_vel_no_colon), unitOption.getVeloUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_vel)
                .setText(unitOption.formatValue(randomParam.maxVel))

        dialogView.findViewById<TextView>(R.id.tv_sine_disp)
                .text = String.format("%s(%s):", resources.getString(R.string.max_disp_no_colon), unitOption.getDispUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_disp)
                .setText(unitOption.formatValue(randomParam.maxDisp))

        // bind listener
        builder.setPositiveButton(R.string.positive_button, DialogInterface.OnClickListener { dialog, which ->
            // parse input, invalid values become 0
            try {
                randomParam.maxFreq = dialogView.findViewById<EditText>(R.id.edit_sine_freq_high).text.toString().toFloat()
            }
            catch (e: Exception) {
                randomParam.maxFreq = 0.0f
            }
            try {
                randomParam.maxAccel = dialogView.findViewById<EditText>(R.id.edit_sine_accel).text.toString().toFloat()
            }
            catch (e: Exception) {
                randomParam.maxAccel = 0.0f
            }
            try {
                randomParam.maxVel = dialogView.findViewById<EditText>(R.id.edit_sine_vel).text.toString().toFloat()
            }
            catch (e: Exception) {
                randomParam.maxVel = 0.0f
            }
            try {
                randomParam.maxDisp = dialogView.findViewById<EditText>(R.id.edit_sine_disp).text.toString().toFloat()
            }
            catch (e: Exception) {
                randomParam.maxDisp = 0.0f
            }
            updateSettings()
        })

        builder.show()
    }

    /**
     * Edits shock acceleration, pulse width and displacement. The pulse width label is not set
     * here, and updateSettings shows that value with a fixed "ms" suffix.
     */
    fun showShockSettingDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_shaker_shock, null)

        builder.setTitle(R.string.title_shock_dialog)
        builder.setView(dialogView)

        // show current values
        dialogView.findViewById<TextView>(R.id.tv_sine_accel)
                .text = String.format("%s(%s):", resources.getString(R.string.max_accel_no_colon), unitOption.getAccelUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_accel)
                .setText(unitOption.formatValue(shockParam.maxAccel))

        dialogView.findViewById<EditText>(R.id.edit_pulse_width)
                .setText(unitOption.formatValue(shockParam.pulseWidth))

        dialogView.findViewById<TextView>(R.id.tv_sine_disp)
                .text = String.format("%s(%s):", resources.getString(R.string.max_disp_no_colon), unitOption.getDispUnit())
        dialogView.findViewById<EditText>(R.id.edit_sine_disp)
                .setText(unitOption.formatValue(shockParam.maxDisp))

        // bind listener
        builder.setPositiveButton(R.string.positive_button, DialogInterface.OnClickListener { dialog, which ->
            // parse input, invalid values become 0

            try {
                shockParam.maxAccel = dialogView.findViewById<EditText>(R.id.edit_sine_accel).text.toString().toFloat()
            }
            catch (e: Exception) {
                shockParam.maxAccel = 0.0f
            }
            try {
                shockParam.pulseWidth = dialogView.findViewById<EditText>(R.id.edit_pulse_width).text.toString().toFloat()
            }
            catch (e: Exception) {
                shockParam.pulseWidth = 0.0f
            }
            try {
                shockParam.maxDisp = dialogView.findViewById<EditText>(R.id.edit_sine_disp).text.toString().toFloat()
            }
            catch (e: Exception) {
                shockParam.maxDisp = 0.0f
            }
            updateSettings()
        })

        builder.show()
    }

    /**
     * Preselects the stored shape and material by index, and only the positive button writes both
     * back through index2Shape and index2Material before redrawing the summary.
     */
    fun showExpanderSettingDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_expander, null)

        builder.setTitle(R.string.title_expander_dialog)
        builder.setView(dialogView)

        // show current shape and material
        dialogView.findViewById<Spinner>(R.id.expander_shape)
                .setSelection(shape2Index(expanderParam.shape))

        dialogView.findViewById<Spinner>(R.id.expander_material)
                .setSelection(material2Index(expanderParam.material))

        // bind listener
        builder.setPositiveButton(R.string.positive_button, DialogInterface.OnClickListener { dialog, which ->
            // save selection
            expanderParam.shape = index2Shape(dialogView.findViewById<Spinner>(R.id.expander_shape).selectedItemPosition)
            expanderParam.material = index2Material(dialogView.findViewById<Spinner>(R.id.expander_material).selectedItemPosition)

            updateSettings()
        })
        builder.show()
    }

    /**
     * The required force is converted from N into the display force unit. The shaker limits are
     * printed in the catalog units from shakerManager, without conversion. Expander and slip table
     * weight, frequency and width are converted into display units, and their material is looked
     * up by the lowercased stored key; the !! throws if that key is missing.
     */
    fun updateResult(shaker: Shaker?, expander: Expander?, slider: SlipTable?, pushPower: Double) {

        // update convert params
        forceNeed?.setText(if (shaker != null)
            String.format(
                    "%s %s",
                    unitOption.formatValue(unitSystem.convertUnit(
                            "Force", "N", unitOption.getForceUnit(), pushPower).toFloat()),
                    unitOption.getForceUnit()) else resources.getString(R.string.invalid_result))

        // filter shaker according to user UI
        val shakerAdapter = ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_dropdown_item)
        if (shaker != null) {
            shakerAdapter.add(
                    String.format("%s", shaker.getModel()))
        }

        spinnerShakers?.adapter = shakerAdapter

        if (shaker != null) {
            spinnerShakers?.setSelection(0)
            forceMax?.setText(String.format(
                    "%s %s", unitOption.formatValue(shaker.getForceSineRandom()!![0]), shakerManager.getForceUnit()
            ))
            accMax?.setText(String.format(
                    "%s %s", unitOption.formatValue(shaker.getMaxAccel()!![0]), shakerManager.getAccelUnit()
            ))
            velMax?.setText(String.format("%s %s",
                    unitOption.formatValue(shaker.getMaxVel()!![0]), shakerManager.getVelUnit()))
            dispMax?.setText(String.format("%s %s",
                    unitOption.formatValue(shaker.getMaxDisp()!![0]), shakerManager.getDispUnit()))
            maxLoad?.setText(String.format("%s %s",
                    unitOption.formatValue(shaker.getMaxLoad()!![0]), shakerManager.getMassUnit()
            ))
            mass?.setText(String.format("%s %s",
                    unitOption.formatValue(shaker.getMassMovingParts()), shakerManager.getMassUnit()))

            if (expander != null) {
                expanderRes?.setText(String.format(
                        "%s, %s, %s %s, %s %s, %s %s", expander.getModel(), material2show(expanderParam.material),
                        unitOption.formatValue(unitSystem.convertUnit("Mass", shakerManager.getMassUnit(), unitOption.getMassUnit(), expander.getMaterials()[expanderParam.material.toLowerCase()]!!.getWeight().toDouble()).toFloat()),
                        unitOption.getMassUnit(),
                        unitOption.formatValue(unitSystem.convertUnit("Frequency", shakerManager.getFreqUnit(), unitOption.getFreqUnit(), expander.getMaterials()[expanderParam.material.toLowerCase()]!!.getFreq().toDouble()).toFloat()),
                        unitOption.getFreqUnit(),
                        unitOption.formatValue(unitSystem.convertUnit("Displacement", shakerManager.getDispUnit(), unitOption.getDispUnit(), expander.getWidth().toDouble()).toFloat()),
                        unitOption.getDispUnit()))
            } else expanderRes?.setText("")
            if (slider != null) {
                sliderRes?.setText(String.format(
                        "%s, %s, %s %s, %s %s, %s %s", slider.getModel(), material2show(sliderTableParam.material),
                        unitOption.formatValue(unitSystem.convertUnit("Mass", shakerManager.getMassUnit(), unitOption.getMassUnit(), slider.getMaterials()[sliderTableParam.material.toLowerCase()]!!.getWeight().toDouble()).toFloat()),
                        unitOption.getMassUnit(),
                        unitOption.formatValue(unitSystem.convertUnit("Frequency", shakerManager.getFreqUnit(), unitOption.getFreqUnit(), slider.getMaterials()[sliderTableParam.material.toLowerCase()]!!.getFreq().toDouble()).toFloat()),
                        unitOption.getFreqUnit(),
                        unitOption.formatValue(unitSystem.convertUnit("Displacement", shakerManager.getDispUnit(), unitOption.getDispUnit(), slider.getWidth().toDouble()).toFloat()),
                        unitOption.getDispUnit()))
            } else sliderRes?.setText("")
        } else {
            // reset result
            forceMax?.setText("")
            accMax?.setText("")
            velMax?.setText("")
            dispMax?.setText("")
            maxLoad?.setText("")
            mass?.setText("")
            expanderRes?.setText("")
            sliderRes?.setText("")
        }
    }

    /**
     * Writes the stored parameters back into every field and summary. It overwrites anything typed
     * but not yet saved, so callers run saveSettings first when the screen may hold edits.
     */
    fun updateSettings() {
        // update setting fields
        editWidth?.setText(unitOption.formatValue(dimension.width))
        editHeight?.setText(unitOption.formatValue(dimension.height))
        editMass?.setText(unitOption.formatValue(partMassWithHolder.toFloat()))

        checkExpander?.isChecked = expanderParam.check
        expandexSetting?.text = String.format("%s, %s", shape2show(expanderParam.shape), material2show(expanderParam.material))

        checkSlipTable?.isChecked = sliderTableParam.check
        sliderTableSetting?.text = String.format("%s", material2show(sliderTableParam.material))

        checkSine?.isChecked = sineParam.check
        sineSetting?.text = String.format("%s %s - %s %s, %s %s, %s %s, %s %s",
                unitOption.formatValue(sineParam.minFreq), unitOption.getFreqUnit(),
                unitOption.formatValue(sineParam.maxFreq), unitOption.getFreqUnit(),
                unitOption.formatValue(sineParam.maxAccel), unitOption.getAccelUnit(),
                unitOption.formatValue(sineParam.maxVel), unitOption.getVeloUnit(),
                unitOption.formatValue(sineParam.maxDisp), unitOption.getDispUnit())

        checkRandom?.isChecked = randomParam.check
        randSetting?.text = String.format("%s %s, %s %s, %s %s, %s %s",
                unitOption.formatValue(randomParam.maxFreq), unitOption.getFreqUnit(),
                unitOption.formatValue(randomParam.maxAccel), unitOption.getAccelUnit(),
                unitOption.formatValue(randomParam.maxVel), unitOption.getVeloUnit(),
                unitOption.formatValue(randomParam.maxDisp), unitOption.getDispUnit())

        checkShock?.isChecked = shockParam.check
        // The shock summary shows acceleration and pulse width only; maxDisp is not included.
        shockSetting?.text = String.format("%s %s, %s %s",
                unitOption.formatValue(shockParam.maxAccel), unitOption.getAccelUnit(),
                unitOption.formatValue(shockParam.pulseWidth), "ms")
    }

    /**
     * Maps a material key to its localized name. Entry order in expander_materials must match the
     * al=0, mg=1 order used by material2Index and index2Material, and unknown keys give "".
     */
    fun material2show(ma: String): String {
        return when (ma.toLowerCase()) {
            "al" -> resources.getStringArray(R.array.expander_materials)[0]
            "mg" -> resources.getStringArray(R.array.expander_materials)[1]
            else -> ""
        }
    }

    /**
     * Same mapping for shapes: round is entry 0 and square is entry 1 of expander_shapes, and
     * anything else gives "".
     */
    fun shape2show(sh: String): String {
        return when (sh.toLowerCase()) {
            "round" -> resources.getStringArray(R.array.expander_shapes)[0]
            "square" -> resources.getStringArray(R.array.expander_shapes)[1]
            else -> ""
        }
    }

    /**
     * Index for preselecting a spinner; unknown materials give -1.
     */
    fun material2Index(ma: String): Int {
        return when (ma.toLowerCase()) {
            "al" -> 0
            "mg" -> 1
            else -> -1
        }
    }

    fun shape2Index(sh: String): Int {
        return when (sh.toLowerCase()) {
            "round" -> 0
            "square" -> 1
            else -> -1
        }
    }

    /**
     * Inverse of material2Index for the spinner position; positions other than 0 and 1 give "",
     * which calculate then treats as neither "al" nor "mg".
     */
    fun index2Material(idx: Int): String {
        return when(idx) {
            0 -> "al"
            1 -> "mg"
            else -> ""
        }
    }

    /**
     * Inverse of shape2Index; an unknown position gives "", which no expander shape matches, so no
     * expander can be found.
     */
    fun index2Shape(idx: Int): String {
        return when(idx) {
            0 -> "round"
            1 -> "square"
            else -> ""
        }
    }

    /**
     * Appends the current display unit in parentheses to each label, as label + "(" + unit + "):";
     * it must run again whenever unitOption changes.
     */
    fun updateTitles() {
        partMassT?.text = context!!.resources.getString(R.string.part_mass) + "(" + unitOption.getMassUnit() + "):"
        dimensionT?.text = resources.getString(R.string.sample_dimension) + "(" + unitOption.getDispUnit() + "):"
    }

    /**
     * Forwards the uri to the host listener when one is attached.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    /**
     * The host becomes the listener only when it implements OnFragmentInteractionListener; any
     * other host attaches without one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Runs on every return to the screen, including coming back from the settings activity.
     * Allowances are stored as strings, and a missing or unparsable value falls back to the
     * default. If the display units have changed, saveSettings keeps the same numbers, which
     * updateSettings then shows and calculate reads in the new units.
     */
    override fun onResume() {
        super.onResume()

        // load test allowances
        val options = PreferenceManager.getDefaultSharedPreferences(context)
        try { allowanceSine = options.getString("allowance_sine", "20.0")!!.toFloat() } catch (e: Exception) { allowanceSine = 20.0f }
        try { allowanceRandom = options.getString("allowance_random", "30.0")!!.toFloat() } catch (e: Exception) { allowanceRandom = 30.0f }
        try { allowanceShock = options.getString("allowance_shock", "20.0")!!.toFloat() } catch (e: Exception) { allowanceShock = 20.0f }

        unitOption.loadFromPreference(context!!)
        unitSystem.InitWithAssetFile(context, unitOption)
        saveSettings()
        updateTitles()
        updateSettings()

        // The catalog is initialized before the manufacturer spinner is filled, and the names
        // listed depend on the edition that LGPackage reports.
        shakerManager.initialize(context!!)

        val pkg = LGPackage(context!!)
        val specificEdition = pkg.specificEdition

        // Skipped while the view has not been created; otherwise the manufacturer list is replaced
        // on each resume.
        if (spinnerManufacture != null)
            spinnerManufacture!!.adapter =
                    ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_item, shakerManager.getManufactureAvailableNames(specificEdition))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Creates the fragment with an empty arguments bundle; no parameters are passed in.
     */
    companion object {
        /**
         * @return A new instance of fragment CalcShakerFragment.
         */
        @JvmStatic fun newInstance() =
                CalcShakerFragment().apply {
                    arguments = Bundle()
                }
    }

    /**
     * Callback for hosts that want to receive interactions from this fragment.
     */
    interface OnFragmentInteractionListener {
        /**
         * Receives the uri passed to onButtonPressed.
         */
        fun onFragmentInteraction(uri: Uri)
    }
}

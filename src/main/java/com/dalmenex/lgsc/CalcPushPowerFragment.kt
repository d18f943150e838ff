/*
 * Estimates the push force a shaker needs to drive a part plus its table mass under sine, random
 * and shock test settings. Views are bound in onCreateView. Each settings icon first copies the
 * on-screen checkboxes and masses into fields through saveSettings, then opens a dialog whose OK
 * button writes parsed numbers into a param object and redraws everything through updateSettings.
 * calculate converts the stored values from the user's chosen units to SI through unitSystem,
 * takes the largest acceleration times total mass among the enabled tests, and prints it in
 * newtons with an approximate kgf or ton figure. onResume loads the unit preferences and hands
 * them to unitSystem before refreshing, so conversions depend on that step having run.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import kotlin.math.max

class CalcPushPowerFragment : Fragment() {
    /**
     * Values are held in the display units named by unitOption, not in SI; they are converted only
     * inside calculate. check mirrors the sine checkbox, and the force result depends only on
     * check and maxAccel, while the other fields are edited and displayed.
     */
    data class SineParam(var check:Boolean, var minFreq:Float, var maxFreq:Float, var maxAccel:Float, var maxVel:Float, var maxDisp:Float)
    /**
     * Same convention as SineParam: display units, and only check and maxAccel feed the force
     * result.
     */
    data class RandomParam(var check:Boolean, var maxFreq:Float, var maxAccel:Float, var maxVel:Float, var maxDisp:Float)
    /**
     * pulseWidth is always labelled "ms" and never converted; maxAccel is the only value here used
     * in the force result.
     */
    data class ShockParam(var check:Boolean, var maxAccel:Float, var maxDisp:Float, var pulseWidth:Float)

    /**
     * These view references stay null until onCreateView binds them, so most methods reach them
     * with ?. while saveSettings uses !! on the checkboxes and must run only after binding.
     */
    var partMassT:TextView? = null
    var tableMassT:TextView? = null
    var sineSetting:TextView? = null
    var randSetting:TextView? = null
    var shockSetting:TextView? = null
    var editMass:EditText? = null
    var editMassTable:EditText? = null
    var checkSine:CheckBox? = null
    var checkRandom:CheckBox? = null
    var checkShock:CheckBox? = null
    var forceNeed:TextView? = null

    /**
     * Starts with its own defaults and holds the user's preferred units only after onResume calls
     * loadFromPreference; it supplies the unit names and formatValue used for every displayed
     * number.
     */
    private var unitOption = AnalysisOptions()
    /**
     * Used only for unit conversion; onResume calls InitWithAssetFile with the current options
     * before calculate can rely on it.
     */
    private var unitSystem = UnitSystem()

    /**
     * Default test settings: only sine starts enabled. The numbers are read in whatever units
     * unitOption currently names.
     */
    var sineParam = SineParam(true, 10f,2000f, 5.0f, 0f, 10f)
    var randomParam = RandomParam(false, 2000f, 1.0f, 1.8f, 25f)
    var shockParam = ShockParam(false,5f,25f,12f)
    /**
     * Both masses are kept as Double in unitOption.massUnit and are added together to give the
     * mass the force acts on.
     */
    var partMassWithHolder = 20.0
    var tableMPMass = 60.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Binds every view and wires the three settings icons and the calculate button, then fills the
     * widgets from the current fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val theView = inflater.inflate(R.layout.fragment_calc_pushpower, container, false)
        partMassT = theView.findViewById(R.id.part_massT)
        tableMassT = theView.findViewById(R.id.table_massT)
        sineSetting = theView.findViewById(R.id.test_sine)
        randSetting = theView.findViewById(R.id.test_random)
        shockSetting = theView.findViewById(R.id.test_shock)
        editMass = theView.findViewById(R.id.edit_part_mass)
        editMassTable = theView.findViewById(R.id.edit_table_mass)
        checkSine = theView.findViewById(R.id.check_sine)
        checkRandom = theView.findViewById(R.id.check_random)
        checkShock = theView.findViewById(R.id.check_shock)
        forceNeed = theView.findViewById(R.id.force_need_result)

        val imageSetting1 = theView.findViewById<ImageView>(R.id.sine_setting)
        // saveSettings runs first because the dialog's OK handler calls updateSettings, which
        // rewrites the checkboxes and mass fields from the stored values and would otherwise
        // discard unsaved edits.
        imageSetting1.setOnClickListener {
            saveSettings()
            showSineSettingDialog()
        }
        val imageSetting2 = theView.findViewById<ImageView>(R.id.random_setting)
        imageSetting2.setOnClickListener {
            saveSettings()
            showRandomSettingDialog()
        }
        val imageSetting3 = theView.findViewById<ImageView>(R.id.shock_setting)
        imageSetting3.setOnClickListener {
            saveSettings()
            showShockSettingDialog()
        }
        val btn = theView.findViewById<Button>(R.id.btn_calculate)
        btn.setOnClickListener {
            calculate()
        }
        // onResume refreshes the titles once the unit preferences are loaded.
        updateTitles()
        // Pushes the stored masses, check flags and setting summaries into the freshly bound
        // views.
        updateSettings()
        return theView
    }

    /**
     * Copies widget state into the fields. An unparsable mass, for example an empty field or
     * "abc", keeps the previous value and writes it back into the EditText instead of zeroing it,
     * unlike the dialogs, which store 0 on bad input.
     */
    fun saveSettings(){
        sineParam.check = checkSine!!.isChecked
        randomParam.check = checkRandom!!.isChecked
        shockParam.check = checkShock!!.isChecked
        try{
            partMassWithHolder = editMass?.text.toString().toDouble()
        }catch (e:Exception){
            editMass?.setText(unitOption.formatValue(partMassWithHolder.toFloat()))
        }
        try{
            tableMPMass = editMassTable?.text.toString().toDouble()
        }catch (e:Exception){
            editMassTable?.setText(unitOption.formatValue(tableMPMass.toFloat()))
        }
    }

    /**
     * Saves the widgets first so the result uses what is on screen. Example with accel in m/s^2
     * and mass in kg at the defaults: sine only, 5.0 × (20 + 60) = 400 N. If the table gives about
     * 0.102 G per m/s^2, that is about 40.8, printed as "41" with the kg label.
     */
    fun calculate(){
        saveSettings()
        val mSineA = unitSystem.convertUnit("Acceleration", unitOption.accelUnit, "m/s^2", sineParam.maxAccel.toDouble())
        val mSineV = unitSystem.convertUnit("Velocity", unitOption.veloUnit, "m/s", sineParam.maxVel.toDouble()).toFloat()
        val mSineD = unitSystem.convertUnit("Displacement", unitOption.dispUnit, "m", sineParam.maxDisp.toDouble()).toFloat()
        val mSineFMin = unitSystem.convertUnit("Frequency", unitOption.freqUnit, "Hz", sineParam.minFreq.toDouble()).toFloat()
        val mSineFMax = unitSystem.convertUnit("Frequency", unitOption.freqUnit, "Hz", sineParam.maxFreq.toDouble()).toFloat()
        val mSineF = Math.max(mSineFMin, mSineFMax)

        val mRandomFMax = unitSystem.convertUnit("Frequency", unitOption.freqUnit, "Hz", randomParam.maxFreq.toDouble()).toFloat()
        val mRandomA = unitSystem.convertUnit("Acceleration", unitOption.accelUnit, "m/s^2", randomParam.maxAccel.toDouble())
        val mRandomV = unitSystem.convertUnit("Velocity", unitOption.veloUnit, "m/s", randomParam.maxVel.toDouble()).toFloat()
        val mRandomD = unitSystem.convertUnit("Displacement", unitOption.dispUnit, "m", randomParam.maxDisp.toDouble()).toFloat()

        val mShockA = unitSystem.convertUnit("Acceleration", unitOption.accelUnit, "m/s^2", shockParam.maxAccel.toDouble())
        val mShockD = unitSystem.convertUnit("Displacement", unitOption.dispUnit, "m", shockParam.maxDisp.toDouble()).toFloat()
        // Both masses are converted to kg so the product with m/s^2 comes out in newtons.
        val mPartMass = unitSystem.convertUnit("Mass", unitOption.massUnit, "kg", partMassWithHolder)
        val mTableMass = unitSystem.convertUnit("Mass", unitOption.massUnit, "kg", tableMPMass)

        // Stays 0.0 when no test is checked, so the result then reads 0 N.
        var mForceNeed:Double = 0.0
        if(sineParam.check == true){
            // Plain assignment is enough because sine is checked first. The random and shock
            // branches below keep the larger value, so the result is the biggest enabled
            // acceleration times the shared total mass.
            mForceNeed= mSineA * (mPartMass + mTableMass)
        }
        if(randomParam.check == true){
            mForceNeed= max(mForceNeed, mRandomA * (mPartMass + mTableMass))
        }
        if(shockParam.check == true){
            mForceNeed= max(mForceNeed, mShockA * (mPartMass + mTableMass))
        }
        // Force expressed as mass-force (kgf) for the approximate value
        val mForceNeedKgf = mForceNeed * unitSystem.convertUnit("Acceleration", "m/s^2", "G", 1.0)
        var mForceNeedS: String? = null
        var mForceNeedUnit: String? = null
        // Above 1000 the kgf figure is scaled down and shown with two decimals: 2500 kgf gives
        // "2.50" with the ton label. At or below 1000 it is rounded to a whole number.
        if (mForceNeedKgf > 1000) {
            mForceNeedS = String.format("%.2f", mForceNeedKgf/1000)
            mForceNeedUnit = resources.getString(R.string.force_ton)
        } else {
            mForceNeedS = String.format("%.0f", mForceNeedKgf)
            mForceNeedUnit = resources.getString(R.string.force_kg)
        }

        // The result view can be null if the layout has not been bound; the method then stops
        // quietly after computing.
        if (forceNeed == null) {
            return
        }

        val value_about = resources.getString(R.string.value_about)
        // Shows the exact force in N through formatValue, then the approximate kgf or ton figure
        // in parentheses after the value_about prefix.
        forceNeed!!.text = String.format("%s %s (%s%s%s)", unitOption.formatValue(mForceNeed.toFloat()), "N", value_about, mForceNeedS, mForceNeedUnit)
    }

    /**
     * Puts the current mass unit into both mass labels. context!! throws if the fragment is not
     * attached.
     */
    fun updateTitles() {
        partMassT?.text = context!!.resources.getString(R.string.part_mass) + "(" + unitOption.massUnit + "):"
        tableMassT?.text = context!!.resources.getString(R.string.table_mass) + "(" + unitOption.massUnit + "):"
    }

    /**
     * Reverses saveSettings: writes fields into widgets and rebuilds the three summary lines in
     * the current units. The shock line shows the acceleration and pulse width but not maxDisp.
     */
    fun updateSettings(){
        editMass?.setText(unitOption.formatValue(partMassWithHolder.toFloat()))
        editMassTable?.setText(unitOption.formatValue(tableMPMass.toFloat()))
        checkSine?.isChecked = sineParam.check
        sineSetting?.text = String.format("%s %s - %s %s, %s %s, %s %s, %s %s",
            unitOption.formatValue(sineParam.minFreq), unitOption.freqUnit,
            unitOption.formatValue(sineParam.maxFreq), unitOption.freqUnit,
            unitOption.formatValue(sineParam.maxAccel), unitOption.accelUnit,
            unitOption.formatValue(sineParam.maxVel), unitOption.veloUnit,
            unitOption.formatValue(sineParam.maxDisp), unitOption.dispUnit)
        checkRandom?.isChecked = randomParam.check
        randSetting?.text = String.format("%s %s, %s %s, %s %s, %s %s",
            unitOption.formatValue(randomParam.maxFreq), unitOption.freqUnit,
            unitOption.formatValue(randomParam.maxAccel), unitOption.accelUnit,
            unitOption.formatValue(randomParam.maxVel), unitOption.veloUnit,
            unitOption.formatValue(randomParam.maxDisp), unitOption.dispUnit)
        checkShock?.isChecked = shockParam.check
        shockSetting?.text = String.format("%s %s, %s %s",
            unitOption.formatValue(shockParam.maxAccel), unitOption.accelUnit,
            unitOption.formatValue(shockParam.pulseWidth), "ms")
    }

    /**
     * Nothing is persisted here; settings live only in this fragment's fields.
     */
    override fun onPause() {
        super.onPause()
    }

    /**
     * Builds a dialog whose labels carry the current unit names and whose fields are prefilled
     * with the stored sine values. Only the positive button is set, so dismissing the dialog
     * leaves sineParam unchanged.
     */
    fun showSineSettingDialog(){
        val builder = AlertDialog.Builder(context)
        //设置对话框标题
        val inflater = LayoutInflater.from(context)
        val dialogView: View =
            inflater.inflate(R.layout.dialog_shaker_sine, null)
        builder.setTitle(R.string.title_sine_dialog)
        builder.setView(dialogView)
        var temp = String.format("%s(%s):", resources.getString(R.string.low_freq), unitOption.freqUnit)
        var tv = dialogView.findViewById<TextView>(R.id.sine_freq_low)
        tv!!.setText(temp)
        var etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_freq_low)
        etFreqLimit.setText(unitOption.formatValue(sineParam.minFreq))
        temp = String.format("%s(%s):", resources.getString(R.string.high_freq), unitOption.freqUnit)
        tv = dialogView.findViewById<TextView>(R.id.sine_freq_high)
        tv!!.setText(temp)
        etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_freq_high)
        etFreqLimit.setText(unitOption.formatValue(sineParam.maxFreq))
        temp = String.format("%s(%s):", resources.getString(R.string.max_accel_no_colon), unitOption.accelUnit)
        tv = dialogView.findViewById<View>(R.id.tv_sine_accel) as TextView
        tv.setText(temp)
        etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_accel)
        etFreqLimit.setText(unitOption.formatValue(sineParam.maxAccel))
        temp = String.format("%s(%s):", resources.getString(R.string.max_vel_no_colon), unitOption.veloUnit)
        tv = dialogView.findViewById<View>(R.id.tv_sine_vel) as TextView
        tv.setText(temp)
        etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_vel)
        etFreqLimit.setText(unitOption.formatValue(sineParam.maxVel))
        temp = String.format("%s(%s):", resources.getString(R.string.max_disp_no_colon), unitOption.dispUnit)
        tv = dialogView.findViewById<View>(R.id.tv_sine_disp) as TextView
        tv.setText(temp)
        etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_disp)
        etFreqLimit.setText(unitOption.formatValue(sineParam.maxDisp))

        // On OK each field is parsed separately, so one bad entry does not block the others. Empty
        // or non-numeric text stores 0f; a zero maxAccel then makes sine add no force.
        builder.setPositiveButton(R.string.positive_button, object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                var etStr = dialogView.findViewById<EditText>(R.id.edit_sine_freq_low).text.toString()
                try{
                    sineParam.minFreq = etStr.toFloat()
                }catch (e: Exception){
                    sineParam.minFreq = 0f
                }
                etStr = dialogView.findViewById<EditText>(R.id.edit_sine_freq_high).text.toString()
                try{
                    sineParam.maxFreq = etStr.toFloat()
                }catch (e: Exception){
                    sineParam.maxFreq = 0f
                }
                etStr = dialogView.findViewById<EditText>(R.id.edit_sine_accel).text.toString()
                try{
                    sineParam.maxAccel = etStr.toFloat()
                }catch (e: Exception){
                    sineParam.maxAccel = 0f
                }
                etStr = dialogView.findViewById<EditText>(R.id.edit_sine_vel).text.toString()
                try{
                    sineParam.maxVel = etStr.toFloat()
                }catch (e: Exception){
                    sineParam.maxVel = 0f
                }
                etStr = dialogView.findViewById<EditText>(R.id.edit_sine_disp).text.toString()
                try{
                    sineParam.maxDisp = etStr.toFloat()
                }catch (e: Exception){
                    sineParam.maxDisp = 0f
                }
                // Refreshes the sine summary line. It also rewrites the checkboxes and masses from
                // the fields, which is why the icon handler saves them before opening the dialog.
                updateSettings()
            }
        })

        builder.show()
    }

    /**
     * Same flow as the sine dialog, but the random layout is looked up by the sine-named ids. The
     * single frequency entry is read and written through the sine_freq_high and
     * edit_sine_freq_high ids.
     */
    fun showRandomSettingDialog(){
        val builder = AlertDialog.Builder(context)
        //设置对话框标题
        val inflater = LayoutInflater.from(context)
        val dialogView: View =
            inflater.inflate(R.layout.dialog_shaker_random, null)
        builder.setTitle(R.string.title_random_dialog)
        builder.setView(dialogView)
        var temp = String.format("%s(%s):", resources.getString(R.string.frequency), unitOption.freqUnit)
        var tv = dialogView.findViewById<TextView>(R.id.sine_freq_high)
        tv!!.setText(temp)
        var etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_freq_high)
        etFreqLimit.setText(unitOption.formatValue(randomParam.maxFreq))
        temp = String.format("%s(%s):", resources.getString(R.string.max_accel_no_colon), unitOption.accelUnit)
        tv = dialogView.findViewById<View>(R.id.tv_sine_accel) as TextView
        tv.setText(temp)
        etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_accel)
        etFreqLimit.setText(unitOption.formatValue(randomParam.maxAccel))
        temp = String.format("%s(%s):", resources.getString(R.string.max_vel_no_colon), unitOption.veloUnit)
        tv = dialogView.findViewById<View>(R.id.tv_sine_vel) as TextView
        tv.setText(temp)
        etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_vel)
        etFreqLimit.setText(unitOption.formatValue(randomParam.maxVel))
        temp = String.format("%s(%s):", resources.getString(R.string.max_disp_no_colon), unitOption.dispUnit)
        tv = dialogView.findViewById<View>(R.id.tv_sine_disp) as TextView
        tv.setText(temp)
        etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_disp)
        etFreqLimit.setText(unitOption.formatValue(randomParam.maxDisp))

        // Bad or empty input stores 0f for that field, then updateSettings redraws the random
        // summary.
        builder.setPositiveButton(R.string.positive_button, object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                var etStr = dialogView.findViewById<EditText>(R.id.edit_sine_freq_high).text.toString()
                try{
                    randomParam.maxFreq = etStr.toFloat()
                }catch (e: Exception){
                    randomParam.maxFreq = 0f
                }
                etStr = dialogView.findViewById<EditText>(R.id.edit_sine_accel).text.toString()
                try{
                    randomParam.maxAccel = etStr.toFloat()
                }catch (e: Exception){
                    randomParam.maxAccel = 0f
                }
                etStr = dialogView.findViewById<EditText>(R.id.edit_sine_vel).text.toString()
                try{
                    randomParam.maxVel = etStr.toFloat()
                }catch (e: Exception){
                    randomParam.maxVel = 0f
                }
                etStr = dialogView.findViewById<EditText>(R.id.edit_sine_disp).text.toString()
                try{
                    randomParam.maxDisp = etStr.toFloat()
                }catch (e: Exception){
                    randomParam.maxDisp = 0f
                }
                updateSettings()
            }
        })

        builder.show()

    }

    /**
     * Same pattern for shock: acceleration and displacement get unit labels, while the pulse width
     * field only gets its value prefilled.
     */
    fun showShockSettingDialog(){
        val builder = AlertDialog.Builder(context)
        //设置对话框标题
        val inflater = LayoutInflater.from(context)
        val dialogView: View =
            inflater.inflate(R.layout.dialog_shaker_shock, null)
        builder.setTitle(R.string.title_shock_dialog)
        builder.setView(dialogView)
        var temp = String.format("%s(%s):", resources.getString(R.string.max_accel_no_colon), unitOption.accelUnit)
        var tv = dialogView.findViewById<View>(R.id.tv_sine_accel) as TextView
        tv.setText(temp)
        var etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_accel)
        etFreqLimit.setText(unitOption.formatValue(shockParam.maxAccel))
        etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_pulse_width)
        etFreqLimit.setText(unitOption.formatValue(shockParam.pulseWidth))
        temp = String.format("%s(%s):", resources.getString(R.string.max_disp_no_colon), unitOption.dispUnit)
        tv = dialogView.findViewById<View>(R.id.tv_sine_disp) as TextView
        tv.setText(temp)
        etFreqLimit = dialogView.findViewById<EditText>(R.id.edit_sine_disp)
        etFreqLimit.setText(unitOption.formatValue(shockParam.maxDisp))

        // Each shock field falls back to 0f on parse failure, then updateSettings redraws the
        // shock summary.
        builder.setPositiveButton(R.string.positive_button, object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                var etStr = dialogView.findViewById<EditText>(R.id.edit_sine_accel).text.toString()
                try{
                    shockParam.maxAccel = etStr.toFloat()
                }catch (e: Exception){
                    shockParam.maxAccel = 0f
                }
                etStr = dialogView.findViewById<EditText>(R.id.edit_pulse_width).text.toString()
                try{
                    shockParam.pulseWidth = etStr.toFloat()
                }catch (e: Exception){
                    shockParam.pulseWidth = 0f
                }
                etStr = dialogView.findViewById<EditText>(R.id.edit_sine_disp).text.toString()
                try{
                    shockParam.maxDisp = etStr.toFloat()
                }catch (e: Exception){
                    shockParam.maxDisp = 0f
                }
                updateSettings()
            }
        })

        builder.show()

    }

    /**
     * Order matters: preferences load first, then unitSystem is set up with them, then the labels
     * are refreshed. saveSettings captures any on-screen edits before updateSettings reformats
     * them. Stored numbers are not converted when the unit changes; for example, 5.0 stays 5.0 and
     * is simply shown with the new unit label.
     */
    override fun onResume() {
        super.onResume()
        unitOption.loadFromPreference(context!!)
        unitSystem.InitWithAssetFile(context, unitOption)
        updateTitles()
        saveSettings()
        updateSettings()
    }
}

/*
 * Streams readings from one motion sensor, subtracts a user-set zero offset and converts them to
 * the display unit. It shows the current, minimum and maximum value for each axis, along with a
 * live three-line plot. onCreateView binds the text fields and the plot, onResume loads the unit
 * settings and registers the listener, and onPause unregisters it, so readings arrive only while
 * the fragment is resumed. Every reading goes through onSensorChanged, which updates the shared
 * vectors that updateTextInfos later formats. Subclasses change the sensor and its units by
 * overriding getSensorType and the three unit getters.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment

open class SampleAccelerateFragment : Fragment(), SensorEventListener {
    var minX: TextView? = null
    var minY: TextView? = null
    var minZ: TextView? = null
    var maxX: TextView? = null
    var maxY: TextView? = null
    var maxZ: TextView? = null
    var curX: TextView? = null
    var curY: TextView? = null
    var curZ: TextView? = null

    var unitTV: TextView? = null

    /**
     * minV, maxV and curV hold values in the shown unit after the offset is removed. curVOrigin
     * holds the last raw reading in sensor units, before the offset.
     */
    var minV = Vec3(0.0f, 0.0f, 0.0f)
    var maxV = Vec3(0.0f, 0.0f, 0.0f)
    var curV =  Vec3(0.0f, 0.0f, 0.0f)
    var curVOrigin = Vec3(0.0f, 0.0f, 0.0f)

    data class Vec3 (var x: Float, var y: Float, var z: Float)

    /**
     * Stays false until a reading seeds minV and maxV. While it is false, updateTextInfos shows
     * "--" in every field, and the next reading starts min and max afresh.
     */
    var calvalid: Boolean = false
    /**
     * The raw reading, in sensor units, that is taken as zero. It is subtracted before unit
     * conversion.
     */
    var offset: Vec3 = Vec3(0.0f, 0.0f, 0.0f)

    var waveView: GLWaveView? = null

    /**
     * Sensor timestamp, in nanoseconds, of the last text refresh. Because it starts at 0, the
     * first event refreshes the text at once.
     */
    var lastUpdateTime: Long = 0

    var unitSystem = UnitSystem()
    var unitSettings = AnalysisOptions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sample_acc, container, false)

        minX = view.findViewById(R.id.acc_min_x) as TextView?
        minY = view.findViewById(R.id.acc_min_y) as TextView?
        minZ = view.findViewById(R.id.acc_min_z) as TextView?
        maxX = view.findViewById(R.id.acc_max_x) as TextView?
        maxY = view.findViewById(R.id.acc_max_y) as TextView?
        maxZ = view.findViewById(R.id.acc_max_z) as TextView?
        curX = view.findViewById(R.id.acc_cur_x) as TextView?
        curY = view.findViewById(R.id.acc_cur_y) as TextView?
        curZ= view.findViewById(R.id.acc_cur_z) as TextView?

        unitTV = view.findViewById(R.id.acc_unit) as TextView?

        waveView = view.findViewById(R.id.wave_view) as GLWaveView?

        waveView?.canvasCount = 1000
        waveView?.addWave("X", resources.getColor(R.color.wave_acc_x, null), 0)
        waveView?.addWave("Y", resources.getColor(R.color.wave_acc_y, null), 0)
        waveView?.addWave("Z", resources.getColor(R.color.wave_acc_z, null), 0)

        // The ticks stop at ±20 while the range is ±25, which leaves a margin above and below the
        // outer ticks.
        val yAxis: Axis? = waveView?.yAxis
        if (yAxis != null) {
            val ticks: ArrayList<Axis.Tick> = ArrayList<Axis.Tick>()
            ticks.add(Axis.Tick(-20.0f, "-20"))
            ticks.add(Axis.Tick(-10.0f, "-10"))
            ticks.add(Axis.Tick(0.0f, "0"))
            ticks.add(Axis.Tick(10.0f,"10"))
            ticks.add(Axis.Tick(20.0f, "20"))
            yAxis.setTicks(ticks)
        }
        if (yAxis != null) {
            yAxis.fMin = -25.0f
        }
        if (yAxis != null) {
            yAxis.fMax = 25.0f
        }

        val resetButton: Button = view.findViewById(R.id.btn_reset) as Button
        resetButton.setOnClickListener {
            resetValues()
        }
        val zeroButton: Button = view.findViewById(R.id.btn_zeros) as Button
        zeroButton.setOnClickListener {
            zeroClearing()
        }

        // calvalid is still false here, so every field starts as "--".
        updateTextInfos()

        return view
    }

    open fun getUnitTypeName(): String {
        return "Acceleration"
    }

    open fun getSensorUnit(): String {
        return "m/s^2"
    }

    open fun getShowUnit(): String {
        return unitSettings.getAccelUnit()
    }


    /**
     * Setting the raw reading to zero before zeroClearing also makes the offset zero. Readings are
     * then shown as the sensor gives them, not relative to a captured zero.
     */
    fun resetValues() {
        curVOrigin = Vec3(0.0f, 0.0f, 0.0f)
        
        zeroClearing()
    }


    /**
     * onSensorChanged replaces curVOrigin with a new object on each reading, so the offset keeps
     * the captured values. Example: zeroing while the raw reading is (0.1, 0.2, 9.8) makes a later
     * raw (0.1, 0.2, 10.8) come out as (0, 0, 1) before unit conversion.
     */
    fun zeroClearing() {
        calvalid = false

        minV = Vec3(0.0f, 0.0f, 0.0f)
        maxV = Vec3(0.0f, 0.0f, 0.0f)
        curV = Vec3(0.0f, 0.0f, 0.0f)

        // the latest raw reading becomes the new zero
        offset = curVOrigin

        updateTextInfos()
    }


    override fun onResume() {
        super.onResume()
        // The settings must load before InitWithAssetFile and getShowUnit run, since both read
        // unitSettings.
        unitSettings.loadFromPreference(requireContext())
        unitSystem.InitWithAssetFile(requireContext(), unitSettings)
        unitTV?.text = getShowUnit()
        // min and max start afresh in the shown unit, which may have changed; the zero offset stays.
        calvalid = false
        updateTextInfos()
        // In G, ±2.5 gives a range comparable to ±25 m/s^2, since 1 G is about 9.8 m/s^2. Only the
        // accelerometer's axis follows the unit; a subclass keeps the axis its onCreateView set.
        if (getSensorType() == Sensor.TYPE_ACCELEROMETER && unitSettings.getAccelUnit() == "G") {
            val yAxis: Axis? = waveView?.yAxis
            if (yAxis != null) {
                val ticks: ArrayList<Axis.Tick> = ArrayList<Axis.Tick>()
                ticks.add(Axis.Tick(-2.0f, "-2"))
                ticks.add(Axis.Tick(-1.0f, "-1"))
                ticks.add(Axis.Tick(0.0f, "0"))
                ticks.add(Axis.Tick(1.0f,"1"))
                ticks.add(Axis.Tick(2.0f, "2"))
                yAxis.setTicks(ticks)
            }
            if (yAxis != null) {
                yAxis.fMin = -2.5f
            }
            if (yAxis != null) {
                yAxis.fMax = 2.5f
            }
        } else if (getSensorType() == Sensor.TYPE_ACCELEROMETER) {
            // Any unit other than G gets back the ±25 axis, so switching away from G doesn't leave
            // the ±2.5 scale in place.
            val yAxis: Axis? = waveView?.yAxis
            if (yAxis != null) {
                val ticks: ArrayList<Axis.Tick> = ArrayList<Axis.Tick>()
                ticks.add(Axis.Tick(-20.0f, "-20"))
                ticks.add(Axis.Tick(-10.0f, "-10"))
                ticks.add(Axis.Tick(0.0f, "0"))
                ticks.add(Axis.Tick(10.0f,"10"))
                ticks.add(Axis.Tick(20.0f, "20"))
                yAxis.setTicks(ticks)
            }
            if (yAxis != null) {
                yAxis.fMin = -25.0f
            }
            if (yAxis != null) {
                yAxis.fMax = 25.0f
            }
        }

        // Started last, so the first reading already converts with the loaded unit settings.
        startSensor()

        // keep screen on while fragment is shown
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    override fun onPause() {
        stopSensor()
        // release keep screen on
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onPause()
    }


    /**
     * Returns false and registers nothing when the device has no default sensor of getSensorType's
     * type; otherwise it returns registerListener's result. SENSOR_DELAY_FASTEST delivers events
     * as fast as the sensor allows, which is why onSensorChanged throttles the text.
     */
    fun startSensor(): Boolean {
        val sensorManager = requireContext().
            getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(getSensorType())
        return sensor?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_FASTEST)
        } ?: false
    }


    /**
     * Removes this listener from every sensor it was registered for.
     */
    fun stopSensor() {
        val sensorManager = requireContext().
                getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager.unregisterListener(this)
    }


    /**
     * Reads only shared state, so it can be called from the buttons, onResume or the sensor
     * callback. The plot is not touched here.
     */
    fun updateTextInfos() {
        if (calvalid) {
            minX?.text = unitSettings.formatValue(minV.x)
            minY?.text = unitSettings.formatValue(minV.y)
            minZ?.text = unitSettings.formatValue(minV.z)
            maxX?.text = unitSettings.formatValue(maxV.x)
            maxY?.text = unitSettings.formatValue(maxV.y)
            maxZ?.text = unitSettings.formatValue(maxV.z)
            curX?.text = unitSettings.formatValue(curV.x)
            curY?.text = unitSettings.formatValue(curV.y)
            curZ?.text = unitSettings.formatValue(curV.z)
        } else {
            minX?.text = "--"
            minY?.text = "--"
            minZ?.text = "--"
            maxX?.text = "--"
            maxY?.text = "--"
            maxZ?.text = "--"
            curX?.text = "--"
            curY?.text = "--"
            curZ?.text = "--"
        }
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { }


    override fun onSensorChanged(event: SensorEvent?) {
        // values[0], [1] and [2] are the x, y and z axes. The event is taken as non-null.
        val curValue = event!!.values
        val rx = curValue[0]
        val ry = curValue[1]
        val rz = curValue[2]

        // original reading
        curVOrigin = Vec3(rx, ry, rz)

        // The offset is removed in sensor units before conversion, so a zero taken under one
        // display unit still holds after the unit changes.
        val rrx: Float = rx - offset.x;
        val rry: Float = ry - offset.y;
        val rrz: Float = rz - offset.z;

        // curV is changed in place. The three getters are called per axis, which lets subclasses
        // choose the units.
        curV.x  =
            unitSystem.convertUnit(getUnitTypeName(), getSensorUnit(), getShowUnit(), rrx.toDouble()).toFloat()
        curV.y =
            unitSystem.convertUnit(getUnitTypeName(), getSensorUnit(), getShowUnit(), rry.toDouble()).toFloat()
        curV.z =
            unitSystem.convertUnit(getUnitTypeName(), getSensorUnit(), getShowUnit(), rrz.toDouble()).toFloat()

        // On the first reading after a reset or a unit reload, min and max both take the current
        // value; later readings widen them. Example: x readings 1.0, -0.5, 2.0 give min -0.5 and
        // max 2.0.
        if (calvalid) {
            if (minV.x > curV.x) {
                minV.x = curV.x
            }
            if (maxV.x < curV.x) {
                maxV.x = curV.x
            }
            if (minV.y > curV.y) {
                minV.y = curV.y
            }
            if (maxV.y < curV.y) {
                maxV.y = curV.y
            }
            if (minV.z > curV.z) {
                minV.z = curV.z
            }
            if (maxV.z < curV.z) {
                maxV.z = curV.z
            }
        } else {
            minV.x = curV.x
            maxV.x = curV.x
            minV.y = curV.y
            maxV.y = curV.y
            minV.z = curV.z
            maxV.z = curV.z
            calvalid = true
        }

        // The plot gets every reading, unlike the throttled text.
        waveView?.onReceiveNewWave(curV.x, "X")
        waveView?.onReceiveNewWave(curV.y, "Y")
        waveView?.onReceiveNewWave(curV.z, "Z")

        // refresh the text at most every 0.5 s (timestamps are in ns)
        if (event.timestamp - lastUpdateTime > 500000000) {
            updateTextInfos()
            lastUpdateTime = event.timestamp
        }
    }


    /**
     * Subclasses override this to read a different sensor. onResume adjusts the axis only when
     * this returns the accelerometer.
     */
    open fun getSensorType(): Int {
        return Sensor.TYPE_ACCELEROMETER
    }
}

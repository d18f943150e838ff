/*
 * Records one Android motion or environment sensor to a binary file while also feeding live values
 * to preview caches and an optional listener. The companion maps sensor types to titles, file
 * names, units and value counts. The instance registers itself with SensorManager when preview or
 * recording starts, and both share one sampling session. perpare opens the output and writes a
 * text header, start enables writing, and each onSensorChanged appends a timestamp plus the
 * sensor's values until stop closes the streams.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.preference.PreferenceManager
import android.util.Log

import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

class RecordAnalysisSensor(context: Context, var sensor:Sensor) : RecordAnalysisItem(context), SensorEventListener {

    companion object {

        /**
         * Filters the device's sensors down to those isSupportedSensor accepts, keeping the
         * manager's order; the result can hold several sensors of the same type.
         */
        fun getSensorsAvailable(context: Context): List<Sensor> {
            val mSensorManager: SensorManager =
                context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val sensorList = mSensorManager.getSensorList(Sensor.TYPE_ALL)
            val result: MutableList<Sensor> = ArrayList()
            for (sensor in sensorList) {
                if (isSupportedSensor(sensor)) {
                    result.add(sensor)
                }
            }
            return result
        }

        /**
         * Returns null when the device has no sensor of this type.
         */
        fun getSensor(context: Context, type: Int): Sensor? {
            val mSensorManager: SensorManager =
                context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            return mSensorManager.getDefaultSensor(type)
        }

        /**
         * Maps a sensor type to a localized title; any unlisted type yields an empty string.
         */
        fun getSensorTitle(context:Context, type:Int):String{
            return when (type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    context.resources.getString(R.string.mea_acc)
                }
                Sensor.TYPE_LINEAR_ACCELERATION -> {
                    context.resources.getString(R.string.linear_acceleration)
                }
                Sensor.TYPE_GRAVITY -> {
                    context.resources.getString(R.string.gravity)
                }
                Sensor.TYPE_GYROSCOPE -> {
                    context.resources.getString(R.string.mea_gyroscope)
                }
                Sensor.TYPE_PRESSURE -> {
                    context.resources.getString(R.string.pressure)
                }
                Sensor.TYPE_AMBIENT_TEMPERATURE ->{
                    context.resources.getString(R.string.ambient_temperature)
                }
                Sensor.TYPE_RELATIVE_HUMIDITY ->{
                    context.resources.getString(R.string.relative_humidity)
                }
                Sensor.TYPE_ROTATION_VECTOR ->{
                    context.resources.getString(R.string.rotation_vector)
                }
                else -> {
                    return ""
                }
            }
        }

        fun getSensorTitle(context:Context, sensor:Sensor):String{
            return getSensorTitle(context, sensor.type)
        }

        /**
         * Only these seven types are offered by getSensorsAvailable.
         */
        fun isSupportedSensor(sensor: Sensor): Boolean {
            return when (sensor.type) {
                Sensor.TYPE_ACCELEROMETER,
                Sensor.TYPE_GRAVITY,
                Sensor.TYPE_LINEAR_ACCELERATION,
                Sensor.TYPE_GYROSCOPE,
                Sensor.TYPE_PRESSURE,
                Sensor.TYPE_RELATIVE_HUMIDITY,
                Sensor.TYPE_AMBIENT_TEMPERATURE -> true
                else -> false
            }
        }

        /**
         * Number of leading entries of SensorEvent.values that are cached and written per event; 0
         * for unlisted types means nothing is stored.
         */
        fun getValueTypeCount(sensor: Sensor): Int {
            return when (sensor.type) {
                Sensor.TYPE_ACCELEROMETER,
                Sensor.TYPE_GYROSCOPE,
                Sensor.TYPE_LINEAR_ACCELERATION,
                Sensor.TYPE_GRAVITY -> 3
                Sensor.TYPE_PRESSURE,
                Sensor.TYPE_RELATIVE_HUMIDITY,
                Sensor.TYPE_AMBIENT_TEMPERATURE -> 1
                Sensor.TYPE_ROTATION_VECTOR -> 4
                else -> 0
            }
        }

        /**
         * Lowercase name used both as the output file name and inside the file header.
         */
        fun getTypeName(sensor: Sensor): String {
            return when (sensor.type) {
                Sensor.TYPE_GYROSCOPE -> "gyroscope"
                Sensor.TYPE_LINEAR_ACCELERATION -> "linear_acceleration"
                Sensor.TYPE_GRAVITY -> "gravity"
                Sensor.TYPE_ACCELEROMETER -> "acceleration"
                Sensor.TYPE_PRESSURE -> "pressure"
                Sensor.TYPE_ROTATION_VECTOR -> "rotation_vector"
                Sensor.TYPE_RELATIVE_HUMIDITY -> "relative_humidity"
                Sensor.TYPE_AMBIENT_TEMPERATURE -> "ambient_temperature"
                else -> ""
            }
        }

        /**
         * Unit text written into the file header and shown by getInformation; empty for unlisted
         * types.
         */
        fun getUnit(sensor: Sensor): String {
            return when (sensor.type) {
                Sensor.TYPE_GYROSCOPE -> "rad/s"
                Sensor.TYPE_GRAVITY, Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ACCELEROMETER -> "m/s^2"
                Sensor.TYPE_PRESSURE -> "hPa"
                Sensor.TYPE_ROTATION_VECTOR -> ""
                Sensor.TYPE_RELATIVE_HUMIDITY -> "%"
                Sensor.TYPE_AMBIENT_TEMPERATURE -> "\u00B0C"
                else -> ""
            }
        }
    }

    /**
     * Default only until init runs loadFromPreference, because Kotlin runs property initializers
     * and init blocks in declaration order.
     */
    var preferSensorDelay:Int = SensorManager.SENSOR_DELAY_GAME

    /**
     * One cache per value index, rebuilt by startSample before the listener is registered;
     * onSensorChanged dereferences entries with !!, so events must not arrive before that.
     */
    var cacheValues: HashMap<Int, TimeDataCache> = HashMap()

    /**
     * sampling tracks the SensorManager registration; previewing and recording are independent
     * users of it, and sampling stops only when neither remains.
     */
    var sampling = false
    var previewing = false
    var recording = false

    var listener: RecordAnalysisSensorListener? = null

    init {
        loadFromPreference()
    }

    /**
     * The sensor_speed preference defaults to fastest, giving SENSOR_DELAY_FASTEST; any other
     * stored value selects SENSOR_DELAY_GAME. The delay takes effect at the next startSample.
     */
    fun loadFromPreference(){
        PreferenceManager.getDefaultSharedPreferences(mContext).apply {
            preferSensorDelay = if(getString("sensor_speed", "fastest")!="fastest")
                SensorManager.SENSOR_DELAY_GAME else
                SensorManager.SENSOR_DELAY_FASTEST
        }
    }

    /**
     * counter, lastTimeStamp and frequency drive the rate estimate in onSensorChanged; frequency
     * stays 0 until the first 200-interval window completes.
     */
    var counter = -1
    var lastTimeStamp = 0L
    var frequency = 0f
    /**
     * Shows only the unit before a rate is known, e.g. m/s^2, and afterwards e.g. 200.00 Hz,
     * m/s^2.
     */
    override fun getInformation(): String {
        return if(frequency == 0f){
            getUnit()
        }else{
            String.format("%.2f Hz, %s",frequency, getUnit())
        }
    }

    override fun isAuthorized(): Boolean {
        return true
    }

    override fun getItemType(): ItemType {
        return ItemType.RecordSensor
    }

    override fun getTitle(): String {
        return getSensorTitle(mContext, sensor)
    }

    override fun initOption(): Boolean {
        return true
    }

    fun getSensorType():Int{
        return sensor.type
    }

    fun getSensorDelay():Int{
        return preferSensorDelay
    }

    fun getFileName():String{
        return getTypeName(sensor)
    }

    /**
     * Text line written before the binary records, naming the sensor type and unit, e.g. gyroscope
     * rad/s.
     */
    fun getFileHeader():String{
        return String.format("Northwind Fieldlab A 1 %s %s\n",getTypeName(sensor), getUnit(sensor))
    }

    /**
     * Gravity uses a fixed range of ±12; other sensors use ± their reported maximumRange.
     */
    fun getMinValue():Float{
        return if(getSensorType() == Sensor.TYPE_GRAVITY) -12f else -sensor.maximumRange
    }

    fun getMaxValue():Float{
        return if(getSensorType() == Sensor.TYPE_GRAVITY) 12f else sensor.maximumRange
    }

    fun getValueTypeCount():Int{
        return Companion.getValueTypeCount(sensor)
    }

    /**
     * Labels only the first three indices; index 3 and above get an empty label.
     */
    fun getValueTypeName(pos:Int):String{
        return when(pos){
            0 -> "X"
            1 -> "Y"
            2 -> "Z"
            else -> ""
        }
    }

    fun getUnit():String{
        return Companion.getUnit(sensor)
    }

    /**
     * Both are null outside a prepared recording; onSensorChanged writes only when dofs is set and
     * recording is true.
     */
    var ofs:FileOutputStream? = null
    var dofs:DataOutputStream? = null


    /**
     * Each event goes to the file, then the listener, then the caches. A file record is the
     * nanosecond event timestamp as a big-endian long followed by getValueTypeCount floats, so a
     * 3-axis record is 8 + 3×4 = 20 bytes.
     */
    override fun onSensorChanged(event: SensorEvent?){
        synchronized(recording) {
            if (dofs != null && recording) {
                try {
                    dofs?.writeLong(event!!.timestamp)
                    for (i in 0 until getValueTypeCount()){
                        dofs?.writeFloat(event!!.values[i])
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        listener?.onSensorChanged(event!!.timestamp,event)

        // Caches are stamped with wall-clock milliseconds, not the event timestamp.
        val time = Date().time
        for(i in 0 until getValueTypeCount()){
            cacheValues[i]!!.cache(event!!.values[i],time)
        }

        // estimate the sampling rate over every 200 events
        counter += 1
        // counter goes from -1 to 0 on the first event of a window, which stores its timestamp. At
        // 200, timeDel spans 200 intervals: for example, 1e9 ns gives 200 / 1e9 * 1e9 = 200 Hz.
        // Resetting to -1 makes the next event open a fresh window.
        if(counter == 0){
            lastTimeStamp = event!!.timestamp
        }else if(counter == 200){
            val timeDel = event!!.timestamp - lastTimeStamp
            frequency = (counter.toDouble() / timeDel * 1e9f).toFloat()
            counter = -1
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Fresh caches are created before registering so no event finds a missing entry. It registers
     * the default sensor of this type, not necessarily the sensor instance held here. If
     * registration fails, sampling stays false and a later call retries.
     */
    fun startSample(){
        if(!sampling) {
            cacheValues.clear()
            for(i in 0 until getValueTypeCount()){
                cacheValues[i] = TimeDataCache()
            }

            val mSensorManager: SensorManager =
                mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val mSensor = mSensorManager.getDefaultSensor(getSensorType())
            if (mSensor != null) {
                if (mSensorManager.registerListener(this, mSensor, getSensorDelay())) {
                    Log.i(getTitle(), "Sample started")
                    sampling = true
                }
            }
        }
    }

    /**
     * unregisterListener(this) removes this listener from every sensor it was registered with.
     */
    fun stopSample(){
        if(sampling){
            val mSensorManager: SensorManager =
                mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            mSensorManager.unregisterListener(this)
            Log.i(getTitle(), "Sample stopped ")
            sampling = false
        }
    }

    /**
     * Preview and recording share one sampling session: stopPreview keeps sampling alive while
     * recording, and stop keeps it alive while previewing.
     */
    override fun startPreview() {
        if(!sampling){
            startSample()
        }
        if (!previewing){
            previewing = true
            Log.i(getTitle(), "Preview started")
        }
    }

    override fun stopPreview() {
        if(previewing) {
            previewing = false
            Log.i(getTitle(), "Preview stopped")
        }
        if(!recording) {
            stopSample()
        }
    }

    /**
     * Must precede start for any data to be written. The file is named by getTypeName inside path,
     * and an existing file is truncated by FileOutputStream. On IOException, any opened stream is
     * closed and both are cleared so onSensorChanged writes nothing.
     */
    override fun perpare(path: String): Boolean {
        val f = File(path, getFileName())
        try {
            f.createNewFile()
            ofs = FileOutputStream(f)
            dofs = DataOutputStream((ofs)!!)
            dofs!!.writeBytes(getFileHeader())
            Log.i(getTitle(), "Prepare record ${f.path}")
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            if(dofs != null){
                dofs!!.close()
            }
            if(ofs != null){
                ofs!!.close()
            }
            ofs = null
            dofs = null
            return false
        }
    }

    /**
     * Always returns true; without a prior successful perpare, dofs is null and events only reach
     * the preview caches and the listener.
     */
    override fun start(): Boolean {
        if(!sampling){
            startSample()
        }
        if (!recording){
            recording = true
            Log.i(getTitle(), "Record started")
        }
        return true
    }

    /**
     * recording is cleared inside the same lock onSensorChanged uses for writing, before the
     * streams are flushed and closed; the references are cleared even if closing throws.
     */
    override fun stop() {
        if (recording) {
            try {
                synchronized(recording){
                    recording = false
                    if(dofs != null){
                        dofs!!.flush()
                        dofs!!.close()
                    }
                    if(ofs != null){
                        ofs!!.close()
                    }
                }
                Log.i(getTitle(), "Record stopped")
            } catch (e: IOException) {
                e.printStackTrace()
            }
            dofs = null
            ofs = null
        }
        if(!previewing) {
            stopSample()
        }
    }


    /**
     * Holds a single listener; registering replaces any previous one.
     */
    fun registerSensorChangeListener(listener: RecordAnalysisSensorListener?){
        this.listener = listener
        Log.i(getTitle(), "register listener")
    }

    /**
     * Clears the listener whatever argument is passed.
     */
    fun unregisterSensorChangeListener(listener: RecordAnalysisSensorListener?){
        this.listener == listener
        this.listener = null
        Log.i(getTitle(), "unregister listener")
    }

}

/*
 * Records data from a set of items (hardware sensors, cameras, sound, speed and location) into one
 * timestamped folder under the app's external "records" directory, then writes a JSON manifest
 * there. Items are made by sensor type or by name, and they join mItems only after passing
 * initOption, a duplicate-title check and isAuthorized. start() prepares every item with the
 * folder path before it starts any of them. stop() stops them, records the stop time and writes
 * the manifest, which rename() rewrites. The companion reads and writes manifests and builds a
 * cached zip of a record folder for sharing.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.hardware.Sensor
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class RecordAnalysisManager {

    var mContext: Context

    /**
     * Items are kept in the order they were added; the constructor seeds this list with the linear
     * acceleration sensor.
     */
    var mItems = ArrayList<RecordAnalysisItem>()

    var running=false

    var startTime:Long = 0
    var stopTime:Long = 0

    /**
     * Folder name taken from the last start time, and "----" until the first start; name is the
     * display name, which stop() resets to this value and rename() changes.
     */
    var lastname:String="----"
    var name:String=""

    constructor(context: Context) {
        mContext = context
        // createItem returns null when the device lacks this sensor, and addItem(null) returns
        // false, so the list can start out empty.
        addItem(createItem(Sensor.TYPE_LINEAR_ACCELERATION))
    }

    fun getItems():ArrayList<RecordAnalysisItem>{
        return mItems
    }

    fun createItem(sensorType: Int):RecordAnalysisItem? {
        val sensor = RecordAnalysisSensor.getSensor(mContext, sensorType)
        if (sensor != null) {
            val item = RecordAnalysisSensor(mContext, sensor)
            return item
        }
        Log.e("Sensor", "Create sensor failed: " + RecordAnalysisSensor.getSensorTitle(mContext, sensorType))
        return null
    }

    /**
     * Keys are fixed internal names, not the localized titles that addItemByName receives;
     * "Camera" uses the camera constructor with no lens argument.
     */
    fun createItem(name:String):RecordAnalysisItem? {
        when (name) {
            "Camera-Front" ->  return RecordAnalysisCamera(mContext, CameraCharacteristics.LENS_FACING_FRONT)
            "Camera-Back" -> return RecordAnalysisCamera(mContext, CameraCharacteristics.LENS_FACING_BACK)
            "Sound" ->  return RecordAnalysisSound(mContext)
            "Speed" -> return  RecordAnalysisSpeed(mContext)
            "Location" -> return RecordAnalysisLocation(mContext)
            "Camera" -> return RecordAnalysisCamera(mContext)
            else -> {}
        }
        return null
    }

    /**
     * Duplicates are judged by equal getTitle() results, so two separate instances of the same
     * sensor count as one.
     */
    fun isItemExist(item: RecordAnalysisItem):Boolean{
        for (exist in mItems){
            if(exist.getTitle() == item.getTitle()){
                return true
            }
        }
        return false
    }

    fun isItemAddable(name:String):Boolean{
        return true
    }

    enum class Error{
        NoError,
        AlreadyExist,
        CreateFailed,
        PermissionDenied,
    }

    /**
     * The name is first matched against localized strings for the non-sensor items, then against
     * hardware sensor titles; the checks run in order as initOption, duplicate title, then
     * authorization, and each maps to its own Error.
     */
    fun addItemByName(name:String):Error{
        val item = when(name){
            mContext.resources.getString(R.string.location) -> createItem("Location")
            mContext.resources.getString(R.string.speed) -> createItem("Speed")
            mContext.resources.getString(R.string.mea_sound) -> createItem("Sound")
            mContext.resources.getString(R.string.camera_front) -> createItem("Camera-Front")
            mContext.resources.getString(R.string.camera_back) -> createItem("Camera-Back")
            else -> {
                // Look up a hardware sensor whose display title matches
                var sensorFinded=false
                var idx=0
                // idx holds the matching sensor's type, not its list position, and the loop ends
                // at the first title match.
                for (i in RecordAnalysisSensor.getSensorsAvailable(mContext)){
                    if(RecordAnalysisSensor.getSensorTitle(mContext, i) == name){
                        idx=i.type
                        sensorFinded=true
                    }
                    if (sensorFinded){
                        break
                    }
                }
                if(sensorFinded){
                    createItem(idx)
                }else{
                    null
                }
            }
        }
        if(item != null){
            // An item whose device is missing (e.g. a camera lens the phone lacks) is not added.
            if(!item.initOption()){
                return Error.CreateFailed
            }
            if(isItemExist(item)){
                return Error.AlreadyExist
            }

            // addItem only fails when isAuthorized() is not true, which is reported here as a
            // permission problem.
            return if(addItem(item)){
                Error.NoError
            }else{
                Error.PermissionDenied
            }
        }else{
            return Error.CreateFailed
        }
    }

    fun addItem(item:RecordAnalysisItem?):Boolean{
        // A null item and an unauthorized item both give false without changing the list.
        if(item?.isAuthorized() == true){
            mItems.add(item)
            return true
        }
        return false
    }

    /**
     * Removal uses equality, and true is returned even when the item was not in the list.
     */
    fun deleteItem(item: RecordAnalysisItem): Boolean {
        mItems.remove(item)
        return true
    }

    fun isRunning():Boolean {
        return running
    }

    /**
     * Sensor titles come first, then the same localized names that addItemByName recognises.
     */
    fun getRecordAvailable(): List<String> {
        val lists=ArrayList<String>()

        for (item in RecordAnalysisSensor.getSensorsAvailable(mContext)){
            lists.add(RecordAnalysisSensor.getSensorTitle(mContext, item))
        }

        lists.add(mContext.resources.getString(R.string.location))
        lists.add(mContext.resources.getString(R.string.speed))
        lists.add(mContext.resources.getString(R.string.mea_sound))

        lists.add(mContext.resources.getString(R.string.camera_front))
        lists.add(mContext.resources.getString(R.string.camera_back))
        return lists
    }

    /**
     * With no start yet this gives 00:00:00; while running it counts up to now, and after stop it
     * stays fixed. For example, 3725000 ms gives 3725 s, which is 01:02:05, and hours are not
     * wrapped at 24.
     */
    fun getProgress(): String {
        var millisecondTime:Long=0
        if(startTime==0L) {
        }else if (stopTime==0L){
            millisecondTime= System.currentTimeMillis()-startTime
        }else{
            millisecondTime=stopTime-startTime
        }

        val totaltime=millisecondTime/1000

        val second = totaltime % 60
        val minute = (totaltime / 60) % 60
        val hour = (totaltime / 60) / 60
        return String.format("%02d:%02d:%02d", hour, minute, second)
    }

    fun getLastFullPath():String{
        return mContext.getExternalFilesDir("records/"+lastname)!!.absolutePath
    }

    fun start() {
        if (!running) {
            startTime=System.currentTimeMillis()
            // Underscores replace colons in the folder name; two starts within the same second
            // produce the same folder name.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH_mm_ss")
            lastname= sdf.format(Date(startTime))
            val filespath = mContext.getExternalFilesDir("records/"+lastname)!!.absolutePath
            File(filespath).mkdir()
            Log.i("Record", filespath)

            // Every item is prepared before any item starts, so their recordings begin close
            // together.
            for (item in mItems) {
                item.perpare(filespath)
            }

            // Clearing stopTime makes getProgress count live time again.
            stopTime=0
            for (item in mItems) {
                item.start()
            }
            running=true
        }
    }

    fun stop() {
        if (running){
            for (item in mItems) {
                item.stop()
            }
            // The stop time is taken after all items have stopped, and the display name is reset,
            // dropping any earlier rename.
            stopTime=System.currentTimeMillis()
            running=false
            name=lastname
            updateManifestFile()
        }
    }

    fun updateManifestFile(){
        // Manifest times keep colons, unlike the folder name.
        val startstr=SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(startTime))
        val stopstr=SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(stopTime))
        val information = RecordInformation(name,startstr,stopstr,lastname,true)
        val filePath = getLastFullPath()+"/"+manifestFileName
        saveManifest(filePath,information)
    }

    fun startPreview(){
        for (item in mItems) {
            item.startPreview()
        }
    }

    fun stopPreview(){
        for (item in mItems) {
            item.stopPreview()
        }
    }

    /**
     * Stopping a running recording here ensures that its manifest gets written.
     */
    fun onDestroy(){
        if(running) {
            stop()
        }
    }

    /**
     * The manifest is rewritten only when the name changes, using the current start and stop
     * times; the result is true in every case.
     */
    fun rename(newname:String): Boolean {
        if(newname!=name){
            name=newname
            updateManifestFile()
        }
        return true
    }

    fun getLastZipFile():String{
        return getZipFile(mContext, lastname, name)
    }

    /**
     * Before any start, lastname is "----", so this is true only if a folder with that name
     * exists.
     */
    fun isLastValid(context: Context):Boolean{
        val filespath = context.getExternalFilesDir("records")!!.absolutePath
        val path=filespath + File.separator + lastname
        return File(path).exists()
    }

    companion object{
        private val manifestFileName = "manifest.json"

        fun getManifestFileName():String{
            return manifestFileName
        }

        /**
         * The file must hold one writeUTF string, a two-byte length followed by modified UTF-8.
         * Missing keys leave RecordInformation defaults, dir is the parent folder's name, and a
         * failure to open or parse returns null.
         */
        fun loadManifest(filepath:String): RecordInformation? {
            val file = File(filepath)
            val bis = try { FileInputStream(file) } catch (ex: Exception) { ex.printStackTrace(); return null }
            val dis = DataInputStream(bis)
            try {
                val jsonString: String = dis.readUTF()
                val mainObj = JSONObject(jsonString)

                val info= RecordInformation()
                if (mainObj.has("name")){
                    info.name=mainObj.getString("name")
                }
                if (mainObj.has("start")){
                    info.startTime=mainObj.getString("start")
                }
                if (mainObj.has("stop")){
                    info.stopTime=mainObj.getString("stop")
                }
                info.dir=file.absoluteFile.parentFile.name
                info.validFlag=true
                return info
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                bis.close()
            }
            return  null
        }

        /**
         * Opening the file sits outside the try, so that failure throws to the caller, while a
         * write failure returns false; writeUTF rejects JSON that encodes to more than 65535
         * bytes.
         */
        fun saveManifest(filepath:String, info:RecordInformation): Boolean {
            val mJson = JSONObject()
            mJson.put("name",info.name)
            mJson.put("start",info.startTime)
            mJson.put("stop",info.stopTime)

            val file = File(filepath)
            val bos = FileOutputStream(file)
            try {
                val dos = DataOutputStream(bos)
                dos.writeUTF(mJson.toString())
                dos.flush()
                dos.close()
                return true
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                bos.close()
            }

            return false
        }

        fun getZipFilesPath(context: Context):String{
            return context.getExternalFilesDir("share_zips")!!.absolutePath
        }

        /**
         * The zip is named dir alone when dir equals name, so "A" and "A" give A.zip, while "A"
         * and "B" give "A B.zip". An existing zip is returned without being rebuilt, so later
         * changes to the folder are not included.
         */
        fun getZipFile(context: Context,dir:String,name:String):String{
            val zipspath = getZipFilesPath(context)
            val zipfile = File(zipspath)
            if(!zipfile.exists()){
                zipfile.mkdir()
            }

            val zipfilename=if(dir==name) dir else "$dir $name"
            val zipfilepath=zipspath + File.separator + zipfilename + ".zip"
            val zipfile1 = File(zipfilepath)
            if(zipfile1.isFile){
                return zipfile1.absolutePath
            }

            val recordspath = context.getExternalFilesDir("records/$dir")!!.absolutePath

            val recordfile = File(recordspath)
            // If the record folder is not a directory, the returned path names a zip that was
            // never created.
            if(recordfile.isDirectory){
                val files = recordfile.listFiles()!!
                val paths=ArrayList<String>()
                for (file in files){
                    // Hidden files and .zip files are left out of the archive.
                    if(!file.isHidden && !file.name.endsWith(".zip")){
                        paths.add(file.absolutePath)
                    }
                }
                zipfile1.also { com.dalmenex.lgsc.ZipFile().zipFile(paths,it.absolutePath) }
            }
            return zipfile1.absolutePath
        }
    }
}

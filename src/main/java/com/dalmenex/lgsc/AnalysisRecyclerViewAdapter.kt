/*
 * Adapts the items of a RecordAnalysisManager into RecyclerView rows, one layout and holder class
 * per item type, with the type's ordinal as the view type. onCreateViewHolder inflates the layout
 * and builds the matching ViewHolder subclass. onBindViewHolder then stores the item in the
 * holder, wires the delete button and calls the init routine for that item type. Those routines
 * connect the item to its view (sensor waves, sound analyzer, camera texture, map, speed text) and
 * start the item's preview. The holders expose update and lifecycle hooks that the base class
 * leaves empty; subclasses override them to pull sensor data, refresh text, forward lifecycle
 * calls to the MapView or register and unregister sensor listeners.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.graphics.SurfaceTexture
import android.hardware.SensorEvent
import android.location.Location
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

/**
 * Count, binding and view type all read mRecordManager.getItems() directly, so any change to that
 * list needs a matching notify call to keep rows and positions in step.
 */
class AnalysisRecyclerViewAdapter(recordManager: RecordAnalysisManager) : RecyclerView.Adapter<AnalysisRecyclerViewAdapter.ViewHolder>() {

/**
 * The title, delete icon and main view are looked up once at construction, so every layout chosen
 * in onCreateViewHolder needs views with these ids.
 */
open class ViewHolder(v:View, t:Int):RecyclerView.ViewHolder(v) {
        var title:TextView = v.findViewById(R.id.tv_title);
        var delBtn:ImageView = v.findViewById(R.id.imageDelete);
        var mainView:View = v.findViewById(R.id.main_view);
        /**
         * Holds the view type, which is the ordinal of the item's type.
         */
        var type:Int = t;

        open fun onUpdate(timeStamp:Long){

    }
        open fun onStart(){

    }
        open fun onResume(){

    }
        open fun onPause(){

    }
        open fun onStop(){

    }
        open fun onDestroy(){

    }
        /**
         * Sizes the time and data buffers that ViewHolderSensor allocates on each update.
         */
        val CANVAS_MAX_SIZE = 1000;
        /**
         * Set in onBindViewHolder; the subclass hooks cast it to their own item class, so they
         * assume the holder has been bound.
         */
        var item:RecordAnalysisItem? = null;
}

class ViewHolderSensor(v:View, t: Int):ViewHolder(v, t),
    RecordAnalysisSensorListener{
    var tv_unit: TextView = v.findViewById(R.id.tv_unit);
    /**
     * Length of the time window shown; passed to getCachedValues and also used as the x-axis
     * maximum in initGLWaveViewBySensor.
     */
    var viewlen = 8.0f;
    /**
     * For each value type, fills the two buffers with cached samples for timeStamp and viewlen,
     * then hands them to the wave registered under that value type's name. The buffers are
     * allocated once per call and reused for every value type.
     */
    override fun onUpdate(timeStamp:Long) {
        val wave = mainView as GLWaveView;
        wave.bFrameMode = true;
        val timeBuf:FloatArray =  FloatArray(CANVAS_MAX_SIZE)
        val dataBuf:FloatArray = FloatArray(CANVAS_MAX_SIZE)
        val sItem = item as RecordAnalysisSensor;

        for (v in 0..sItem.getValueTypeCount()-1) {
            // The cache index is the same as the value type index, so cacheValues needs one
            // TimeDataCache per value type.
            val buf = (sItem.cacheValues[v] as TimeDataCache)
            buf.getCachedValues(timeStamp, viewlen, timeBuf, dataBuf);
            wave.onReceiveNewWave(timeBuf, dataBuf, sItem.getValueTypeName(v));
        }
        tv_unit?.text = item!!.getInformation();
    }

        override fun onSensorChanged(timestamp:Long, event: SensorEvent) {

        val wave = mainView as GLWaveView;

        val sItem = item as RecordAnalysisSensor;

        for (v in 0..sItem.getValueTypeCount()-1) {
        }
    }
        /**
         * Registers this holder with the sensor item; onStop unregisters it, so start and stop
         * calls should come in pairs.
         */
        override fun onStart(){
        super.onStart();
        val wave = mainView as GLWaveView;
        val sItem = item as RecordAnalysisSensor;
        sItem.registerSensorChangeListener(this);
    }
        override fun onStop(){
        super.onStop();
        val sItem = item as RecordAnalysisSensor;
        sItem.unregisterSensorChangeListener(this);
    }
}

/**
 * Shows the speed of each location fix that RecordAnalysisSpeed delivers once onBindViewHolder has
 * set this holder as its listener.
 */
class ViewHolderSpeed(v:View, t:Int):ViewHolder(v, t),
    RecordAnalysisLocation.LocationChangedListener {
    var tv_unit: TextView = v.findViewById(R.id.tv_unit);
    var lastResult = ""
    override fun onLocationChanged(location:Location) {
        val textview = mainView as TextView;
        // Android reports speed in metres per second, and "%.0f" rounds it to a whole number, so
        // 3.6 m/s shows as "4".
        val speed = String.format("%.0f",location?.speed);
        // The text is set only when the rounded speed string changes, which avoids redrawing on
        // every fix.
        if (speed != lastResult) {
            textview.setText(speed)
            lastResult = speed;
        }
    }
}

/**
 * Refreshes tv_info from the bound item's information text on each onUpdate.
 */
class ViewHolderCamera(v:View, t:Int):ViewHolder(v, t)  {
    var tvInfo = v.findViewById<TextView>(R.id.tv_info);
    override fun onUpdate(timeStamp: Long) {
        tvInfo.text = item?.getInformation();
        super.onUpdate(timeStamp)
    }
}

class ViewHolderLocation(v:View, t:Int):ViewHolder(v, t),
    RecordAnalysisLocation.LocationChangedListener
{
    // Stays null until the getMapAsync callback in initLocationHolder stores the map.
    var mapBoxMap: MapboxMap?= null;
    // Cleared after the first camera move and never set back by this class, so a holder rebound to
    // another item does not recenter the map.
    var firstLocation = true;
    override fun onLocationChanged(location:Location) {
        var mapView = mainView as MapView;
        // Only the first fix after the map is ready moves the camera, to zoom 10 over 1000 ms, and
        // later fixes leave the user's view alone. Fixes that arrive before initLocationHolder sets
        // mapBoxMap are skipped.
        if (firstLocation && mapBoxMap != null) {
            val latitude = location!!.latitude
            val longitude = location.longitude
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude),10.0);
            mapBoxMap!!.animateCamera(cameraUpdate, 1000);
            firstLocation = false;
        }
    }

    // The MapView needs its host's lifecycle forwarded to it; this method and the four after it do
    // that, each only when mainView is present.
    override fun onStart() {
        super.onStart()
        if (mainView != null) {
            var mapView = mainView as MapView;
            mapView.onStart();
        }
    }

    override fun onResume() {
        super.onResume()
        if (mainView != null) {
            var mapView = mainView as MapView
            mapView.onResume();
        }
    }

    override fun onPause() {
        super.onPause()
        if (mainView != null) {
            var mapView = mainView as MapView
            mapView.onPause();
        }
    }

    override fun onStop() {
        super.onStop()
        if (mainView != null) {
            var mapView = mainView as MapView
            mapView.onStop();
        }
    }

    override  fun onDestroy() {
        super.onDestroy()
        if (mainView != null) {
            var mapView = mainView as MapView
            mapView.onDestroy();
        }
    }

};

    var mRecordManager: RecordAnalysisManager = recordManager;
    /**
     * Set true while a finger is down on a map and false on release or cancel; the map's touch
     * listener in initLocationHolder keeps it.
     */
    var interruptTouch = false;
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        Log.i("Record Adapter", "onAttachedToRecyclerView")
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        Log.i("Record Adapter", "onViewAttachedToWindow: " + holder.getAdapterPosition());
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        Log.i("Record Adapter", "onViewDetachedFromWindow: " + holder.getAdapterPosition());
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Runs for every bind, including rebinds of recycled holders, so the listeners and preview
     * wiring below are set up again each time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.i("Record Adapter", "Bind view holder");
        val item = mRecordManager.getItems().get(position);
        holder.item = item;
        holder.title.text = item.getTitle();
        holder.delBtn.setOnClickListener( {
            // Deletion is refused while the manager is recording, with a short toast instead of
            // the dialog.
            if (mRecordManager.isRunning()) {
                Toast.makeText(mRecordManager.mContext, R.string.cannot_oper_while_recording, Toast.LENGTH_SHORT).show();
                return@setOnClickListener
            }
            val builder = AlertDialog.Builder(item.mContext);
            builder.setTitle(R.string.notice_delete_record_item);
            builder.setMessage(item.getTitle());
            builder.setPositiveButton(R.string.positive_button, { dialog, which ->
                holder.onStop()
                item.stopPreview();
                // The position is read before deleteItem, because once the item is removed indexOf
                // would return -1.
                var pos = mRecordManager.getItems().indexOf(item);
                if (mRecordManager.deleteItem(item)) {
                    notifyItemRemoved(pos);
                }
            })
            builder.show();
        })
        // Each branch casts the holder to the subclass that onCreateViewHolder built for the same
        // item type.
        when(item.getItemType()) {
            RecordAnalysisItem.ItemType.RecordSensor->{
                initGLWaveViewBySensor((holder as ViewHolderSensor),
                                                                       (holder.mainView as GLWaveView),
                                                                       item as RecordAnalysisSensor)}
            RecordAnalysisItem.ItemType.RecordSound->{
                initSoundHolder(holder, item as RecordAnalysisSound)
            }
            RecordAnalysisItem.ItemType.RecordLocation->{
                initLocationHolder(holder as ViewHolderLocation, item  as RecordAnalysisLocation)
            }
            RecordAnalysisItem.ItemType.RecordSpeed->{
                (item as RecordAnalysisSpeed).setLocationChangedListener(holder as ViewHolderSpeed)
                item.startPreview()
            }
            RecordAnalysisItem.ItemType.RecordCamera->{
                InitCameraHolder(holder, item as RecordAnalysisCamera);
            }
            else->{
            }
        }

    }

    /**
     * The camera preview starts only once the TextureView's surface is available. When the surface
     * is destroyed, the item's texture reference is cleared; returning false tells the TextureView
     * not to release the SurfaceTexture itself.
     */
    fun InitCameraHolder(holder: ViewHolder, item: RecordAnalysisCamera) {
        val tv = holder.mainView as TextureView
        tv.surfaceTextureListener = object: TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(p0: SurfaceTexture, p1: Int, p2: Int) {
                item.mTextureView = tv;
                item.startPreview()
                Log.i("CameraSurfaceView", "available")
            }

            override fun onSurfaceTextureSizeChanged(p0: SurfaceTexture, p1: Int, p2: Int) {
                Log.i("CameraSurfaceView", "size changed")
            }

            override fun onSurfaceTextureDestroyed(p0: SurfaceTexture): Boolean {
                Log.i("CameraSurfaceView", "destroyed")
                item.mTextureView = null;
                return false;
            }

            override fun onSurfaceTextureUpdated(p0: SurfaceTexture) {

            }
        }
    }

    /**
     * Creates the MapView with no saved state and makes the holder the item's location listener.
     * It then loads the map asynchronously, stores the map in the holder, applies a style and,
     * once the style is loaded, activates the location component for that style.
     */
    fun initLocationHolder(holder: ViewHolderLocation, item: RecordAnalysisLocation) {
        val mapView = holder.mainView as MapView;
        mapView.onCreate(null)
        item.setLocationChangedListener(holder)
        mapView.getMapAsync({ mapboxMap->
            holder.mapBoxMap = mapboxMap
            val builder = Style.Builder().fromUri("mapbox://styles/example-user/STYLE_ID")
            mapboxMap.setStyle(builder, object : Style.OnStyleLoaded{
                override fun onStyleLoaded(style: Style) {
                    val locationComponent = mapboxMap.locationComponent
                    locationComponent.activateLocationComponent(LocationComponentActivationOptions.builder(item!!.mContext, style).build())

                    // Turning on the location component can throw SecurityException when location
                    // permission is missing; the exception is printed and the map stays without
                    // the location layer.
                    try {
                        locationComponent.isLocationComponentEnabled = true;
                        // The camera follows the device with a 750 ms transition at zoom 10, and
                        // the COMPASS render mode draws the device's bearing.
                        locationComponent.setCameraMode(CameraMode.TRACKING, 750L, 10.0, null, 10.0, null)
                        locationComponent.setRenderMode(RenderMode.COMPASS)

                    } catch (e:SecurityException) {
                        e.printStackTrace()
                    }


                }
            })
        })
        // Starts the map directly at bind time, in addition to any onStart call forwarded through
        // the holder.
        mapView.onStart()
        // Returning false leaves the event unconsumed, so the map still handles its gestures while
        // interruptTouch tracks the finger.
        mapView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> interruptTouch = true;
                    MotionEvent.ACTION_UP -> interruptTouch = false
                    MotionEvent.ACTION_CANCEL -> interruptTouch = false
                }
                return false;
            }
        })
    }

    /**
     * The view gets the item's analyzer before the preview starts, so preview data has a consumer
     * from the start.
     */
    fun initSoundHolder(holder: ViewHolder, item: RecordAnalysisSound) {
        val avView = holder.mainView as AudioWavView
        avView.audioAnalyzer = item!!.audioAnalyzer
        item.startPreview();
    }

    fun initGLWaveViewBySensor(holder: ViewHolderSensor, wv:GLWaveView, item: RecordAnalysisSensor) {
        holder.tv_unit.text = item.getUnit();
        // Matches CANVAS_MAX_SIZE, the buffer length that ViewHolderSensor.onUpdate fills.
        wv.canvasCount = 1000
        Log.i("Sensor", item!!.getTitle() + ": " + item!!.getValueTypeCount())
        for (i in 0..( item!!.getValueTypeCount()-1)) {
            // Index 0 takes the x colour, 1 the y colour, and every later index the z colour, so a
            // fourth value type would share the z colour.
            val color = when(i) {
                0 -> R.color.wave_acc_x
                1 -> R.color.wave_acc_y
                else->R.color.wave_acc_z
            }
            wv?.addWave(item.getValueTypeName(i), item.mContext.resources.getColor(color, null), 0)
        }

        var yAxis = wv?.yAxis
        var ticks = java.util.ArrayList<Axis.Tick>();

        val maxf = item.getMaxValue()
        val minf = item.getMinValue()

        // ticks on multiples of the step, starting at the negative of the max
        // (at least 1, for ranges below 2)
        var fStepRange = Math.max(1, Math.ceil(maxf.toInt() / 2/10.0).toInt()*10);
        // The tick start is rounded toward zero onto a multiple of the step, so ticks stay aligned
        // to zero. Example: max 95 gives -95 / 10 * 10 = -90.
        var middleEven = -maxf.toInt() / fStepRange * fStepRange;
        // Worked example with max 20 and min 0: the step is 20 / 2 = 10, giving ceil(1.0) * 10 =
        // 10. The start is -20 / 10 * 10 = -20, the loop visits -20, -10, 0 and 10 and stops
        // before 20, and the range check keeps only 0 and 10.
        while (middleEven < maxf) {
            if (middleEven >= minf && middleEven <= maxf) {
                ticks.add(
                    Axis.Tick(
                        middleEven.toFloat(),
                        String.format("%d", middleEven)
                    )
                )
            }
            middleEven += fStepRange;
        }
        yAxis?.setTicks(ticks);
        // The y range comes straight from the item's limits, independent of which ticks were kept.
        yAxis?.fMin = minf.toFloat();
        yAxis?.fMax = maxf.toFloat();

        var xAxis = wv?.xAxis
        // The x axis spans the same viewlen window that onUpdate requests from the caches.
        xAxis?.fMin = 0f;
        xAxis?.fMax = holder.viewlen;
        xAxis!!.autoTick = true;

        // The holder is registered here at bind time as well as in its onStart hook.
        item!!.registerSensorChangeListener(holder);
        item!!.startPreview();
    }

    /**
     * The ordinal sent here is what onCreateViewHolder compares against to choose the layout and
     * holder class.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mRecordManager.getItems().get(position);
        return item.getItemType().ordinal;
    }

    override fun getItemCount(): Int {
        return mRecordManager.getItems().size
    }

    /**
     * A view type matching none of the item types gets analysis_item_layout and a plain
     * ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Log.i("Record Adapter", "create view holder");
        val viewId = if (viewType == RecordAnalysisItem.ItemType.RecordSensor.ordinal)
            R.layout.record_item_accel
        else if (viewType == RecordAnalysisItem.ItemType.RecordSound.ordinal)
            R.layout.record_item_sound
        else if (viewType == RecordAnalysisItem.ItemType.RecordCamera.ordinal)
            R.layout.record_item_camera
        else if (viewType == RecordAnalysisItem.ItemType.RecordLocation.ordinal)
            R.layout.record_item_location
        else if (viewType == RecordAnalysisItem.ItemType.RecordSpeed.ordinal)
            R.layout.record_item_speed
        else
            R.layout.analysis_item_layout;
        val v = LayoutInflater.from(parent.context).inflate(viewId, parent, false)

            // The holder subclass must match the item type, because onBindViewHolder casts the
            // holder by item type.
            return if (viewType == RecordAnalysisItem.ItemType.RecordSensor.ordinal)
                ViewHolderSensor(v, viewType)
            else if (viewType == RecordAnalysisItem.ItemType.RecordSound.ordinal)
                ViewHolder(v, viewType)
            else if (viewType == RecordAnalysisItem.ItemType.RecordCamera.ordinal)
                ViewHolderCamera(v, viewType)
            else if (viewType == RecordAnalysisItem.ItemType.RecordLocation.ordinal)
                ViewHolderLocation(v, viewType)
            else if (viewType == RecordAnalysisItem.ItemType.RecordSpeed.ordinal)
                ViewHolderSpeed(v, viewType)
            else
                ViewHolder(v, viewType)
    }
}

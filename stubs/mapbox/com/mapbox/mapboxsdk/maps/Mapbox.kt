// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), whose served SDK can't load on
// this host (native libmapbox-gl). Only the members the location row of the recorder calls
// (AnalysisRecyclerViewAdapter) exist; they draw no map and fetch nothing. Main code (pom.xml adds
// stubs/mapbox to the app's Kotlin compile), named in the README.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.location.LocationComponent

/** A plain empty view; its map is ready at once. */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map = MapboxMap()
    var state = "new"

    fun onCreate(savedInstanceState: Bundle?) { state = "created" }
    fun onStart() { state = "started" }
    fun onResume() { state = "resumed" }
    fun onPause() { state = "paused" }
    fun onStop() { state = "stopped" }
    fun onDestroy() { state = "destroyed" }

    fun getMapAsync(callback: OnMapReadyCallback) {
        callback.onMapReady(map)
    }
}

fun interface OnMapReadyCallback {
    fun onMapReady(mapboxMap: MapboxMap)
}

class MapboxMap {
    val locationComponent = LocationComponent()
    var style: Style? = null
    /** The last camera update asked for, and its duration in ms. */
    var lastCameraUpdate: CameraUpdate? = null
    var lastCameraDuration = 0

    fun setStyle(builder: Style.Builder, onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = Style(builder.uri)
        style = loaded
        // Calls back at once, unlike Mapbox, which loads the style first.
        onStyleLoaded.onStyleLoaded(loaded)
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int) {
        // Only records the update; Mapbox moves the camera.
        lastCameraUpdate = update
        lastCameraDuration = durationMs
    }
}

class Style(val uri: String) {
    class Builder {
        var uri = ""
        fun fromUri(uri: String): Builder {
            this.uri = uri
            return this
        }
    }

    interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}

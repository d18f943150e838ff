// Stand-in for the Mapbox Maps SDK location component (see maps/Mapbox.kt): keeps the settings it is given.
package com.mapbox.mapboxsdk.location

import android.content.Context
import com.mapbox.mapboxsdk.maps.Style

class LocationComponent {
    var activationOptions: LocationComponentActivationOptions? = null
    var isLocationComponentEnabled = false
    var currentCameraMode = 0
    var currentRenderMode = 0

    fun activateLocationComponent(options: LocationComponentActivationOptions) {
        activationOptions = options
    }

    /**
     * Only cameraMode is kept, while Mapbox also applies the transition duration, zoom, bearing,
     * tilt and listener.
     */
    fun setCameraMode(cameraMode: Int, transitionDuration: Long, zoom: Double?, bearing: Double?, tilt: Double?,
                      listener: Any?) {
        currentCameraMode = cameraMode
    }

    fun setRenderMode(renderMode: Int) {
        currentRenderMode = renderMode
    }
}

class LocationComponentActivationOptions(val context: Context, val style: Style) {
    class Builder(val context: Context, val style: Style) {
        fun build() = LocationComponentActivationOptions(context, style)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context, style: Style) = Builder(context, style)
    }
}

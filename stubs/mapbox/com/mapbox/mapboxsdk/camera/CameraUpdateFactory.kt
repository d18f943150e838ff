// Stand-in for the Mapbox Maps SDK camera updates (see maps/Mapbox.kt).
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLng

class CameraUpdate(val target: LatLng, val zoom: Double)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Double) = CameraUpdate(latLng, zoom)
}

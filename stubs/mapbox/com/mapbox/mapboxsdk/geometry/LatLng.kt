// Stand-in for the Mapbox Maps SDK LatLng (see maps/Mapbox.kt).
package com.mapbox.mapboxsdk.geometry

/**
 * Unlike Mapbox, no latitude range check.
 */
data class LatLng(val latitude: Double, val longitude: Double)

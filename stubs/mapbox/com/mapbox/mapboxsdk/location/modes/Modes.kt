// Stand-in for the Mapbox Maps SDK location modes (see maps/Mapbox.kt); values as in the SDK.
package com.mapbox.mapboxsdk.location.modes

object CameraMode {
    const val NONE = 8
    const val TRACKING = 24
}

object RenderMode {
    const val NORMAL = 18
    const val COMPASS = 4
}

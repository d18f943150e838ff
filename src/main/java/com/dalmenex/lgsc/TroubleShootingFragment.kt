/*
 * Supplies the trouble-shooting page address through the inherited getMainviewUrl override.
 */
package com.dalmenex.lgsc

class TroubleShootingFragment : WebviewFragment() {
    override fun getMainviewUrl(): String {
        return "https://www.vendor-site.example/category/trouble-shooting/"
    }
}

package com.dalmenex.lgsc

import java.util.ArrayList
import java.util.HashMap

data class SlipTable(var manu: String, var model: String,
                     var width: Float,
                     var height: Float,
                     var thick: Float) {

    /**
     * Starts empty on every instance and is not a constructor parameter, so data-class equals,
     * hashCode and copy ignore it.
     */
    var shakers = ArrayList<String>()
    var materials = HashMap<String, MaterialProperty>()
}

// Getter forms CalcShakerFragment calls (a member getWidth() would clash with the property's getter).
fun SlipTable.getModel() = model
fun SlipTable.getWidth() = width
fun SlipTable.getHeight() = height
fun SlipTable.getShakers() = shakers
fun SlipTable.getMaterials() = materials

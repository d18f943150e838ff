/*
 * Specializes location recording to speed, supplying its title, the file name speed and a header
 * line with unit m/s. Each record is the fix time in milliseconds as a long followed by the speed
 * as a float.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.location.Location

import java.io.DataOutputStream

class RecordAnalysisSpeed(context: Context) : RecordAnalysisLocation(context) {
    override fun getItemType(): ItemType {
        return ItemType.RecordSpeed
    }

    override fun getTitle(): String {
        return mContext.getString(R.string.speed)
    }

    override fun getfileName(): String {
        return "speed"
    }

    override fun writeLoction(dofs: DataOutputStream, location: Location) {
        dofs.apply {
            writeLong(location.time)
            writeFloat(location.speed)
        }
    }

    override fun getfileHeader(): String {
        return "Northwind Fieldlab A 2 speed m/s\n"
    }

}

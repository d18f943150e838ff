/*
 * Flat, all-string copy of a node's fields that Android can pass between components. It is filled
 * from an LGNode's getters or from a Parcel, handed to LGNode.save and delete, and can format the
 * sharable fields as text.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import android.os.Parcelable

class LGNodeParcelable : Parcelable {
    var objectId: String = ""
    var name: String = ""
    var connection:String = ""
    var connectId:String = ""
    var password: String = ""
    var labId: String = ""

    constructor()

    constructor(node: LGNode) {
        this.objectId = node.objecId
        this.name = node.name
        this.connection = node.connection
        this.connectId = node.connectId
        this.password = node.password
        this.labId = node.labId
    }

    constructor(parcel: Parcel) {
        // Reads in the same order writeToParcel writes: objectId, name, connection, connectId,
        // password, labId; reordering either side shifts values into the wrong fields.
        this.objectId = parcel.readString()!!
        this.name = parcel.readString()!!
        this.connection = parcel.readString()!!
        this.connectId = parcel.readString()!!
        this.password = parcel.readString()!!
        this.labId = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel!!.writeString(this.objectId)
        parcel.writeString(this.name)
        parcel.writeString(this.connection)
        parcel.writeString(this.connectId)
        parcel.writeString(this.password)
        parcel.writeString(this.labId)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun shareInfo():String {
        val tag: String = "Name: %s\nDevice Id: %s\nPassword: %s"
        val info = String.format(tag, this.name, this.connectId, this.password)
        return info
    }


    /**
     * Named CREATOR so Kotlin emits the static CREATOR field that the Parcelable framework looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<LGNodeParcelable> {
        override fun createFromParcel(parcel: Parcel): LGNodeParcelable {
            return LGNodeParcelable(parcel)
        }

        override fun newArray(size: Int): Array<LGNodeParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

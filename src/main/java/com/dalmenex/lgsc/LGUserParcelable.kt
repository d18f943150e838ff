/*
 * Carries a user's profile fields across component boundaries by writing them to a Parcel and
 * reading them back in the same order. The phone field is filled from the user's
 * mobilePhoneNumber.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import android.os.Parcelable

/**
 * Flat copy of an LGUser's public and account fields that can be passed between components. Every field is
 * non-null and defaults to "".
 */
class LGUserParcelable : Parcelable {
    var userId: String = ""
    var username: String = ""
    var nickname: String = ""
    var company: String = ""
    var phone: String = ""
    var address: String = ""
    var email: String = ""

    constructor()

    constructor(user: LGUser) {
        this.userId = user.userId
        this.username = user.username
        this.nickname = user.nickname
        this.company = user.company
        this.phone = user.mobilePhoneNumber
        this.address = user.address
        this.email = user.email
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them; reordering either
     * side swaps fields, and a null string read here fails at the !!.
     */
    constructor(parcel: Parcel) {
        this.userId = parcel.readString()!!
        this.username = parcel.readString()!!
        this.nickname = parcel.readString()!!
        this.company = parcel.readString()!!
        this.phone = parcel.readString()!!
        this.address = parcel.readString()!!
        this.email = parcel.readString()!!
    }

    /**
     * Every field is non-null, so each string written here reads back non-null in the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel!!.writeString(this.userId)
        parcel.writeString(this.username)
        parcel.writeString(this.nickname)
        parcel.writeString(this.company)
        parcel.writeString(this.phone)
        parcel.writeString(this.address)
        parcel.writeString(this.email)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR as Parcelable requires, so the platform can rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LGUserParcelable> {
        override fun createFromParcel(parcel: Parcel): LGUserParcelable {
            return LGUserParcelable(parcel)
        }

        override fun newArray(size: Int): Array<LGUserParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

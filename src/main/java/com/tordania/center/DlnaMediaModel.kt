/*
 * Holds one media item's playback and account fields as mutable properties, and moves them across
 * Android Parcels. Every property has a default, so a bare DlnaMediaModel() is a valid all-default
 * model. writeToParcel writes sixteen strings, then one boolean, three more strings and four more
 * booleans. createFromParcel reads them back in exactly that order. Both sequences must change
 * together whenever a property is added, removed or reordered, or every later field is read from
 * the wrong slot.
 */
package com.tordania.center

import android.os.Parcel
import android.os.Parcelable

/**
 * definition, startPos and duration are kept as strings and default to "-1", "0" and "0", not to
 * empty strings like the other text fields.
 */
data class DlnaMediaModel(
    var url: String = "",
    var title: String = "",
    var creator: String = "",
    var metaData: String = "",
    var vid: String = "",
    var aid: String = "",
    var uid: String = "",
    var gid: String = "",
    var appId: String = "",
    var app_id: String = "",
    var apikey: String = "",
    var authToken: String = "",
    var passport: String = "",
    var appVersion: String = "",
    var plat: String = "",
    var ua: String = "",
    var isPgc: Boolean = false,
    var definition: String = "-1",
    var startPos: String = "0",
    var duration: String = "0",
    var isVip: Boolean = false,
    var isLogin: Boolean = false,
    var isTrySee: Boolean = false,
    var isValsaRo: Boolean = false
) : Parcelable {

    /**
     * The companion is named CREATOR because that is the field name the Android Parcelable
     * mechanism looks up when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<DlnaMediaModel> {
        override fun createFromParcel(parcel: Parcel): DlnaMediaModel {
            // Each readString is asserted non-null with !!, so a parcel holding a null string
            // throws instead of giving a model. Any non-zero int reads back as true.
            return DlnaMediaModel(
                url = parcel.readString()!!,
                title = parcel.readString()!!,
                creator = parcel.readString()!!,
                metaData = parcel.readString()!!,
                vid = parcel.readString()!!,
                aid = parcel.readString()!!,
                uid = parcel.readString()!!,
                gid = parcel.readString()!!,
                appId = parcel.readString()!!,
                app_id = parcel.readString()!!,
                apikey = parcel.readString()!!,
                authToken = parcel.readString()!!,
                passport = parcel.readString()!!,
                appVersion = parcel.readString()!!,
                plat = parcel.readString()!!,
                ua = parcel.readString()!!,
                isPgc = parcel.readInt() != 0,
                definition = parcel.readString()!!,
                startPos = parcel.readString()!!,
                duration = parcel.readString()!!,
                isVip = parcel.readInt() != 0,
                isLogin = parcel.readInt() != 0,
                isTrySee = parcel.readInt() != 0,
                isValsaRo = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls with the requested size, for the framework to fill.
         */
        override fun newArray(size: Int): Array<DlnaMediaModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int = 0

    /**
     * flags is ignored. All string properties are non-null, so no null string is ever written,
     * which is what lets the reader use !!.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(url)
            writeString(title)
            writeString(creator)
            writeString(metaData)
            writeString(vid)
            writeString(aid)
            writeString(uid)
            writeString(gid)
            writeString(appId)
            writeString(app_id)
            writeString(apikey)
            writeString(authToken)
            writeString(passport)
            writeString(appVersion)
            writeString(plat)
            writeString(ua)
            // Booleans go out as 1 or 0 ints, matched by readInt() != 0 on the way back.
            writeInt(if (isPgc) 1 else 0)
            writeString(definition)
            writeString(startPos)
            writeString(duration)
            writeInt(if (isVip) 1 else 0)
            writeInt(if (isLogin) 1 else 0)
            writeInt(if (isTrySee) 1 else 0)
            writeInt(if (isValsaRo) 1 else 0)
        }
    }
}

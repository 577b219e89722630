/*
 * Wraps an optional list of help questions for passing through a Parcel. It writes a presence
 * flag, then the count, then each HelpQuestionData in order. The private constructor reads that
 * same sequence back, and the CREATOR companion is the entry point Parcelable consumers use to
 * rebuild it.
 */
package com.cybenia.tv.vod.activity.my.help

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HelpQuestionBean(
    var helpQuestionData: List<HelpQuestionData>? = null
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly: a 0 flag gives null, otherwise that many items are
     * decoded, so an empty list (flag 1, size 0) returns empty rather than null.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<HelpQuestionData>(size).apply {
                repeat(size) { add(HelpQuestionData.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    // A null flag comes first, then the size and the items themselves
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = helpQuestionData
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (data in list) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpQuestionBean> {
        override fun createFromParcel(parcel: Parcel): HelpQuestionBean {
            return HelpQuestionBean(parcel)
        }

        override fun newArray(size: Int): Array<HelpQuestionBean?> {
            return arrayOfNulls(size)
        }
    }
}

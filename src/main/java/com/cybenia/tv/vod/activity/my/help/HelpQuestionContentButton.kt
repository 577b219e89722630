/*
 * Holds an optional button id and name and flattens them into a Parcel, with the private
 * constructor reading the fields back in the order they were written.
 */
package com.cybenia.tv.vod.activity.my.help

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HelpQuestionContentButton(
    var id: Int? = null,
    var name: String? = null
) : Parcelable {
    /**
     * The id travels as a flag followed by the value, so a null id and an id of 0 stay distinct;
     * for example, id 5 is written as 1 then 5.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpQuestionContentButton> {
        override fun createFromParcel(parcel: Parcel): HelpQuestionContentButton {
            return HelpQuestionContentButton(parcel)
        }

        override fun newArray(size: Int): Array<HelpQuestionContentButton?> {
            return arrayOfNulls(size)
        }
    }
}

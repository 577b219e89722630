/*
 * Describes one help question (id, title, body text, optional buttons and an expanded flag) and
 * serialises all of it to a Parcel in field order. Buttons are nested through
 * HelpQuestionContentButton's own writeToParcel and CREATOR, so both classes must keep the same
 * read and write order.
 */
package com.cybenia.tv.vod.activity.my.help

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HelpQuestionData(
    var id: Int?,
    var title: String?,
    var content: String,
    var buttons: List<HelpQuestionContentButton>? = null,
    var isExpand: Boolean = false,
) : Parcelable {
    /**
     * The content slot must hold a non-null string, as writeToParcel produces from the non-null
     * field, because the !! read fails otherwise.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<HelpQuestionContentButton>(size).apply {
                repeat(size) { add(HelpQuestionContentButton.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        parcel.writeString(content)
        val buttons = buttons
        if (buttons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buttons.size)
            for (button in buttons) {
                button.writeToParcel(parcel, flags)
            }
        }
        // Any nonzero value is read back as true, so the expanded state survives the round trip.
        parcel.writeInt(if (isExpand) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpQuestionData> {
        override fun createFromParcel(parcel: Parcel): HelpQuestionData {
            return HelpQuestionData(parcel)
        }

        override fun newArray(size: Int): Array<HelpQuestionData?> {
            return arrayOfNulls(size)
        }
    }
}

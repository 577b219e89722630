/*
 * Holds one recommended album decoded by Gson from the JSON keys in its SerializedName
 * annotations, and lets it travel between Android components as a Parcel or through Java
 * serialization. writeToParcel and the nested Creator must agree on one field order: nine strings,
 * then two ints, then a final string. Adding or reordering a property means changing both in step.
 */
package com.cybenia.tv.vod.lib.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The size property is filled from the JSON key "totalSize", so renaming the property leaves
 * parsing unchanged.
 */
data class AlbumInfoRecommendModel(
    @SerializedName("albumId") val albumId: String,
    @SerializedName("albumName") val albumName: String,
    @SerializedName("tvSets") val tvSets: String,
    @SerializedName("tvComment") val tvComment: String,
    @SerializedName("tvVerId") val tvVerId: String,
    @SerializedName("cateCodeSecond") val cateCodeSecond: String,
    @SerializedName("pic_url") val pic_url: String,
    @SerializedName("albumExtendsPic_320_180") val albumExtendsPic_320_180: String,
    @SerializedName("albumExtendsPic_480_660") val albumExtendsPic_480_660: String,
    @SerializedName("index") var index: Int,
    @SerializedName("totalSize") var size: Int,
    @SerializedName("albumExtendsPic_640_360") val albumExtendsPic_640_360: String
) : Parcelable, Serializable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write sequence is the parcel format, and createFromParcel reads it back in exactly this
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(albumId)
        out.writeString(albumName)
        out.writeString(tvSets)
        out.writeString(tvComment)
        out.writeString(tvVerId)
        out.writeString(cateCodeSecond)
        out.writeString(pic_url)
        out.writeString(albumExtendsPic_320_180)
        out.writeString(albumExtendsPic_480_660)
        out.writeInt(index)
        out.writeInt(size)
        out.writeString(albumExtendsPic_640_360)
    }

    class Creator : Parcelable.Creator<AlbumInfoRecommendModel> {
        /**
         * Each string read is asserted non-null with !!, so a null string or a parcel written in
         * another order throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): AlbumInfoRecommendModel {
            return AlbumInfoRecommendModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AlbumInfoRecommendModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumInfoRecommendModel> = Creator()
    }

}

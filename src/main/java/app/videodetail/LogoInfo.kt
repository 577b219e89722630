/*
 * Carries logo size, margins, position values and a dimension string between components through an
 * Android Parcel. Equality and hashing cover all eight fields and compare floats by their
 * bit-level ordering.
 */
package app.videodetail

import android.os.Parcel
import android.os.Parcelable

class LogoInfo(
    var height: Float = 0f,
    var width: Float = 0f,
    var logoSideMargin: Float = 0f,
    var logoTopMargin: Float = 0f,
    var logo: Int = 0,
    var logoLeft: Int = 0,
    var orientation: Int = 0,
    var dimension: String? = null
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them, which differs from the
     * constructor parameter order. Changing one side without the other shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        dimension = parcel.readString()
        logo = parcel.readInt()
        logoLeft = parcel.readInt()
        height = parcel.readFloat()
        width = parcel.readFloat()
        logoSideMargin = parcel.readFloat()
        logoTopMargin = parcel.readFloat()
        orientation = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dimension)
        parcel.writeInt(logo)
        parcel.writeInt(logoLeft)
        parcel.writeFloat(height)
        parcel.writeFloat(width)
        parcel.writeFloat(logoSideMargin)
        parcel.writeFloat(logoTopMargin)
        parcel.writeInt(orientation)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so the Parcelable machinery finds the static creator field
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<LogoInfo> {
        override fun createFromParcel(parcel: Parcel): LogoInfo {
            return LogoInfo(parcel)
        }

        override fun newArray(size: Int): Array<LogoInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoInfo) return false
        return dimension == other.dimension &&
                logo == other.logo &&
                logoLeft == other.logoLeft &&
                height.compareTo(other.height) == 0 &&
                width.compareTo(other.width) == 0 &&
                logoSideMargin.compareTo(other.logoSideMargin) == 0 &&
                logoTopMargin.compareTo(other.logoTopMargin) == 0 &&
                orientation == other.orientation
    }

    override fun hashCode(): Int {
        // A null dimension contributes 0. Each later field is added after multiplying by 31, and
        // overflow simply wraps.
        var result = dimension?.hashCode() ?: 0
        result = result * 31 + logo
        result = result * 31 + logoLeft
        result = result * 31 + height.toBits()
        result = result * 31 + width.toBits()
        result = result * 31 + logoSideMargin.toBits()
        result = result * 31 + logoTopMargin.toBits()
        result = result * 31 + orientation
        return result
    }

    override fun toString(): String {
        return "LogoInfo(" +
                "dimension=$dimension, " +
                "logo=$logo, " +
                "logoleft=$logoLeft, " +
                "height=$height, " +
                "width=$width, " +
                "logoSideMargin=$logoSideMargin, " +
                "logoTopMargin=$logoTopMargin, " +
                "orientation=$orientation" +
                ")"
    }
}

/*
 * Holds one video's fields as an immutable data class that can be written into an Android Parcel
 * and rebuilt from it. writeToParcel writes every field in one fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR, through VideoInfoResponseCreator, calls
 * that constructor. Nullable Ints, both lists and pgclogoInfo are each preceded by a 0/1 presence
 * int, and booleans are sent as 1/0 ints. Any field that is added, removed or moved must change
 * both sides in the same way, or every later read goes out of line.
 */
package app.video.response

import android.os.Parcel
import android.os.Parcelable
import app.videodetail.LogoInfo
import com.cybenia.tv.vod.lib.model.AlbumInfoRecommendModel
import com.cybenia.tv.vod.lib.model.ContentGroup

/**
 * Every parameter has a default, so callers can pass only the fields they have; defaults apply
 * only to direct construction, because the Parcel constructor sets every field from the parcel.
 */
data class VideoInfoResponse (
    val id: Int? = 0,
    val videoName: String? = null,
    val videoMaxLine: Int = 1,
    val videoLength: Int? = 0,
    val dec: String? = null,
    val decMaxLine: Int = 2,
    val isShowVip: Boolean = false,
    val score: String? = null,
    val label: String? = null,
    val isTeenager: Boolean = false,
    val cateCode: Int = 0,
    val videoOrder: Int = 0,
    val serviceVid: Int = 0,
    val tvAreaId: Int = 0,
    val trailerId: Int = 0,
    val sortOrder: Int = 0,
    val tvIsEarly: Int = 0,
    val albumEpisodeType: Int = 0,
    val tvIsIntrest: Int = 0,
    val isShowTitle: Int = 0,
    val videoCount: Int = 0,
    val trailerCount: Int = 0,
    val episodePlayingVideoOrder: Int = 0,
    val hasTrailer: Boolean = false,
    val updateNotification: String? = null,
    val tvSets: String? = null,
    val maxVideoOrder: String? = null,
    val albumSeries: List<ContentGroup.DataBean.ContentsBean.AlbumListBean>? = null,
    val recommendList: List<AlbumInfoRecommendModel>? = null,
    val isExtendNull: Boolean = false,
    val latestVideoCount: String? = "",
    val hasEpisode: Boolean = false,
    val firstDesc: String? = "",
    val secondDesc: String? = "",
    val recordNumber: String? = "",
    val ottFee: Int = 0,
    val useTicket: Int = 0,
    val paySeparate: Int = 0,
    val isAudit: Int = 0,
    val cateCodeSecond: Int = 0,
    val tvIsFee: Int = 0,
    val cornerType: Int = 0,
    val tvVerPic: String? = null,
    val albumExtendsPic_640_360: String? = null,
    val copyRightTips: String? = null,
    val pgclogoInfo: LogoInfo? = null,
    val actors: String? = null
) : Parcelable {
    // Lets the Android framework rebuild instances by calling the Parcel constructor; newArray
    // returns an array of the requested size with every slot null, for the framework to fill.
    class VideoInfoResponseCreator : Parcelable.Creator<VideoInfoResponse> {
        override fun createFromParcel(`in`: Parcel): VideoInfoResponse {
            return VideoInfoResponse(`in`)
        }

        override fun newArray(size: Int): Array<VideoInfoResponse?> {
            return `arrayOfNulls`(size)
        }

    }

    // Reads the fields in the same order as writeToParcel writes them
    constructor(`in`: Parcel): this(
        id = if (`in`.readInt() == 0) null else `in`.readInt(),
        videoName = `in`.readString(),
        videoMaxLine = `in`.readInt(),
        videoLength = if (`in`.readInt() == 0) null else `in`.readInt(),
        dec = `in`.readString(),
        decMaxLine = `in`.readInt(),
        isShowVip = `in`.readInt() != 0,
        score = `in`.readString(),
        label = `in`.readString(),
        isTeenager = `in`.readInt() != 0,
        cateCode = `in`.readInt(),
        videoOrder = `in`.readInt(),
        actors = `in`.readString(),
        serviceVid = `in`.readInt(),
        tvAreaId = `in`.readInt(),
        trailerId = `in`.readInt(),
        sortOrder = `in`.readInt(),
        tvIsEarly = `in`.readInt(),
        albumEpisodeType = `in`.readInt(),
        tvIsIntrest = `in`.readInt(),
        isShowTitle = `in`.readInt(),
        videoCount = `in`.readInt(),
        trailerCount = `in`.readInt(),
        episodePlayingVideoOrder = `in`.readInt(),
        hasTrailer = `in`.readInt() != 0,
        updateNotification = `in`.readString(),
        tvSets = `in`.readString(),
        maxVideoOrder = `in`.readString(),
        albumSeries = if (`in`.readInt() == 0) null else kotlin.run {
            // A present list is read as its size followed by that many items, so a list written
            // empty comes back as an empty list, not null.
            val albumseriesSize = `in`.readInt()
            ArrayList<ContentGroup.DataBean.ContentsBean.AlbumListBean>(albumseriesSize).apply {
                for (i in 0 until albumseriesSize){
                    // readSerializable returns a Serializable, so this cast is needed; if the
                    // parcel holds a different type at this position, the read fails here with
                    // ClassCastException.
                    this.add(`in`.readSerializable() as ContentGroup.DataBean.ContentsBean.AlbumListBean)
                }
            }
        },
        recommendList = if (`in`.readInt() == 0) null else kotlin.run {
            val recommendListSize = `in`.readInt()
            ArrayList<AlbumInfoRecommendModel>(recommendListSize).apply {
                for (i in 0 until recommendListSize){
                    // writeParcelable stored each item together with its class name, and this
                    // class loader is used to find that class when the item is recreated.
                    this.add(`in`.readParcelable(VideoInfoResponse::class.java.classLoader)!!)
                }
            }
        },
        isExtendNull = `in`.readInt() != 0,
        latestVideoCount = `in`.readString(),
        hasEpisode = `in`.readInt() != 0,
        firstDesc = `in`.readString(),
        secondDesc = `in`.readString(),
        recordNumber = `in`.readString(),
        ottFee = `in`.readInt(),
        useTicket = `in`.readInt(),
        paySeparate = `in`.readInt(),
        isAudit = `in`.readInt(),
        cateCodeSecond = `in`.readInt(),
        tvIsFee = `in`.readInt(),
        cornerType = `in`.readInt(),
        tvVerPic = `in`.readString(),
        albumExtendsPic_640_360 = `in`.readString(),
        copyRightTips = `in`.readString(),
        pgclogoInfo = if (`in`.readInt() == 0) null else LogoInfo.CREATOR.createFromParcel(`in`)
    )

    // Returning 0 declares that no field written here carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag for a nullable Int: id = 7 writes 1 and then 7, while id = null writes
        // only 0, so the reader reads the value only after it sees 1.
        if (id == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(videoName)
        out.writeInt(videoMaxLine)
        if (videoLength == null) out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeInt(videoLength)
        }
        out.writeString(dec)
        out.writeInt(decMaxLine)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isShowVip) 1 else 0)
        out.writeString(score)
        out.writeString(label)
        out.writeInt(if (isTeenager) 1 else 0)

        out.writeInt(cateCode)
        out.writeInt(videoOrder)
        // actors is written here, between videoOrder and serviceVid, even though it is declared
        // last. The constructor reads it at the same position because Kotlin evaluates named
        // arguments in the order they are written, so moving either line alone shifts every later
        // field.
        out.writeString(actors)
        out.writeInt(serviceVid)
        out.writeInt(tvAreaId)
        out.writeInt(trailerId)
        out.writeInt(sortOrder)
        out.writeInt(tvIsEarly)
        out.writeInt(albumEpisodeType)
        out.writeInt(tvIsIntrest)
        out.writeInt(isShowTitle)
        out.writeInt(videoCount)
        out.writeInt(trailerCount)
        out.writeInt(episodePlayingVideoOrder)
        out.writeInt(if (hasTrailer) 1 else 0)
        out.writeString(updateNotification)
        out.writeString(tvSets)
        out.writeString(maxVideoOrder)

        // Lists use the same flag scheme: null writes 0, and a list of 3 writes 1, then 3, then
        // three serialized items, which matches the loop in the constructor.
        if (albumSeries == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(albumSeries.size)
            for (serializable in albumSeries){
                out.writeSerializable(serializable)
            }
        }
        if (recommendList == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(recommendList.size)
            for (parcelable in recommendList){
                // Each item goes in with its class name so that readParcelable on the other side
                // can recreate it; flags are passed on unchanged.
                out.writeParcelable(parcelable, flags)
            }
        }

        out.writeInt(if (isExtendNull) 1 else 0)
        out.writeString(latestVideoCount)
        out.writeInt(if (hasEpisode) 1 else 0)
        out.writeString(firstDesc)
        out.writeString(secondDesc)
        out.writeString(recordNumber)
        out.writeInt(ottFee)
        out.writeInt(useTicket)
        out.writeInt(paySeparate)
        out.writeInt(isAudit)
        out.writeInt(cateCodeSecond)
        out.writeInt(tvIsFee)
        out.writeInt(cornerType)
        out.writeString(tvVerPic)
        out.writeString(albumExtendsPic_640_360)
        out.writeString(copyRightTips)

        if (pgclogoInfo == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // LogoInfo writes its own fields inline with no class name, so the constructor reads
            // it straight through LogoInfo.CREATOR right after the 1 flag.
            pgclogoInfo.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInfoResponse> = VideoInfoResponseCreator()
    }
}

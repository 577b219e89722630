/*
 * Binds the Gson keys starid, name, minute, imgurl and timeArray to these properties. The keys
 * starid and imgurl differ in case from the property names.
 */
package menu

import com.google.gson.annotations.SerializedName

data class VideoInfoOnlySeeItem(
    @SerializedName("starid") var starId: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("minute") var minute: Long = 0,
    @SerializedName("imgurl") var imgUrl: String = "",
    @SerializedName("timeArray") var timeArray: List<OnlySeeSegment>? = null)

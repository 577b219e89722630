package menu

import com.google.gson.annotations.SerializedName

/** One stretch of an only-see item (the scenes of one actor), in seconds of the episode. */
data class OnlySeeSegment(
    @SerializedName("start") var start: Int = 0,
    @SerializedName("end") var end: Int = 0
)

/*
 * The TypeToken subclass keeps the generic list element type for Gson deserialization.
 */
package app.videodetail

import com.google.gson.reflect.TypeToken
import menu.VideoInfoOnlySeeItem

class ResolutionListTypeToken : TypeToken<List<VideoInfoOnlySeeItem?>?>()

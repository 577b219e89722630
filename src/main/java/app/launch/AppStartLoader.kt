package app.launch

import android.content.Context
import com.cybenia.tv.vod.lib.model.LocationConfigInfo
import com.cybenia.tv.vod.lib.utils.PrefUtil

/** Applies the initApp section of the deferred config batch as the location config answer is applied. */
object AppStartLoader {
    @JvmStatic
    fun applyInitApp(context: Context, data: LocationConfigInfo.DataBean) {
        PrefUtil.putString(context, "config", "coming_id", data.ComingSoonId)
    }
}

package app.navigation

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.cybenia.tv.vod.R

/**
 * The NavController of a screen whose pages are hosted in its fragment_container_view (the
 * settings screen switches its play and privacy pages through it).
 */
object NavControllerHolder {
    @JvmStatic
    fun findNavController(activity: Activity): NavController =
        Navigation.findNavController(activity, R.id.fragment_container_view)
}

/*
 * Holds the navigation argument for the help question screen and rebuilds it from a Bundle. Before
 * reading, fromBundle points the bundle's class loader at this class's loader so a parcelled
 * HelpQuestionBean can be unmarshalled. A missing key yields null content.
 */
package app.help

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cybenia.tv.vod.activity.my.help.HelpQuestionBean
import java.io.Serializable

data class HelpQuestionArgs(
        val content: HelpQuestionBean? = null

) : NavArgs {
    override fun toString(): String = "HelpQuestionFragmentArgs(content=$content)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HelpQuestionArgs {
            bundle.classLoader = HelpQuestionArgs::class.java.classLoader
            return HelpQuestionArgs(
                    content = if (bundle.containsKey("content")) {
                        // A runtime check that the bean type can be stored in a Bundle. If the
                        // type is neither Parcelable nor Serializable, reading throws
                        // UnsupportedOperationException.
                        if (Parcelable::class.java.isAssignableFrom(HelpQuestionBean::class.java) ||
                                Serializable::class.java.isAssignableFrom(HelpQuestionBean::class.java)) {
                            bundle.get("content") as HelpQuestionBean?
                        } else {
                            throw UnsupportedOperationException(HelpQuestionBean::class.java.name +
                                    " must implement Parcelable or Serializable or must" +
                                    " be an Enum.")
                        }
                    } else {
                        null
                    }
            )
        }
    }
}

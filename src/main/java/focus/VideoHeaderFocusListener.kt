package focus

import android.app.Activity
import com.cybenia.tv.vod.widget.UserRelatedHeaderView

/**
 * The focus listener a video page hands to its top header: the header reads the hosting page from
 * it to bring the player back from the floating window when the header takes focus.
 */
class VideoHeaderFocusListener(val activity: Activity) : UserRelatedHeaderView.HeaderFocusChangeListener

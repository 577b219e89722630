package app.account

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.debug.VodLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.cybenia.tv.vod.lib.utils.ToastUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob

/**
 * Helpers the screens share: the app's toast, resource and image-loader lookups, the content view
 * of an activity, and the job and error handler that background requests run under.
 */
object ToastUtil {

    /** App id of the ad SDK, set when the SDK is initialised. */
    @JvmField
    var adAppId: String? = null

    /** Logs an uncaught error of a request coroutine instead of crashing the app. */
    @JvmField
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        VodLogger.errorWithCause("coroutine failed: ", throwable)
    }

    @JvmStatic
    fun showToast(context: Context?, text: String?) {
        if (context == null) return
        ToastUtils.showToast(context, text ?: "")
    }

    @JvmStatic
    fun show(context: Context?, text: String?) = showToast(context, text)

    @JvmStatic
    fun showMessage(context: Context?, text: String?) = showToast(context, text)

    @JvmStatic
    fun showToastText(context: Context?, text: String?) = showToast(context, text)

    @JvmStatic
    fun showToastMessage(context: Context?, text: String?) = showToast(context, text)

    @JvmStatic
    fun showGlobalToast(context: Context?, text: String?) = showToast(context?.applicationContext, text)

    @JvmStatic
    fun showErrorToast(context: Context?, text: String?) = showToast(context, text)

    @JvmStatic
    fun getDrawable(id: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun getColor(id: Int, context: Context): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun requestManager(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun getRequestManager(context: Context): RequestManager = Glide.with(context)

    /** The root view of the layout the activity set as its content. */
    @JvmStatic
    fun getRootView(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    @JvmStatic
    fun contentView(activity: Activity): View = getRootView(activity)

    @JvmStatic
    fun createJob(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.asList()

    @JvmStatic
    fun <T> asList(items: Array<T>): List<T> = items.asList()
}

/*
 * Binds search results to leanback cards. onCreateViewHolder inflates the item layout and creates
 * one FocusZoomScaler, kept in viewPool. onBindViewHolder loads the rounded poster through Glide,
 * then sets the fee corner, title, a category/year/genre line, a cast line and an update hint. It
 * finishes by installing a MultiFocusListener that holds this presenter and the holder. Items that
 * are not SearchResult.Data.SearchItem leave the holder unbound.
 */
package app.search.handlers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.account.AppUtil
import app.help.MultiFocusListener
import app.ui.focus.FocusZoom.FocusZoomScaler
import app.view2.hide
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.SearchResultItemBinding
import com.cybenia.tv.vod.model.SearchResult
import java.lang.ref.WeakReference

class SearchResultPresenter : Presenter() {

  class SearchResultViewHolder(val binding: SearchResultItemBinding) : ViewHolder(binding.root)

  var viewPool: FocusZoomScaler? = null

  override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
    val wContext = WeakReference(parent?.context)
    val rootLayout = SearchResultItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
    // The scaler is made only on the first call and stored, so every later holder shares that same
    // instance.
    val helper = viewPool ?: FocusZoomScaler(1)
    if (viewPool == null) {
      viewPool = helper
    }
    return SearchResultViewHolder(rootLayout)
  }

  override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
    // This cast throws if the holder is null or was not created by this presenter.
    val wViewHolder = viewHolder as SearchResultViewHolder
    if (item is SearchResult.Data.SearchItem) {
      val poster = GlideUrl(
        item.tvVerPic,
        LazyHeaders.Builder()
          .addHeader("ImageTag", "SearchResult")
          .build()
      )
      val bindingPic = Glide.with(wViewHolder.view).load(poster)
        .placeholder(R.drawable.bg_launcher_poster)
        .apply(RequestOptions.bitmapTransform(RoundCornerTransformation(topLeft = 5f, bottomRight = 5f)))
      bindingPic.into(wViewHolder.binding.poster)
      // Reset on every bind because a recycled holder can still carry the play indicator from its
      // previous item.
      wViewHolder.binding.focusPlay.clearWaves()
      wViewHolder.binding.focusPlay.hide()

      // 付费标签
      wViewHolder.binding.poster.resolveCornerType(
        item.tvIsFee,
        item.tvIsEarly,
        item.useTicket,
        item.paySeparate,
        item.cornerType
      )

      wViewHolder.binding.title.text = item.tvName
      // Unknown category codes leave this line empty, so the year appended below starts with a
      // separator, e.g. " | 2019".
      wViewHolder.binding.line1.text = when (item.cateCode) {
        100 -> "电影"
        101 -> "电视剧"
        106 -> "综艺"
        107 -> "纪录片"
        115 -> "动漫"
        119 -> "课堂"
        10001 -> "美剧"
        else -> ""
      }
      wViewHolder.binding.hint.text = AppUtil.getUpdateStatus(
        item.showDate,
        item.cateCode,
        item.tvSets,
        item.latestVideoCount.toInt()
      )
      if (item.tvYear != 0) {
        wViewHolder.binding.line1.append(" | " + item.tvYear)
      }
      // Only the first comma-separated genre is shown: "drama,crime" appends " | drama", while
      // ",crime" appends nothing.
      if (item.genreName.isNotEmpty() && item.genreName.split(",")[0].isNotEmpty()) {
        wViewHolder.binding.line1.append(" | " + item.genreName.split(",")[0])
      }
      // The literal text "null" is treated the same as a missing cast.
      if (item.act != null && item.act != "null") {
        wViewHolder.binding.line2.text = "主演: " + item.act
      } else {
        wViewHolder.binding.line2.text = ""
      }

      wViewHolder.binding.root.onFocusChangeListener = MultiFocusListener(
        2,
        this,
        wViewHolder
      )

    }
  }

  override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
  }
}

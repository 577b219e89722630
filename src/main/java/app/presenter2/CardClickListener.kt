package app.presenter2

import android.view.View
import androidx.leanback.widget.Presenter
import app.account3.ActivityNavigator
import app.close.StatisticsReporter
import app.ui.view.ContentClickHandler
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.lib.model.ContentGroup

/**
 * type selects how owner and item are cast: 0 is a VarietyPresenter with an album, 1 is a
 * TypeNewFilmPresenter with a content, anything else is a TypePresenter with an album. A
 * mismatch throws ClassCastException.
 */
class CardClickListener(
	private val owner: Presenter, private val item: Any?, private val type: Int
) : View.OnClickListener
{
	override fun onClick(v: View?) {
		val itemX = item
		when (type)
		{
			0 ->
			{
				owner as VarietyPresenter
				itemX as ContentGroup.DataBean.ContentsBean.AlbumListBean
				// Event 10284 with -1 and "0", in the same argument order as the other reportClick
				// calls.
				StatisticsReporter.reportClick(
					10284,
					-1,
					itemX.id.toString(),
					"0",
					false
				)
				// Opens the detail page with fixed arguments 0 and 16.
				ActivityNavigator.openVideoDetailWithType(
					itemX.id,
					0,
					16
				)
			}
			
			1 ->
			{
				val presenter = owner as TypeNewFilmPresenter
				val context = presenter.contextRef?.get()
				ContentClickHandler.clickAlbum(context, itemX, false, 0)
				// The item is cast to ContentsBean only after clickAlbum has run.
				RequestManager.getInstance().reportEvent(
					EventInfo(10147, "clk"),
					(itemX as ContentGroup.DataBean.ContentsBean).pathInfo, itemX.objectInfo, null
				)
			}
			
			else ->
			{
				val presenter = owner as TypePresenter
				itemX as ContentGroup.DataBean.ContentsBean.AlbumListBean
				val context = presenter.context
				ActivityNavigator.openVideoDetailWithType(
					itemX.id,
					0,
					16
				)
			}
		}
	}
}

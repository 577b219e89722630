/*
 * Click handler for a recommended star. It opens the actor list with the star's name and id,
 * flagging a director when the star type is 2. It then reports event 10133 "clk" with pageId
 * "1043" through RequestManager.
 */
package ui.grid;

import android.content.Context;
import android.view.View;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import app.account3.ActivityNavigator;

import java.util.HashMap;

public final class RecommendClickListener implements View.OnClickListener {
	public final VideoDetailRecommendModel.DataBean.ContentsBean contentsBean;

	public RecommendClickListener(VideoDetailRecommendModel.DataBean.ContentsBean contentsBean) {
		this.contentsBean = contentsBean;
	}

	@Override
	public final void onClick(View view) {
		Context context = view.getContext();
		VideoDetailRecommendModel.DataBean.ContentsBean contentsBean = this.contentsBean;
		int starId = contentsBean.getId();
		boolean isDirector = contentsBean.getStarType() == 2;
		ActivityNavigator.openActorList(context, contentsBean.getName(), starId, isDirector);
		// Capacity 1 fits the single pageId entry, and the last two reportEvent arguments are
		// passed as null.
		HashMap<String, String> map = new HashMap<String, String>(1);
		map.put("pageId", "1043");
		RequestManager.getInstance().reportEvent(new EventInfo(10133, "clk"), map, null, null);
	}
}

/*
 * Focus listener for one actor cell, bound to the holder it is given. Gaining focus shows the
 * holder's focus cover, grows the cell to 110% over 200 ms and switches the title to the focused
 * color. Losing focus hides the cover, shrinks the cell back to 100% and restores the normal title
 * color.
 */
package ui.grid;

import android.view.View;

import com.cybenia.tv.vod.R;

import app.styles.AppLog;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ActorFocusListener implements View.OnFocusChangeListener {
	public final ActorListAdapter.ActorViewHolder holder;

	public ActorFocusListener(ActorListAdapter.ActorViewHolder actorViewHolder) {
		this.holder = actorViewHolder;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Every focus change is logged under tag "c" with the new state.
		String tag = "c";
		String message = "itemView onFocusChange hasFocus " + hasFocus;
		AppLog.logInfo(tag, message);
		ActorListAdapter.ActorViewHolder actorViewHolder = this.holder;
		if (hasFocus) {
			actorViewHolder.focusCover.setVisibility(View.VISIBLE);
			ViewPropertyAnimatorCompat viewAnimatorCompat = ViewCompat.animate(view);
			viewAnimatorCompat.setDuration(200L);
			// scaleX and scaleY set absolute targets, so repeated focus changes settle at 1.1 or
			// 1.0 instead of compounding.
			viewAnimatorCompat.scaleX(1.1f).scaleY(1.1f);
			viewAnimatorCompat.start();
			int color = view.getResources().getColor(R.color.actor_name_text_focus_color);
			actorViewHolder.titleView.setTextColor(color);
		} else {
			actorViewHolder.focusCover.setVisibility(View.GONE);
			ViewPropertyAnimatorCompat viewAnimatorCompat = ViewCompat.animate(view);
			viewAnimatorCompat.setDuration(200L);
			// Both branches use the same 200 ms duration, so growing and shrinking take equal
			// time.
			viewAnimatorCompat.scaleX(1.0f).scaleY(1.0f);
			viewAnimatorCompat.start();
			int color = view.getResources().getColor(R.color.actor_name_text_color);
			actorViewHolder.titleView.setTextColor(color);
		}
	}
}

/*
 * Back-to-top click handler that FooterPresenter builds for each bound Footer.
 */
package app.presenter2;

import android.view.View;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.model.Footer;
import com.cybenia.tv.vod.widget.lb.TabVerticalGridView;

public final class BackToTopClickListener implements View.OnClickListener{
    public final Object item;

    public BackToTopClickListener(Object item){
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the clicked view's grandparent is a TabVerticalGridView: it reports click
        // 10148 with the footer's pathInfo, then focuses the grid's tab view.
        if(v.getParent().getParent() instanceof TabVerticalGridView) {
            RequestManager.getInstance().reportEvent(new EventInfo(10148, "clk"), ((Footer) item).pathInfo, null, null);
            ((TabVerticalGridView) v.getParent().getParent()).focusTabView();
        }
    }
}

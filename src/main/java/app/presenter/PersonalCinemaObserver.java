package app.presenter;

import android.view.View;

import app.account.UserSession;
import app.debug.VodLogger;

import com.cybenia.tv.vod.activity.PersonalCinemaActivity;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.model.PersonalCinemaItemTypeModel;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

import ui.grid.PersonalCinemaAdapter;

/**
 * The personal cinema list. Rows follow the row types of PersonalCinemaAdapter: the day's
 * recommendations first (0 VRS, 1 PGC, 5 categories; only the first of them carries the
 * "今日推荐" title), then one row per tag (2), the star list (3) and the star's works (4). Empty
 * parts get no row; no row at all, or a failed request, shows the error view.
 */
public final class PersonalCinemaObserver extends DisposableObserver<PersonalCinemaModel> {
    public final ViewDisposables presenter;

    public PersonalCinemaObserver(ViewDisposables presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(PersonalCinemaModel model) {
        if (presenter.view == null) {
            return;
        }
        PersonalCinemaActivity activity = (PersonalCinemaActivity) presenter.view;
        activity.loadingView.hide();
        List<PersonalCinemaItemTypeModel> rows = activity.cinemaItems;
        rows.clear();
        if (model != null) {
            if (notEmpty(model.getVrsContents())) {
                addRow(rows, 0, 0, true);
            }
            if (notEmpty(model.getPgcContents())) {
                addRow(rows, 1, 0, rows.isEmpty());
            }
            if (notEmpty(model.getCateCodeContents())) {
                addRow(rows, 5, 0, rows.isEmpty());
            }
            if (model.getTagContents() != null) {
                for (int i = 0; i < model.getTagContents().size(); i++) {
                    if (model.getTagContents().get(i) != null && notEmpty(model.getTagContents().get(i).getContents())) {
                        addRow(rows, 2, i, false);
                    }
                }
            }
            if (notEmpty(model.getStarContents())) {
                addRow(rows, 3, 0, false);
            }
            if (model.getStarRecommend() != null && notEmpty(model.getStarRecommend().getContents())) {
                addRow(rows, 4, 0, false);
            }
        }
        if (rows.isEmpty()) {
            activity.showError();
            return;
        }
        PersonalCinemaAdapter adapter = new PersonalCinemaAdapter(activity.recyclerView);
        adapter.focusBorderView = activity.focusBorderView;
        adapter.cinemaModel = model;
        adapter.itemTypes = rows;
        activity.adapter = adapter;
        activity.recyclerView.setAdapter(adapter);
        activity.recyclerView.setVisibility(View.VISIBLE);
        // A user who is not logged in is offered the login button above the list.
        int loginVisibility = UserSession.isLogin() ? View.GONE : View.VISIBLE;
        activity.loginButton.setVisibility(loginVisibility);
        activity.titleTips.setVisibility(loginVisibility);
        // The first row takes focus once the list is laid out.
        activity.recyclerView.post(new PersonalCinemaActivity.WeakActivityTask(activity));
    }

    private static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    private static void addRow(List<PersonalCinemaItemTypeModel> rows, int type, int position, boolean displayTitle) {
        PersonalCinemaItemTypeModel row = new PersonalCinemaItemTypeModel();
        row.setType(type);
        row.setPosition(position);
        row.setDisplayTitle(displayTitle);
        rows.add(row);
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("personal cinema onError: " + e.getMessage());
        if (presenter.view != null) {
            ((PersonalCinemaActivity) presenter.view).showError();
        }
    }

    @Override
    public void onComplete() {
    }
}

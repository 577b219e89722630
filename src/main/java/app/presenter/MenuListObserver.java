/*
 * Passes a menu list response to the MenuView held by WeakRequestHolder; missing data is ignored
 * and errors are only logged.
 */
package app.presenter;

import com.cybenia.tv.vod.lib.model.MenuListBean;

import app.debug.VodLogger;
import app.ui2.MenuView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class MenuListObserver implements Observer<MenuListBean> {

    public final WeakRequestHolder owner;

    public MenuListObserver(WeakRequestHolder ref) {
        owner = ref;
    }

    @Override
    public final void onNext(MenuListBean menuListBean) {
        VodLogger.info("requestLeftList() onNext");
        if (menuListBean != null && menuListBean.data != null) {
            // The first entry is dropped only when more than one exists, so three entries show as
            // two while a single entry is kept.
            if (menuListBean.data.size() > 1)
                menuListBean.data.remove(0);
            owner.view.updateMenus(menuListBean.data);
        } else {
            MenuView view = owner.view;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Errors leave the current menus untouched.
        VodLogger.info("requestLeftList() error, error = " + error.getMessage());
    }

    @Override
    public final void onComplete() {
        VodLogger.info("requestLeftList() onComplete");
    }

    @Override
    public final void onSubscribe(Disposable d) { }

}

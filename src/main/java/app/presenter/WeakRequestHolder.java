/*
 * Holds a MenuView and, during construction, requests the sub-classifications for the given
 * channel, passing the response to a MenuListObserver built from this holder.
 */
package app.presenter;

import java.lang.ref.WeakReference;

import app.network.ApiClient;
import app.ui2.MenuView;

public final class WeakRequestHolder {
    public final MenuView view;

    public WeakRequestHolder(MenuView view, int channelId) {
        this.view = new WeakReference<>(view).get();

        MenuListObserver observer = new MenuListObserver(this);
        ApiClient.subscribeDefault(ApiClient.mainApi.getSubClassify(channelId), observer);
    }
}

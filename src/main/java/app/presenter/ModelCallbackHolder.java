/*
 * Base holder for a mutable, raw-typed callback that observers read when a model finishes loading.
 */
package app.presenter;

import com.cybenia.tv.vod.lib.model.IBaseModel;

public abstract class ModelCallbackHolder {

    public interface ModelCallback<T extends IBaseModel> {
        void onLoaded(T data);
    }

    public ModelCallback callback;

    public ModelCallbackHolder(ModelCallback callback) {
        this.callback = callback;
    }

}

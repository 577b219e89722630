/*
 * Base for presenters that load data and report it to a listener; after release() the listener
 * field is null.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.model.IBaseModel;

public abstract class IBasePresenter {
    IDataListener mListener;

    IBasePresenter(IDataListener listener) {
        this.mListener = listener;
    }

    public void release() {
        mListener = null;
    }

    abstract void loadData();

    public interface IDataListener<T extends IBaseModel> {
        void getData(T model);
    }
}

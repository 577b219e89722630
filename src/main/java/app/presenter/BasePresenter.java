package app.presenter;

import disposables.CompositeDisposable;

public abstract class BasePresenter<T> {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

}

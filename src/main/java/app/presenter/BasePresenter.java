/*
 * Base for presenters, giving each one a CompositeDisposable to collect its RxJava subscriptions.
 */
package app.presenter;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T> {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

}

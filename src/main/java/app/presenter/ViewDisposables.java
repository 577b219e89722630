package app.presenter;

import app.ui2.CinemaView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The personal cinema page's presenter state: the page (null once it is destroyed) and the
 * requests still running for it.
 */
public final class ViewDisposables {
    public CinemaView view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ViewDisposables(CinemaView view) {
        this.view = view;
    }
}

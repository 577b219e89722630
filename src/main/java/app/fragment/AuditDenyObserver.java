/*
 * Takes an AuditDenyAids response and, when its data list is non-null and non-empty, sets that
 * list as the owning fragment's adapter deny list; null or empty responses and all errors leave
 * the current list unchanged.
 */
package app.fragment;

import com.cybenia.tv.vod.lib.model.AuditDenyAids;

public final class AuditDenyObserver implements io.reactivex.Observer {

    public final UserRelatedFragment owner;

    public AuditDenyObserver(UserRelatedFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable d) {}

    @Override
    public final void onNext(Object model) {
        AuditDenyAids aids = (AuditDenyAids) model;
        if (aids == null || aids.getData() == null || aids.getData().size() <= 0) {
            return;
        }
        owner.adapter.denyList = aids.getData();
    }

    @Override
    public final void onError(Throwable e) {}

    @Override
    public final void onComplete() {}
}

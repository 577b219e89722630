package app.presenter;

import android.text.TextUtils;

import app.compress.MmkvUtils;
import app.debug.VodLogger;

import com.cybenia.tv.vod.lib.model.SubjectIdInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The coming-soon subject id of the booked list (config key ComingSoonId); it is kept where the
 * home page reads it (MMKV store "config", key "coming_id"). An empty id keeps the previous value.
 */
public final class ComingSoonObserver implements Observer<SubjectIdInfo> {
    public final UserHistoryPresenter state;

    public ComingSoonObserver(UserHistoryPresenter state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SubjectIdInfo value) {
        VodLogger.info("requestSubjectId(): onNext().");
        if (value != null && !TextUtils.isEmpty(value.getData())) {
            MmkvUtils.putStringIn("config", "coming_id", value.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("requestSubjectId(): onError()--" + e.getMessage());
    }

    @Override
    public void onComplete() {
        VodLogger.info("requestSubjectId(): onComplete().");
    }
}

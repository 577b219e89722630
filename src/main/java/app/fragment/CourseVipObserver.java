/*
 * Receives the course-VIP consume record for EduUserInfoFragment and passes its course-VIP flag to
 * showEduType. A missing record, missing data or any error passes null instead, so each outcome
 * makes one showEduType call.
 */
package app.fragment;

import com.cybenia.tv.vod.lib.model.ConsumeRecord;

import app.debug.VodLogger;

public final class CourseVipObserver extends io.reactivex.observers.DisposableObserver {
    public final EduUserInfoFragment fragment;

    public CourseVipObserver(EduUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        EduUserInfoFragment.showEduType(fragment, null);
        VodLogger.errorWithCause("Get CourseVip info fail!!!", e);
    }

    @Override
    public void onNext(Object o) {
        // The value is cast without a type check, so the observable must emit ConsumeRecord.
        ConsumeRecord consumeRecord = (ConsumeRecord) o;
        EduUserInfoFragment userFragment = fragment;
        if (consumeRecord == null || consumeRecord.getData() == null) {
            EduUserInfoFragment.showEduType(userFragment, null);
            return;
        }
        String isCourseVip = consumeRecord.getData().getIsCourseVip();
        VodLogger.info("Get CourseVip info success!!!" + isCourseVip);
        EduUserInfoFragment.showEduType(userFragment, isCourseVip);
    }
}

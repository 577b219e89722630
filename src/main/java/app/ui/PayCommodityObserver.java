package app.ui;

import android.text.TextUtils;

import app.account.AppUtil;
import app.account.ToastUtil;
import app.debug.VodLogger;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.activity.PayActivity;
import com.cybenia.tv.vod.lib.model.FilmCommodities;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * Takes the film's single-purchase commodity for the pay screen: its price goes into the single
 * purchase panel, and the screen's commodity grid (payType 2) or single QR code (payType 1) is
 * reloaded with it. A non-200 reply shows the server message; errors are only logged.
 */
public final class PayCommodityObserver extends DisposableObserver<FilmCommodities> {
    public final PayActivity activity;

    public PayCommodityObserver(PayActivity act) {
        activity = act;
    }

    @Override
    public void onComplete() {
        VodLogger.info("getFilmCommodities(): onComplete()");
    }

    @Override
    public void onError(Throwable e) {
        LoginErrorLogger.logError(e, new StringBuilder("getFilmCommodities()Error: "), e);
    }

    @Override
    public void onNext(FilmCommodities film) {
        VodLogger.info("getFilmCommodities()response: " + film);
        if (film == null) {
            return;
        }
        if (film.getStatus() != 200 || film.getData() == null) {
            ToastUtil.showErrorToast(activity, film.getMessage());
            return;
        }
        FilmCommodities.DataEntity data = film.getData();
        if (!TextUtils.isEmpty(data.getSnm_pic()) && activity.singlePoster != null) {
            activity.singlePoster.loadImage(data.getSnm_pic(),
                    activity.getResources().getDrawable(R.color.colorTransparent),
                    activity.getResources().getDrawable(R.color.colorTransparent));
        }
        List<FilmCommodities.DataEntity.ComiditiesEntity> list = data.getComodities();
        if (list == null || list.isEmpty()) {
            return;
        }
        FilmCommodities.DataEntity.ComiditiesEntity commodity = list.get(0);
        activity.mSelectedFilmCommodity = commodity;
        activity.singlePriceTxt.setText(AppUtil.formatDecimal(commodity.getPrice() / 100.0));
        if (activity.payType == 2) {
            activity.loadCommodities();
        } else if (activity.payType == 1) {
            activity.loadPayQrCode(0, 0, commodity.getCommodityEncrypt());
        }
    }
}

/*
 * Handles the player-parameters response by writing its fields into MMKV storage and then
 * switching the active player type. Nothing is written unless the response is non-null and its
 * status is 0. Values that may carry a local choice, the player type and the H.265 setting, are
 * always saved under a "Default" key, but they overwrite the working key only when no local choice
 * exists. Errors and completion are only logged.
 */
package app.startup;

import android.content.Context;
import android.os.Build;

import com.cybenia.tv.vod.lib.model.PlayParams;

import io.reactivex.observers.DisposableObserver;

import app.close.StatisticsReporter;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.videodetail.PlayInfoUtils;

public final class PlayParamsObserver extends DisposableObserver {
    public final Context context;

    public PlayParamsObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(Object o) {
        // Any emitted object that is not a PlayParams throws ClassCastException here.
        PlayParams response = (PlayParams) o;
        if (response != null && response.status == 0) {
            // Null build fields become empty strings so the contains checks below cannot throw.
            String buildID = Build.ID == null ? "" : Build.ID;
            String buildModel = Build.MODEL == null ? "" : Build.MODEL;
            if ((!buildModel.contains("ChangHong Android TV")
                    || !buildID.contains("KOT49H") && !buildID.contains("LMY47V")) && buildID.contains("KTU84M")) {
                // This branch only logs; it changes no stored value.
                VodLogger.error("Change System Player! TEMP!");
            }

            VodLogger.debug("Player choice" + response.data);
            // MmkvUtils.putInt takes the value first and the key second, while putString below
            // takes the key first.
            MmkvUtils.putInt(response.data, "play_Default_type");
            // Only overwrite the cached player type when it has not been changed
            if (!MmkvUtils.getBoolean("play_type_change", false)) {
                MmkvUtils.putInt(response.data, "play_type");
            }
            // Runs after play_type may have been rewritten above, so the switch happens after this
            // response's writes.
            PlayInfoUtils.INSTANCE.switchPlayerType(StatisticsReporter.getPlayerType(), context);

            if (response.extend != null) {
                VodLogger.debug("Player extend data(h265,dts,huaping,adFlag):" + response.extend.h265 + ","
                        + response.extend.dts + "," + response.extend.huaping + ","
                        + response.extend.adFlag);
                MmkvUtils.putInt(response.extend.h265, "play_Default_h265");
                // Same pattern as play_type: the server default is always kept, but play_h265 is
                // written only when StatisticsReporter reports no H.265 setting yet.
                if (!StatisticsReporter.isH265Set()) {
                    MmkvUtils.putInt(response.extend.h265, "play_h265");
                }
                MmkvUtils.putInt(response.extend.filterDRM, "play_drm_type");
                MmkvUtils.putString("play_h265_Vers", response.extend.h265Vers);
                MmkvUtils.putInt(response.extend.dts, "dts_type");
                MmkvUtils.putInt(response.extend.huaping, "huaping_type");
                int adFlag = response.extend.adFlag;
                MmkvUtils.putInt(response.extend.https, "https_type");
                // Only exactly 1 stores true; 0, 2 or any other value stores false.
                if (response.extend.resetDecoder == 1) {
                    MmkvUtils.putBoolean("resetDecoder", true);
                } else {
                    MmkvUtils.putBoolean("resetDecoder", false);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.info("getPlayParams(): onError() = " + e.toString());
    }

    @Override
    public void onComplete() {
        VodLogger.info("getPlayParams(): onComplete()");
    }
}

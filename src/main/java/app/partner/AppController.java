package app.partner;

import android.content.Context;

import com.cybenia.tv.vod.partner.SohuAidlService;

import java.lang.ref.WeakReference;

/** The partner AIDL service's hold on the app: the context its exit call uses. */
public final class AppController {
    public final Context context;
    public WeakReference<SohuAidlService> binderRef;

    public AppController(SohuAidlService service) {
        this.context = service;
        this.binderRef = new WeakReference<>(service);
    }
}

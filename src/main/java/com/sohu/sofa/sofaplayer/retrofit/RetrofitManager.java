/*
 * Holds one process-wide HTTP client as an enum singleton: the constructor builds OkHttp and
 * Retrofit once, and getHttpApi hands out the resulting IHttpApis implementation. Callers can file
 * the Disposable of each Rx subscription under a string key with addTask, then stop every
 * subscription under that key at once with cancelTask.
 */
package com.sohu.sofa.sofaplayer.retrofit;

import com.sohu.sofa.sofaplayer.util.Constants;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitManager {
    INSTANCE;

    private IHttpApis iHttpApi;

    private HashMap<String, HashSet<Disposable>> subscriptionHashMap = new HashMap<>();

    RetrofitManager() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new TestInterceptor());

        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builder.build();

        Dispatcher dispatcher = okHttpClient.dispatcher();

        // Caps requests running concurrently through enqueue at 20; further enqueued calls wait in
        // the dispatcher's queue.
        dispatcher.setMaxRequests(20);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.sApiDomain)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        iHttpApi = retrofit.create(IHttpApis.class);
    }

    /**
     * The set is created on first use of a key; the HashSet ignores a Disposable already filed
     * under it.
     */
    public void addTask(String key, Disposable disposable) {
        HashSet<Disposable> disposables = subscriptionHashMap.get(key);
        if (null == disposables) {
            disposables = new HashSet<>();
        }
        disposables.add(disposable);
        subscriptionHashMap.put(key, disposables);
    }

    /**
     * An unknown key is a no-op, already-disposed entries are skipped, and the key is removed so a
     * later addTask starts a fresh set.
     */
    public void cancelTask(String key) {
        HashSet<Disposable> disposables = subscriptionHashMap.get(key);
        if (null == disposables) {
            return;
        }

        Iterator<Disposable> iterator = disposables.iterator();
        while (iterator.hasNext()) {
            Disposable tmp = iterator.next();
            if (!tmp.isDisposed()) {
                tmp.dispose();
            }
        }
        disposables.clear();
        subscriptionHashMap.remove(key);
    }

    public IHttpApis getHttpApi() {
        return iHttpApi;
    }
}

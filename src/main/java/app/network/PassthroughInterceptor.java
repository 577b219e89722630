/*
 * OkHttp interceptor that forwards each request unchanged and returns the downstream response as
 * is, so it alters nothing in the chain.
 */
package app.network;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassthroughInterceptor implements Interceptor {

    static {
        Charset.forName("UTF-8");
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

}

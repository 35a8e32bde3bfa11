/*
 * Builds, once per process in a static initializer, the single OkHttpClient and Retrofit instance
 * that all service proxies share. The client has 10-second connect and read timeouts and
 * HttpInterceptor as its only application interceptor. Retrofit parses JSON with Gson and adapts
 * return types with CommonCallAdapterFactory.
 */
package com.hc.friendtrack.net;

import com.hc.friendtrack.net.data.CommonCallAdapterFactory;
import com.hc.friendtrack.utils.AppInfoUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    public static final String BASE_URL = "https://www.company.example:8082";
    /** Api前缀 */
    public static final String API_PREFIX = "/webapi/";
    private final static int DEFAULT_TIMEOUT = 10000;
    static OkHttpClient httpClient;
    /** 单例 */
    static Retrofit retrofit;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.interceptors().clear(); // 清除与当前OkHttpClient关联的拦截器
        builder.addInterceptor(new HttpInterceptor());
        httpClient = builder.build();
        // serverUrl runs here, so the server address is fixed when the class first loads and does
        // not change afterwards.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(serverUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build();
    }


    /** The server named by the manifest meta-data com.hc.friendtrack.SERVER_URL, else BASE_URL. */
    private static String serverUrl() {
        String url = AppInfoUtils.metadata("com.hc.friendtrack.SERVER_URL");
        return url == null || url.isEmpty() ? BASE_URL : url;
    }

    /** 获取API服务实例 */
    public static <T> T getService(Class<T> tClass) {
        // Each call builds a new proxy, but every proxy shares the same client, interceptor and
        // timeouts.
        return retrofit.create(tClass);
    }
}

/*
 * Logs each outgoing request's URL and body and adds the authentication header with the token from
 * APPConfig. It then logs the response body, or only the Content-Disposition header for a file
 * download, and returns the response unchanged.
 */
package com.hc.friendtrack.net;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HttpInterceptor implements Interceptor {
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Charset UTF8 = Charset.forName("utf-8");

        Request request = chain.request();

        LogUtils.d("url:" + request.url());

        // The body is written into a separate buffer for logging, which leaves the request body
        // itself intact for the real call.
        Buffer requestBuffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo
                    (requestBuffer);
            LogUtils.d("body:" + requestBuffer.readString(UTF8));
        } else {
            LogUtils.d("body == null:");
        }
        Request requestNew = request.newBuilder()
                .addHeader("authentication", APPConfig.getToken() ).build();
        Response response = chain.proceed(requestNew);
        try {
            if("application/octet-stream".equals(response.header("Content-Type"))){
                LogUtils.d("response file: "+response.header("Content-Disposition"));
            }else {
                // peekBody copies the body up to its full length, so the converter can still read
                // the returned response.
                ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                BufferedReader re = new BufferedReader(new InputStreamReader(responseBody.byteStream(), UTF8));
                StringBuilder sb = new StringBuilder();
                String line = re.readLine();
                do {
                    sb.append(line);
                    line = re.readLine();
                } while (line != null);
                LogUtils.d("response: " + sb.toString());
            }

        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d(e.getMessage());
        }

        return response;
    }

}

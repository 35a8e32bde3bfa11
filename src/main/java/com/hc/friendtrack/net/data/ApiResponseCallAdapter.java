/*
 * Turns a Retrofit call into a plain ApiResponse by executing it at once, so the calling thread
 * blocks until the answer arrives.
 */
package com.hc.friendtrack.net.data;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/** Runs the call on the calling thread and gives its ApiResponse; a failed call gives fail(message). */
public class ApiResponseCallAdapter<R> implements CallAdapter<R, ApiResponse> {
    @Override
    public Type responseType() {
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(Call<R> call) {
        try {
            Response<R> response = call.execute();
            // A non-2xx status or an empty body becomes a failure carrying the status, e.g. "HTTP
            // 500".
            if (response.isSuccessful() && response.body() != null) return (ApiResponse) response.body();
            return ApiResponse.fail("HTTP " + response.code());
        } catch (IOException | RuntimeException e) {
            return ApiResponse.fail(e.getMessage());
        }
    }
}

/*
 * Runs the call synchronously on the calling thread and returns the server's typed answer, or a
 * failed DataResponse with null data.
 */
package com.hc.friendtrack.net.data;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/** Runs the call on the calling thread and gives its DataResponse; a failed call gives one with its message. */
public class DataResponseCallAdapter<R> implements CallAdapter<R, DataResponse<?>> {
    /**
     * The body type Retrofit should convert, supplied by whoever creates this adapter.
     */
    private final Type responseType;

    public DataResponseCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public DataResponse<?> adapt(Call<R> call) {
        try {
            Response<R> response = call.execute();
            // A non-2xx status or a null body gives a failure such as "HTTP 404".
            if (response.isSuccessful() && response.body() != null) return (DataResponse<?>) response.body();
            return DataResponse.failed("HTTP " + response.code());
        } catch (IOException | RuntimeException e) {
            return DataResponse.failed(e.getMessage());
        }
    }
}

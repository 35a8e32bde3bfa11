/*
 * Adds a typed payload to the status answer; failed() is package-private so the call adapter can
 * build failures whose data stays null.
 */
package com.hc.friendtrack.net.data;

/** The old server's answer with data: {"code","msg","data"}, code 200 is success. */
public class DataResponse<T> extends ApiResponse {
    private T data;

    static <T> DataResponse<T> failed(String message) {
        DataResponse<T> r = new DataResponse<>();
        r.code = -1;
        r.msg = message;
        return r;
    }

    public T getData() {
        return data;
    }
}

/*
 * Models a status-and-message answer; success() and fail() build results locally without a server,
 * and isSuccess compares the code to 200.
 */
package com.hc.friendtrack.net.data;

/** The old server's answer without data: {"code","msg"}, code 200 is success. */
public class ApiResponse {
    public static final int SUCCESS = 200;
    protected int code;
    protected String msg;

    public static ApiResponse success() {
        ApiResponse r = new ApiResponse();
        r.code = SUCCESS;
        return r;
    }

    public static ApiResponse fail(String message) {
        ApiResponse r = new ApiResponse();
        // Any code but 200 counts as failure; -1 marks a failure built on the client.
        r.code = -1;
        r.msg = message;
        return r;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }
}

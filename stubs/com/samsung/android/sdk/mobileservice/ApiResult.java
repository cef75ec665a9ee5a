package com.samsung.android.sdk.mobileservice;

/** Stand-in (see SeMobileServiceSession): an API call's status and result. */
public class ApiResult<T> {

    /** A status code; 1 means the request succeeded. */
    public static class Status {
        private final int code;

        public Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final Status status;
    private final T result;

    public ApiResult(Status status, T result) {
        this.status = status;
        this.result = result;
    }

    public Status getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }
}

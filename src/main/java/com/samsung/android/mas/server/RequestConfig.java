/*
 * Immutable settings for one request, built through the nested builder: the URL and the
 * GET-or-POST choice are required, while log tag, retry count and timeout are optional.
 */
package com.samsung.android.mas.server;

public class RequestConfig {
    public final String logTag;
    public final String url;
    public final boolean isGet;
    public final int retryCount;
    public final int timeout;

    private RequestConfig(RequestConfigBuilder builder) {
        this.logTag = builder.logTag;
        this.url = builder.url;
        this.isGet = builder.isGet;
        this.retryCount = builder.retryCount;
        this.timeout = builder.timeout;
    }

    public static final class RequestConfigBuilder {
        private final String url;
        private final boolean isGet;
        /**
         * Stays null unless setLogTag is called.
         */
        private String logTag;
        /**
         * Stays 0 unless set, in which case ApiRequestTask makes no attempt and goes straight to
         * the failure callback.
         */
        private int retryCount;
        private int timeout;

        public RequestConfigBuilder(String url, boolean isGet) {
            this.url = url;
            this.isGet = isGet;
        }

        public RequestConfigBuilder setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public RequestConfigBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public RequestConfigBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}

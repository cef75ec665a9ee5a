/*
 * Contract for one HTTP exchange: sending request headers, creating a request body sink, finishing
 * the request, reading response headers and content length, opening the body source, exposing the
 * connection, and cancelling.
 */
package util.threadlocal;

import com.google.android.gms.ads.internal.client.n;

import http.NoItemLayoutBinding;
import http.ResponseBuilder;

import stream.Sink;
import stream.Source;

public interface NetworkCall {
    void cancel();

    void execute();

    Sink createSink(NoItemLayoutBinding requestBody);

    void finishRequest();

    okhttp3.internal.connection.a_2 getConnection();

    void sendRequestHeaders(n request);

    ResponseBuilder readResponseHeaders(boolean expectContinue);

    long contentLength(NoItemLayoutBinding response);

    Source openResponseBody(n response, long length);
}

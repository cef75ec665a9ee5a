package network.result;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.logging.Forest;
import okhttp3.ResponseBody;
import retrofit2.Response;

public abstract class ResultBase {

    /**
     * Turns a Retrofit response into Success (a body, not 204), Empty (204 or no body) or Failure
     * (an HTTP error with its status code).
     */
    public static ResultBase toResult(Response<?> response) throws IOException {
        okhttp3.Response rawResponse = response.raw();
        int code = rawResponse.code();
        if (!rawResponse.isSuccessful()) {
            // A blank error body falls back to the HTTP status message; the log shows at most
            // 500 characters, while the Failure keeps the full text.
            ResponseBody errorBody = response.errorBody();
            String message = errorBody != null ? errorBody.string() : null;
            if (message == null || message.trim().isEmpty()) {
                message = rawResponse.message();
            }
            String shortMessage = message.length() > 500 ? message.substring(0, 500) : message;
            Forest.error("HTTP " + code + " " + rawResponse.protocol() + " message=" + shortMessage);
            return new Failure(new Exception(message), code);
        }
        Object body = response.body();
        // A 204 or a null body is reported as Empty, not as success.
        if (body != null && HttpURLConnection.HTTP_NO_CONTENT != code) {
            return new Success(body);
        }
        return Empty.INSTANCE;
    }

    /**
     * The marker is ignored; it only selects this constructor.
     */
    public ResultBase(int marker) {
        this();
    }

    private ResultBase() {
    }
}

/*
 * Stand-in for the bundled HTTP helper's request builder (shrunk name b.j.a.a.a.a_2; not served).
 * a() builds the call; b(callback) runs it on OkHttp, writes the body to the callback's file with
 * progress, and reports on the main thread.
 */
package b.j.a.a.a;

import android.os.Handler;
import android.os.Looper;

import b.j.a.a.b.d_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the subclass's url through one shared OkHttp client into the callback's destDir and
 * destFileName; progress, errors (non-2xx codes included) and the saved file go to the main
 * thread, with one closing progress of 1 when the length is unknown.
 */
public abstract class a_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected String url;

    public a_2 a() {
        return this;
    }

    public void b(d_2 callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    File file = save(r, callback);
                    MAIN.post(() -> callback.onResponse(file, 0));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }

    private static File save(Response response, d_2 callback) throws IOException {
        File dir = new File(callback.destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, callback.destFileName);
        long total = response.body().contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                float progress = total > 0 ? done / (float) total : 0f;
                MAIN.post(() -> callback.inProgress(progress, total, 0));
            }
        }
        if (total <= 0) {
            MAIN.post(() -> callback.inProgress(1f, file.length(), 0));
        }
        return file;
    }
}

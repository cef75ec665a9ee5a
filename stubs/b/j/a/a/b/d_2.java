/*
 * Stand-in for the bundled HTTP helper's file callback (shrunk name b.j.a.a.b.d_2; not served): where
 * the download goes, and the progress (0 to 1), error and done reports.
 */
package b.j.a.a.b;

import java.io.File;

import okhttp3.Call;

public abstract class d_2 {
    public final String destDir;
    public final String destFileName;

    public d_2(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total, int id);

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);
}

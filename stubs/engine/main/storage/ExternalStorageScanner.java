/*
 * Stand-in for the gamepad SDK's external-storage index under its shrunk name
 * (engine.main.storage.ExternalStorageScanner); the SDK's core is not in the tree and nothing here
 * reads what it would index, so a scan only notes that it ran.
 */
package engine.main.storage;

import com.selvato.sdk.log.LogUtils;

public final class ExternalStorageScanner {
    public static final ExternalStorageScanner instance = new ExternalStorageScanner();

    private ExternalStorageScanner() {
    }

    public void scan() {
        LogUtils.i("ExternalStorageScanner", "storage readable; nothing to index");
    }
}

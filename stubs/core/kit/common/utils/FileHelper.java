/*
 * Stand-in for the gamepad SDK's file helper under its shrunk name (core.kit.common.utils.FileHelper);
 * not in the tree.
 */
package core.kit.common.utils;

import java.io.File;

public final class FileHelper {
    private FileHelper() {
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}

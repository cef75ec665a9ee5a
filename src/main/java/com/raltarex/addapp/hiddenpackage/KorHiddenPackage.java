/*
 * Reads package names from a fixed text file on the system partition and returns them as a set.
 * Lines without "name=" are ignored. A missing file gives an empty set, and a read error is
 * printed and gives whatever was collected up to that point.
 */
package com.raltarex.addapp.hiddenpackage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class KorHiddenPackage implements IHiddenPackages {

    private final static String LOG_FILE_PATH_KOR = "/system/etc/removable_preload.txt";

    @Override
    public Set<String> getPackages() {
        HashSet<String> apps = new HashSet<String>();
        File file = new File(LOG_FILE_PATH_KOR);
        if (file.exists()) {
            FileInputStream fis = null;
            BufferedReader in = null;
            try {
                fis = new FileInputStream(file);
                in = new BufferedReader(new InputStreamReader(fis));
                String tmp = null;
                while ((tmp = in.readLine()) != null) {
                    if (tmp.contains("name=")) {
                        // Strips every name=' prefix and every single quote, so a line
                        // name='com.example.app' becomes com.example.app; other text on the line,
                        // such as leading spaces, is kept.
                        apps.add(tmp.replace("name='", "").replace("'", ""));
                    }
                }
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                // The reader is closed before the raw stream it wraps, and each close is
                // null-checked because opening may have failed partway.
                try {
                    if (in != null) in.close();
                    if (fis != null) fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return apps;
    }
}

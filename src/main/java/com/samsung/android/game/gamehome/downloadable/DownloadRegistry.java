package com.samsung.android.game.gamehome.downloadable;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Process-wide registry of the download services' install receivers, which the package
 * listener of ViewModelFactory tells of each installed package.
 */
public class DownloadRegistry {
    public static DownloadRegistry instance;
    public static HashMap cache;
    public HashSet receivers;
}

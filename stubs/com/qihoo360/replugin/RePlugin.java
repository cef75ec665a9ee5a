/*
 * Stand-in for the RePlugin plugin host framework (com.qihoo360.replugin.RePlugin); no registry serves it
 * and a plugin host is not rebuilt here. No plugin is ever installed: lookups find none, preloads and
 * plugin starts fail, and there is no plugin class loader.
 */
package com.qihoo360.replugin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.qihoo360.replugin.model.PluginInfo;

import java.util.HashSet;
import java.util.Set;

public final class RePlugin {
    private static final Set<String> CERT_SIGNATURES = new HashSet<>();

    private RePlugin() {
    }

    /** The installed plugin of that name: none is installed. */
    public static PluginInfo getPluginInfo(String pluginName) {
        return null;
    }

    public static boolean isPluginDexExtracted(String pluginName) {
        return false;
    }

    /** Extracts and loads the plugin ahead of use; there is none to load. */
    public static boolean preload(String pluginName) {
        return false;
    }

    /** An intent for the plugin's component, the plugin's name standing as the package. */
    public static Intent createIntent(String pluginName, String className) {
        return new Intent().setComponent(new ComponentName(pluginName, className));
    }

    /** Starts a plugin activity; with no plugin installed, nothing starts. */
    public static boolean startActivity(Context context, Intent intent) {
        return false;
    }

    public static ClassLoader fetchClassLoader(String pluginName) {
        return null;
    }

    public static boolean addCertSignature(String signature) {
        return CERT_SIGNATURES.add(signature);
    }

    /** The host Application's callbacks that the framework needs. */
    public static final class App {
        private static RePluginConfig config;

        private App() {
        }

        public static void attachBaseContext(Application application, RePluginConfig pluginConfig) {
            config = pluginConfig;
        }

        public static void onCreate() {
        }

        public static void onLowMemory() {
        }

        public static void onTrimMemory(int level) {
        }

        public static void onConfigurationChanged(Configuration newConfig) {
        }
    }
}

/*
 * Reads mraid.js and appendMraidScript.js from assets once per process and serves them from a
 * synchronized singleton. The first context passed decides where the assets are read from, and
 * later contexts are ignored. wrapScript embeds the append script, followed by a call that binds
 * the given hash and namespace.
 */
package com.samsung.android.mas.internal.mraid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.mas.internal.utils.AssetReader;

public class MraidScriptLoader {

    private static MraidScriptLoader instance;

    private final String mraidScript;
    private final String appendScript;

    private MraidScriptLoader(Context context) {
        mraidScript = AssetReader.readAsset(context, "mraid.js");
        appendScript = AssetReader.readAsset(context, "appendMraidScript.js");
    }

    synchronized public static MraidScriptLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MraidScriptLoader(context);
        }

        return instance;
    }

    public String getMraidScript() {
        return mraidScript;
    }

    public String wrapScript(@NonNull String hash, @NonNull String nameSpace) {
        // With hash "global" and namespace "samsungMraid", this ends in
        // appendMraidScript("global", "samsungMraid"). Both values go between double quotes
        // exactly as given, so neither may contain a double quote.
        return "<script type=\"text/javascript\">" +
                appendScript + "appendMraidScript(\"" + hash + "\", \"" + nameSpace + "\");" +
                "</script>";
    }
}

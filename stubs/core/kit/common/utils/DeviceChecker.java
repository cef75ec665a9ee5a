/*
 * Stand-in for the gamepad SDK's pad and request helper under its shrunk name
 * (core.kit.common.utils.DeviceChecker); not in the tree. Which kind the chosen pad is (from its name and
 * the activator's firmware number, both empty while no pad is connected), the SDK server's request
 * address (action and the request's values as query parameters), and a file-name-safe name.
 */
package core.kit.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selvato.sdk.config.Config;

import core.kit.sdk.net.request.ApiRequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceChecker {
    private DeviceChecker() {
    }

    public static boolean isG2TL() {
        return Config.handleName.contains("G2");
    }

    public static boolean isActivatorDevice() {
        return !TextUtils.isEmpty(Config.activatorNumber);
    }

    public static String buildUrl(Context context, String base, String action, ApiRequest.ApiParams params) {
        Uri.Builder builder = Uri.parse(base).buildUpon().appendQueryParameter("action", action);
        for (int i = 0; i < params.params.size(); i++) {
            builder.appendQueryParameter("p" + i, params.params.get(i));
        }
        if (params.packageName != null) {
            builder.appendQueryParameter("pkg", params.packageName);
        }
        return builder.build().toString();
    }

    /** The MD5 of the text in hex. */
    public static String encodeName(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

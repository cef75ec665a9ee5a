/*
 * Request element naming one package and its store type for a keymap lookup.
 */
package com.samsung.android.game.gamehome.common.network.model.keymapinfo.request;

import android.util.Log;

public class KeymapInfoRequestForm
{
    private static final String TAG = "KeymapInfoRequestForm";
    /**
     * These public fields are serialized under their snake_case names as the request keys.
     */
    public String pkg_name;
    public String store_type;

    public KeymapInfoRequestForm(final String pkg_name, final String store_type)
    {
        this.pkg_name = pkg_name;
        this.store_type = store_type;
        // Logs both values at debug level each time a form is built.
        Log.d(TAG, "pkg_name = " + this.pkg_name + ", store_type = " + this.store_type);
    }
}

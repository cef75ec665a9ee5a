/*
 * Callback that receives the JSON result of a finished background REST request.
 */
package com.samsung.android.game.gamehome.ui.instantplays.game;

import org.json.JSONObject;

interface AsyncTaskCallback {
    void onSuccess(JSONObject result);
}

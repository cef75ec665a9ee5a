/*
 * Retrofit endpoint that posts a batch of package and store pairs and returns keymap data for
 * them.
 */
package com.samsung.android.game.gamehome.common.network.model.keymapinfo.request;

import com.samsung.android.game.gamehome.common.network.model.keymapinfo.response.KeymapInfoResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KeymapInfoService
{
    /**
     * The whole list goes in one POST body, so a single call covers many packages.
     */
    @POST("/icaros/gamehome30/dex/keymap")
    Call<KeymapInfoResult> requestKeymapInfo(
        @Body final List<KeymapInfoRequestForm> keymapRequestForms
    );
}

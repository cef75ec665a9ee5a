/*
 * Retrofit multipart upload that registers a keymap for a package, sending package name, store
 * type and keymap text as named parts plus one file part.
 */
package com.samsung.android.game.gamehome.common.network.model.reigsterkeymap.request;

import com.samsung.android.game.gamehome.common.network.model.reigsterkeymap.response.RegisterKeymapResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RegisterKeymapService {
    /**
     * The file part has no name in its annotation because a MultipartBody.Part carries its own
     * name and filename headers.
     */
    @Multipart
    @POST("/icaros/gamehome30/dex/keymap/register")
    Call<RegisterKeymapResult> requestRegisterKeymap(
            @Part("pkg_name") RequestBody pkgName,
            @Part("store_type") RequestBody storeType,
            @Part("keymap_string") RequestBody keymapString,
            @Part MultipartBody.Part keymapFile
    );
}

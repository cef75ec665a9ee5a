/*
 * Registers with Glide a factory that wraps one Context and returns, on each build call, a new
 * ApplicationIconModelLoader holding that Context, so string models can be turned into icon
 * drawables.
 */
package com.samsung.android.game.gamehome.ui.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class ApplicationIconLoaderFactory implements ModelLoaderFactory<String, Drawable> {
    private final Context context;

    public ApplicationIconLoaderFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<String, Drawable> build(@NonNull MultiModelLoaderFactory unused) {
        // The MultiModelLoaderFactory is not needed, because this loader never delegates to other
        // loaders.
        return new ApplicationIconModelLoader(context);
    }

    @Override
    public void teardown() {
        // 아무 동작도 하지 않는 함수 (필수)
    }
}

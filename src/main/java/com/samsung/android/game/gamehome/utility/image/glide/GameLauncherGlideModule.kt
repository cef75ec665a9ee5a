package com.samsung.android.game.gamehome.utility.image.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule

class GameLauncherGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The app icon loader and decoder (ResourceModel -> Drawable, "legacy_append").
        AppIconGlide.registerComponents(context, registry)
        // Bitmap and Drawable both map to the gradient result model, each with its own transcoder.
        GradientColorExtractorComponent.registerComponent(registry)
    }
}

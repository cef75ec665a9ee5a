package com.samsung.android.game.gamehome.utility.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

import db.DrawableDecoder

import transcode.BitmapEncoder

import loader.ResourceModel
import loader.ResultModel

import app.data.db.MediaPlatformBridge

import styling.ButtonStyler

import imageloading.GameInfo

class GameLauncherGlideModule : GameInfo() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Two unrelated ResourceModel entries share this class for both source and target.
        registry.a(ResourceModel::class.java, ResourceModel::class.java, MediaPlatformBridge())
        // The Drawable decoder for ResourceModel is registered in the bucket named
        // "legacy_append".
        registry.d(
            "legacy_append",
            ResourceModel::class.java,
            Drawable::class.java,
            DrawableDecoder(context, 1)
        )
        // Bitmap and Drawable both map to ResultModel, each with its own encoder.
        registry.i(Bitmap::class.java, ResultModel::class.java, BitmapEncoder())
        registry.i(Drawable::class.java, ResultModel::class.java, ButtonStyler())
    }
}

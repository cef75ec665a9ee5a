/*
 * Glide target that puts a loaded bitmap into an ImageView or, on failure, calls the optional fail
 * callback. Either outcome clears both references, so each instance serves one load and does not
 * hold the view afterwards.
 */
package com.raltarex.launcher.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

public class GlideTargetCallback extends SimpleTarget<Bitmap> {
    private ImageView imageView;
    private IOnGlideLoadFail onGlideLoadFail;

    public GlideTargetCallback(@NonNull ImageView imageView, @Nullable IOnGlideLoadFail onGlideLoadFail) {
        this.imageView = imageView;
        this.onGlideLoadFail = onGlideLoadFail;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
        clear();
    }

    private void clear(){
        onGlideLoadFail = null;
        imageView = null;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The base class handles the failure first, and then the callback runs if one was given.
        super.onLoadFailed(errorDrawable);
        if (onGlideLoadFail != null){
            onGlideLoadFail.onLoadFail();
        }
        clear();
    }


    /**
     * Package-private, so only classes in this package can supply the failure callback.
     */
    interface IOnGlideLoadFail{
        void onLoadFail();
    }
}

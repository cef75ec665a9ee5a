/*
 * Blurs an Android bitmap with RenderScript's intrinsic blur and writes the result back into the
 * same bitmap. The shared INSTANCE is the way to call it.
 */
package com.samsung.android.masm;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurUtil {

    public static final BlurUtil INSTANCE = new BlurUtil();

    /** Blurs the bitmap in place; returns null when the bitmap is missing or recycled. */
    public final Bitmap blur(Context context, Bitmap bitmap, int blurRadius) {
        Bitmap result = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            RenderScript renderScript = RenderScript.create(context);
            // The output allocation takes the input's type, so it matches the bitmap's size and
            // pixel layout and copyTo can write it back into the source bitmap.
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setRadius((float) blurRadius);
            blurScript.setInput(input);
            blurScript.forEach(output);
            output.copyTo(bitmap);

            // All four RenderScript objects are destroyed to release their native resources,
            // because a new RenderScript context is created on every call.
            blurScript.destroy();
            input.destroy();
            output.destroy();
            renderScript.destroy();
            result = bitmap;
        }
        return result;
    }
}

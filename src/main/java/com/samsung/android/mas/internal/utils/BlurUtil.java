package com.samsung.android.mas.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.samsung.android.mas.utils.Logger;

public class BlurUtil {

    /**
     * Blurs the bitmap in place and returns that same object. Returns null if the bitmap is null
     * or recycled, or if RenderScript fails. A radius outside (0, 25] makes setRadius throw, which
     * is caught and also gives null.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        Bitmap nativeBlur = null;
        try {
            RenderScript rs = RenderScript.create(context);
            Allocation inputAlloc = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output uses the input's type, so copyTo can write back into the source bitmap.
            Allocation outputAlloc = Allocation.createTyped(rs, inputAlloc.getType());
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setRadius(radius);
            blurScript.setInput(inputAlloc);
            blurScript.forEach(outputAlloc);
            outputAlloc.copyTo(bitmap);
            blurScript.destroy();
            inputAlloc.destroy();
            outputAlloc.destroy();
            rs.destroy();
            nativeBlur = bitmap;
        } catch (RSRuntimeException e) {
            Logger.error("BlurUtil", "failed to blur : " + e.getMessage());
        }
        return nativeBlur;
    }
}

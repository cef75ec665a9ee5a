/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur and writes the result back over the
 * input's pixels.
 */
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

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        // Null or recycled input returns null without creating a RenderScript context.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        Bitmap nativeBlur = null;
        RenderScript rs = null;
        Allocation inputAlloc = null;
        Allocation outputAlloc = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            rs = RenderScript.create(context);
            inputAlloc = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output allocation copies the input's type, so size and element layout match for
            // copyTo.
            outputAlloc = Allocation.createTyped(rs, inputAlloc.getType());
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The intrinsic accepts radii above 0 and up to 25. Other values throw a RenderScript
            // exception, which is caught below, so the method returns null.
            blurScript.setRadius(radius);
            blurScript.setInput(inputAlloc);
            blurScript.forEach(outputAlloc);
            // The input bitmap itself is overwritten, so no unblurred copy remains and the
            // returned bitmap is the same object.
            outputAlloc.copyTo(bitmap);
            nativeBlur = bitmap;
        } catch (RSRuntimeException e) {
            Logger.error("BlurUtil", "failed to blur : " + e.getMessage());
        } finally {
            // Each RenderScript object created so far is destroyed, whether or not the blur
            // succeeded.
            if (blurScript != null) {
                blurScript.destroy();
            }
            if (inputAlloc != null) {
                inputAlloc.destroy();
            }
            if (outputAlloc != null) {
                outputAlloc.destroy();
            }
            if (rs != null) {
                rs.destroy();
            }
        }
        return nativeBlur;
    }
}

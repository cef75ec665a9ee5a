/*
 * Image helpers for the authentication photos: downsampling decoders for a content Uri, a file
 * path and a byte array, rotation by EXIF data or by a given angle, Base64 JPEG encoding and a
 * target file location. Each resizerBitmap decodes twice. The first pass uses inJustDecodeBounds
 * to read only the dimensions; the second uses an inSampleSize from calculateSampleSize so the
 * result fits a pixel budget. The path variant also reads the EXIF orientation and turns the image
 * through rotateBitmap. Decoding errors are logged and return null.
 */
package com.samsung.name.auth.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.utils.ToastUtil2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理类
 */
public class ImageUtil {

    /**
     * 计算图片的压缩倍数
     * @param w 图片宽
     * @param h 图片高
     * @param maxSize 像素总数最大值
     * @return 压缩倍数
     */
    private static int calculateSampleSize(int w, int h, int maxSize) {
        // Doubles the sample size until the reduced width times height fits maxSize, so the result
        // is always a power of two. Example: 4000x3000 with maxSize 204800 goes 12,000,000, then
        // 2000x1500, then 1000x750, then 500x375 = 187,500, which fits, giving 8. A 0x0 bound
        // gives 1.
        int sampleSize = 1;
        int width = w;
        int height = h;
        while (width * height > maxSize) {
            sampleSize <<= 1;
            width = w / sampleSize;
            height = h / sampleSize;
        }

        return sampleSize;
    }

    /**
     * 图片转成base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap){
        // Returns an empty string for a null bitmap or on an I/O failure.
        String base64Str = "";
        ByteArrayOutputStream baos = null;
        try {
            if(bitmap != null){
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                // URL_SAFE replaces '+' and '/' with '-' and '_', and NO_WRAP drops line breaks,
                // so the whole JPEG becomes a single URL-safe line.
                base64Str = Base64.encodeToString(baos.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP);
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if(baos != null){
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return base64Str;
    }

    /**
     * Picks a fixed idCardPhoto.jpg location: the app's external Pictures directory when external
     * storage is mounted, otherwise the internal cache directory. A null context returns null, and
     * the file itself is not created here.
     */
    public static File getImagePath(Context ctx){
        if(ctx == null){
            return null;
        }

        File targetFile;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File file = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            targetFile = new File(file, "idCardPhoto.jpg");
        }else{
            targetFile = new File(ctx.getCacheDir(), "idCardPhoto.jpg");
        }

        return targetFile;
    }

    /**
     * 读取图片旋转角度
     */
    public static int readPictureDegree(String path) {
        // Returns 90, 180 or 270 for the matching EXIF orientation tag, and 0 for normal, for any
        // other orientation value, or when the file cannot be read.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 压缩图片
     * @param context 上下文
     * @param uri 图片uri，主要用于相册选择文件
     * @param maxSize 最大数据值
     * @return 压缩后的数据
     */
    public static Bitmap resizerBitmap(Context context, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight and consumes the stream, so the
            // stream is closed and reopened for the real decode.
            opts.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, opts);
            } finally {
                if (in != null) in.close();
            }
            // Example: a 3000x4000 image with maxSize 1,000,000 gets sample size 4, because
            // 750x1000 = 750,000 is the first size that fits.
            opts.inSampleSize = calculateSampleSize(opts.outWidth, opts.outHeight, maxSize);
            opts.inJustDecodeBounds = false;
            Bitmap bitmap;
            in = context.getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            } finally {
                if (in != null) in.close();
            }

            return bitmap;
        }catch (Exception e){
            // Any exception, including a Uri that cannot be opened, is logged and turned into a
            // null result.
            Log.e("ImageUtil", e.toString());
            return null;
        }
    }

    /**
     * 压缩图片
     * @param context 上下文
     * @param path 图片的文件路径
     * @param maxSize 最大数据值
     * @return 压缩后的数据
     */
    public static Bitmap resizerBitmap(Context context, String path, int maxSize) {
        // Only paths ending in lowercase .jpg, .jpeg or .png are accepted, so "PHOTO.JPG" is
        // rejected; a rejected or empty path shows a toast and returns null.
        if(TextUtils.isEmpty(path) || (!path.endsWith(".jpg") && !path.endsWith(".jpeg") && !path.endsWith(".png"))){
            ToastUtil2.showMessage(context, "不支持的图片格式");
            return null;
        }
        // The orientation is read from the original file before decoding, and only a non-zero
        // angle leads to a rotation.
        int degree = readPictureDegree(path);

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            opts.inSampleSize = calculateSampleSize(opts.outWidth, opts.outHeight, maxSize);
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

            return degree != 0 ? rotateBitmap(degree, bitmap) : bitmap;
        }catch (Exception e){
            Log.e("ImageUtil", e.toString());
            return null;
        }
    }

    /**
     * 压缩图片
     * @param data 图片数据
     * @param maxSize 最大数据值
     * @return 压缩后的数据
     */
    public static Bitmap resizerBitmap(byte[] data, int maxSize){
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // The data array is not checked first; a null array throws inside the try and yields
            // null.
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            opts.inSampleSize = calculateSampleSize(opts.outWidth, opts.outHeight, maxSize);
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);

            return bitmap;
        }catch (Exception e){
            Log.e("ImageUtil", e.toString());
            return null;
        }
    }

    /**
     * 旋转图片
     * @param angle 旋转角度
     * @param bitmap 图像对象
     * @return 旋转后的图像
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap){
        Matrix matrix = new Matrix();
        // postRotate turns the image about the origin, and createBitmap works out the rotated
        // bounds, so a 90 or 270 degree turn swaps width and height; filter=true smooths the
        // result.
        matrix.postRotate(angle);
        Bitmap resizedBitmap = null;

        try {
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }catch (OutOfMemoryError e){
            // 内存不足时沿用原图
        }

        if(resizedBitmap == null){
            resizedBitmap = bitmap;
        }
        // The input is recycled only when a different bitmap was produced, so after a successful
        // rotation callers must use the returned bitmap instead of the argument.
        if(bitmap != resizedBitmap){
            bitmap.recycle();
        }

        return resizedBitmap;
    }
}

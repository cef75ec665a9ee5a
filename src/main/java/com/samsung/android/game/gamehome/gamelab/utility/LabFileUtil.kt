/*
 * Stores, loads and transforms the images used for cropping, all under a crop_files folder inside
 * the app's external Pictures directory. Fixed names (selected, temp selected, crop result) and
 * names derived from an image's reduced aspect ratio are joined to that folder path. Images are
 * read from content uris or paths with power-of-two downsampling, turned upright from their EXIF
 * orientation, and written back as JPEG or PNG through createFile, which always starts from an
 * empty file. Failures are mostly logged, with null or a possibly empty file returned, but copyTo
 * rethrows them as IllegalStateException.
 */
package com.samsung.android.game.gamehome.gamelab.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment

import com.samsung.android.game.gamehome.log.logger.GLog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger

object LabFileUtil {

    /**
     * File names kept inside the crop folder returned by getFilesPath.
     */
    private const val tempSelectedFileName = "temp_selected.png"
    private const val lastSelectedFileName = "selected.png"
    private const val cropResultFileName = "crop_result.png"

    private const val pathForCropFile = "crop_files/"
    private val suffixForCropFile = "_crp.png"

    fun getFilePathForCropResult(context: Context):String = getFilesPath(context) + cropResultFileName

    fun getFilePathForTempSelected(context: Context):String = getFilesPath(context) + tempSelectedFileName

    fun getFilePathForLastSelected(context: Context):String = getFilesPath(context) + lastSelectedFileName

    /**
     * The path ends with a separator, so callers can append a bare file name.
     */
    private fun getFilesPath(context: Context):String = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}${pathForCropFile}"

    private fun getFileNameByAspect(aspect:Point):String = "${aspect.x}_${aspect.y}$suffixForCropFile"

    /**
     * For example 1920x1080 reduces to 16:9 and gives crop_files/16_9_crp.png, so every image with
     * the same aspect ratio maps to one file.
     */
    fun getFilePathBySize(context: Context, width:Int, height:Int):String = "${getFilesPath(context)}${getFileNameByAspect(getAspect(width, height))}"

    fun createFileForCropResult(context : Context) = createFile(getFilePathForCropResult(context))


    /**
     * If either stream can't be opened (null), nothing is copied and no error is raised; any
     * exception while opening or copying is rethrown wrapped in IllegalStateException.
     */
    fun copyTo(context: Context, input : Uri, outPut : Uri){
        try{
            context.contentResolver.openOutputStream(outPut).use { os->
                context.contentResolver.openInputStream(input).use { `is` ->
                    if (`is` != null && os != null) {
                        copy(`is`, os)
                        os.flush()
                    }
                }
            }
        }catch(ex:Exception){
            ex.printStackTrace()
            throw IllegalStateException(ex)
        }
    }

    private fun copy(input : InputStream, output : OutputStream){
        input.let { input ->
            var len = 0
            val buf = ByteArray(8192)
            // Stores each read count in len and stops once read returns 0 or less, which covers
            // end of stream (-1).
            while(input.read(buf).let { len = it; it > 0}){
                output.write(buf, 0, len)
            }
        }
    }

    fun isFolder(pathForAspect: String):Boolean = File(pathForAspect).isDirectory

    fun isSelectedExist(context: Context):Boolean = File(getFilePathForLastSelected(context)).exists()

    /**
     * Any regular file already at the path is deleted first so mkdirs can create a directory
     * there.
     */
    fun writeFolder(path: String) {
        File(path).let{
            if(it.isFile && it.exists()) {
                it.delete()
            }
            it.mkdirs()
        }
    }

    //sample size 적용되지 않은 이미지를 reqWidth, reqHeight를 맞춰서 load
    fun loadBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        GLog.d("loaded reqW = $reqWidth, reqH = $reqHeight")
        // Two decodes: the first reads only the bounds to pick inSampleSize, the second decodes
        // the downsampled pixels.
        if (!File(path).exists()) return null

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * Decodes the image a content uri points at, sampled down to about reqWidth x reqHeight when
     * both are given. With scaleToFit the result is scaled to fit inside them, keeping its aspect.
     * Returns null when the uri can't be read.
     */
    fun loadBitmap(context: Context, uri: Uri, reqWidth: Int = 0, reqHeight: Int = 0, scaleToFit: Boolean = false): Bitmap? {
        return try {
            val options = BitmapFactory.Options()
            if (reqWidth > 0 && reqHeight > 0) {
                options.inJustDecodeBounds = true
                // The stream is consumed by the bounds pass, so the uri is opened again for the
                // real decode.
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
                options.inJustDecodeBounds = false
            }
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            if (bitmap == null || !scaleToFit || reqWidth <= 0 || reqHeight <= 0) {
                bitmap
            } else {
                // Example: 4000x3000 with a 1000x1000 request decodes at sample 2 as 2000x1500,
                // then scale = min(0.5, 0.667) = 0.5 gives 1000x750.
                val scale = minOf(reqWidth.toFloat() / bitmap.width, reqHeight.toFloat() / bitmap.height)
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
                    (bitmap.height * scale).toInt().coerceAtLeast(1), true)
            }
        } catch (e: Exception) {
            GLog.e("loadBitmap failed for $uri: $e")
            null
        }
    }

    /**
     * Returns 1 when neither dimension exceeds the request; otherwise doubles while both halved
     * dimensions divided by the sample stay at or above it, e.g. 4000x3000 with 1000x1000 stops at
     * 2 because 1500/2 = 750 < 1000.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Returns the EXIF orientation, -1 when the tag is absent, or 0 when the file can't be read;
     * both map to no rotation and no mirroring.
     */
    private fun getExifOrientation(path:String):Int {
        var exif:ExifInterface? = null
        return try{
            exif = ExifInterface(path)
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
        }catch(e:IOException){
            GLog.e(e)
            0
        }
    }

    /**
     * Returns null when the EXIF orientation needs no change, so the caller keeps using the file
     * as it is; otherwise decodes the full file, applies the rotation and then a horizontal
     * mirror, and recycles the decoded source.
     */
    fun rotateIfNeed(path:String):Bitmap? {
        val orientation = getExifOrientation(path)
        val degrees:Int = exifToDegrees(orientation)
        val translation:Int = exifToTranslation(orientation)
        if (degrees != 0 || translation != 1) {
            val m = Matrix()
            if(degrees!=0) {
                m.preRotate(degrees.toFloat())
            }
            if(translation != 1){
                // postScale mirrors after the rotation, e.g. TRANSPOSE becomes a 90 degree turn
                // followed by a horizontal flip.
                m.postScale(translation.toFloat(), 1f)
            }
            GLog.d("degrees = $degrees, translation = $translation")
            if (!m.isIdentity) {
                val b = BitmapFactory.decodeFile(path)
                GLog.d("apply matrix to bitmap w = ${b.width}, h = ${b.height}")
                val bm = Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true)
                GLog.d("new w = ${bm.width}, h = ${bm.height}")
                b.recycle()
                return bm
            }
        }
        return null
    }

    /**
     * Always writes JPEG at quality 90, whatever the path's extension; on IOException the error is
     * logged and the file is still returned, possibly empty.
     */
    fun bitmapToFile(bitmap:Bitmap, path:String):File {
        val file = createFile(path)
        try{
            FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); out.flush() }
        }catch (e:IOException){
            GLog.e("IOException was occured in bitmapToFile for save to file" + e)
        }
        return file
    }

    fun bitmapToPngFile(bitmap: Bitmap, path: String): File {
        val file = createFile(path)
        try {
            FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); out.flush() }
        } catch (e: IOException) {
            GLog.e("IOException was occured in bitmapToPngFile for save to file" + e)
        }
        return file
    }

    /**
     * Deletes any existing file, creates missing parent folders, then creates an empty file; an
     * IOException from createNewFile propagates to the caller.
     */
    fun createFile(path:String):File {
        GLog.d(path)
        val file = File(path)
        if(file.exists()) {
            file.delete()
        }
        if(file.parentFile != null && !file.parentFile.exists()){
            file.parentFile.mkdirs()
        }
        file.createNewFile()
        return file
    }

    /**
     * Divides both sides by their gcd, e.g. 1920x1080 with gcd 120 gives 16x9; width and height
     * must not both be zero, since the gcd would then be zero.
     */
    fun getAspect(width:Int, height:Int):Point {
        val w = BigInteger.valueOf(width.toLong())
        val h = BigInteger.valueOf(height.toLong())
        val gdc = h.gcd(w)
        val res = Point(w.toInt() / gdc.toInt(), h.toInt() / gdc.toInt())
        GLog.d("w = $w, h = $h, gdc = $gdc, res = $res")
        return res
    }

    fun rename(cropResult: String, outputPath: String) {
        val from = File(cropResult)
        var to = File(outputPath)
        // A directory at the target path is removed first so the file can take its place; a failed
        // rename is only logged.
        if(to.isDirectory){
            to.deleteRecursively()
            to = File(outputPath)
        }
        if(!from.renameTo(to)){
            GLog.e("can't rename $cropResult to $outputPath")
        }
    }

    /**
     * Each orientation is a rotation plus, for the mirrored cases, a horizontal flip from
     * exifToTranslation; FLIP_VERTICAL becomes 180 degrees plus that flip.
     */
    private fun exifToDegrees(exifOrientation:Int):Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
            else -> 0
        }
    }

    /**
     * Returns -1 for the four mirrored orientations, which rotateIfNeed applies as an x scale of
     * -1.
     */
    private fun exifToTranslation(exifOrientation:Int):Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL, ExifInterface.ORIENTATION_FLIP_VERTICAL,
            ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> -1
            else -> 1
        }
    }

}

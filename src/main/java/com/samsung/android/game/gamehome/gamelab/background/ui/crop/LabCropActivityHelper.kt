/*
 * Carries crop-screen options between a caller and a crop activity. The caller chains setters for
 * input and output URIs, aspect, maximum bitmap size and main color, and build packs them into a
 * Bundle under the Option_ keys. The crop side reads the same keys back with parseRequestIntent
 * and reports the chosen aspect through getResultIntent, which the caller reads with
 * parseResultIntent. The companion also defines result codes and their messages.
 */
package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle

class LabCropActivityHelper {

    var mainColor = DEFAULT_MAIN_COLOR
        private set

    /**
     * A single Point mutated in place by setAspect and both parsers, so a reference obtained
     * earlier sees later changes.
     */
    var aspect = Point(1, 1)
        private set

    /**
     * Zero when never set or when the request carries no size.
     */
    var maxBitmapSize: Int = 0
        private set

    private var input: Uri? = null
    /**
     * Throws until setInput or parseRequestIntent supplies a URI.
     */
    val inputUri: Uri
        get() = input ?: throw IllegalStateException("input uri is not initialized")

    private var output: Uri? = null
    val outputUri: Uri
        get() = output ?: throw IllegalStateException("output uri is not initialized")

    fun setInput(inputUri: Uri) = this.apply {
        this.input = inputUri
    }

    fun setOutput(outputUri: Uri) = this.apply {
        this.output = outputUri
    }

    fun setMainColor(color: Int) = this.apply {
        mainColor = color
    }

    fun setAspect(width: Int, height: Int) = this.apply {
        aspect.set(width, height)
    }

    fun setMaxBitmapSize(size: Int) = this.apply {
        maxBitmapSize = size
    }

    /**
     * Both URIs are required; aspect, size and color go out with whatever values they currently
     * hold.
     */
    fun build(): Bundle {
        if (input == null || output == null) {
            throw IllegalArgumentException("you should set input and output uri")
        }

        return Bundle().apply {
            putParcelable(Option_Aspect, aspect)
            putInt(Option_Max_Size, maxBitmapSize)
            putParcelable(Option_Input, input)
            putParcelable(Option_Output, output)
            putInt(Option_Main_Color, mainColor)
        }
    }


    /**
     * Restores only the aspect and leaves it unchanged when the extra is missing.
     */
    fun parseResultIntent(intent: Intent) = this.apply {
        val crop_aspect = intent.getParcelableExtra<Point>(Option_Aspect)
        if (crop_aspect != null) {
            aspect.set(crop_aspect.x, crop_aspect.y)
        }
    }

    fun parseRequestIntent(intent: Intent) = this.apply {
        val crop_aspect = intent.getParcelableExtra<Point>(Option_Aspect)
        if (crop_aspect != null) {
            aspect.set(crop_aspect.x, crop_aspect.y)
        }
        // A missing size reads as 0 and a missing color as the default. The URI checks run after
        // all fields are assigned, so a failing intent still leaves them overwritten.
        maxBitmapSize = intent.getIntExtra(Option_Max_Size, 0)
        input = intent.getParcelableExtra(Option_Input)
        output = intent.getParcelableExtra(Option_Output)
        mainColor = intent.getIntExtra(Option_Main_Color, DEFAULT_MAIN_COLOR)

        if (input == null) {
            throw IllegalStateException("can't find input uri")
        }

        if (output == null) {
            throw IllegalStateException("can't find output uri")
        }
    }

    companion object {
        const val Option_Aspect: String = "crop_aspect"
        const val Option_Max_Size: String = "crop_max_bitmap_size"
        const val Option_Input: String = "crop_input_uri"
        const val Option_Output: String = "crop_output_uri"
        const val Option_Main_Color: String = "crop_main_color"
        private const val DEFAULT_MAIN_COLOR: Int = 0XFFFFFF00.toInt()

        /**
         * Success reuses the platform RESULT_OK code; the failure codes are this helper's own
         * values.
         */
        const val CROP_RESULT_IS_OKAY: Int = RESULT_OK
        const val CROP_RESULT_CANT_OPEN: Int = 9
        const val CROP_RESULT_BITMAP_NULL: Int = 10
        const val CROP_RESULT_CANT_SAVE: Int = 11

        /**
         * Twice the longer screen side. Example: 1080x2340 pixels gives 4680.
         */
        fun calcMaxBitmapSize(context: Context): Int {
            return Math.max(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels) * 2
        }

        fun getResultIntent(aspect: Point): Intent {
            return Intent().apply {
                putExtra(Option_Aspect, aspect)
            }
        }

        /**
         * Any code other than the three failures, including unknown ones, is reported as "Result
         * is ok".
         */
        fun getResultMessage(result: Int): String {
            return when (result) {
                CROP_RESULT_CANT_OPEN -> "Can't open"
                CROP_RESULT_BITMAP_NULL -> "Bitmap is null"
                CROP_RESULT_CANT_SAVE -> "Can't save"
                else -> "Result is ok"
            }
        }
    }
}

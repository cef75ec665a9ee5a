/*
 * Builds a Lottie composition for a pet from its JSON. On a background thread it reuses a
 * previously generated file for the same path, or else reads the asset, drops the layers of items
 * the pet is not wearing, recolors shape colors for the chosen scheme, and keeps the edited JSON.
 * getResourceInfo walks layers, shapes and nested "it" groups, calling parseC on every "c" color
 * and asking a ParseResourceCallback whether to drop a layer or swap a color. Color swaps use a
 * table built once from styled attributes. The composition reaches the caller on the UI thread,
 * and the generated file is written afterwards.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.PetItems
import com.samsung.android.game.gamehome.gamelab.data.PetResourceInfo
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.FileUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject

/**
 * This class is used to load composition object according to the [PetItems]
 */
object PetResourceLoader {

    /**
     * Injected lazily through Koin; load uses its IO thread for file and JSON work and its UI
     * thread for the callback.
     */
    internal val executors: AppExecutors by inject(AppExecutors::class.java)

    /**
     * Layer names of all [PetItems]
     */
    val itemLayersArray: List<String> = ArrayList<String>().apply {
        // Flattened in enum order; a layer name shared by two items appears twice.
        PetItems.values().forEach { item -> item.layer_names.forEach { layer -> add(layer) } }
    }

    /**
     * For convenience, the style are used to mark pet color scheme,
     * when another scheme is added to attrs.xml,
     * the style corresponding to it must be added here.
     */
    val allPetColorStyles: Array<Int> = arrayOf(
        R.style.PetScheme_0, R.style.PetScheme_1,
        R.style.PetScheme_2, R.style.PetScheme_3,
        R.style.PetScheme_4, R.style.PetScheme_5,
        R.style.PetScheme_6, R.style.PetScheme_7
    )

    /**
     * If lottie file has been parsed, just load the [LottieComposition] from the stored file,
     * Or read json from assets and parse, then store it to the generated path
     * @param context
     * @param petResourceInfo
     * @param callback [LoadedCallback]
     */
    fun load(
        context: Context,
        petResourceInfo: PetResourceInfo,
        callback: LoadedCallback
    ) {
        GLog.d("start $petResourceInfo")
        executors.onIoThread {

            // The color table is built only on the first load and reused afterwards, even when a
            // later call passes a different context.
            if (colorMatch == null) {
                colorMatch = getMatchedColors(context)
            }

            var startTime = System.currentTimeMillis()
            val colorScheme = petResourceInfo.colorScheme
            val generatedPath = petResourceInfo.generateFullPath(context)
            // The generated path acts as a cache key: an existing file already holds the stripped
            // and recolored JSON, so parsing is skipped.
            val isExist = FileUtil.isExist(generatedPath)
            val string: String

            if (isExist) {
                GLog.d("file by path $generatedPath is exist")
                string = getStringByPath(generatedPath)
                GLog.d(
                    "load json from storage takes time ${System.currentTimeMillis() - startTime}"
                )
            } else {
                GLog.d("file by path $generatedPath not found")
                val resultStr = getStringFromAsset(context, petResourceInfo.fileName)
                // getStringFromAsset returns an empty string on any read failure, and in that case
                // the callback is never invoked.
                if (resultStr.isEmpty()) {
                    GLog.e("can't load ${petResourceInfo.fileName}")
                    return@onIoThread
                }
                GLog.d(
                    "load json from asset takes time ${System.currentTimeMillis() - startTime}"
                )
                startTime = System.currentTimeMillis()
                val totalScheme = allPetColorStyles.size
                val skipLayers: List<String> = getSkipLayersList(petResourceInfo.items)
                val mainObject = JSONObject(resultStr)
                getResourceInfo(mainObject, object : ParseResourceCallback {
                    override fun replaceColor(
                        color: Int,
                        r: Any,
                        g: Any,
                        b: Any,
                        layerName: String
                    ): Int? {
                        // Scheme 0 and any index outside 1..7 keep the original colors. For
                        // example, scheme 3 returns the scheme 3 color that matches this default
                        // color, if the table has one.
                        if (colorScheme in 1 until totalScheme) {
                            val replacedColor = PetResourceLoader.replaceColor(color, colorScheme)
                            // A mapped color equal to the original counts as no change, so null is
                            // returned and the JSON is left alone.
                            if (replacedColor != null && replacedColor != color) {
                                return replacedColor
                            }
                        }
                        return null
                    }

                    override fun skipLayer(name: String): Boolean {
                        GLog.d("find layer $name")
                        // skipLayers holds the item layers that are not worn, so those whole
                        // layers are removed.
                        return skipLayers.contains(name)
                    }
                })
                // getResourceInfo mutated mainObject in place, so this string carries the dropped
                // layers and the new colors.
                string = mainObject.toString()
                GLog.d(
                    "load parse string takes time ${System.currentTimeMillis() - startTime}"
                )
            }
            startTime = System.currentTimeMillis()
            // generatedPath is also passed as Lottie's cache key for this composition.
            val result: LottieResult<LottieComposition> =
                LottieCompositionFactory.fromJsonStringSync(string, generatedPath)
            val composition = result.value
            GLog.d(
                "load lottie composition takes time ${System.currentTimeMillis() - startTime}"
            )
            executors.onUiThread {
                // A failed parse yields a null value; it is only logged, and the callback is not
                // called.
                if (composition != null) {
                    callback.loaded(composition)
                } else {
                    GLog.e("can't load $petResourceInfo")
                }
            }

            // save file to path if parsed string from asset
            if (!isExist) {
                // The file is saved only when it was built from the asset, so the next load for
                // the same path reads it back. The save is handed off after the UI callback is
                // posted.
                saveToFile(generatedPath, string)
            }
        }

    }

    @Throws(FileNotFoundException::class)
    fun getStringByPath(generatedPath: String): String {
        val jsonBuilder = StringBuilder()
        // Lines are joined without separators. Valid JSON has no raw line breaks inside strings,
        // so only whitespace between tokens is lost.
        FileReader(generatedPath).use { fileReader ->
            BufferedReader(fileReader).use { bufferedReader ->
                bufferedReader.forEachLine { jsonBuilder.append(it) }
            }
        }
        return jsonBuilder.toString()
    }

    @Throws(IOException::class)
    fun saveToFile(path: String, str: String) {
        val file = File(path)
        if (!file.exists()) {
            // The path must contain File.separator, because the parent directory is cut at its
            // last separator and created first.
            val dirPath = path.substring(0, path.lastIndexOf(File.separator))
            File(dirPath).mkdirs()
            file.createNewFile()
        }

        FileUtil.stringToFile(file, str)
    }

    /**
     * Exclude layers needing to be drawn
     */
    internal fun getSkipLayersList(dressedItems: List<PetItems>?): List<String> {
        // Null means nothing is worn, so every item layer is skipped.
        if (dressedItems == null) return itemLayersArray
        // The result is itemLayersArray minus every layer of the worn items. For example, with one
        // item worn, that item's layers are drawn and all other item layers are skipped.
        val allSkipLayers = LinkedHashSet<String>()
        dressedItems.forEach { item ->
            item.layer_names.forEach { layerName ->
                allSkipLayers.add(layerName)
            }
        }

        val result = ArrayList<String>()
        itemLayersArray.forEach { layer ->
            if (allSkipLayers.contains(layer)) return@forEach
            result.add(layer)
        }
        return result
    }

    private var colorMatch: SparseArray<SparseArray<Int>>? = null

    internal fun getMatchedColors(context: Context): SparseArray<SparseArray<Int>> {
        // The outer key is a default-scheme color and the inner key is a scheme index. If the
        // default color at attribute index 2 is X and scheme 5's color at index 2 is Y, then
        // matchColorsArray[X][5] = Y.
        val matchColorsArray = SparseArray<SparseArray<Int>>()
        val oriColorsArray = getPetColorArray(context, R.style.PetSchemeDefault)
        val allColorsLength = allPetColorStyles.size
        for (sIndex in 0 until allColorsLength) {
            val currentColorArray = getPetColorArray(context, allPetColorStyles[sIndex])
            val oriColorLength = oriColorsArray.size
            for (oriIndex in 0 until oriColorLength) {
                // When two attributes share the same default color, the later attribute overwrites
                // the inner entry for each scheme.
                matchColorsArray.get(oriColorsArray[oriIndex])
                    ?.put(sIndex, currentColorArray[oriIndex])
                    ?: SparseArray<Int>().apply {
                        put(sIndex, currentColorArray[oriIndex])
                        matchColorsArray.put(oriColorsArray[oriIndex], this)
                    }
            }
        }
        return matchColorsArray
    }

    internal fun replaceColor(originalColor: Int, colorSchemeIndex: Int): Int? {
        return colorMatch?.let {
            // Returns null when the table is not built yet, the color is not a default-scheme
            // color, or the scheme index is absent.
            return it[originalColor]?.get(colorSchemeIndex)
        }
    }

    /**
     * replaceColor returns the new color or null to keep the original. skipLayer returning true
     * removes the whole layer from the output.
     */
    interface ParseResourceCallback {
        fun replaceColor(
            color: Int,
            r: Any,
            g: Any,
            b: Any,
            layerName: String
        ): Int?

        fun skipLayer(name: String): Boolean

    }

    fun getStringFromAsset(context: Context, filename: String): String {
        var result = ""
        try {
            context.assets.open(filename).use { inputStream ->
                InputStreamReader(inputStream, StandardCharsets.UTF_8).use { inR ->
                    BufferedReader(inR).use { reader ->
                        val jsonBuilder = StringBuilder()
                        reader.forEachLine { jsonBuilder.append(it) }
                        result = jsonBuilder.toString()
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            // Every exception is swallowed here, and the empty string tells the caller that the
            // read failed.
            GLog.e("Error converting result $ex, for file $filename")
        }
        return result
    }

    /**
     * drop layer when the callback asks to skip its name
     */
    private fun dropLayer(jsonObject: JSONObject, loadResourcesCallback: ParseResourceCallback): Boolean {
        // Layers without an "nm" name are always kept.
        if (jsonObject.has("nm")) {
            val layerName = jsonObject.getString("nm")
            val result = loadResourcesCallback.skipLayer(layerName)
            if (result) {
                GLog.d("drop $layerName")
            }
            return result
        }

        return false
    }

    /**
     * Parse each shape content
     */
    private fun parseIt(
        shape: JSONObject,
        loadResourcesCallback: ParseResourceCallback,
        layer: JSONObject
    ) {
        // "it" holds the contents of a group, so the recursion reaches groups nested to any depth.
        if (!shape.has("it")) return
        val shapeContent = shape.getJSONArray("it")
        val contentLength = shapeContent.length()
        for (contentIndex in 0 until contentLength) {
            shapeContent[contentIndex].let { content ->
                val contentJson = content as JSONObject
                // parseC recolors this element before the descent into its own nested contents.
                parseC(contentJson, loadResourcesCallback, layer)
                parseIt(contentJson, loadResourcesCallback, layer)
            }
        }

    }

    /**
     * Parser the main json body, get resource needed to replace.
     * @param jsonObject origin [JSONObject]
     */
    @Throws(JSONException::class)
    fun getResourceInfo(
        jsonObject: JSONObject,
        loadResourcesCallback: ParseResourceCallback
    ) {
        val layers = jsonObject.getJSONArray("layers")
        // The original array is detached and replaced by reLayers, so dropped layers disappear
        // simply by never being put.
        jsonObject.remove("layers")
        val reLayers = JSONArray()
        val layersLength = layers.length()
        for (layerIndex in 0 until layersLength) {
            // each layer object
            layers[layerIndex].let { layer ->
                val mLayer = layer as JSONObject
                if (dropLayer(mLayer, loadResourcesCallback)) return@let
                // The layer is added before its shapes are edited. Because reLayers holds the same
                // object, later color edits still appear in the output.
                reLayers.put(mLayer)
                if (mLayer.has("shapes")) {
                    val shapes = mLayer.getJSONArray("shapes")
                    val shapesLength = shapes.length()
                    for (shapesIndex in 0 until shapesLength) {
                        shapes[shapesIndex].let { shape ->
                            val mShapesContent = shape as JSONObject
                            parseIt(mShapesContent, loadResourcesCallback, mLayer)
                            parseC(mShapesContent, loadResourcesCallback, mLayer)
                        }
                    }
                }
            }
        }

        jsonObject.put("layers", reLayers)
    }

    /**
     * Parse color, replace new color
     */
    private fun parseC(
        shapeContent: JSONObject,
        loadResourcesCallback: ParseResourceCallback,
        layer: JSONObject
    ) {
        // Shape entries without a "c" color object are left unchanged.
        if (!shapeContent.has("c")) return

        // { “a”: 0, “ix”: 4, “k”: [0.4, 0.93, 1, 1] }
        val colorObject = shapeContent.get("c") as JSONObject
        val kArray = colorObject.getJSONArray("k")
        // Only the first three "k" entries are read, so the alpha at index 3 keeps its value.
        val red = kArray[0]
        val green = kArray[1]
        val blue = kArray[2]
        // color components in range 0..1
        // e.g: [0.4, 0.93, 1, 1]

        val r = if (red is Number) (red.toDouble() * 0xff + 0.5f).toInt() else 0
        val g = if (green is Number) (green.toDouble() * 0xff + 0.5f).toInt() else 0
        val b = if (blue is Number) (blue.toDouble() * 0xff + 0.5f).toInt() else 0
        val oriColor = Color.rgb(r, g, b)
        // Every layer reaching here must have "nm", or getString throws a JSONException.
        val layerName = layer.getString("nm")
        loadResourcesCallback.replaceColor(oriColor, red, green, blue, layerName)
            ?.let { replacedColor ->
                GLog.d("find ${oriColor.colorToHex()}, replaced with ${replacedColor.colorToHex()}")
                // The replacement is written back as fractions in 0..1; for example, 237 / 255 ≈
                // 0.929.
                kArray.put(0, Color.red(replacedColor) / 255.0f)
                kArray.put(1, Color.green(replacedColor) / 255.0f)
                kArray.put(2, Color.blue(replacedColor) / 255.0f)
            }

    }

    private fun Int.colorToHex(): String {
        // Alpha is masked off, so 0xFF66EDFF formats as "#66EDFF".
        return String.format("#%06X", 0xFFFFFF and this)
    }

    /**
     * To parse colors of each scheme
     * @param context
     * @param petStyle style
     */
    fun getPetColorArray(context: Context, petStyle: Int): Array<Int> {
        val typedArray = context.obtainStyledAttributes(
            petStyle,
            R.styleable.PetColorScheme
        )
        // Every slot is overwritten below, and an attribute without a color falls back to
        // Color.TRANSPARENT.
        val result = Array<Int>(typedArray.length()) { -1 }
        for (index in 0 until typedArray.length()) {
            result[index] = typedArray.getColor(index, Color.TRANSPARENT)
        }
        // The TypedArray must be recycled after reading so that it can be reused.
        typedArray.recycle()

        return result
    }


    /**
     * callback the loaded composition.
     */
    interface LoadedCallback {
        /**
         * Called on the UI thread, and only when the composition parsed successfully.
         */
        fun loaded(lottieComposition: LottieComposition)
    }

}

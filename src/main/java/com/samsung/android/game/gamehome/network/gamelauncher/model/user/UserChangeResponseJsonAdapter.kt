/*
 * Reads and writes UserChangeResponse as JSON with Moshi, using a string adapter for result_code
 * and a list adapter for changes, both built in init. fromJson clears bit 1 of a mask when changes
 * is read. If changes was read, it calls the normal constructor; otherwise it looks up Kotlin's
 * defaults constructor by reflection once, caches it in constructorRef and invokes it, so
 * changeList falls back to an empty list. toJson writes both keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserChangeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserChangeResponse>() {
    /**
     * Index 0 and 1 here are the selectName results handled by the when branches in fromJson.
     */
    private val options: Options = Options.of("result_code", "changes")

    private val stringAdapter: JsonAdapter<String>

    private val listOfChangeAdapter: JsonAdapter<List<UserChangeResponse.Change>>

    @Volatile
    private var constructorRef: Constructor<UserChangeResponse>? = null

    init {
        val emptySet = kotlin.collections.emptySet<Annotation>()
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "resultCode")
        // A parameterized List<Change> type is needed because a raw List class would lose the
        // element type Moshi must decode each entry into.
        this.listOfChangeAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, UserChangeResponse.Change::class.java), emptySet, "changeList")
    }

    override fun toJson(writer: JsonWriter, value: UserChangeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("result_code")
            stringAdapter.toJson(writer, value.resultCode)
            writer.name("changes")
            listOfChangeAdapter.toJson(writer, value.changeList)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): UserChangeResponse? {
        reader.beginObject()
        // Bit 1 stays set while "changes" is absent, so its default is used
        var mask = -1
        var resultCode: String? = null
        var changeList: List<UserChangeResponse.Change>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)

                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }

                1 -> {
                    changeList = listOfChangeAdapter.fromJson(reader)
                    if (changeList == null) {
                        throw Util.unexpectedNull("changeList", "changes", reader)
                    }
                    // -3 is -1 with bit 1 cleared, and changeList is constructor parameter 1.
                    mask = mask and -3
                }

                -1 -> {
                    // Unknown keys have both their name and value skipped to keep the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"result_code":"x","changes":[]} leaves -3 and goes straight to the
        // constructor, while {"result_code":"x"} leaves -1 and takes the reflective branch.
        if (mask == -3) {
            return if (resultCode == null) {
                // resultCode has no default, so its absence fails here.
                throw Util.missingProperty("resultCode", "result_code", reader)
            } else {
                UserChangeResponse(resultCode, changeList!!)
            }
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The defaults constructor takes the two declared parameters, an Int mask and the
                // marker type.
                var parameterTypes = arrayOfNulls<Class<*>>(4)
                parameterTypes[0] = String::class.java
                parameterTypes[1] = List::class.java
                parameterTypes[2] = Int::class.javaPrimitiveType
                parameterTypes[3] = Util.DEFAULT_CONSTRUCTOR_MARKER

                localConstructor = UserChangeResponse::class.java.getDeclaredConstructor(*parameterTypes)
                constructorRef = localConstructor
            }

            return if (resultCode == null) {
                throw Util.missingProperty("resultCode", "result_code", reader)
            } else {
                // changeList is null here when absent, and the constructor ignores it because bit
                // 1 is still set, substituting the empty-list default.
                localConstructor.newInstance(resultCode, changeList, mask, null)
            }
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserChangeResponse)"
    }
}

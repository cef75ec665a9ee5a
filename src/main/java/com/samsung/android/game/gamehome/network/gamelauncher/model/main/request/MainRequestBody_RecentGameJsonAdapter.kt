/*
 * Reads and writes MainRequestBody.RecentGame as a JSON object with title, package_name and
 * install_time, using one String adapter for both strings and a Long adapter for the time. Keys
 * may be absent, in which case the class defaults apply, but keys that are present must not be
 * null. A three-bit mask chooses between the plain constructor and a cached reflective one that
 * fills in defaults.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.request

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MainRequestBody_RecentGameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MainRequestBody.RecentGame>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "package_name", "install_time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "installTime")

    @Volatile
    private var constructorRef: Constructor<MainRequestBody.RecentGame>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("MainRequestBody.RecentGame").append(')')
    }

    override fun fromJson(reader: JsonReader): MainRequestBody.RecentGame {
        var title: String? = null
        var packageName: String? = null
        // Initialised to 0L so that a missing key still passes a non-null value to the primitive
        // long parameter of the defaults constructor.
        var installTime: Long? = 0L
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1

        return reader.run {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        title = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("title", "title", this)
                        mask0 = mask0 and (1.inv())
                    }
                    1 -> {
                        packageName = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("packageName", "package_name", this)
                        mask0 = mask0 and (2.inv())
                    }
                    2 -> {
                        installTime = longAdapter.fromJson(this) ?: throw Util.unexpectedNull("installTime", "install_time", this)
                        // Bits 0, 1 and 2 track title, package_name and install_time; for example,
                        // an object with only title gives -1 and ~1 = -2.
                        mask0 = mask0 and (4.inv())
                    }
                    -1 -> {
                        skipName()
                        // Unknown keys are skipped; selectName leaves the name unread, so skipName
                        // must precede skipValue.
                        skipValue()
                    }
                }
            }

            endObject()

            // -8 means all three keys appeared; with -2 the defaults constructor keeps the title
            // that was read and uses an empty package name and an install time of 0.
            if (mask0 == -8) {
                MainRequestBody.RecentGame(
                    title = title as String,
                    packageName = packageName as String,
                    installTime = installTime as Long
                )
            } else {
                // Let the synthetic defaults constructor fill in the missing properties
                var localConstructorRef = constructorRef
                if (localConstructorRef == null) {
                    // The parameters mirror the fields, followed by the mask int and the marker.
                    // Changing the class's properties changes this signature, and a mismatch
                    // throws NoSuchMethodException on first use.
                    localConstructorRef = MainRequestBody.RecentGame::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this@MainRequestBody_RecentGameJsonAdapter.constructorRef = localConstructorRef
                }
                localConstructorRef.newInstance(title, packageName, installTime, mask0, null)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MainRequestBody.RecentGame?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("title")
            stringAdapter.toJson(this, value.title)
            name("package_name")
            stringAdapter.toJson(this, value.packageName)
            name("install_time")
            longAdapter.toJson(this, value.installTime)
            endObject()
        }
    }
}

/*
 * Reads and writes UserAgeInvalidationResponse as a JSON object with Moshi. fromJson matches each
 * key against options and decodes it with one of four delegate adapters built once in init,
 * rejecting explicit nulls. It records in a bit mask which defaulted constructor parameters
 * arrived. If all of them arrived it calls the normal constructor; otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection and caches that constructor in constructorRef for
 * later calls. toJson writes all six properties in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class UserAgeInvalidationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserAgeInvalidationResponse>() {
    /**
     * selectName returns the index of the matched key here, so this order must match the when
     * branches in fromJson: 0 is result_code through 5 is birthday.
     */
    private val options: Options = Options.of("result_code",
            "timeStamp",
            "locale",
            "is_children",
            "age_limit",
            "birthday")

    private val stringAdapter: JsonAdapter<String>

    private val longAdapter: JsonAdapter<Long>

    private val booleanAdapter: JsonAdapter<Boolean>

    private val intAdapter: JsonAdapter<Int>

    /**
     * Looked up lazily on the first decode that lacks a defaulted field. Volatile lets other
     * threads see the stored reference, and a race only means the lookup runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<UserAgeInvalidationResponse>? = null

    /**
     * stringAdapter is shared by resultCode, locale and birthday; the last argument only labels
     * the property in Moshi's error reporting.
     */
    init {
        val emptySet = emptySet<Annotation>()
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "resultCode")
        this.longAdapter = moshi.adapter(Long::class.java, emptySet, "timeStamp")
        this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet, "isChildren")
        this.intAdapter = moshi.adapter(Int::class.java, emptySet, "ageLimit")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserAgeInvalidationResponse)"
    }

    override fun fromJson(reader: JsonReader): UserAgeInvalidationResponse? {
        reader.beginObject()
        // Each bit still set marks a defaulted parameter that was absent from the JSON
        var mask = -1
        var resultCode: String? = null
        // Starting at 0L and false keeps these non-null even when the key is absent, which the
        // reflective call needs because null cannot be unboxed into a primitive parameter.
        var timeStamp: Long? = 0L
        var locale: String? = null
        var isChildren: Boolean? = false
        var ageLimit: Int? = null
        var birthday: String? = null
        while (reader.hasNext()) {
            // A key that appears twice is decoded again and the later value wins; a mask bit, once
            // cleared, stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode",
                                "result_code",
                                reader)
                    }
                }
                1 -> {
                    timeStamp = longAdapter.fromJson(reader)
                    if (timeStamp == null) {
                        throw Util.unexpectedNull("timeStamp",
                                "timeStamp",
                                reader)
                    }
                    // Clears bit 1 because timeStamp is constructor parameter 1; clearing only
                    // after the null check means a bit never drops for a value that was not read.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale",
                                "locale", reader)
                    }
                    // Bit 2 is locale, parameter 2.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    isChildren = booleanAdapter.fromJson(reader)
                    if (isChildren == null) {
                        throw Util.unexpectedNull("isChildren",
                                "is_children", reader)
                    }
                    // Bit 3 is isChildren, parameter 3.
                    mask = mask and 0xfffffff7.toInt()
                }
                // ageLimit, like resultCode, has no default, so it clears no bit and its absence
                // is caught after the loop.
                4 -> {
                    ageLimit = intAdapter.fromJson(reader)
                    if (ageLimit == null) {
                        throw Util.unexpectedNull("ageLimit",
                                "age_limit", reader)
                    }
                }
                5 -> {
                    birthday = stringAdapter.fromJson(reader)
                    if (birthday == null) {
                        throw Util.unexpectedNull("birthday",
                                "birthday", reader)
                    }
                    // Bit 5 is birthday, parameter 5.
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Both the name and its value must be skipped to leave the reader at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters present: call the primary constructor directly
        if (mask == 0xffffffd1.toInt()) {
            if (resultCode == null) {
                throw Util.missingProperty("resultCode",
                        "result_code",
                        reader)
            } else {
                // These cannot be null here, since they start non-null and every read rejects
                // null.
                val timeStampValue = timeStamp!!
                val isChildrenValue = isChildren!!
                if (ageLimit == null) {
                    throw Util.missingProperty("ageLimit",
                            "age_limit",
                            reader)
                } else {
                    return UserAgeInvalidationResponse(resultCode, timeStampValue, locale!!, isChildrenValue, ageLimit, birthday!!)
                }
            }
        } else {
            // Reading the volatile field once into a local keeps the check and the later use on
            // the same reference.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Signature of Kotlin's synthetic defaults constructor: the six declared
                // parameters in order, an Int bit mask, then the marker type.
                val parameterTypes = arrayOfNulls<Class<*>>(8)
                parameterTypes[0] = String::class.java
                parameterTypes[1] = Long::class.javaPrimitiveType
                parameterTypes[2] = String::class.java
                parameterTypes[3] = Boolean::class.javaPrimitiveType
                parameterTypes[4] = Int::class.javaPrimitiveType
                parameterTypes[5] = String::class.java
                parameterTypes[6] = Int::class.javaPrimitiveType
                parameterTypes[7] = Util.DEFAULT_CONSTRUCTOR_MARKER
                localConstructor = UserAgeInvalidationResponse::class.java.getDeclaredConstructor(*parameterTypes)
                constructorRef = localConstructor
            }
            if (resultCode == null) {
                throw Util.missingProperty("resultCode",
                        "result_code",
                        reader)
            } else if (ageLimit == null) {
                throw Util.missingProperty("ageLimit",
                        "age_limit",
                        reader)
            } else {
                // Absent defaulted fields are passed as null or their starting value. The
                // constructor ignores those slots because their mask bit is still set and uses the
                // declared default instead, so a missing locale becomes an empty string.
                var args = arrayOfNulls<Any>(8)
                args[0] = resultCode
                args[1] = timeStamp
                args[2] = locale
                args[3] = isChildren
                args[4] = ageLimit
                args[5] = birthday
                args[6] = mask
                // The marker slot is always null; it only makes this constructor's signature
                // distinct.
                args[7] = null
                return localConstructor.newInstance(*args)
            }
        }
    }

    /**
     * Writes every property, defaults included, so the output has all six keys and decodes back
     * through the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value: UserAgeInvalidationResponse?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("result_code")
            stringAdapter.toJson(writer, value.resultCode)
            writer.name("timeStamp")
            longAdapter.toJson(writer, value.timeStamp)
            writer.name("locale")
            stringAdapter.toJson(writer, value.locale)
            writer.name("is_children")
            booleanAdapter.toJson(writer, value.isChildren)
            writer.name("age_limit")
            intAdapter.toJson(writer, value.ageLimit)
            writer.name("birthday")
            stringAdapter.toJson(writer, value.birthday)
            writer.endObject()
        }
    }
}

/*
 * Converts CuratedResult to and from a JSON object with ten keys, mapping JSON names such as
 * test_id onto the Kotlin properties. fromJson accepts keys in any order and passes each value to
 * a per-type adapter that is built once from the Moshi instance. It records each key it reads in a
 * bitmask. If all ten keys were read, it calls the plain constructor; otherwise it looks up the
 * defaults-applying constructor by reflection, caches it in constructorRef, and passes it the
 * mask. toJson always writes all ten keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CuratedResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CuratedResult>() {
    /**
     * selectName returns a position in this list, so the order must match the when branches 0 to 9
     * and mask bits 1 shl index.
     */
    private val options: Options = Options.of(
        "test_id",
        "segment_id",
        "cloud_yn",
        "slot_list",
        "category_list",
        "video_list",
        "primaryKey",
        "rcuId",
        "timeStamp",
        "locale"
    )

    /**
     * One adapter serves all five String properties; the name passed is used only in its error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "testId")

    private val listOfSlotAdapter: JsonAdapter<List<Slot>> = moshi.adapter(Types.newParameterizedType(List::class.java, Slot::class.java), emptySet<Annotation>(), "slotList")

    private val listOfCategoryAdapter: JsonAdapter<List<Category>> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet<Annotation>(), "categoryList")

    private val listOfVideoAdapter: JsonAdapter<List<Video>> = moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet<Annotation>(), "videoList")

    /**
     * Primitive int and long types are used because these properties are non-null numbers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "primaryKey")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet<Annotation>(), "timeStamp")

    @Volatile
    private var constructorRef: Constructor<CuratedResult>? = null
    override fun fromJson(reader: JsonReader): CuratedResult {
        var testId: String? = null
        var segmentId: String? = null
        var cloudYn: String? = null
        var slotList: List<Slot>? = null
        var categoryList: List<Category>? = null
        var videoList: List<Video>? = null
        // Numeric slots start at 0, not null, because the defaults constructor takes primitives;
        // if the key is absent, its mask bit tells that constructor to ignore the 0.
        var primaryKey: Int? = 0
        var rcuId: String? = null
        var timeStamp: Long? = 0L
        var locale: String? = null
        // All bits start set, and each key read clears bit 1 shl index. For example, reading only
        // test_id and locale clears bits 0 and 9, giving -1 and ~1 and ~512 = -514.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value; its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to a default; only a
                    // missing key gets the default.
                    testId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testId",
                        "test_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    segmentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentId",
                        "segment_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    cloudYn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cloudYn",
                        "cloud_yn", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    slotList = listOfSlotAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotList",
                        "slot_list", reader)

                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    categoryList = listOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryList",
                        "category_list", reader)

                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    videoList = listOfVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoList",
                        "video_list", reader)

                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    primaryKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryKey",
                        "primaryKey", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    rcuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rcuId",
                        "rcuId", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp",
                        "timeStamp", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
                        "locale", reader)
                    mask0 = mask0 and 512.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with bits 0 to 9 cleared, so every key was read and each variable holds a
        // non-null value, which makes the casts below succeed.
        return if (mask0 == -1024) {
            CuratedResult(
                testId = testId as String,
                segmentId = segmentId as String,
                cloudYn = cloudYn as String,
                slotList = slotList as List<Slot>,
                categoryList = categoryList as List<Category>,
                videoList = videoList as List<Video>,
                primaryKey = primaryKey!!,
                rcuId = rcuId as String,
                timeStamp = timeStamp!!,
                locale = locale as String
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies the defaults
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // The parameter types list the ten properties in declaration order, then an Int
                // mask and the marker type; this is the shape of Kotlin's default-argument
                // constructor.
                localConstructorRef = CuratedResult::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!
                this.constructorRef = localConstructorRef
            }
            // mask0 tells the constructor which arguments to replace with defaults, and null fills
            // the marker slot.
            localConstructorRef.newInstance(
                testId,
                segmentId,
                cloudYn,
                slotList,
                categoryList,
                videoList,
                primaryKey,
                rcuId,
                timeStamp,
                locale,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CuratedResult?) {
        // Null is rejected here; nullable values need the adapter wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written, so a value read with defaults comes back out with all ten
        // keys present.
        writer.beginObject()
        writer.name("test_id")
        this.stringAdapter.toJson(writer, value.testId)
        writer.name("segment_id")
        this.stringAdapter.toJson(writer, value.segmentId)
        writer.name("cloud_yn")
        this.stringAdapter.toJson(writer, value.cloudYn)
        writer.name("slot_list")
        this.listOfSlotAdapter.toJson(writer, value.slotList)
        writer.name("category_list")
        this.listOfCategoryAdapter.toJson(writer, value.categoryList)
        writer.name("video_list")
        this.listOfVideoAdapter.toJson(writer, value.videoList)
        writer.name("primaryKey")
        this.intAdapter.toJson(writer, value.primaryKey)
        writer.name("rcuId")
        this.stringAdapter.toJson(writer, value.rcuId)
        writer.name("timeStamp")
        this.longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        this.stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length of GeneratedJsonAdapter(CuratedResult): 21 + 13 + 1 characters.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("CuratedResult").append(')')
        }
    }
}

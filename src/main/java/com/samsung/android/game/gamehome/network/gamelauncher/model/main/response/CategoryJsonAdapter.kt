/*
 * Converts Category to and from JSON through Moshi. fromJson matches each key against a fixed name
 * list, reads values with shared String and Int adapters, and tracks which fields appeared in a
 * bit mask. When all four fields are present it calls the primary constructor directly; otherwise
 * it reflects on the Kotlin defaults constructor that takes the mask, caching it after the first
 * lookup. toJson always writes all four keys in one fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as y_2

import com.squareup.moshi.internal.Util as f_2

class CategoryJsonAdapter(moshi: y_2) : k_2<Category>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: n = n.of("category_id", "category_title",
            "category_type", "content_count")

    private val stringAdapter: k_2<String> = moshi.adapter(String::class.java, setOf(),
            "categoryId")

    private val intAdapter: k_2<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
            "contentCount")

    /**
     * Written without a lock, so racing threads may each look up the constructor; the last write
     * wins.
     */
    @Volatile
    private var constructorRef: Constructor<Category>? = null

    override fun fromJson(reader: o_2): Category {
        var categoryId: String? = null
        var categoryTitle: String? = null
        var categoryType: String? = null
        var contentCount: Int = 0
        // A cleared bit marks a field that was read; set bits are filled with defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matched index in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default
                    // value.
                    categoryId = stringAdapter.fromJson(reader)
                            ?: throw f_2.unexpectedNull("categoryId", "category_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    categoryTitle = stringAdapter.fromJson(reader)
                            ?: throw f_2.unexpectedNull("categoryTitle", "category_title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    categoryType = stringAdapter.fromJson(reader)
                            ?: throw f_2.unexpectedNull("categoryType", "category_type", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    contentCount = intAdapter.fromJson(reader)
                            ?: throw f_2.unexpectedNull("contentCount", "content_count", reader)
                    // 0xfffffff7 equals 8.inv(), so this clears bit 3.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // With all four keys read, the low four bits of -1 are cleared, giving 0xfffffff0; if
        // category_title is missing, the mask is 0xfffffff2, and the set bit 1 makes the
        // constructor use the default for the title.
        return if (mask == 0xfffffff0.toInt()) {
            // The casts cannot fail here, because every field was assigned a non-null value to
            // clear its bit.
            Category(categoryId as String, categoryTitle as String, categoryType as String, contentCount)
        } else {
            // The parameters are the four properties, then the Int default mask, then the marker
            // type.
            val localConstructor: Constructor<Category> = constructorRef
                    ?: Category::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.java, Int::class.java,
                            f_2.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The marker argument is only there to pick this constructor, so null is passed.
            localConstructor.newInstance(categoryId, categoryTitle, categoryType, contentCount, mask,
                    null)
        }
    }

    override fun toJson(writer: t_2, value: Category?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("category_id")
        stringAdapter.toJson(writer, value.categoryId)
        writer.name("category_title")
        stringAdapter.toJson(writer, value.categoryTitle)
        writer.name("category_type")
        stringAdapter.toJson(writer, value.categoryType)
        writer.name("content_count")
        intAdapter.toJson(writer, value.contentCount)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 is the exact length of the appended text.
        return buildString(30) { append("GeneratedJsonAdapter(Category)") }
    }
}

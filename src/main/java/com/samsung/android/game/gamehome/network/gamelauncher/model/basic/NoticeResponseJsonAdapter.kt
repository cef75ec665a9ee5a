/*
 * Converts NoticeResponse to and from JSON with Moshi, mapping result_code to resultCode and
 * notices to noticeList. fromJson reads the two keys and hands the array to a Moshi adapter for
 * lists of Notice. A bitmask records whether notices was seen. When it was not, a cached
 * reflective defaults constructor lets NoticeResponse supply its empty-list default.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Types as MainThreadAction
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class NoticeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoticeResponse>() {

    private val options: JsonOptions = JsonOptions.of(
        "result_code",
        "notices",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resultCode",
    )

    /**
     * Builds the List<Notice> type at runtime through MainThreadAction.newParameterizedType, so
     * Moshi can resolve a collection adapter that parses each element as a Notice.
     */
    private val listOfNoticeAdapter: JsonAdapter<List<Notice>> = moshi.adapter(
        MainThreadAction.newParameterizedType(
            MutableList::class.java,
            Notice::class.java,
        ),
        emptySet(),
        "noticeList",
    )

    @Volatile
    private var constructorRef: Constructor<NoticeResponse>? = null

    override fun fromJson(reader: JsonReader2): NoticeResponse {
        reader.beginObject()
        // Bits of optional properties that were read get cleared; the rest take constructor defaults.
        var mask = -1
        var resultCode: String? = null
        var noticeList: List<Notice>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null result_code or notices value throws immediately, while a missing
                // result_code throws only when the response is built.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "resultCode",
                    "result_code",
                    reader
                )

                1 -> {
                    noticeList = listOfNoticeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "noticeList",
                        "notices",
                        reader
                    )
                    // Bit 1 is the position of noticeList in NoticeResponse's constructor;
                    // clearing it means the list that was read is used.
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // The optional list was present: the primary constructor is enough.
        if (mask == -3) {
            // Taken when notices was read, since -1 without bit 0x2 is -3. The cast holds because
            // the bit is cleared only after a non-null list was read.
            return NoticeResponse(
                resultCode = resultCode ?: throw JsonExceptions.missingProperty("resultCode", "result_code", reader),
                noticeList = noticeList as List<Notice>,
            )
        }

        // Example: an object holding only result_code leaves mask at -1, so this constructor
        // receives a null noticeList with bit 1 set and NoticeResponse substitutes emptyList().
        val constructor = constructorRef ?: NoticeResponse::class.java
            .getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        return constructor.newInstance(
            resultCode ?: throw JsonExceptions.missingProperty("resultCode", "result_code", reader),
            noticeList,
            mask,
            null,
        )
    }

    /**
     * Writes both keys every time, including an empty notices array, and a null response throws
     * instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter2, value_: NoticeResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("notices")
        listOfNoticeAdapter.toJson(writer, value_.noticeList)
        writer.endObject()
    }

    /**
     * The capacity of 36 is exactly the length of the returned name.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(NoticeResponse)") }
}

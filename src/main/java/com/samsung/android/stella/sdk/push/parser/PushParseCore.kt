/*
 * Turns a push notification JSON string into a typed StellaPushData for one expected push type,
 * and returns every failure as a StellaJsonParseException inside a Result. parsePushData finds the
 * payload object and checks that its pushType matches the expected one. It then decodes extraData,
 * which may be an object or a JSON string, and checks the required keys for that type on the raw
 * tree. Only after that does Gson map extraData to the caller's type, and the top-level fields are
 * read from the same payload object. Two Gson instances are kept: lenientGson carries the
 * forgiving Long and Boolean adapters, and gson adds the calendar adapter on top of it.
 */
package com.samsung.android.stella.sdk.push.parser

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.samsung.android.stella.sdk.StellaJsonParseException
import com.samsung.android.stella.sdk.StellaJsonParser
import com.samsung.android.stella.sdk.model.push.CalendarEventExtraData
import com.samsung.android.stella.sdk.model.push.PushExtraData
import com.samsung.android.stella.sdk.model.push.PushType
import com.samsung.android.stella.sdk.model.push.StellaPushData
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal object PushParseCore {
    /**
     * Gson looks up adapters by exact Type, so long and java.lang.Long, and boolean and
     * java.lang.Boolean, are registered separately; otherwise fields of one form would skip the
     * lenient handling.
     */
    private val lenientGson: Gson = StellaJsonParser.gson.newBuilder().apply {
        registerTypeAdapter(Long::class.javaObjectType, LenientLongAdapter())
        registerTypeAdapter(Long::class.javaPrimitiveType, LenientLongAdapter())
        registerTypeAdapter(Boolean::class.javaObjectType, LenientBooleanAdapter())
        registerTypeAdapter(Boolean::class.javaPrimitiveType, LenientBooleanAdapter())
    }.create()

    /**
     * The calendar adapter is given lenientGson, which does not have the calendar adapter, so its
     * own fromJson call uses reflective mapping instead of calling itself again.
     */
    private val gson: Gson = lenientGson.newBuilder()
        .registerTypeAdapter(CalendarEventExtraData::class.java, CalendarEventExtraDataAdapter(lenientGson))
        .create()

    /**
     * The cast of TypeToken.get(extraType) is unchecked, so extraType must really describe T;
     * typeToken<T>() below builds such a Type.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T : PushExtraData> parsePushData(
        json: String,
        expectedPushType: PushType,
        extraType: Type,
    ): Result<StellaPushData<T>> = runCatching {
        // A blank input throws IllegalArgumentException here, and recoverCatching then wraps it as
        // "Failed to parse push data: ...".
        require(!json.isBlank()) { "JSON string cannot be blank" }

        val root = try {
            // Malformed text throws JsonSyntaxException. Valid JSON that is not an object, such as
            // "[1]", makes asJsonObject throw IllegalStateException. Both become the same parse
            // error.
            JsonParser.parseString(json).asJsonObject
        } catch (e: JsonSyntaxException) {
            throw StellaJsonParseException("Invalid JSON format: ${e.message}", e)
        } catch (e: IllegalStateException) {
            throw StellaJsonParseException("Invalid JSON format: ${e.message}", e)
        }

        val data = extractDataObject(root)
        val pushType = parsePushType(data.requireString("pushType"))
        // The type is checked before any extraData work, so a payload of the wrong type fails
        // early with both type names in the message.
        if (pushType != expectedPushType) {
            throw StellaJsonParseException(
                "Expected pushType '${expectedPushType.name}' but was '${pushType.name}'",
            )
        }

        val extraData = data.requireDecodedExtraData()
        // Key checks run on the raw tree before Gson mapping, so a missing field gives a named
        // error instead of a generic mapping failure; this also rejects extraData strings that
        // decode to a non-object.
        validateExtraData(pushType, extraData)

        val extraDataObject: T = try {
            gson.fromJson(extraData, TypeToken.get(extraType) as TypeToken<T>)
                ?: throw StellaJsonParseException("Parsed extraData is null")
        } catch (e: StellaJsonParseException) {
            throw e
        } catch (e: Exception) {
            throw StellaJsonParseException("Invalid extraData format: ${e.message}", e)
        }

        // pushSendAt and gameId are required and can still fail here, after extraData has been
        // mapped; the other fields come back as null when absent, null or blank.
        StellaPushData(
            pushType = pushType,
            pushSendAt = data.requirePushSendAt(),
            gameId = data.requireString("gameId"),
            requestId = data.optionalString("smp-requestID"),
            notificationMode = data.optionalString("notificationMode"),
            title = data.optionalString("title"),
            body = data.optionalString("body"),
            scheduledAt = data.optionalString("scheduledAt"),
            extraData = extraDataObject,
        )
    }.recoverCatching { error ->
        when (error) {
            is StellaJsonParseException -> throw error
            else -> throw StellaJsonParseException("Failed to parse push data: ${error.message}", error)
        }
    }

    // Accepts numbers and numeric strings; JSON null and blank strings become null.
    class LenientLongAdapter : JsonDeserializer<Long>, JsonSerializer<Long> {
        override fun serialize(src: Long?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return if (src == null) {
                JsonNull.INSTANCE
            } else {
                JsonPrimitive(src)
            }
        }

        /**
         * Examples: 42 gives 42, " 42 " gives 42, "" or "   " gives null, "abc" throws. Booleans,
         * arrays and objects reach the final throw.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Long? {
            if (json == null || json is JsonNull) {
                return null
            }

            if (json is JsonPrimitive && json.asJsonPrimitive.isNumber) {
                return json.asLong
            }

            if (json is JsonPrimitive && json.asJsonPrimitive.isString) {
                val numericString = json.asString.trim()
                if (numericString.isEmpty()) {
                    return null
                }
                return numericString.toLongOrNull() ?: throw JsonParseException("Non-numeric Long string: $numericString")
            }

            throw JsonParseException("Unsupported Long JSON: $json")
        }
    }

    /**
     * It only deserializes; a null element is rejected, unlike LenientLongAdapter, which maps null
     * to null.
     */
    class LenientBooleanAdapter : JsonDeserializer<Boolean> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Boolean {
            if (json == null || json is JsonNull) {
                throw JsonParseException("Boolean value is null")
            }

            if (json is JsonPrimitive && json.asJsonPrimitive.isBoolean) {
                return json.asBoolean
            }

            if (json is JsonPrimitive && json.asJsonPrimitive.isString) {
                // The comparison trims and lowercases, so " TRUE " gives true. "yes" throws, and
                // numbers such as 1 fall through to the unsupported case.
                return when (json.asString.trim().lowercase()) {
                    "true" -> true
                    "false" -> false
                    else -> throw JsonParseException("Non-boolean string: ${json.asString}")
                }
            }

            throw JsonParseException("Unsupported Boolean JSON: $json")
        }
    }

    class CalendarEventExtraDataAdapter(
        private val delegate: Gson,
    ) : JsonDeserializer<CalendarEventExtraData> {
        /**
         * This accepts either a wrapper with a nested "extraData" object or a flat object,
         * matching the CALENDAR_EVENT branch of validateExtraData.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CalendarEventExtraData {
            if (json == null || json is JsonNull || json !is JsonObject) {
                throw JsonParseException("Calendar event extraData must be an object")
            }

            val rawObject = json.asJsonObject
            val rawExtraData = rawObject.get("extraData") as? JsonObject
            // deepCopy keeps the add below from changing the caller's tree. When the object is
            // flat, the copy already has gameProfileId and add replaces it.
            val calendarExtraData = (rawExtraData ?: rawObject).deepCopy()
            // gameProfileId is read from the outer object and copied into the nested payload
            val gameProfileId = (rawObject.get("gameProfileId") as? JsonPrimitive)?.asString.orEmpty()
            calendarExtraData.add("gameProfileId", JsonPrimitive(gameProfileId))

            return delegate.fromJson(calendarExtraData, TypeToken.get(CalendarEventExtraData::class.java))
        }
    }

    // The push payload may sit under "data", under "fcm.message.data", or at the root itself.
    private fun extractDataObject(root: JsonObject): JsonObject {
        // Order matters: an object under "data" wins. If "data" exists but is not an object, the
        // search goes on, so {"data":"x","pushType":"DM"} returns the root.
        root.getAsJsonObjectOrNull("data")?.let { return it }

        root.getAsJsonObjectOrNull("fcm")
            ?.getAsJsonObjectOrNull("message")
            ?.getAsJsonObjectOrNull("data")
            ?.let { return it }

        // The root is used only if it has pushType or extraData; otherwise no candidate object was
        // found.
        if (root.has("pushType") || root.has("extraData")) {
            return root
        }

        throw StellaJsonParseException("Missing push data object")
    }

    /**
     * requireKeys only rejects keys that are absent or JSON null; value types are left to the
     * later Gson mapping.
     */
    private fun validateExtraData(type: PushType, extraDataElement: JsonElement) {
        val extraData = extraDataElement.asJsonObjectOrNull()
            ?: throw StellaJsonParseException("extraData must be an object")

        when (type) {
            PushType.DM -> extraData.requireKeys(
                "chatSendAt",
                "fromChatGroupId",
                "fromCharacterKey",
                "fromServerCode",
                "message",
                "msgId",
                "roomId",
                "toChatGroupId",
                "toCharacterKey",
                "toServerCode",
            )
            PushType.GUILD -> extraData.requireKeys(
                "chatSendAt",
                "fromChatGroupId",
                "fromCharacterKey",
                "fromServerCode",
                "guildId",
                "message",
                "msgId",
                "roomId",
            )
            PushType.CALENDAR_EVENT -> {
                // Calendar keys may sit one level deeper under a nested "extraData", the same
                // lookup CalendarEventExtraDataAdapter does.
                val calendarData = extraData.getAsJsonObjectOrNull("extraData") ?: extraData
                calendarData.requireKeys("gameCode", "action", "calendarEventId")
                // action is trimmed and uppercased, so " delete " counts as DELETE and skips the
                // allDay requirement; any other value, or a non-primitive one (null), requires
                // allDay.
                val action = (calendarData.get("action") as? JsonPrimitive)?.asString?.trim()?.uppercase()
                if (action != "DELETE") {
                    calendarData.requirePresentKeys("allDay")
                }
            }
            PushType.CHAT_NOTICE -> extraData.requireKeys("gameId", "title", "content")
            PushType.CHAT_ONBOARDING_MESSAGE -> {
                extraData.requireKeys("messages")
                val messages = extraData.get("messages")
                    ?: throw StellaJsonParseException("messages must be an object")
                // messages must map to objects only; an empty object {} passes, and {"a":1} fails
                // at the next check.
                if (messages !is JsonObject) {
                    throw StellaJsonParseException("messages must be an object")
                }
                if (messages.asJsonObject.entrySet().any { it.value !is JsonObject }) {
                    throw StellaJsonParseException("Each messages value must be an object")
                }
            }
        }

        // needsChatSync may be left out entirely but must not be an explicit JSON null.
        if (type == PushType.DM || type == PushType.GUILD) {
            val needsChatSync = extraData.get("needsChatSync")
            if (needsChatSync is JsonNull) {
                throw StellaJsonParseException("needsChatSync must not be null")
            }
        }
    }

    private fun JsonObject.getAsJsonObjectOrNull(key: String): JsonObject? {
        val value = get(key) ?: return null
        return value as? JsonObject
    }

    /**
     * Numbers and booleans come back as their text, for example 5 gives "5". Whitespace-only text
     * gives null, and arrays or objects throw.
     */
    private fun JsonObject.optionalString(key: String): String? {
        val element = get(key) ?: return null
        if (element is JsonNull) return null
        if (element !is JsonPrimitive) throw StellaJsonParseException("'$key' must be a primitive")
        return element.asString.trim().takeIf { it.isNotEmpty() }
    }

    private fun JsonObject.requirePushSendAt(): String {
        val element = requireElement("pushSendAt")
        return when {
            // A numeric pushSendAt is read as a long and turned into its decimal text, so 123
            // gives "123". A string is kept as trimmed text and its contents are not checked.
            element is JsonPrimitive && element.asJsonPrimitive.isNumber -> element.asJsonPrimitive.asLong.toString()
            element is JsonPrimitive && element.asJsonPrimitive.isString -> {
                element.asString.trim().also { value ->
                    if (value.isEmpty()) {
                        throw StellaJsonParseException("Blank 'pushSendAt' field")
                    }
                }
            }
            else -> throw StellaJsonParseException("'pushSendAt' must be a primitive")
        }
    }

    /**
     * A present JSON null fails the primitive check here with "must be a primitive", not
     * "Missing". Booleans are accepted as text, so true gives "true".
     */
    private fun JsonObject.requireString(key: String): String {
        val element = requireElement(key)
        if (element !is JsonPrimitive) {
            throw StellaJsonParseException("'$key' must be a primitive")
        }
        return element.asString.trim().also { value ->
            if (value.isEmpty()) {
                throw StellaJsonParseException("Blank '$key' field")
            }
        }
    }

    // extraData may arrive either as an object or as a JSON-encoded string.
    private fun JsonObject.requireDecodedExtraData(): JsonElement {
        val element = requireElement("extraData")
        return when {
            element is JsonObject -> element
            element is JsonPrimitive && element.asJsonPrimitive.isString -> {
                try {
                    // Any JSON may come back here; validateExtraData then rejects results that are
                    // not objects.
                    JsonParser.parseString(element.asString)
                } catch (e: Exception) {
                    throw StellaJsonParseException("Invalid extraData JSON string: ${e.message}", e)
                }
            }
            else -> throw StellaJsonParseException("extraData must be an object or JSON string")
        }
    }

    private fun JsonObject.requireKeys(vararg keys: String) {
        keys.forEach { requireKey(it) }
    }

    private fun JsonObject.requirePresentKeys(vararg keys: String) {
        keys.forEach { requirePresentKey(it) }
    }

    private fun JsonObject.requireKey(key: String) {
        val value = get(key)
        if (value == null || value is JsonNull) {
            throw StellaJsonParseException("Missing '$key' field")
        }
    }

    private fun JsonObject.requirePresentKey(key: String) {
        val value = get(key)
        if (value == null || value is JsonNull) {
            throw StellaJsonParseException("Missing '$key' field")
        }
    }

    /**
     * Only a missing key throws here; an explicit JsonNull is returned, and each caller rejects it
     * in its own way.
     */
    private fun JsonObject.requireElement(key: String): JsonElement {
        return get(key) ?: throw StellaJsonParseException("Missing '$key' field")
    }

    private fun JsonElement.asJsonObjectOrNull(): JsonObject? {
        return this as? JsonObject
    }

    private fun parsePushType(name: String): PushType {
        // The match is exact and case-sensitive against enum names, so "dm" is rejected when the
        // entry is DM.
        return PushType.entries.firstOrNull { it.name == name }
            ?: throw StellaJsonParseException("Unsupported pushType: $name")
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type of the reified T, so this
     * result can be passed as extraType to parsePushData.
     */
    internal inline fun <reified T> typeToken(): Type = object : TypeToken<T>() {}.type
}

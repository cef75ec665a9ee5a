/*
 * Turns JSON text from the server into the SDK's model types, and objects back into JSON text, all
 * through Gson. The parse methods return a Result instead of throwing, except parseOrNull, which
 * gives null, and parseListOrEmpty, which rethrows. Blank text, malformed JSON, a body that binds
 * to null and any other Exception each end as a StellaJsonParseException. The generic inline
 * helpers carry the target type through reified type parameters, and each named parser fixes one
 * model type with the same try and catch ladder. parseGameProfileBasicList and parseMyGameProfile
 * first read the text into a JsonElement tree, fill in missing keys, then bind the tree; no method
 * needs another to be called first.
 */
package com.samsung.android.stella.sdk

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.samsung.android.stella.sdk.model.StellaLastActivity
import com.samsung.android.stella.sdk.model.server.StellaAccountSessionStatus
import com.samsung.android.stella.sdk.model.server.StellaCharacter
import com.samsung.android.stella.sdk.model.server.StellaChatLogsResponse
import com.samsung.android.stella.sdk.model.server.StellaContactEntries
import com.samsung.android.stella.sdk.model.server.StellaContactEntryChanges
import com.samsung.android.stella.sdk.model.server.StellaContactEntryDetails
import com.samsung.android.stella.sdk.model.server.StellaDmChatLogsResponse
import com.samsung.android.stella.sdk.model.server.StellaDmSendResponse
import com.samsung.android.stella.sdk.model.server.StellaFollowResponse
import com.samsung.android.stella.sdk.model.server.StellaGameCatalog
import com.samsung.android.stella.sdk.model.server.StellaGameFriend
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import com.samsung.android.stella.sdk.model.server.StellaGuildChatLogsResponse
import com.samsung.android.stella.sdk.model.server.StellaGuildChatSendResponse
import com.samsung.android.stella.sdk.model.server.StellaGuildInfo
import com.samsung.android.stella.sdk.model.server.StellaGuildPushSetting
import com.samsung.android.stella.sdk.model.server.StellaLinkedGames
import com.samsung.android.stella.sdk.model.server.StellaMissionStatus
import com.samsung.android.stella.sdk.model.server.StellaMyCharacterDetail
import com.samsung.android.stella.sdk.model.server.StellaMyGameProfile
import com.samsung.android.stella.sdk.model.server.StellaWebviewTokens

/**
 * A singleton whose only stored state is gson, so callers use its methods directly, for example
 * StellaJsonParser.parseCharacter(body).
 */
object StellaJsonParser {

    /**
     * Public because the public inline functions below are copied into callers' code, and Kotlin
     * lets such functions reach only public members. It has Gson's default settings: HTML escaping
     * on and null fields left out when writing.
     */
    val gson: Gson = Gson()

    /**
     * Binds json to any type T, generic ones included, because reified T lets the token below
     * record the full type at each call site. Example: parse<StellaGuildInfo>("null") gives a
     * failure reading Parsed result is null for type StellaGuildInfo, not a success holding null.
     */
    inline fun <reified T> parse(json: String): Result<T> {
        return try {
            // Blank input such as "" or "   " is refused before Gson sees it; require throws
            // IllegalArgumentException, which the second catch turns into Invalid input: JSON
            // string cannot be blank.
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            // The anonymous subclass keeps T's type arguments at runtime, so a call such as
            // parse<Map<String, Long>> binds the values as Long instead of Gson's default Double.
            val type = object : TypeToken<T>() {}.type
            // Gson returns null when the text holds only the JSON literal null; the elvis turns
            // that into a StellaJsonParseException so a success never wraps null.
            Result.success(gson.fromJson<T>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${T::class.simpleName}"))
        } catch (e: JsonSyntaxException) {
            // Malformed text, such as a lone "{", ends here; the message names the target type,
            // appends Gson's own text and keeps e as the cause.
            Result.failure(StellaJsonParseException("Invalid JSON format for ${T::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            // Reached from the blank check above; an IllegalArgumentException thrown during
            // binding also lands here with the same Invalid input prefix.
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            // Placed before the catch-all so the exception thrown for a null result is returned as
            // it is instead of being wrapped a second time.
            Result.failure(e)
        } catch (e: Exception) {
            // Takes any other Exception raised while reading or building the object; Error
            // subclasses are not caught and still propagate.
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${T::class.simpleName}: ${e.message}", e))
        }
    }

    /**
     * Drops the failure and its message: blank, malformed and null-valued input all give null, so
     * a caller that needs the reason should call parse.
     */
    inline fun <reified T> parseOrNull(json: String): T? {
        return parse<T>(json).getOrNull()
    }

    /**
     * Only blank text, or text that is exactly [] after trimming, skips parsing; any other input
     * goes to parseList, and getOrThrow rethrows its StellaJsonParseException, so malformed text
     * throws instead of giving an empty list.
     */
    inline fun <reified T> parseListOrEmpty(json: String): List<T> {
        // Example: "  [] " trims to [] and returns emptyList() without a Gson call, while "[ ]"
        // does not match and goes through parseList, which also yields an empty list.
        return if (json.isBlank() || json.trim() == "[]") emptyList() else
            parseList<T>(json).getOrThrow()
    }

    /**
     * List form of parse with the same checks and messages, the type shown as List<Name>. Example:
     * parseList<StellaGuildInfo>("[]") succeeds with an empty list, while a JSON object where the
     * array should be fails with Invalid JSON format for List<StellaGuildInfo>.
     */
    inline fun <reified T> parseList(json: String): Result<List<T>> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            // Wrapping T in List inside the token keeps the element type, so each element binds as
            // T rather than as one of Gson's generic map objects.
            val type = object : TypeToken<List<T>>() {}.type
            // Here only the JSON literal null gives null; an empty array binds to an empty list
            // and passes.
            Result.success(gson.fromJson<List<T>>(json, type) ?: throw StellaJsonParseException(message = "Parsed list is null for type List<${T::class.simpleName}>"))
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for List<${T::class.simpleName}>: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to List<${T::class.simpleName}>: ${e.message}", e))
        }
    }

    /**
     * @param elem JsonElement 타입으로 들어온 파라미터
     */
    inline fun <reified T> fromJsonElement(elem: JsonElement): Result<T> {
        // Takes a tree that was already parsed, so there is no blank check; JsonNull is the
        // element that binds to null and fails the elvis below.
        return try {
            // Same reified capture as in parse; Gson needs the full type here because it receives
            // a TypeToken, not a class.
            val type = object : TypeToken<T>() {}.type
            // TypeToken.get(type) has an unknown type argument, so fromJson returns Any? and the
            // cast restores T? so the elvis can reject a null result.
            Result.success(gson.fromJson(elem, TypeToken.get(type)) as T? ?: throw StellaJsonParseException(message = "Parsed result is null for type ${T::class.simpleName}"))
        } catch (e: JsonSyntaxException) {
            // Gson reports a shape mismatch, such as an array where T expects an object, as
            // JsonSyntaxException, so such trees end here.
            Result.failure(StellaJsonParseException("Invalid JSON format for ${T::class.simpleName}: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            // With no IllegalArgumentException branch in this method, such an exception ends here
            // and gets the Failed to parse JSON prefix rather than Invalid input.
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${T::class.simpleName}: ${e.message}", e))
        }
    }


    ///////////////////////////////

    fun parseAccountSessionStatus(json: String): Result<StellaAccountSessionStatus> {
        // Same steps and messages as parse<StellaAccountSessionStatus>(json), with the type fixed
        // so callers pass no type argument; the named parsers that follow repeat this shape for
        // their own model types.
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            // Inside run the anonymous token is the receiver, so type on the next line is this
            // token's getType(), which here is just the StellaAccountSessionStatus class.
            object : TypeToken<StellaAccountSessionStatus>() {
            }.run {
                // A body of just null fails with Parsed result is null for type
                // StellaAccountSessionStatus; simpleName gives the short class name without its
                // package.
                Result.success(gson.fromJson<StellaAccountSessionStatus>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaAccountSessionStatus::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaAccountSessionStatus::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaAccountSessionStatus::class.simpleName}: ${e.message}", e))
        }
    }
    
    
    /**
     * Example: a lone "{" fails with Invalid JSON format for StellaCharacter followed by Gson's
     * own message, with e kept as the cause.
     */
    fun parseCharacter(json: String): Result<StellaCharacter> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaCharacter>() {
            }.run {
                Result.success(gson.fromJson<StellaCharacter>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaCharacter::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaCharacter::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaCharacter::class.simpleName}: ${e.message}", e))
        }
    }

    
    /**
     * A whitespace-only body returns a failure reading Invalid input: JSON string cannot be blank,
     * without reaching Gson.
     */
    fun parseChatLogs(json: String): Result<StellaChatLogsResponse> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaChatLogsResponse>() {
            }.run {
                Result.success(gson.fromJson<StellaChatLogsResponse>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaChatLogsResponse::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaChatLogsResponse::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaChatLogsResponse::class.simpleName}: ${e.message}", e))
        }
    }

    
    /**
     * Binds one StellaContactEntries object; the token holds a plain class, so unlike the list
     * parsers there is no element type to keep.
     */
    fun parseContactEntries(json: String): Result<StellaContactEntries> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaContactEntries>() {
            }.run {
                Result.success(gson.fromJson<StellaContactEntries>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaContactEntries::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaContactEntries::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaContactEntries::class.simpleName}: ${e.message}", e))
        }
    }

    
    /**
     * Failures map as in parse: a syntax error, blank input, a null result and any other exception
     * each give a StellaJsonParseException with its own message prefix.
     */
    fun parseContactEntryChanges(json: String): Result<StellaContactEntryChanges> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaContactEntryChanges>() {
            }.run {
                Result.success(gson.fromJson<StellaContactEntryChanges>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaContactEntryChanges::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaContactEntryChanges::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaContactEntryChanges::class.simpleName}: ${e.message}", e))
        }
    }

    
    /**
     * An exception during binding that none of the first three catches match is reported as Failed
     * to parse JSON to StellaContactEntryDetails followed by its own message.
     */
    fun parseContactEntryDetails(json: String): Result<StellaContactEntryDetails> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaContactEntryDetails>() {
            }.run {
                Result.success(gson.fromJson<StellaContactEntryDetails>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaContactEntryDetails::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaContactEntryDetails::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaContactEntryDetails::class.simpleName}: ${e.message}", e))
        }
    }

    
    /**
     * The original JsonSyntaxException is kept as the cause of the returned exception, so Gson's
     * location details stay reachable through the failure.
     */
    fun parseDmChatLogs(json: String): Result<StellaDmChatLogsResponse> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaDmChatLogsResponse>() {
            }.run {
                Result.success(gson.fromJson<StellaDmChatLogsResponse>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaDmChatLogsResponse::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaDmChatLogsResponse::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaDmChatLogsResponse::class.simpleName}: ${e.message}", e))
        }
    }

    
    /**
     * Bad input never throws out of this method; a caller reads the Result with getOrNull,
     * getOrElse or fold.
     */
    fun parseDmSendResponse(json: String): Result<StellaDmSendResponse> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaDmSendResponse>() {
            }.run {
                Result.success(gson.fromJson<StellaDmSendResponse>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaDmSendResponse::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaDmSendResponse::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaDmSendResponse::class.simpleName}: ${e.message}", e))
        }
    }

    
    /**
     * Example: the text null gives a failure reading Parsed result is null for type
     * StellaFollowResponse.
     */
    fun parseFollowResponse(json: String): Result<StellaFollowResponse> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaFollowResponse>() {
            }.run {
                Result.success(gson.fromJson<StellaFollowResponse>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaFollowResponse::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaFollowResponse::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaFollowResponse::class.simpleName}: ${e.message}", e))
        }
    }

    
    /**
     * Only the top-level value is checked for null; keys that are missing or null inside it are
     * bound as Gson leaves them, with no defaults filled in as parseMyGameProfile does.
     */
    fun parseGameCatalog(json: String): Result<StellaGameCatalog> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaGameCatalog>() {
            }.run {
                Result.success(gson.fromJson<StellaGameCatalog>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaGameCatalog::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaGameCatalog::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaGameCatalog::class.simpleName}: ${e.message}", e))
        }
    }

    
    /**
     * List form, matching parseList<StellaGameFriend>(json) message for message; [] gives an empty
     * list, while the literal null fails with Parsed list is null for type List<StellaGameFriend>.
     */
    fun parseGameFriendList(json: String): Result<List<StellaGameFriend>> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            // This anonymous subclass keeps StellaGameFriend as the element type; with a bare List
            // class Gson would bind each element as a generic map.
            object : TypeToken<List<StellaGameFriend>>() {
            }.run {
                Result.success(gson.fromJson<List<StellaGameFriend>>(json, type) ?: throw StellaJsonParseException(message = "Parsed list is null for type List<${StellaGameFriend::class.simpleName}>"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for List<${StellaGameFriend::class.simpleName}>: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to List<${StellaGameFriend::class.simpleName}>: ${e.message}", e))
        }
    }

    
    /**
     * Returns the list after giving two keys defaults in each element. Example:
     * [{"linkedAtMillis":5}] is bound as if it were
     * [{"linkedAtMillis":5,"isActivationEnabled":true}].
     */
    fun parseGameProfileBasicList(json: String): Result<List<StellaGameProfileBasic>> {
        return try {
            // No lazy message here, so blank input fails with Kotlin's default require text:
            // Invalid input: Failed requirement.
            require(json.isNotBlank())
            // Reads into a tree rather than straight into the model so that keys can be added
            // before binding; malformed text still fails here with JsonSyntaxException.
            val element = gson.fromJson(json, JsonElement::class.java)
                ?: throw StellaJsonParseException(message = "Parsed list is null for type List<StellaGameProfileBasic>")
            // The root must be an array; an object root makes asJsonArray throw
            // IllegalStateException, reported by the catch-all as Failed to parse JSON to
            // List<StellaGameProfileBasic>. An element that is not an object fails the same way in
            // the loop.
            val rootArr = element.asJsonArray
            // 누락된 필드에 기본값을 채운다
            rootArr.forEach {
                // Keys are checked for presence only, so a key sent with any value, null included,
                // is kept as is. parseMyGameProfile also replaces values that are JSON null.
                it.asJsonObject.apply {
                    // The tree was parsed from json just above, so writing to its elements changes
                    // no data the caller holds.
                    if (!has("isActivationEnabled")) addProperty("isActivationEnabled", true)
                    // The default goes in as a JSON number, so it binds the same way a 0 sent by
                    // the server would.
                    if (!has("linkedAtMillis")) addProperty("linkedAtMillis", 0L)
                }
            }
            // Typed token for the list, so elements bind as StellaGameProfileBasic once the
            // patched tree is handed over.
            val listType = object : TypeToken<List<StellaGameProfileBasic>>() {}.type
            // TypeToken.get gives an unknown type argument, so fromJson returns Any?; the cast to
            // List<StellaGameProfileBasic>? can check only List at runtime, hence the unchecked
            // warning being silenced.
            @Suppress("UNCHECKED_CAST")
            val list = gson.fromJson(rootArr, TypeToken.get(listType)) as List<StellaGameProfileBasic>?
                ?: throw StellaJsonParseException(message = "Parsed list is null for type List<StellaGameProfileBasic>")
            // Reached only after every element was patched and the whole array bound; an empty
            // array skips the loop and gives an empty list.
            Result.success(list)
        } catch (e: JsonSyntaxException) {
            // Covers syntax errors from both steps: reading the text into a tree and binding the
            // patched tree.
            Result.failure(StellaJsonParseException("Invalid JSON format for List<StellaGameProfileBasic>: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to List<StellaGameProfileBasic>: ${e.message}", e))
        }
    }


    fun parseGuildChatLogs(json: String): Result<StellaGuildChatLogsResponse> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaGuildChatLogsResponse>() {
            }.run {
                Result.success(gson.fromJson<StellaGuildChatLogsResponse>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaGuildChatLogsResponse::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaGuildChatLogsResponse::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaGuildChatLogsResponse::class.simpleName}: ${e.message}", e))
        }
    }

    
    fun parseGuildChatSendResponse(json: String): Result<StellaGuildChatSendResponse> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaGuildChatSendResponse>() {
            }.run {
                Result.success(gson.fromJson<StellaGuildChatSendResponse>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaGuildChatSendResponse::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaGuildChatSendResponse::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaGuildChatSendResponse::class.simpleName}: ${e.message}", e))
        }
    }

    
    fun parseGuildInfo(json: String): Result<StellaGuildInfo> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaGuildInfo>() {
            }.run {
                Result.success(gson.fromJson<StellaGuildInfo>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaGuildInfo::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaGuildInfo::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaGuildInfo::class.simpleName}: ${e.message}", e))
        }
    }

    
    fun parseGuildPushSetting(json: String): Result<StellaGuildPushSetting> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaGuildPushSetting>() {
            }.run {
                Result.success(gson.fromJson<StellaGuildPushSetting>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaGuildPushSetting::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaGuildPushSetting::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaGuildPushSetting::class.simpleName}: ${e.message}", e))
        }
    }

    
    fun parseLastActivity(json: String): Result<List<StellaLastActivity>> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<List<StellaLastActivity>>() {
            }.run {
                Result.success(gson.fromJson<List<StellaLastActivity>>(json, type) ?: throw StellaJsonParseException(message = "Parsed list is null for type List<${StellaLastActivity::class.simpleName}>"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for List<${StellaLastActivity::class.simpleName}>: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to List<${StellaLastActivity::class.simpleName}>: ${e.message}", e))
        }
    }

    
    fun parseLinkedGames(json: String): Result<StellaLinkedGames> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaLinkedGames>() {
            }.run {
                Result.success(gson.fromJson<StellaLinkedGames>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaLinkedGames::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaLinkedGames::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaLinkedGames::class.simpleName}: ${e.message}", e))
        }
    }

    
    fun parseMissionStatus(json: String): Result<StellaMissionStatus> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaMissionStatus>() {
            }.run {
                Result.success(gson.fromJson<StellaMissionStatus>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaMissionStatus::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaMissionStatus::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaMissionStatus::class.simpleName}: ${e.message}", e))
        }
    }

    
    fun parseMyCharacterDetails(json: String): Result<StellaMyCharacterDetail> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaMyCharacterDetail>() {
            }.run {
                Result.success(gson.fromJson<StellaMyCharacterDetail>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaMyCharacterDetail::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaMyCharacterDetail::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaMyCharacterDetail::class.simpleName}: ${e.message}", e))
        }
    }
    
    
    /**
     * Keys that parseMyGameProfile sets to JsonPrimitive("") before binding when they are absent or hold a
     * JSON null. A key added here gets the same treatment. gameProfileId is handled apart because its
     * default is 0L, not a string.
     */
    private val MY_GAME_PROFILE_STRING_DEFAULTS = listOf(
        "characterKey", "serverCode", "serverName", "characterImageUrl", "characterThumbnailImageUrl",
        "characterName", "chatId", "chatGroupId",
    )
    /**
     * Builds the tree first, like parseGameProfileBasicList, so missing or null-valued keys are
     * patched before binding. Here the root is treated as a single object.
     */
    fun parseMyGameProfile(json: String): Result<StellaMyGameProfile> {
        // Example: {"characterName":null,"serverCode":"K1","gameProfileId":7} keeps K1 and 7, sets
        // characterName to an empty string and adds the other six string keys as empty strings.
        return try {
            // Blank input fails with Invalid input: Failed requirement., the default require text.
            require(json.isNotBlank())
            // Parsed into a tree for patching; the elvis guards only a null result from Gson.
            val element = gson.fromJson(json, JsonElement::class.java)
                ?: throw StellaJsonParseException(message = "Parsed result is null for type StellaMyGameProfile")
            // A root that is an array or a primitive makes asJsonObject throw
            // IllegalStateException, reported by the catch-all as Failed to parse JSON to
            // StellaMyGameProfile.
            val o = element.asJsonObject
            // Inside with, has, get, add and addProperty act on o, the tree parsed for this call.
            // A key that holds a number or an object where a string is expected is left as it is,
            // and binding decides what happens to it.
            with(o) {
                // 누락되었거나 null인 필드는 기본값으로 채운다
                MY_GAME_PROFILE_STRING_DEFAULTS.forEach { stringKey ->
                    if (!has(stringKey) || get(stringKey) is JsonNull) add(stringKey, JsonPrimitive(""))
                }
                // Same rule as the string keys: absent or null gives 0L. Example: {} ends up with
                // all eight string keys and gameProfileId set to 0L before it is bound.
                if (!has("gameProfileId") || get("gameProfileId") is JsonNull) addProperty("gameProfileId", 0L)
            }
            // Binds the patched tree by class; the cast makes the result nullable so the elvis can
            // reject a null one.
            val profile = gson.fromJson(o, TypeToken.get(StellaMyGameProfile::class.java)) as StellaMyGameProfile?
                ?: throw StellaJsonParseException(message = "Parsed result is null for type StellaMyGameProfile")
            // When binding succeeds, each listed string key and gameProfileId were present with
            // non-null JSON values in the tree that was bound.
            Result.success(profile)
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for StellaMyGameProfile: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            // The IllegalStateException from asJsonObject above ends here, with Gson's own message
            // appended.
            Result.failure(StellaJsonParseException("Failed to parse JSON to StellaMyGameProfile: ${e.message}", e))
        }
    }

    
    /**
     * As with the other parsers, the Result holds either a fully bound StellaWebviewTokens or the
     * exception, never a partly bound object.
     */
    fun parseWebviewTokens(json: String): Result<StellaWebviewTokens> {
        return try {
            require(json.isNotBlank()) { "JSON string cannot be blank" }
            object : TypeToken<StellaWebviewTokens>() {
            }.run {
                Result.success(gson.fromJson<StellaWebviewTokens>(json, type) ?: throw StellaJsonParseException(message = "Parsed result is null for type ${StellaWebviewTokens::class.simpleName}"))
            }
        } catch (e: JsonSyntaxException) {
            Result.failure(StellaJsonParseException("Invalid JSON format for ${StellaWebviewTokens::class.simpleName}: ${e.message}", e))
        } catch (e: IllegalArgumentException) {
            Result.failure(StellaJsonParseException("Invalid input: ${e.message}", e))
        } catch (e: StellaJsonParseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(StellaJsonParseException("Failed to parse JSON to ${StellaWebviewTokens::class.simpleName}: ${e.message}", e))
        }
    }






    ///////////////////////////////


    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

    /**
     * Builds a new Gson on every call instead of reusing gson because it needs other settings; the
     * result is indented text meant for reading.
     */
    fun toJsonPretty(obj: Any): String {
        return GsonBuilder().run {
            // Keeps characters such as <, >, & and = as written, so a URL with & in its query
            // stays readable.
            disableHtmlEscaping()
            // Puts each member on its own line with two-space indents; null fields are still left
            // out because serializeNulls is not set.
            setPrettyPrinting()
            // create() takes the settings made so far, so both calls above must come before it;
            // they configure the same builder, which is the run receiver.
            create().toJson(obj)
        }.let { s: String ->
            s
        }
    }

}

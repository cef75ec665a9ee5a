/*
 * Parses the push-data JSON of four message push kinds: chat notice, chat onboarding message, DM
 * and guild chat. Each kind has its own extra-data class. Each string parser passes the JSON, the
 * matching PushType and a Gson TypeToken for the target class to PushParseCore.parsePushData, then
 * takes extraData out of the success value. The Intent overloads and String extensions only lead
 * into those string parsers.
 */
package com.samsung.android.stella.sdk.push.parser

import android.content.Intent
import com.samsung.android.stella.sdk.StellaJsonParseException
import com.samsung.android.stella.sdk.model.push.ChatNoticeExtraData
import com.samsung.android.stella.sdk.model.push.ChatOnboardingMessageExtraData
import com.samsung.android.stella.sdk.model.push.DmExtraData
import com.samsung.android.stella.sdk.model.push.GuildChatExtraData
import com.samsung.android.stella.sdk.model.push.PushType
import com.samsung.android.stella.sdk.push.StellaPushUtil
import com.google.gson.reflect.TypeToken

/**
 * CHAT_NOTICE / CHAT_ONBOARDING_MESSAGE / DM / GUILD 전용 타입 세이프 파서
 */
object MessagePushParser {

    /** JSON 문자열에서 직접 파싱. */
    fun parseChatNoticeData(json: String): Result<ChatNoticeExtraData> =
        PushParseCore.parsePushData<ChatNoticeExtraData>(json, PushType.CHAT_NOTICE, object : TypeToken<ChatNoticeExtraData>() {}.type).map { it.extraData!! }

    /** JSON 문자열에서 직접 파싱. */
    fun parseChatOnboardingMessageData(json: String): Result<ChatOnboardingMessageExtraData> =
        PushParseCore.parsePushData<ChatOnboardingMessageExtraData>(json, PushType.CHAT_ONBOARDING_MESSAGE, object : TypeToken<ChatOnboardingMessageExtraData>() {}.type).map { it.extraData!! }

    /** JSON 문자열에서 직접 파싱. */
    fun parseDmData(json: String): Result<DmExtraData> =
        PushParseCore.parsePushData<DmExtraData>(json, PushType.DM, object : TypeToken<DmExtraData>() {}.type).map { it.extraData!! }

    /** JSON 문자열에서 직접 파싱. */
    fun parseGuildData(json: String): Result<GuildChatExtraData> =
        PushParseCore.parsePushData<GuildChatExtraData>(json, PushType.GUILD, object : TypeToken<GuildChatExtraData>() {}.type).map { it.extraData!! }

    /**
     * Intent에서 데이터를 꺼내 파싱 (by [StellaPushUtil.getPushDataJson])
     */
    fun parseChatNoticeData(intent: Intent): Result<ChatNoticeExtraData> {
        // A missing, empty or whitespace-only extra returns an early failure carrying a
        // StellaJsonParseException that names the extra key, and no parsing is attempted.
        val json = StellaPushUtil.getPushDataJson(intent)
            ?: return Result.failure(StellaJsonParseException("Missing '${StellaPushUtil.EXTRA_PUSH_DATA}' extra"))
        // The JSON reaching the string parser has already been trimmed by getPushDataJson.
        return parseChatNoticeData(json)
    }

    /**
     * Intent에서 데이터를 꺼내 파싱 (by [StellaPushUtil.getPushDataJson])
     */
    fun parseChatOnboardingMessageData(intent: Intent): Result<ChatOnboardingMessageExtraData> {
        // The failure is returned as a Result value rather than thrown, so callers handle it
        // through the usual Result methods.
        val json = StellaPushUtil.getPushDataJson(intent)
            ?: return Result.failure(StellaJsonParseException("Missing '${StellaPushUtil.EXTRA_PUSH_DATA}' extra"))
        // Delegates to the CHAT_ONBOARDING_MESSAGE string parser, so the Intent path and the
        // direct JSON path give the same result for the same text.
        return parseChatOnboardingMessageData(json)
    }

    /**
     * Intent에서 데이터를 꺼내 파싱 (by [StellaPushUtil.getPushDataJson])
     */
    fun parseDmData(intent: Intent): Result<DmExtraData> {
        // An extra made only of spaces, such as "   ", trims to empty and fails here just like an
        // Intent with no extra at all.
        val json = StellaPushUtil.getPushDataJson(intent)
            ?: return Result.failure(StellaJsonParseException("Missing '${StellaPushUtil.EXTRA_PUSH_DATA}' extra"))
        return parseDmData(json)
    }

    /**
     * Intent에서 데이터를 꺼내 파싱 (by [StellaPushUtil.getPushDataJson])
     */
    fun parseGuildData(intent: Intent): Result<GuildChatExtraData> {
        // Guild pushes read the same EXTRA_PUSH_DATA key as the other three kinds, and only the
        // chosen parser differs.
        val json = StellaPushUtil.getPushDataJson(intent)
            ?: return Result.failure(StellaJsonParseException("Missing '${StellaPushUtil.EXTRA_PUSH_DATA}' extra"))
        return parseGuildData(json)
    }

    /** [MessagePushParser.parseChatNoticeData] 확장 함수 형태 */
    fun String.toChatNoticeData(): Result<ChatNoticeExtraData> =
        parseChatNoticeData(this)

    /** [MessagePushParser.parseChatOnboardingMessageData] 확장 함수 형태 */
    fun String.toChatOnboardingMessageData(): Result<ChatOnboardingMessageExtraData> =
        parseChatOnboardingMessageData(this)

    /** [MessagePushParser.parseDmData] 확장 함수 형태 */
    fun String.toDmData(): Result<DmExtraData> =
        parseDmData(this)

    /** [MessagePushParser.parseGuildData] 확장 함수 형태 */
    fun String.toGuildData(): Result<GuildChatExtraData> =
        parseGuildData(this)
}

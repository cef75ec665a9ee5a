package com.samsung.android.stella.sdk.provider

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.samsung.android.stella.sdk.SdkLog
import com.samsung.android.stella.sdk.model.StellaAgentRequirementStatus
import com.samsung.android.stella.sdk.model.server.StellaAccountSessionStatus
import com.samsung.android.stella.sdk.model.server.StellaGameCatalog
import java.io.InputStream

/**
 * 스텔라 Content Provider 접근 도우미
 */
object StellaProviderClient {

    private const val TAG = "StellaProviderClient"

    /**
     * Agent의 ImageProvider에서 이미지를 연다
     *
     * SDK는 ImageProvider URI를 통해 이미지에 접근한다.
     *
     * @param imageUri ImageProvider URI 문자열
     * @return InputStream 또는 실패 시 null
     */
    fun openImageInputStream(context: Context, imageUri: String): InputStream? {
        // Blank input returns null without logging, while any other string is parsed and left to
        // the authority check below.
        if (imageUri.isBlank()) return null

        val uri = Uri.parse(imageUri)
        return openImageInputStream(context, uri)
    }

    /**
     * Agent의 ImageProvider에서 이미지를 연다 (Uri 버전)
     *
     * @param imageUri ImageProvider URI
     * @return InputStream 또는 실패 시 null
     */
    fun openImageInputStream(context: Context, imageUri: Uri): InputStream? {
        // 보안: Agent의 ImageProvider URI인지 확인
        if (imageUri.authority != "com.samsung.android.stella.agent.images") {
            // Only the Agent image authority is opened. Any other authority, including a missing
            // one, is logged and refused before the resolver is called.
            SdkLog.w(TAG, "Unexpected image authority: ${imageUri.authority}")
            return null
        }

        // Resolver exceptions become null, so callers cannot tell a failed open from a rejected
        // URI. The caller must close the returned stream.
        return try {
            context.contentResolver.openInputStream(imageUri)
        } catch (e: Exception) {
            SdkLog.w(TAG, "Failed to open image stream: $imageUri", e)
            null
        }
    }

    // --- Private ---

    /**
     * 커서를 열어 파서에 넘기고 닫는다.
     * 커서가 없거나 조회/파싱에 실패하면 null.
     */
    private inline fun <T> queryCursor(context: Context, uri: Uri, crossinline parser: (Cursor) -> T?): T? {
        return try {
            // use() closes the cursor even if the parser throws. A null cursor yields null without
            // calling the parser, and parser exceptions are logged as query failures.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                parser(cursor)
            }
        } catch (e: Exception) {
            SdkLog.w(TAG, "Provider query failed: $uri", e)
            null
        }
    }

    /**
     * 계정 연동 상태 조회
     */
    fun queryAccountSessionStatus(context: Context): StellaAccountSessionStatus? =
        queryCursor(context, ProviderApi.accountStatusUri) { cursor ->
            ProviderCursorMapper.parseAccountSessionStatus(cursor)
        }

    /**
     * 스텔라 에이전트 설치/버전 상태 조회
     */
    fun queryAgentRequirementStatus(context: Context): StellaAgentRequirementStatus? =
        queryCursor(context, ProviderApi.agentStatusUri) { cursor ->
            ProviderCursorMapper.parseAgentRequirementStatus(cursor)
        }

    /**
     * 카탈로그 정보 조회. 두 ID 중 하나라도 0 이하이면 null.
     */
    fun queryGameCatalog(context: Context, gameId: Long, skillId: Long): StellaGameCatalog? {
        // Non-positive IDs return null without querying the provider.
        if (gameId <= 0 || skillId <= 0) return null
        val uri = ProviderApi.getCatalogUri(gameId, skillId)
        return queryCursor(context, uri) { cursor ->
            ProviderCursorMapper.parseCatalog(cursor)
        }
    }
}

package app.util8

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * URL 형식 유틸리티
 */
@JvmField
val schemes = listOf("https://", "http://")

@JvmField
val defaultScheme: String = schemes.first()

/**
 * 스킴이 없는 URL 에 기본 스킴을 붙여 줍니다.
 *
 * @param url URL
 * @return 스키마가 정상화된 URL
 */
fun ensureScheme(url: Uri): Uri {
    val path = url.toString()
    for (scheme in schemes) {
        if (path.startsWith(scheme, ignoreCase = true)) {
            return Uri.parse(path)
        }
    }
    return Uri.parse(defaultScheme + path)
}

fun ensureScheme(uriString: String): String {
    return ensureScheme(Uri.parse(uriString)).toString()
}

/**
 * URL 을 여는 인텐트를 생성합니다.
 * 다음의 경우에는 null 을 반환합니다.
 *   * URL 을 처리할 수 있는 앱이 없을 경우
 *
 * @param landingPageUrl 랜딩페이지 URL
 * @return 인텐트 데이터
 */
fun Context.createViewIntent(landingPageUrl: Uri): Intent? {
    val action = Intent.ACTION_VIEW
    val data = ensureScheme(landingPageUrl)
    val intent = Intent(action, data)
    // Null when no installed activity can handle the view intent.
    return if (intent.resolveActivity(this.packageManager) != null) {
        intent
    } else {
        null
    }
}

/*
 * Describes an event entry with start and end dates, pin and hero-banner fields and a position;
 * getState reports readStatus.
 */
package app.bigdata

data class GmpEventItem(
    val id: String,
    val title: String,
    val link: String,
    val description: String,
    val imgUrl: String,
    // 고정됨 표시 여부
    val topToPin: String,
    val startDate: Long,
    val endDate: Long,
    val endStatus: String,
    // Hero 배너 여부
    val heroBanner: Boolean,
    // Hero 이미지 url
    val heroImageUrl: String?,
    val position: Int,
    var readStatus: Int = 1
) : StateHolder {

    override fun getState(): Int =
            readStatus
}

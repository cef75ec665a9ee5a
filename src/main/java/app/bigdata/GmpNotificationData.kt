/*
 * Notification record with click and dismiss flags and a read status reported through StateHolder.
 */
package app.bigdata

data class GmpNotificationData(
    val id: String,
    val title: String,
    val description: String,
    val link: String?,
    val mainImageUrl: String?,
    val startDate: Long,
    /**
     * 버튼 눌렀는지 여부
     */
    var isClicked: Boolean = false,
    /**
     * 무시 했는지
     */
    var isDismissed: Boolean = false,
    var readStatus: Int = 1,
    val type: Int = 0,
) : StateHolder {

    // Helper functions
    val isCustom: Boolean
        get() {
            // Any type other than 1 counts as custom, so isCustom and isDefault are always
            // opposites; the default type 0 is custom.
            return type != 1
        }

    val isDefault: Boolean
        get() {
            return type == 1
        }


    override fun getState(): Int =
            readStatus
}

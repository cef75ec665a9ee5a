/*
 * Holds one notice's display fields; SERIALIZER lets Compose saveable state store it as a six-item
 * list and rebuild it.
 */
package notice

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

data class NoticeUiModel(
    val id: String,
    val title: String,
    val date: String,
    val description: String,
    val isTextType: Boolean,
    val isRead: Boolean
) {

    companion object {

        /**
         * Restore casts by index, so the save order and these indexes must change together.
         */
        @JvmField
        val SERIALIZER: Saver<NoticeUiModel, Any> = listSaver(
            save = { listOf(it.id, it.title, it.date, it.description, it.isTextType, it.isRead) },
            restore = {
                NoticeUiModel(
                    it[0] as String, it[1] as String, it[2] as String, it[3] as String,
                    it[4] as Boolean, it[5] as Boolean
                )
            }
        )
    }
}

/*
 * Wraps one SMP notification record as an entry of the promotion list. At construction it works
 * out an image URI, a display type, a link text and a selected action from the record's fields.
 * The list reads the item through the PromotionListItem overrides. Identity checks go by the
 * record's id, while equality and hash go by the whole record. Ordering puts higher ids first
 * among these items. A companion helper copies an action's typed extra blocks into an Intent,
 * logging and skipping any block it cannot convert.
 */
package app.notification2

import android.content.Intent
import android.net.Uri
import app.bigdata.SmpAction
import app.bigdata.SmpNotificationData
import app.logging.Forest
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.Type
import java.io.File
import java.time.LocalDateTime

class SmpNotificationListData(
    val smpNotification: SmpNotificationData,
) : PromotionListItem() {
    private val key: String
    private val title: String
    val imageUri: Uri?
    private val type: Type
    /**
     * Holds the last action in the info's list that is an intent or app action, or stays null when
     * there is none.
     */
    var selectedItem: SmpAction? = null
    /**
     * Holds the URL of the last URL action; it stays empty when there is no such action or that
     * action's URL is null.
     */
    var text: String = ""

    init {
        val info = smpNotification.info
        key = info.enInfo.key()
        title = info.enInfo.title()
        val path1 = smpNotification.imagePath
        val path2 = smpNotification.bannerPath
        // The banner path wins over the image path. If both are null, empty or blank, no image is
        // used and the item becomes text-only.
        val path = when {
            path2.isNullOrEmptyOrSpaces().not() -> path2
            path1.isNullOrEmptyOrSpaces().not() -> path1
            else -> null
        }

        imageUri = if (path == null) {
            null
        } else {
            Uri.fromFile(File(path))
        }

        // The display type depends only on whether an image URI was found.
        type = if (imageUri == null) {
            Type.SmpNotificationText
        } else {
            Type.SmpNotification
        }

        // An action that is a URL action never reaches the intent-or-app check because of the else
        // branch.
        for (action in info.enInfo.actions()) {
            if (action.isUrlAction()) {
                text = action.getUrl() ?: ""
            } else if (action.isIntentOrApp()) {
                selectedItem = action
            }
        }
    }

    override fun getDateTime(): LocalDateTime {
        // Every item of this class reports the same maximal date-time rather than a real one.
        return LocalDateTime.MAX
    }

    override fun getTitle(): String = key

    override fun getType(): Type = type

    override fun isEnded(): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpNotificationListData) return false

        // Equality rests on the whole record, which matches hashCode below.
        if (smpNotification != other.smpNotification) return false

        return true
    }

    override fun isSameItem(other: PromotionListItem): Boolean {
        // Two items count as the same entry when their ids match even if other fields differ;
        // equals then tells whether the content changed.
        return other is SmpNotificationListData && smpNotification.id == other.smpNotification.id
    }

    override fun compareItems(other: PromotionListItem): Int {
        if (other is SmpNotificationListData) {
            // The operands are swapped, so higher ids sort first: with this id 5 and other id 9,
            // 9.compareTo(5) is positive and this item sorts after the other.
            return other.smpNotification.id.compareTo(smpNotification.id)
        }

        return super.compareItems(other)
    }

    override fun hashCode(): Int {
        return smpNotification.hashCode()
    }

    override fun isRead(): Boolean {
        return smpNotification.isRead()
    }

    companion object {
        @JvmStatic
        fun putExtrasFromBlocks(intent: Intent, action: SmpAction) {
            try {
                // A null extra list leaves the intent untouched.
                action.getExtra()?.forEach { block ->
                    if (block.size != 3) {
                        Forest.error("Invalid block size: ${block.size}, expected 3")
                        return@forEach
                    }

                    val (id, name, value) = block
                    // The when below matches Double literals, so an id of any other numeric type
                    // is rejected here.
                    if (id !is Double || name !is String) {
                        Forest.error("Invalid block types: id=${id?.javaClass?.simpleName}, name=${name?.javaClass?.simpleName}")
                        return@forEach
                    }

                    Forest.debug("id = $id, name = $name, value = $value")
                    // This inner catch keeps one failing block from stopping the remaining blocks.
                    try {
                        when (id) {
                            1.0 -> { // BOOLEAN
                                if (value is Boolean) {
                                    intent.putExtra(name, value)
                                } else {
                                    Forest.error("Expected Boolean for id=$id, got ${value?.javaClass?.simpleName}")
                                }
                            }

                            2.0 -> { // INTEGER
                                if (value is Number) {
                                    intent.putExtra(name, value.toInt())
                                } else {
                                    Forest.error("Expected Number for id=$id, got ${value?.javaClass?.simpleName}")
                                }
                            }

                            3.0, 4.0 -> { // CHAR_ARRAY, INTEGER_ARRAY
                                if (value is ArrayList<*>) {
                                    // Each element is converted with toInt, so a value of 2.7
                                    // becomes 2.
                                    val intArray = IntArray(value.size)
                                    value.forEachIndexed { index, item ->
                                        if (item is Number) {
                                            intArray[index] = item.toInt()
                                        } else {
                                            Forest.error("Expected Number in array for id=$id at index=$index, got ${item?.javaClass?.simpleName}")
                                            // This label returns from the outer per-block lambda,
                                            // not from forEachIndexed. A single non-number element
                                            // therefore drops the whole block, and the array is
                                            // never put.
                                            return@forEach
                                        }
                                    }
                                    intent.putExtra(name, intArray)
                                } else {
                                    Forest.error("Expected ArrayList for id=$id, got ${value?.javaClass?.simpleName}")
                                }
                            }

                            5.0 -> {
                                if (value is Number) {
                                    intent.putExtra(name, value.toInt())
                                } else {
                                    Forest.error("Expected Number for id=$id, got ${value?.javaClass?.simpleName}")
                                }
                            }

                            6.0 -> { // CHARSEQUENCE
                                if (value is String) {
                                    intent.putExtra(name, value)
                                } else {
                                    Forest.error("Expected String for id=$id, got ${value?.javaClass?.simpleName}")
                                }
                            }

                            7.0, 8.0 -> { // CHARSEQUENCE_ARRAY, PARCELABLE_ARRAY
                                if (value is ArrayList<*>) {
                                    intent.putExtra(name, value.toTypedArray())
                                } else {
                                    Forest.error("Expected ArrayList for id=$id, got ${value?.javaClass?.simpleName}")
                                }
                            }

                            9.0 -> { // DOUBLE
                                if (value is Number) {
                                    intent.putExtra(name, value.toDouble())
                                } else {
                                    Forest.error("Expected Number for id=$id, got ${value?.javaClass?.simpleName}")
                                }
                            }

                            10.0 -> { // FLOAT
                                if (value is Number) {
                                    intent.putExtra(name, value.toFloat())
                                } else {
                                    Forest.error("Expected Number for id=$id, got ${value?.javaClass?.simpleName}")
                                }
                            }

                            11.0 -> { // SHORT
                                if (value is Number) {
                                    // The value is narrowed in two steps, so out-of-range values
                                    // wrap: 70000 becomes 4464 after subtracting 65536.
                                    intent.putExtra(name, value.toInt().toShort())
                                } else {
                                    Forest.error("Expected Number for id=$id, got ${value?.javaClass?.simpleName}")
                                }
                            }

                            else -> {
                                Forest.error("Unknown extra type id=$id")
                            }
                        }
                    } catch (e: Exception) {
                        Forest.error("Error processing extra: id=$id, name=$name, value=$value", e)
                    }
                }
            } catch (t: Throwable) {
                // This outer catch only sees failures outside the per-block try, such as in
                // getExtra or during iteration, and it logs the extra list again.
                Forest.error("${action.getExtra()}", t)
            }
        }
    }

    override fun compareTo(other: PromotionListItem): Int {
        // Natural ordering simply delegates to compareItems, so it follows the same id-descending
        // rule.
        return compareItems(other)
    }

    override fun toString(): String {
        return "SmpNotificationListData(smpNotification=$smpNotification)"
    }
}

/*
 * Holds one notification entry with hand-written equality, hashing and string form. Besides its
 * constructor values, equals also compares notiTime, which is always empty, and a per-instance
 * selection flow. hashCode and toString add constant false values for isInstalled and isSelected,
 * which this class does not store.
 */
package notification

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NotiItemInfo(
    val id: Long,
    val packageName: String,
    val gameName: String,
    val time: Long,
    val title: String,
    val text: String,
    val isNewRead: Boolean,
) : ClearPrivateDataUseCase() {

    val notiTime: String = ""
    /**
     * A new flow starting at false is created for each instance and exposed read-only; equals and
     * hashCode both include it.
     */
    val isSelectedObservable: StateFlow<Boolean> = MutableStateFlow(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotiItemInfo) return false

        return id == other.id &&
            packageName == other.packageName &&
            gameName == other.gameName &&
            time == other.time &&
            title == other.title &&
            text == other.text &&
            notiTime == other.notiTime &&
            isSelectedObservable == other.isSelectedObservable &&
            isNewRead == other.isNewRead
    }

    /**
     * Combines each field in a fixed order with the multiplier 31; every value that equals
     * compares is hashed, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + notiTime.hashCode()
        // isInstalled is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + isSelectedObservable.hashCode()
        // isSelected is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + isNewRead.hashCode()
        return result
    }

    /**
     * Prints the fields in the same order as hashCode, with the two constant flags written as
     * false.
     */
    override fun toString(): String {
        return "NotiItemInfo(" +
            "id=$id, " +
            "packageName=$packageName, " +
            "gameName=$gameName, " +
            "time=$time, " +
            "title=$title, " +
            "text=$text, " +
            "notiTime=$notiTime, " +
            "isInstalled=false, " +
            "isSelectedObservable=$isSelectedObservable, " +
            "isSelected=false, " +
            "isNewRead=$isNewRead" +
            ")"
    }
}

/*
 * Builds the navigation actions that lead away from the main screen, each pairing a destination
 * action id with the argument Bundle it needs. Callers use only the companion factories. The
 * private action classes hold the values, build a fresh Bundle on every read of arguments, and
 * compare by value, so two actions with equal arguments are equal. Actions without arguments use
 * ActionOnlyNavDirections instead.
 */
package com.samsung.android.game.gamehome.app.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import java.util.Arrays

/**
 * The private constructor keeps the class from being instantiated, so it serves only as a holder
 * for its companion.
 */
abstract class MainFragmentDirections private constructor() {
    private class ActionMainToMyGamesActivity(locatePackage: String, private val uninstallPackage: String) :
        NavDirections {
        private val locatePackage: String = locatePackage

        override val actionId: Int = R.id.action_main_to_my_games_activity

        /**
         * A new Bundle is built on each access, so changes made to a returned Bundle do not reach
         * the stored fields.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("locatePackage", this.locatePackage)
                result.putString("uninstallPackage", this.uninstallPackage)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionMainToMyGamesActivity) {
                return false
            }
            val that: ActionMainToMyGamesActivity = other
            // Each field is compared with !=, which calls equals, so two actions built from equal
            // strings count as equal even when the String instances differ.
            if (if (locatePackage != that.locatePackage) true else false) {
                return false
            }
            if (if (uninstallPackage != that.uninstallPackage) true else false) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result: Int = locatePackage.hashCode()
            result = 31 * result + uninstallPackage.hashCode()
            return result
        }

        override fun toString(): String {
            return ("ActionMainToMyGamesActivity("
                    + "locatePackage=" + locatePackage
                    + ", uninstallPackage=" + uninstallPackage
                    + ")")
        }
    }

    /**
     * The array is kept as passed, not copied, so later changes to the caller's array show up in
     * arguments, equals and hashCode.
     */
    private class ActionMainToRemoveMultiItemsDialog(
        packageNameList: Array<String>
        , doneMessage: String
    ) : NavDirections {
        private val packageNameList: Array<String> = packageNameList

        private val doneMessage: String = doneMessage

        override val actionId: Int = R.id.action_main_to_remove_multi_items_dialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("packageNameList", this.packageNameList)
                result.putString("doneMessage", this.doneMessage)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionMainToRemoveMultiItemsDialog) {
                return false
            }
            val that: ActionMainToRemoveMultiItemsDialog = other
            // Arrays are compared by content here, since array equality in Kotlin is by identity.
            // hashCode and toString use Arrays for the same reason, so equal actions also get
            // equal hashes.
            if (!Arrays.equals(packageNameList, that.packageNameList)) {
                return false
            }
            if (doneMessage != that.doneMessage) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result: Int = Arrays.hashCode(packageNameList)
            result = 31 * result + doneMessage.hashCode()
            return result
        }

        override fun toString(): String {
            return ("ActionMainToRemoveMultiItemsDialog("
                    + "packageNameList=" + Arrays.toString(packageNameList)
                    + ", doneMessage=" + doneMessage
                    + ")")
        }
    }

    private class ActionMainToRemoveOneItemDialog(
        packageName: String,
        isGame: Boolean
    ) : NavDirections {
        private val packageName: String = packageName

        private val isGame: Boolean = isGame

        override val actionId: Int = R.id.action_main_to_remove_one_item_dialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("packageName", this.packageName)
                result.putBoolean("isGame", this.isGame)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionMainToRemoveOneItemDialog) {
                return false
            }
            val that: ActionMainToRemoveOneItemDialog = other
            if (packageName != that.packageName) {
                return false
            }
            return isGame == that.isGame
        }

        override fun hashCode(): Int {
            var result = packageName.hashCode()
            // Boolean.hashCode gives 1231 for true and 1237 for false, so two actions for the same
            // package differ in hash by exactly 6 when only isGame differs.
            result = 31 * result + isGame.hashCode()
            return result
        }

        override fun toString(): String {
            return ("ActionMainToRemoveOneItemDialog("
                    + "packageName=" + packageName
                    + ", isGame=" + isGame
                    + ")")
        }
    }

    companion object {
        /**
         * Actions with no arguments carry only the action id and an empty Bundle.
         */
        fun actionMainToDeleteCompletedUserDialog() : NavDirections = ActionOnlyNavDirections(R.id.action_main_to_delete_completed_user_dialog)

        fun actionMainToDeletingUserDialog() : NavDirections = ActionOnlyNavDirections(R.id.action_main_to_deleting_user_dialog)

        fun actionMainToInvalidUserAgeDialog() : NavDirections = ActionOnlyNavDirections(R.id.action_main_to_invalid_user_age_dialog)

        /**
         * Both arguments default to an empty string, the same value MainFragmentArgs.fromBundle
         * uses when these keys are absent.
         */
        fun actionMainToMyGamesActivity(
            locatePackage: String = "",
            uninstallPackage: String = "")
        : NavDirections = ActionMainToMyGamesActivity(locatePackage, uninstallPackage)

        /**
         * There are no defaults here: both the package list and the done message must be supplied,
         * though the list may be empty.
         */
        fun actionMainToRemoveMultiItemsDialog(
            packageNameList: Array<String>
            , doneMessage: String)
        : NavDirections = ActionMainToRemoveMultiItemsDialog(packageNameList, doneMessage)

        /**
         * Both values go straight into the Bundle under the keys packageName and isGame.
         */
        fun actionMainToRemoveOneItemDialog(
            packageName: String
            , isGame: Boolean)
        : NavDirections = ActionMainToRemoveOneItemDialog(packageName, isGame)
    }
}

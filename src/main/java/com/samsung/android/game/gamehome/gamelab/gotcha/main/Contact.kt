/*
 * Reads every row of the device contacts provider into a list of Contact values, each starting
 * unselected and carrying a background color picked at random from the GotchaHelper palette.
 * isEqualTo links a contact to a GotchaPlayer by contactId alone, so name, icon and color play no
 * part in the match.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main

import android.content.Context
import android.provider.ContactsContract
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import kotlin.random.Random

data class Contact(val name: String,
                   val selected: Boolean,
                   val iconUri: String,
                   val backgroundColor: Int,
                   val contactId: Long) {

    /**
     * Only contactId is compared, so a renamed contact or one with a different color still matches
     * its player.
     */
    fun isEqualTo(gotchaPlayer: GotchaPlayer) = contactId == gotchaPlayer.contactId

    companion object {

        /**
         * Returns an empty list when the query gives no cursor or no rows. Reading the provider
         * needs READ_CONTACTS, which needRequestContactPermission in GotchaBaseActivity requests.
         */
        fun getContacts(context: Context): List<Contact> = mutableListOf<Contact>().apply {
            val cr = context.contentResolver
            val colors = GotchaHelper.getColors(context)
            val cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null)
            // use closes the cursor once the loop ends, even if reading a row throws.
            cur?.use {
                if (cur != null && cur.count > 0) {
                    while (cur.moveToNext()) {
                        val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                        // A missing name or photo becomes an empty string so the non-null fields
                        // always get a value.
                        val name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: ""
                        val avatar = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)) ?: ""
                        // The palette must not be empty, since Random.nextInt(0) throws; with five
                        // colors the index is any of 0 to 4.
                        val color = colors[Random.nextInt(colors.size)]
                        this.add(Contact(name = name, selected = false, iconUri = avatar,
                                backgroundColor = color, contactId = id.toLong()))
                    }
                }
            }
        }
    }
}

/*
 * Turns the device's contacts into a selectable list for importing as players, and publishes it
 * through LiveData. observeData must run first: it loads the saved players once, drops contacts
 * that already match a live player, gives each remaining contact an avatar and color, sorts them
 * by name and seeds both lists. currentList holds every candidate with its selection state, while
 * showList is what gets posted, filtered by queryText. select and setQuery change that state and
 * re-post, and import saves the selected entries of currentList as new players.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector.imprt

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaGetPlayerTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaSavePlayerTask
import com.samsung.android.game.gamehome.gamelab.gotcha.main.Contact
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import java.util.Locale

class GotchaImportViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Becomes true after the first invalidateData call, which seeds both lists; later calls only
     * rebuild showList.
     */
    private var initialized = false
    private val showList = ArrayList<Contact>()
    private val currentList = ArrayList<Contact>()
    private var queryText = ""

    private val liveData = MutableLiveData<List<Contact>>()

    internal fun observeData(lifecycleOwner: LifecycleOwner, observer: Observer<List<Contact>>) {
        // The pipeline runs once, on the first emission of the saved players. Sorting lowercases
        // names with the default locale, so "bob" sorts before "Carl".
        GotchaGetPlayerTask(Unit).asLiveData().observeOnce(lifecycleOwner) { list ->
            removeImportedContacts(Contact.getContacts(getApplication<Application>()), list)
                .let(::processContactsConstraints)
                .sortedWith(Comparator { o1, o2 ->
                    o1.name.lowercase(Locale.getDefault()).compareTo(o2.name.lowercase(Locale.getDefault()))
                })
                .let(::invalidateData)

            // The observer is attached only after the lists are filled, so it never sees an empty
            // list before the contacts load.
            liveData.observe(lifecycleOwner, observer)
            liveData.postValue(showList)
        }
    }

    private fun processContactsConstraints(l: List<Contact>): List<Contact> {
        val list = mutableListOf<Contact>()
        // Avatar indices 0 until the avatar count, shuffled, so contacts without a photo get
        // varied default avatars.
        val avatarIds = GotchaHelper.getAvatarIds().size.let { 0.until(it).toList() }.shuffled()
        val colors = GotchaHelper.getColors(getApplication<Application>()).shuffled()
        l.indices.forEach { index ->
            val contact = l[index]

            // A contact's own iconUri is kept. Only a blank one is replaced by a default avatar
            // index stored as a string.
            val avatar = contact.iconUri.ifBlank {
                // Indices wrap when there are more contacts than avatars: with 5 avatars, the
                // contact at index 7 gets avatarIds[2].
                avatarIds[if (index < avatarIds.size) index else (index % avatarIds.size)].toString()
            }
            // Colors wrap the same way and are assigned even when the contact has its own icon.
            val color = colors[if (index < colors.size) index else (index % colors.size)]

            list.add(
                Contact(
                    contact.name,
                    contact.selected,
                    avatar,
                    color,
                    contact.contactId
                )
            )
        }
        return list
    }

    private fun removeImportedContacts(
        contacts: List<Contact>,
        playerList: List<GotchaPlayerExt>
    ): List<Contact> {
        val list = mutableListOf<Contact>()
        contacts.forEach { contact ->
            var discarded = false
            playerList.let { l ->
                for (ext in l) {
                    // Only players whose removed flag is false hide a contact, so a contact whose
                    // player was removed can be imported again.
                    if (contact.isEqualTo(ext.gotchaPlayer) && !ext.gotchaPlayer.removed) {
                        discarded = true
                        break
                    }
                }
            }
            if (!discarded) {
                list.add(contact)
            }
        }
        return list
    }

    private fun invalidateData(initList: List<Contact>) {
        // On the first call queryText is not applied. Afterwards showList is rebuilt from
        // initList, filtered when a query is set.
        if (!initialized) {
            showList.addAll(initList)
            currentList.addAll(initList)
            initialized = true
        } else {
            showList.clear()
            if (queryText.isEmpty()) {
                showList.addAll(initList)
            } else {
                showList.addAll(filteredList(queryText, initList))
            }
        }

        liveData.postValue(showList)
    }

    /**
     * Case-insensitive substring match on the name: the query "an" keeps "Ann" and "Dan".
     */
    private fun filteredList(queryStr: String, fullList: List<Contact>): List<Contact> {
        val list = ArrayList<Contact>()
        val query = queryStr.lowercase(Locale.getDefault())
        for (contact in fullList) {
            val csp = contact.name.lowercase(Locale.getDefault())
            if (csp.contains(query)) {
                list.add(contact)
            }
        }
        return list
    }

    /**
     * The contact must already be in currentList, since it is found there by equality. Its entry
     * is replaced by a copy with the new flag at the same index, so order and other entries stay
     * the same.
     */
    internal fun select(contact: Contact, select: Boolean): Boolean {
        GLog.d("$select , $contact")

        //replace object
        val newContact = Contact(
            contact.name,
            select,
            contact.iconUri,
            contact.backgroundColor,
            contact.contactId
        )
        val index = currentList.indexOf(contact)
        currentList.removeAt(index)
        currentList.add(index, newContact)

        // Rebuilding from currentList keeps the active query, so the selection change appears in
        // the filtered view.
        invalidateData(currentList)
        return true
    }

    internal fun setQuery(searchText: String) {
        // The filter always runs over currentList, so selections made under one query survive a
        // query change.
        queryText = searchText
        invalidateData(currentList)
    }

    internal fun import() {
        val list = mutableListOf<GotchaPlayer>()
        // All selected contacts in currentList are imported, including ones hidden by the current
        // query.
        currentList.forEach { contact ->
            if (contact.selected) {
                GotchaPlayer.createNewPlayer(
                    contact.name,
                    contact.iconUri,
                    contact.backgroundColor,
                    contact.contactId,
                ).let(list::add)
            }
        }
        // The save is observed once with no callback, so nothing reports when it completes.
        GotchaSavePlayerTask(list).asLiveData().observeOnce {}
    }
}

package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.main.Contact
import java.util.concurrent.Executors

/**
 * The player selector's state, shared by its activity and fragments. attach gives it the
 * activity's application context; loadContacts reads the device's contacts off the main thread
 * once READ_CONTACTS is granted.
 */
class GotchaSelectorViewModel : ViewModel() {
    private var context: Context? = null
    private val contacts = MutableLiveData<List<Contact>>()

    fun attach(activity: Activity) {
        context = activity.applicationContext
    }

    fun loadContacts() {
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) return
        executor.execute { contacts.postValue(Contact.getContacts(context)) }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}

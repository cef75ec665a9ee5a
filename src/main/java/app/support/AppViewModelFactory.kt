package app.support

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Adds no members; it behaves as AndroidViewModel built with the given application.
 */
class AppViewModelFactory(application: Application): AndroidViewModel(application)

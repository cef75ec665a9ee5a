package app.support

import android.app.Application
import lifecycle.ViewModelBase

/**
 * Adds no members; it behaves as ViewModelBase built with the given application.
 */
class AppViewModelFactory(application: Application): ViewModelBase(application)

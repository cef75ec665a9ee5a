/*
 * A view model that adds no state or behaviour to AndroidViewModel.
 */
package com.samsung.android.game.gamehome.ui.settings.sync

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class RestoreDataViewModel(application: Application) : AndroidViewModel(application) {


}

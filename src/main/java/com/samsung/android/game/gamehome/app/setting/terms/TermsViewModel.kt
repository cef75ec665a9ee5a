/*
 * Supplies the url of the terms document for one terms type and downloads it on request. The url
 * comes from the caller when given, otherwise from GetTncAndPpUrlUseCase, and is exposed as
 * LiveData. requestDownload reads that LiveData's current value, so the url must already have been
 * observed and loaded. Failures of both the url lookup and the download land in downloadError. The
 * companion factory carries the assisted termsType and termsUrl to the constructor.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.app_domain.usecase.DownloadTncUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetTncAndPpUrlUseCase
import com.samsung.android.game.gamehome.utility.ToastHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class TermsViewModel @AssistedInject constructor(
    application: Application,
    getTncAndPpUrlUseCase: GetTncAndPpUrlUseCase,
    private val downloadTncUseCase: DownloadTncUseCase,
    @Assisted private val termsType: TermsType,
    @Assisted private val termsUrl: String?
) : AndroidViewModel(application) {

    // Uses the given url if present, otherwise the one provided for the terms type.
    val termsUrlLiveData: LiveData<String> = flowOf(termsUrl).flatMapMerge {
        // A non-null termsUrl is emitted as is and the use case is never called; for null,
        // whatever the use case's flow emits is passed on.
        it?.let { flowOf(it) } ?: getTncAndPpUrlUseCase(termsType)
    }.catch { downloadError.postValue(it) }.asLiveData(viewModelScope.coroutineContext)

    val downloadError = MutableLiveData<Throwable>()

    fun requestDownload() {
        // Does nothing while no url has arrived yet, for example before termsUrlLiveData has an
        // active observer.
        termsUrlLiveData.value?.let { url ->
            viewModelScope.launch {
                downloadTncUseCase(url)
                    .catch { downloadError.postValue(it) }
                    .collect { printPath ->
                        val context = getApplication<Application>()
                        ToastHelper.showTextToast(
                            context,
                            context.getString(R.string.settings_saved_to, printPath)
                        )
                    }
            }
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(termsType: TermsType, termsUrl: String?): TermsViewModel
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun provideFactory(
            assistedFactory: AssistedFactory,
            termsType: TermsType,
            termsUrl: String?
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(termsType, termsUrl) as T
                }
            }
        }
    }
}

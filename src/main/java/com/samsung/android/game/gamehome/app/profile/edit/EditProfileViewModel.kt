/*
 * Holds the state of a profile edit screen as LiveData: the image list, the chosen image and the
 * edited nickname. Observing profileImageInfo starts the load, and each emission fetches the
 * profile and passes it to applyProfile. applyProfile seeds the name and selection once per
 * distinct profile, then rebuilds the list. selectProfileImage and applyProfile share
 * profileImages, and both rewrite it and publish it as a first-five list and a full list. canSave
 * compares the edited values with currentUser, so its answer only means something after
 * applyProfile has run.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.flow.switching.SettingsRepositoryOps
import app.profile2.UserProfile
import com.samsung.android.game.gamehome.app.profile.edit.model.EditProfileImageInfo
import com.samsung.android.game.gamehome.app.profile.edit.model.EditProfileSelectedImageInfo
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserProfileUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserResourceUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SetUserProfileUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.settings.respository.HighContrastFontFlow
import com.samsung.android.game.gamehome.settings.source.registerSecure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class EditProfileViewModel(application: Application,
                           settingRepository: SettingsRepositoryOps,
                           getUserResourceUseCase: GetUserResourceUseCase,
                           val profileUseCase: GetUserProfileUseCase,
                           private val setUserProfileUseCase: SetUserProfileUseCase,
                           bigData: BigData) : AndroidViewModel(application){

    private val _displayedImages = MutableLiveData<List<EditProfileImageInfo>>()
    val displayedImages: MutableLiveData<List<EditProfileImageInfo>> get() = _displayedImages

    private val _allImages = MutableLiveData<List<EditProfileImageInfo>>()
    val allProfileImages: MutableLiveData<List<EditProfileImageInfo>> get() = _allImages

    /**
     * Backing list that both publishing methods rewrite; it stays empty until the first resource
     * list arrives.
     */
    private var profileImages: List<EditProfileImageInfo> = emptyList()

    val selectedImage = MutableLiveData<EditProfileSelectedImageInfo?>()
    val selectedImageName = MutableLiveData<String?>(null)

    /**
     * Casts the settings repository to the concrete implementation, so any other implementation
     * throws ClassCastException when the view model is built; the flow watches the secure setting
     * named here.
     */
    val highTextContrast = (settingRepository as GameLauncherSettingRepositoryImpl).let { repository ->
        HighContrastFontFlow(
            repository.context.contentResolver.registerSecure("high_text_contrast_enabled"),
            repository
        )
    }.asLiveData(viewModelScope.coroutineContext)

    /** True until the first image list (or its failure) arrives. */
    val loading = MutableLiveData(true)

    var initialized = false
    var currentUser : UserProfile? = null

    val profileName = MutableLiveData<String?>()

    /**
     * True when the name or image index differs from the loaded profile and the name is not empty.
     * For example, with "Ann" and image 4 loaded, choosing image 7 gives true, and clearing the
     * name gives false. With no profile loaded, any non-empty name gives true.
     */
    fun canSave() = (profileName.value != currentUser?.nickName || selectedImage.value?.imageIndex != currentUser?.profileImage?.getUserId()) && profileName.value.isNullOrEmpty().not()

    //프로필 이미지 선택
    fun selectProfileImage(avatar: EditProfileSelectedImageInfo) {

        if(selectedImage.value?.imageIndex == avatar.imageIndex) return //이미 선택된 이미지인경우 스킵한다.

        selectedImage.value = avatar
        // Before the list loads, only selectedImage changes; applyProfile later marks the matching
        // item from it.
        if(profileImages.isNotEmpty()){
            val itemList = profileImages.map { item->
                val isSelected = item.imageIndex == (selectedImage.value?.imageIndex ?: -1)
                item.copy(isSelected = isSelected)
            }
            profileImages = itemList
            // Shows at most the first five items. Copies give observers new list instances.
            _displayedImages.value = profileImages.take(5)
            _allImages.value = profileImages.toList()
        }
    }


    /** Saves the chosen image and name through the server; throws what the server rejects. */
    suspend fun updateProfile(resourceId: String, nickName: String) = setUserProfileUseCase(resourceId, nickName)

    /**
     * The image list paired with the freshly fetched profile: a profile that differs from the
     * current one resets the name and the selected image, then the list is rebuilt with the
     * selection marked. Errors from either stage are dropped by catch, so the LiveData stops
     * updating instead of failing.
     */
    val profileImageInfo = getUserResourceUseCase()
        .map { response -> Pair(profileUseCase.fetchWithRetry(true), response.userResourceList) }
        .flowOn(Dispatchers.Default)
        .map { (userProfile, resources) ->
            applyProfile(userProfile, resources)
            Result.success(Unit)
        }
        .catch { }
        .onCompletion { loading.value = false }
        .asLiveData()

    private fun applyProfile(userProfile: UserProfile, resources: List<UserResource>) {
        // Only a profile that differs from currentUser resets the name and image, so later
        // emissions of the same profile keep the user's edits.
        if (currentUser != userProfile) {
            currentUser = userProfile
            profileName.value = userProfile.nickName
            val image = userProfile.profileImage
            // Passes the image's id, its URL and whether its type is LOTTIE_ANIMATED. At this
            // point profileImages may still be empty, in which case only selectedImage changes.
            selectProfileImage(EditProfileSelectedImageInfo(image.getUserId(), image.detail?.url, image.detail?.type == "LOTTIE_ANIMATED"))
        }
        // Read after the possible reset, so the rebuilt list marks the current selection, whether
        // it came from the profile or from the user.
        val selected = selectedImage.value?.imageIndex ?: -1
        profileImages = resources.map { resource ->
            EditProfileImageInfo(resource.getUserId(), resource.getUserId() == selected, resource.detail?.url,
                resource.detail?.type == "LOTTIE_ANIMATED")
        }
        loading.value = false
        // Shows at most the first five items.
        _displayedImages.value = profileImages.take(5)
        _allImages.value = profileImages.toList()
    }


}

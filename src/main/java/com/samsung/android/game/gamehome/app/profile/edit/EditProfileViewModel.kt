package com.samsung.android.game.gamehome.app.profile.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.flow.switching.SettingValueFlow
import app.flow.switching.SettingsRepositoryOps
import app.profile.avatar.ProfileEditFlow
import app.profile.image.ProfileAvatar
import app.profile.image.ProfileAvatarItem
import app.profile2.UserProfile
import com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases
import com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserProfileUseCase
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.settings.source.SecureSettingDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Requires settingRepository to be a GameLauncherSettingRepositoryImpl; its context supplies the
 * content resolver for the secure setting.
 */
class EditProfileViewModel(application: Application,
                           settingRepository: SettingsRepositoryOps,
                           gameLauncherUseCase: GameLauncherUseCase,
                           private val profileUseCase: GetUserProfileUseCase,
                           private val profileImageUseCase: GameHomeUseCases,
                           bigData: BigDataLogger) : AndroidViewModel(application){

    private val _displayedImages = MutableLiveData<List<ProfileAvatarItem>>()
    val displayedImages: MutableLiveData<List<ProfileAvatarItem>> get() = _displayedImages

    private val _allImages = MutableLiveData<List<ProfileAvatarItem>>()
    val allProfileImages: MutableLiveData<List<ProfileAvatarItem>> get() = _allImages

    private var profileImages: List<ProfileAvatarItem> = emptyList()

    val selectedImage = MutableLiveData<ProfileAvatar?>()
    val selectedImageName = MutableLiveData<String?>(null)

    val highTextContrast = (settingRepository as GameLauncherSettingRepositoryImpl).let { repository ->
        SettingValueFlow(
            SecureSettingDataSource.observe(repository.context.contentResolver, "high_text_contrast_enabled"),
            repository,
            3
        )
    }.asLiveData(viewModelScope.coroutineContext)

    var initialized = false
    var currentUser : UserProfile? = null

    val profileName = MutableLiveData<String?>()

    /**
     * Saving needs a non-empty name plus a changed name or image. With no current user, any
     * non-empty name counts as a change.
     */
    fun canSave() = (profileName.value != currentUser?.nickName || selectedImage.value?.userId != currentUser?.profileImage?.userId) && profileName.value.isNullOrEmpty().not()

    //프로필 이미지 선택
    fun selectProfileImage(avatar: ProfileAvatar) {

        if(selectedImage.value?.userId == avatar.userId) return //이미 선택된 이미지인경우 스킵한다.

        selectedImage.value = avatar
        // Until images load, only the selection is stored.
        if(profileImages.isNotEmpty()){
            // Rebuilds every item so only the one whose id equals the selected userId is marked;
            // -1 applies when nothing is selected.
            val itemList = profileImages.map { item->
                val isSelected = item.id == (selectedImage.value?.userId ?: -1)
                ProfileAvatarItem(
                    id = item.id,
                    isSelected = isSelected,
                    title = item.title,
                    imageUrl = item.imageUrl
                )
            }
            profileImages = itemList
            // Shows the first five items, so at least five must be loaded or subList(0, 5) throws.
            // Copies give observers new list instances.
            _displayedImages.value = profileImages.subList(0, 5).toList()
            _allImages.value = profileImages.toList()
        }
    }


    /**
     * Errors from either stage are dropped by catch, so the LiveData stops updating instead of
     * failing.
     */
    val profileImageInfo = ProfileEditFlow(
        ProfileEditFlow(gameLauncherUseCase.userResource, this, 0)
            .flowOn(Dispatchers.Default),
        this,
        1
    ).catch { }
        .asLiveData()


}

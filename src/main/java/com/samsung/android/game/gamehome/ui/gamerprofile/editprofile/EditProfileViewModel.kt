/*
 * Keeps the profile-edit screen's state: the profile last loaded from the server (input) and the
 * user's edited copy (current), and whether saving is allowed. A loaded profile passes through
 * setInputProfile and then setImageIndex. setImageIndex pushes the chosen index into
 * selectedImageIndexLiveData, whose wrapped observer rebuilds the top-5 and full image lists with
 * their selected flags. The lists are rebuilt only inside that wrapper, so
 * observeImageIndexChanged must be registered for the list LiveData to receive values. Saving
 * sends the current profile through SetUserProfileTask and logs it when the save succeeds.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.interactor.GetUserProfileTask
import com.samsung.android.game.gamehome.domain.interactor.SetUserProfileTask
import com.samsung.android.game.gamehome.domain.subclass.profile.UserProfile
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Resource

class EditProfileViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Image indices start at 1. The top-5 row covers 1..5 and the expanded grid covers 1..25.
         */
        private const val IMAGE_INDEX_START = 1
        private const val IMAGE_INDEX_LAST_TOP5 = 5
        private const val IMAGE_INDEX_LAST_FULL = 25
        /**
         * -1 lies outside 1..25, so while nothing is selected, isSelected marks no item.
         */
        const val DEFAULT_IMAGE_INDEX = -1
    }

    private val getUserProfileTask = GetUserProfileTask(true)

    /**
     * Replaced each time a profile is loaded, and used as the baseline for isProfileChanged.
     */
    private var inputUserProfile: UserProfile? = null
    /**
     * Holds the user's edits. It is seeded from the first loaded profile and afterwards changed
     * only by updateCurrentUserProfile.
     */
    private var currentUserProfile: UserProfile? = null

    private val top5ListLiveData = MutableLiveData<List<Top5ProfileImageData>>()
    private val fullListLiveData = MutableLiveData<List<ExpandedProfileImageData>>()

    private val selectedImageIndexLiveData = MutableLiveData<Int>()
    private val imageIndex: Int
        get() = selectedImageIndexLiveData.value ?: DEFAULT_IMAGE_INDEX

    var expanded = false
    var discardPopupIsShowing = false


    fun observeUserInfo(
        owner: LifecycleOwner,
        nickNameObserver: Observer<String>,
        errorObserver: Observer<Throwable?>
    ) {
        getUserProfileTask.asLiveData().observe(owner, object : Observer<Resource2<UserProfile>> {
            override fun onChanged(res: Resource2<UserProfile>) {
                if (!res.isLoading()) {
                    if (res.isSuccess()) {
                        res.data?.apply {
                            setInputProfile(this)
                            nickNameObserver.onChanged(nickName)
                            // Prefers the image already in the edited copy, so a later emission
                            // does not overwrite an image the user has already picked.
                            setImageIndex(currentUserProfile?.profileImage ?: profileImage)
                        }
                    }
                    if (res.isError()) {
                        errorObserver.onChanged(res.error)
                    }
                }
            }
        })
    }

    private fun setInputProfile(userProfile: UserProfile) {
        inputUserProfile = userProfile
        // Only the first load seeds the edited copy; later loads leave the user's edits alone.
        currentUserProfile = currentUserProfile ?: userProfile
    }

    /**
     * Missing arguments default to the current copy. If no profile is loaded yet, the call does
     * nothing; for example, setImageIndex(3) then leaves the profile unchanged, because the
     * nickName default is null.
     */
    fun updateCurrentUserProfile(imageIndex: Int? = currentUserProfile?.profileImage, nickName: String? = currentUserProfile?.nickName) {
        if (imageIndex == null || nickName == null) {
            return
        }

        currentUserProfile = UserProfile(imageIndex, nickName)
    }

    private fun isProfileChanged(): Boolean {
        // Example: input (2, "a") and current (2, "b") give true, while identical image and name
        // give false.
        return !(currentUserProfile?.nickName == inputUserProfile?.nickName && currentUserProfile?.profileImage == inputUserProfile?.profileImage)
    }

    private fun isNickNameEmpty(): Boolean {
        return currentUserProfile?.nickName.isNullOrEmpty()
    }

    fun canSaveProfile(): Boolean {
        return isProfileChanged() && !isNickNameEmpty()
    }

    fun setImageIndex(index: Int) {
        updateCurrentUserProfile(imageIndex = index)
        // The profile is updated before the LiveData is set, because setValue notifies observers
        // synchronously and they may call canSaveProfile.
        selectedImageIndexLiveData.value = index
    }

    fun observeImageIndexChanged(owner: LifecycleOwner, observer: Observer<Int>) {
        selectedImageIndexLiveData.observe(owner, object : Observer<Int> {
            override fun onChanged(index: Int) {
                // Both lists are rebuilt on every index change so that the selected flags follow
                // the new index.
                setImageLists()
                observer.onChanged(index)
            }
        })
    }

    fun updateUserInfo(observer: Observer<Resource<Unit>>) {
        // With no profile loaded, the method returns and the observer is never called.
        val profile = currentUserProfile ?: return

        // The profile image index is the server's resource id (GetUserProfileTask reads it back the same way).
        SetUserProfileTask(SetUserProfileTask.EventParam(profile.profileImage.toString(), profile.nickName, profile.reset))
            .observeResultOnce(object : Observer<Resource<Unit>> {
            override fun onChanged(res: Resource<Unit>) {
                // The caller is notified only when hasResult() is true. A success is also logged
                // first.
                if (res.hasResult()) {
                    if (res.isSuccess()) {
                        // Logs the profile captured when the save started, not any later edit.
                        profile.let {
                            BigData.with(LogData.EditProfile.Save)
                                .put("ProfileImage", it.profileImage)
                                .put("NickName", it.nickName)
                                .logEvent()
                        }
                    }
                    observer.onChanged(res)
                }
            }
        })
    }

    private fun setImageLists() {
        top5ListLiveData.value = getTop5List()
        fullListLiveData.value = getFullList()
    }

    fun observeTop5List(owner: LifecycleOwner, observer: Observer<List<Top5ProfileImageData>>) {
        top5ListLiveData.observe(owner, object : Observer<List<Top5ProfileImageData>> {
            override fun onChanged(list: List<Top5ProfileImageData>) {
                observer.onChanged(list)
            }
        })
    }

    fun observerFullList(owner: LifecycleOwner, observer: Observer<List<ExpandedProfileImageData>>) {
        fullListLiveData.observe(owner, object : Observer<List<ExpandedProfileImageData>> {
            override fun onChanged(list: List<ExpandedProfileImageData>) {
                observer.onChanged(list)
            }
        })
    }

    private fun getTop5List(): List<Top5ProfileImageData> {
        return (IMAGE_INDEX_START..IMAGE_INDEX_LAST_TOP5).map {
            Top5ProfileImageData(it, isSelected(it))
        }
    }

    private fun getFullList(): List<ExpandedProfileImageData> {
        return (IMAGE_INDEX_START..IMAGE_INDEX_LAST_FULL).map {
            ExpandedProfileImageData(it, isSelected(it))
        }
    }

    private fun isSelected(index: Int): Boolean {
        // Through the imageIndex getter, an unset selection compares against -1 and matches
        // nothing.
        return index == imageIndex
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the profile-loading task when the ViewModel is cleared.
        getUserProfileTask.release()
    }
}

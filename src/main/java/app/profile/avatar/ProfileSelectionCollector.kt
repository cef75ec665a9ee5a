/*
 * Acts as a two-stage flow collector, with the stage chosen by mode. Mode 0 receives the avatar
 * resource list, suspends to fetch the user profile through the view model's use case, and emits
 * the profile and list together as a Pair. Any other mode takes that Pair and refreshes the view
 * model's user, name and selected image when the profile has changed. It then builds avatar items
 * that mark the selected one, publishes them, and emits a success result. Each stage casts its
 * input without checking, so the input must match the type the other stage emits.
 */
package app.profile.avatar

import avatarmodel.ProfileAvatar
import avatarmodel.ProfileAvatarItem
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileViewModel
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import kotlinx.coroutines.flow.FlowCollector
import app.profile2.UserProfile

class ProfileSelectionCollector(
    val downstream: FlowCollector<Any>,
    val viewModel: EditProfileViewModel,
    val mode: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (mode) {
            // Pairs the freshly fetched profile with the incoming avatar list
            0 -> {
                val listResource = value as List<UserResource>
                val userProfile = viewModel.profileUseCase.fetchWithRetry(true)
                downstream.emit(Pair(userProfile, listResource) as Any)
            }
            // Applies the profile and the avatar list to the view model state
            else -> {
                val pair = value as Pair<UserProfile, List<UserResource>>
                val userProfile = pair.first
                val data = pair.second
                // When the same profile arrives again, the image already selected in the view
                // model is kept, because selectProfileImage is not called.
                if (viewModel.currentUser != userProfile) {
                    viewModel.currentUser = userProfile
                    val profileImage = userProfile.profileImage
                    viewModel.profileName.k(userProfile.nickName)
                    val userId = profileImage.userId
                    val detail = profileImage.detail
                    // A null detail gives a false animated flag and a null URL.
                    viewModel.selectProfileImage(ProfileAvatar(detail?.type == "LOTTIE_ANIMATED", userId, detail?.url))
                }

                val avatarData = data.map { resource ->
                    val selected = viewModel.selectedImage.d()?.userId ?: -1
                    ProfileAvatarItem(
                        resource.userId,
                        resource.userId == selected,
                        resource.detail?.url,
                        resource.detail?.type == "LOTTIE_ANIMATED"
                    )
                }

                viewModel.profileImages = avatarData
                // Shows at most the first five avatars.
                viewModel.displayedImages.k(avatarData.take(5))
                // The full list goes here, while displayedImages keeps only the first five. For
                // example, 8 avatars give 5 displayed and 8 in profileImagesLiveData.
                viewModel.profileImagesLiveData.k(viewModel.profileImages)
                downstream.emit(Result.success(Unit))
            }
        }
    }
}

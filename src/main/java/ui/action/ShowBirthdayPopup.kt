package ui.action

import com.samsung.android.game.gamehome.account.model.UserBirthDay

/**
 * [birthDate]로 광고 동의를 묻는 액션 (없으면 나이를 모르는 사용자로 묻는다).
 */
data class ShowBirthdayPopup(val birthDate: UserBirthDay?) : UiAction

/*
 * Holds what the test server screen's actions need: the fragment's lifecycle scope, the APK
 * extraction use case and the feature provider. It also opens a folder in the My Files app, and
 * PreferenceActionListener calls it with the external files path.
 */
package test

import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.app.test.preference.BaseTestPreference
import com.samsung.android.game.gamehome.app.test.TestServerFragment
import com.samsung.android.game.gamehome.app.test.interactor.ExtractGameApkUseCase
import com.samsung.android.game.gamehome.feature.FeatureProvider
import androidx.preference.PreferenceFragmentCompat as PreDrawState
/**
 * The scope is taken from the fragment at construction, so coroutines launched in it end with the
 * fragment's lifecycle.
 */
class TestServerActions(
    fragment: TestServerFragment,
    val extractGameApkUseCase: ExtractGameApkUseCase,
    val featureProvider: FeatureProvider
) : BaseTestPreference(fragment) {

    // 코루틴 스코프를 액션 클래스 내부에서 관리 (프래그먼트 생명주기와 연결)
    val scope = fragment.lifecycleScope

    /**
     * The launch intent only locates the My Files app; its action is then replaced and the start
     * path added.
     */
    fun openInMyFiles(path: String) {
        val packageManager = fragment.activity?.packageManager
        val intent = packageManager?.getLaunchIntentForPackage("com.sec.android.app.myfiles")?.also {
            it.action = "samsung.myfiles.intent.action.LAUNCH_MY_FILES"
            it.putExtra("samsung.myfiles.intent.extra.START_PATH", path)
        }
        // When My Files is not installed or there is no activity, nothing happens and no error is
        // raised.
        if (intent != null) {
            fragment.activity?.startActivity(intent)
        }
    }
}

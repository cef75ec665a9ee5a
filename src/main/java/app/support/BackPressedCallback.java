/*
 * Handles the system back press for many screens in one OnBackPressedCallback subclass. The kind
 * fixed at construction picks a branch in handleOnBackPressed, and target is cast to the type that
 * branch expects, so a mismatched pair throws ClassCastException on the first back press. Each
 * branch finishes the host activity, navigates, or shows a confirmation dialog itself, because an
 * enabled callback takes the press away from the default back handling. The two-argument
 * constructor starts enabled, and the Function1 constructor fixes kind 1 with the enabled state
 * the caller gives.
 */
package app.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.main.MainContentsFragment;
import com.samsung.android.game.gamehome.app.mygames.LibraryItemClickHandler;
import com.samsung.android.game.gamehome.app.mygames.MyGamesFragment;
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment;
import com.samsung.android.game.gamehome.app.profile.ProfileNoNetworkFragment;
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity;
import com.samsung.android.game.gamehome.app.signin.SignInAccountFragment;
import com.samsung.android.game.gamehome.app.test.ConfirmDialogClickListener;
import com.samsung.android.game.gamehome.app.test.TestServerFragment;
import com.samsung.android.game.gamehome.app.welcome.NewLegalWelcomeFragment;
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity;
import com.samsung.android.game.gamehome.secret.weblink.ProfileWebLinkViewerActivity;
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl;
import com.samsung.android.stella.sdk.ui.ButtonClickListener;

import org.json.JSONObject;

import backaction.BackAction;
import editprofile.EditProfileAction;
import app.profile.avatar.EmptyDismissListener;
import kotlin.jvm.functions.Function1;
import maincontents.MainBackPressHandler;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import app.consent3.NavigationHelper;
import signin.SignInAccountViewModel;

public final class BackPressedCallback extends OnBackPressedCallback {

    /**
     * Branch selector for handleOnBackPressed: 0 to 11 each name one target type, and every other
     * value treats target as a GmpWebActivity.
     */
    public final int kind;
    public final Object target;

    // flag 값과 관계없이 비활성 상태로 시작
    public BackPressedCallback(int kind, Object target, boolean flag) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts enabled, so the dispatcher routes back presses here as soon as the callback is
     * registered.
     */
    public BackPressedCallback(Object target, int kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always kind 1, so a back press calls onBack with this callback as its argument.
     */
    public BackPressedCallback(Function1<Object, Object> onBack, boolean enabled) {
        super(enabled);
        this.kind = 1;
        this.target = onBack;
    }

    /**
     * Runs only while the callback is enabled, and the target cast happens here, not in the
     * constructor.
     */
    @Override
    public final void handleOnBackPressed() {
        // kind 값에 따라 뒤로가기 처리 대상을 분기
        switch (kind) {
            case 0:
                MainBackPressHandler.handle((MainContentsFragment) target);
                return;

            case 1:
                ((Function1<Object, Object>) target).invoke(this);
                return;

            // Finishes the host activity outright; requireActivity throws IllegalStateException if
            // the fragment is detached.
            case 2:
                ((ProfileNoNetworkFragment) target).requireActivity().finish();
                return;

            // Keeps the screen in place: the list view type is restored first, then selection mode
            // is cancelled only if it is on. With no view binder the press is swallowed.
            case 3:
                {
                    // 선택 모드이면 선택 모드 해제
                    MyGamesViewBinder binder = ((MyGamesFragment) target).viewBinder;
                    if (binder != null) {
                        binder.restoreRecyclerViewType();
                        if ((Boolean) ((LibraryItemClickHandler) binder.clickHandler.getValue()).selectMode.getValue()) {
                            binder.cancelSelectMode();
                        }
                    }
                    return;
                }

            case 4:
                ((LibraryAddAppFragment) target).handleBackPressed();
                return;

            case 5:
                {
                    // 저장 여부 확인 다이얼로그 표시
                    EditProfileActivity activity = (EditProfileActivity) target;
                    // The two actions differ only in index: 2 is wired to the discard button and 3
                    // to the save button below.
                    EditProfileAction discardAction = new EditProfileAction(activity, 2);
                    EditProfileAction saveAction = new EditProfileAction(activity, 3);
                    new DialogAction(0);
                    // The press itself does not finish the activity; what happens next depends on
                    // which dialog button the user picks.
                    new AlertDialog.Builder(activity).setMessage(R.string.edit_profile_save_dialog_description)
                            .setNegativeButton(R.string.edit_profile_button_discard, new DialogButtonListener(discardAction, 7))
                            .setNeutralButton(R.string.button_cancel, new ButtonClickListener(4))
                            .setPositiveButton(R.string.edit_profile_button_save, new DialogButtonListener(saveAction, 8))
                            .setOnDismissListener(new EmptyDismissListener()).create().show();
                    return;
                }

            case 6:
                ((BackAction) target).perform();
                return;

            case 7:
                {
                    ProfileWebLinkViewerActivity activity = (ProfileWebLinkViewerActivity) target;
                    Intent intent = new Intent();
                    JSONObject payload = activity.payload;
                    // -1 is Activity.RESULT_OK. The payload JSON is sent as a string extra, or as
                    // a null extra when no payload is set. setResult must come before finish for
                    // the caller to receive it.
                    activity.setResult(-1, intent.putExtra("payload", payload != null ? payload.toString() : null));
                    activity.finish();
                    return;
                }

            case 8:
                {
                    SignInAccountFragment fragment = (SignInAccountFragment) target;
                    // An account state of 0 closes the host activity if it is attached; any other
                    // state navigates to the leaving-sign-in destination instead of closing.
                    if (((GameLauncherSettingRepositoryImpl) ((SignInAccountViewModel) fragment.viewModel.getValue()).settingRepository)
                            .getAccountState() == 0) {
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        NavigationHelper.navigate(fragment, new NavAction(R.id.action_sing_in_to_leaving_sign_in));
                    }
                    return;
                }

            case 9:
                ((NavController) target).navigateBack();
                return;

            case 10:
                {
                    // 재시작 확인 다이얼로그 표시
                    TestServerFragment fragment = (TestServerFragment) target;
                    // getActivity is null once the fragment is detached, and then the press is
                    // ignored; otherwise a dialog with one positive button is shown.
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        new AlertDialog.Builder(activity).setTitle(R.string.test_restart_confirm_message)
                                .setPositiveButton(R.string.test_restart_confirm_positive_button,
                                new ConfirmDialogClickListener(fragment, activity)).create().show();
                    }
                    return;
                }

            case 11:
                {
                    // Closes the host activity if the fragment is still attached, and otherwise
                    // ignores the press.
                    Activity activity = ((NewLegalWelcomeFragment) target).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }

            default:
                {
                    // WebView 에서 뒤로 갈 수 있으면 뒤로, 아니면 종료
                    GmpWebActivity activity = (GmpWebActivity) target;
                    int state = GmpWebActivity.defaultState;
                    // The WebView's own history is used up first: with two pages visited, one
                    // press returns to the first page and the next one finishes the activity.
                    if (activity.getBinding().webView.canGoBack()) {
                        activity.getBinding().webView.goBack();
                    } else {
                        activity.finish();
                    }
                    return;
                }
        }
    }
}

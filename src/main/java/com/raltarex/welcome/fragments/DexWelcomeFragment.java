/*
 * Runs a two-step welcome screen for the DeX launcher, moving between a START stage and a
 * DESCRIPTION stage. Every stage change goes through switchTo, which records currStage and shows
 * the stage either at once or with a slide-and-fade animation. While that animation runs, further
 * switches are ignored. The Next button advances START to DESCRIPTION. From DESCRIPTION it marks
 * the guide as shown, then either routes to the terms screen or starts DexActivity and finishes.
 * Users who have already agreed to the terms start directly on DESCRIPTION, and the back key
 * returns to START only for users who have not agreed.
 */
package com.raltarex.welcome.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltarex.DexActivity;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.raltarex.welcome.ScreenRouter;
import com.raltarex.welcome.Screens;
import com.raltarex.welcome.WelcomePreferenceHelper;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public class DexWelcomeFragment extends BaseFragment {

    private static final String TAG = DexWelcomeFragment.class.getSimpleName();

    /**
     * Milliseconds given to each outer AnimatorSet, which passes it down to every child animation.
     * In the fade, hide and show run one after the other, so the text change lasts about 600 ms.
     * The slide runs both parts together and lasts about 300 ms.
     */
    private static final int ANIM_DURATION = 300;

    /**
     * Bundle key under which the current Stage's ordinal is saved.
     */
    private static final String ARG_CURR_STAGE = "ARG_CURR_STAGE";

    /**
     * Saved and restored by ordinal, so reordering these constants changes which stage a saved
     * state brings back.
     */
    private enum Stage{
        START,
        DESCRIPTION
    }

    @BindView(R.id.button_eg_next) Button mNext;

    @BindView(R.id.eg_text_1) TextView tvStart;
    @BindView(R.id.eg_text_2) TextView tvDescription;

    @BindView(R.id.imageView_eg1) ImageView ivStart;
    @BindView(R.id.imageView_eg2) ImageView ivDescription;

    /**
     * The three drawable ids are chosen once in onCreate from the country check. Later stage
     * switches only read them.
     */
    @DrawableRes private int resWelcome;
    @DrawableRes private int resDescription80100;
    @DrawableRes private int resDescription80200;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment instance survives configuration changes, so currStage keeps its value. The
        // null check before switchTo in onActivityCreated relies on this.
        setRetainInstance(true);

        if (DeviceUtil.isChinaCountryIso()) {
            resWelcome = R.drawable.dex_welcome_launcher_big_ch;
            resDescription80100 = R.drawable.dex_welcome_launcher_description_80100_ch;
            resDescription80200 = R.drawable.dex_welcome_launcher_description_80200_ch;
        } else {
            resWelcome = R.drawable.dex_welcome_launcher_big;
            resDescription80100 = R.drawable.dex_welcome_launcher_description_80100;
            resDescription80200 = R.drawable.dex_welcome_launcher_description_80200;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dex_fragment_welcome, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState");
        // Stores the ordinal, for example 1 for DESCRIPTION, and onActivityCreated turns it back
        // into a Stage.
        outState.putInt(ARG_CURR_STAGE, currStage.ordinal());
    }

    /**
     * Null until the first switchTo. Only switchTo writes it, and only when no animation is
     * running.
     */
    private Stage currStage;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.i(TAG, "onActivityCreated");

        final Activity activity = getActivity();
        final boolean isTncAgreed = SettingData.isGameLauncherTermsAndConditionAgreed(activity);
        // Reads the system setting, treating a missing entry as 0. Any non-zero value gives the
        // Next button a drawn background.
        boolean isEnabledShowBtnBg = Settings.System.getInt(activity.getContentResolver(), "show_button_background", 0) != 0;

        CommonUiUtil.setMaxFontScale(activity, mNext);

        if (isEnabledShowBtnBg) {
            mNext.setBackgroundResource(R.drawable.action_button_backgound);
        }
        mNext.setEnabled(true);
        // Users who already agreed see the "start" label, because pressing Next from DESCRIPTION
        // takes them straight into DexActivity.
        mNext.setText(isTncAgreed ? com.sec.game.gamecast.common.R.string.MIDS_GH_BUTTON_START_ABB : R.string.dex_welcome_next);

        if (savedInstanceState == null){
            // A retained instance keeps its previous stage, and a new one starts at START. If the
            // terms are agreed, both cases are forced to DESCRIPTION. For example, a retained
            // START with terms agreed shows DESCRIPTION.
            currStage = currStage == null ? Stage.START : currStage;
            currStage= isTncAgreed ? Stage.DESCRIPTION : currStage;

            switchTo(currStage, false);
        } else {
            // Falls back to START (ordinal 0) if the key is absent. The saved stage is shown
            // without animation, and the terms check is skipped here.
            int savedStageOrdinal = savedInstanceState.getInt(ARG_CURR_STAGE, Stage.START.ordinal());
            Stage savedStage = Stage.values()[savedStageOrdinal];

            switchTo(savedStage, false);
        }
    }

    @Override
    public boolean handleBackPress() {
        boolean handled = false;
        boolean isTncAgreed = SettingData.isGameLauncherTermsAndConditionAgreed(getActivity());

        if (!isTncAgreed && currStage != Stage.START) {
            switchTo(Stage.START, true);

            handled = true;
        }

        return handled;
    }

    @OnClick(R.id.button_eg_next)
    void onBtnEgNextClick(){
        // The first press moves to DESCRIPTION. A later press acts on DESCRIPTION and leaves this
        // screen.
        if (currStage == Stage.START){
            switchTo(Stage.DESCRIPTION, true);
        } else {
            SAUtilDeX.sendSALog("400", "4006");
            final Activity activity = getActivity();
            // The guide is marked as shown before branching, so it is recorded both when routing
            // to the terms screen and when opening DexActivity.
            new WelcomePreferenceHelper(activity).guideShowed();

            if (!SettingData.isGameLauncherTermsAndConditionAgreed(activity)) {
                ScreenRouter screenRouter = getScreenRouter();

                // With no router, the press does nothing beyond the log and the preference write,
                // and the screen stays on DESCRIPTION.
                if (screenRouter != null){
                    screenRouter.switchFragment(Screens.TNC, true);
                }
            } else {
                Intent intent = new Intent(activity, DexActivity.class);
                startActivity(intent);
                // This activity is finished after starting DexActivity, so back from DexActivity
                // does not return to this screen.
                activity.finish();
            }
        }
    }

    /**
     * Set to true and false by listeners on the outer AnimatorSet. switchTo drops any request
     * while it is true, which stops a second tap from starting overlapping animations
     * mid-transition.
     */
    private boolean animationIsPlay = false;
    private void switchTo(Stage targetStage, boolean animation){
        if (!animationIsPlay) {
            // currStage is updated before the animation starts, so it reflects the target stage
            // even while the views are still moving.
            currStage = targetStage;

            switch (targetStage) {
                case START:
                    goToStart(animation);
                    break;
                case DESCRIPTION:
                    goToDescription(animation);
                    break;
            }
        }
    }

    private void goToStart(boolean animation){
        // The image is set before branching so both the animated and the instant paths show the
        // welcome drawable.
        ivStart.setImageResource(resWelcome);
        if (animation) {
            Animator textViewAnimator = createFabeAnimator(tvDescription, tvStart);
            // Passing false to invers sends the description image off to the right while the start
            // image slides in from the left, the reverse of goToDescription.
            Animator imageViewAnimator = createSlideAnimator(ivDescription, ivStart, false);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(textViewAnimator, imageViewAnimator);
            animatorSet.setDuration(ANIM_DURATION);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationIsPlay = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationIsPlay = false;
                }
            });

            animatorSet.start();
        } else {
            // Alpha is reset to 1 because an earlier fade could have left this view at 0. Without
            // the reset, VISIBLE alone would leave it transparent. tvDescription is not hidden on
            // this path.
            tvStart.setAlpha(1);
            tvStart.setVisibility(View.VISIBLE);

            ivDescription.setVisibility(View.INVISIBLE);
            ivStart.setVisibility(View.VISIBLE);
        }
    }

    private void goToDescription(boolean animation){
        int textId = 0;
        int resId = 0;
        // The SEP version picks both the text and the image. For example, 80100 is below 80200 and
        // selects the 801000 string with resDescription80100, while 80200 or higher selects the
        // 802000 pair.
        if (DeviceUtil.getSepVersion(getActivity()) >= 80200) {
            textId = R.string.dex_welcome_description_802000;
            resId = resDescription80200;
        } else {
            textId = R.string.dex_welcome_description_801000;
            resId = resDescription80100;
        }

        tvDescription.setText(textId);
        ivDescription.setImageResource(resId);

        if (animation) {
            Animator textViewAnimator = createFabeAnimator(tvStart, tvDescription);
            Animator imageViewAnimator = createSlideAnimator(ivStart, ivDescription, true);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(textViewAnimator, imageViewAnimator);
            animatorSet.setDuration(ANIM_DURATION);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationIsPlay = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationIsPlay = false;
                }
            });

            animatorSet.start();
        } else {
            tvStart.setVisibility(View.INVISIBLE);
            // Alpha is forced to 1 for the same reason as in goToStart: a finished fade-out may
            // have left it at 0.
            tvDescription.setAlpha(1);
            tvDescription.setVisibility(View.VISIBLE);

            ivStart.setVisibility(View.INVISIBLE);
            ivDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves from off-screen by one screen width while to enters from the opposite side and settles
     * at translation 0. With a width of 1080 and invers true, targetTranslateX is -1080: from
     * slides left to -1080, and to starts at +1080 and moves to 0. With invers false, the signs
     * flip.
     */
    private Animator createSlideAnimator(final View from, final View to, boolean invers){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int targetTranslateX = displayMetrics.widthPixels;
        targetTranslateX *= invers ? -1 : 1;

        // The start value is the view's current translation, so a view left off-screen by an
        // earlier slide still animates from where it is.
        Animator hideAnim = ObjectAnimator.ofFloat(from, View.TRANSLATION_X, from.getTranslationX(), targetTranslateX);
        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                from.setVisibility(View.INVISIBLE);
            }
        });
        // The translation is set before ofFloat reads getTranslationX, so the show animation
        // starts at the off-screen position rather than wherever to was before.
        to.setTranslationX(-targetTranslateX);
        to.setVisibility(View.VISIBLE);
        Animator showAnim = ObjectAnimator.ofFloat(to, View.TRANSLATION_X, to.getTranslationX(), 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(hideAnim, showAnim);

        return animatorSet;
    }

    /**
     * Fades from out, then hides it. Only after that does it reset to to alpha 0, make it visible
     * and fade it in, because the two steps run sequentially.
     */
    private Animator createFabeAnimator(final View from, final View to) {
        Animator hideAnim = ObjectAnimator.ofFloat(from, View.ALPHA, from.getAlpha(), 0);
        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                from.setVisibility(View.INVISIBLE);
                // to becomes visible only once from has finished fading, so the two texts never
                // show at the same time.
                to.setAlpha(0);
                to.setVisibility(View.VISIBLE);
            }
        });

        Animator showAnim = ObjectAnimator.ofFloat(to, View.ALPHA, 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(hideAnim, showAnim);

        return animatorSet;
    }
}

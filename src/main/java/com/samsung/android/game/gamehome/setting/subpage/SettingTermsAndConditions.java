/*
 * Settings page that shows terms of service text from TncContentUtil in a text view. The view is
 * filled during view creation, and the activity is titled on resume.
 */
package com.samsung.android.game.gamehome.setting.subpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

public class SettingTermsAndConditions extends SettingBaseFragment {

    /**
     * Sets tv_content directly to what TncContentUtil.getTosContent returns for the activity with
     * a false flag.
     */
    private void showTerms() {
        TextView view = mRootView.findViewById(R.id.tv_content);
        view.setText(TncContentUtil.getTosContent(getmActivity(), false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no container, null is returned before mRootView is assigned, so showTerms is not
        // called.
        if (container == null) {
            return null;
        }
        // mRootView has to be assigned before showTerms, which looks up the text view in it.
        mRootView = inflater.inflate(R.layout.fragment_setting_terms_and_conditions, container, false);

        showTerms();

        return mRootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, so the title is restored whenever this page returns to the front.
        getmActivity().setTitle("Terms And Condition");
    }

}

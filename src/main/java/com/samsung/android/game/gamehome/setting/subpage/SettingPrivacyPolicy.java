/*
 * Settings page that shows privacy policy text from TncContentUtil in a text view. The view is
 * filled while it is created, and the activity is titled on resume.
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

public class SettingPrivacyPolicy extends SettingBaseFragment {

    /**
     * Fetches the text from TncContentUtil with the activity as context and places it in the
     * layout's tv_content view.
     */
    private void showPolicy() {
        String myString = TncContentUtil.getPrivacyContentAbout(getmActivity());

        TextView view = mRootView.findViewById(R.id.tv_content);
        view.setText(myString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        mRootView = inflater.inflate(R.layout.fragment_setting_privacy_policy, container, false);

        // Must run after mRootView is inflated, since showPolicy looks up the text view in it.
        showPolicy();

        return mRootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, so the title returns whenever this page comes back to the front.
        getmActivity().setTitle("Privacy Policy");
    }
}

/*
 * Settings page that shows the open source license text, read from a bundled asset, in a single
 * text view. onCreateView inflates the layout into mRootView. onActivityCreated then reads the
 * asset and fills the view, and onResume sets the page title.
 */
package com.samsung.android.game.gamehome.setting.subpage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SettingOpenSourceLicense extends SettingBaseFragment {

    /**
     * Reads the asset line by line and joins the lines with single newlines, dropping any final
     * line break, so lines a and b give a, a newline, then b. If the asset cannot be opened, it
     * returns an empty string. If reading fails partway, it returns the text read so far.
     */
    private String readAsset(Context activity, String assetPath) {
        StringBuilder sb = new StringBuilder();
        InputStream inputStream;
        try {
            inputStream = activity.getAssets().open(assetPath);
        } catch (IOException e) {
            LogUtil.e("asset open failed: " + assetPath);
            return sb.toString();
        }
        // try-with-resources closes the reader, and with it the asset stream, both on normal exit
        // and on a read failure.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            boolean first = true;
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                if (first) {
                    first = false;
                } else {
                    sb.append('\n');
                }
                sb.append(mLine);
            }
        } catch (IOException e) {
            LogUtil.e("asset read line failed: " + assetPath);
        }
        return sb.toString();
    }

    /**
     * Uses mRootView from onCreateView, which runs before onActivityCreated.
     */
    private void showLicense() {
        String myString = readAsset(getmActivity(), "announcement/opensource.txt");

        TextView view = mRootView.findViewById(R.id.tv_content);
        view.setText(myString);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLicense();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no container, no view is created and mRootView is not assigned here.
        if (container == null) {
            return null;
        }
        mRootView = inflater.inflate(R.layout.fragment_setting_open_source_license, container, false);

        return mRootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getmActivity().setTitle(R.string.MIDS_GH_BODY_OPEN_SOURCE_LICENCE);
    }
}

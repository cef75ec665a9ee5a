/*
 * Shows the mixer screen as a fragment that only inflates the fragment_mixer layout. Passing false
 * for attachToRoot leaves adding the view to the container to the fragment framework.
 */
package com.samsung.android.game.gamehome.ui.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.samsung.android.game.gamehome.R;

public class MixerFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_mixer, container, false);
    }
}

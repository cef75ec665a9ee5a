package com.samsung.android.game.gamehome.dex;

import com.raltarex.DexActivity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Extends DexActivity only to write a debug log line after the inherited onCreate has run, with
 * every other behavior inherited.
 */
public class TabletActivity extends DexActivity {

    private static final String TAG = TabletActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate: ");
    }

}

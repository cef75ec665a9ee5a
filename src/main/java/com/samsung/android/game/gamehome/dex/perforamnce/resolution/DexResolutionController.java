/*
 * Binds a low-resolution switch view to a stored flag and forwards switch changes to an optional
 * outside listener. A value set before any view is attached is only stored. On attach, it is
 * pushed into the switch. Once attached, the switch becomes the source of truth, and the flag is
 * updated from its callback.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.resolution;

import android.view.View;
import android.widget.CompoundButton;

import com.samsung.android.game.gamehome.R;

public class DexResolutionController implements CompoundButton.OnCheckedChangeListener {
    private boolean isLowResolution;
    private DexResolutionView resolutionView;
    private CompoundButton.OnCheckedChangeListener listener;

    /**
     * Detaches this controller from the previous switch first, so an old view no longer changes
     * the flag. Passing null just unbinds.
     */
    public void setView(DexResolutionView view) {
        if(resolutionView != null) {
            resolutionView.getSwitchView().setOnCheckedChangeListener(null);
        }
        this.resolutionView = view;
        if(this.resolutionView != null) {
            populateView(resolutionView);
        }
    }

    private void populateView(DexResolutionView view) {
        // The checked state is set before the listener is registered, so attaching a view does not
        // fire onCheckedChanged or notify the outside listener.
        view.getSwitchView().setChecked(isLowResolution);
        view.getSwitchView().setOnCheckedChangeListener(this);
        view.getHeaderTittle().setText(R.string.DREAM_GH_TMBODY_LOW_RESOLUTION);
    }

    /**
     * With a view attached, the flag is updated only through the resulting onCheckedChanged
     * callback, which also notifies the listener. Without a view, the value is stored silently and
     * no listener is called.
     */
    public void setLowResolution(boolean lowResolution) {
        if(resolutionView != null) {
            resolutionView.getSwitchView().setChecked(lowResolution);
        } else {
            isLowResolution = lowResolution;
        }
    }

    public void setOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isLowResolution() {
        return isLowResolution;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the flag in step with the switch so isLowResolution reflects user toggles.
        isLowResolution = isChecked;

        if(listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public void show() {
        if(resolutionView == null) {
            return;
        }

        resolutionView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if(resolutionView == null) {
            return;
        }

        resolutionView.setVisibility(View.GONE);
    }
}

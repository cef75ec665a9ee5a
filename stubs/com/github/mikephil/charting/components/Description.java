package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description (not served): the stand-in chart draws no description. */
public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

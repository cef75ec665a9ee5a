/*
 * Stand-in for the Samsung platform's android.view.SemBlurInfo, which only Samsung firmware holds:
 * the description of a window/view background blur. Off Samsung firmware nothing draws it, so it
 * only carries its settings.
 */
package android.view;

public final class SemBlurInfo {

    private final int mode;
    private final int colorCurvePreset;

    private SemBlurInfo(int mode, int colorCurvePreset) {
        this.mode = mode;
        this.colorCurvePreset = colorCurvePreset;
    }

    public static final class Builder {
        private final int mode;
        private int colorCurvePreset;

        public Builder(int mode) {
            this.mode = mode;
        }

        public Builder setColorCurvePreset(int preset) {
            this.colorCurvePreset = preset;
            return this;
        }

        public SemBlurInfo build() {
            return new SemBlurInfo(mode, colorCurvePreset);
        }
    }
}

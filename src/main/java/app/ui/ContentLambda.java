/*
 * Stores the arguments of one of three composable calls and replays that call when invoked. Each
 * constructor fixes mode, and the shared first and second slots hold different types per mode,
 * which invoke casts back.
 */
package app.ui;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
	
	/**
	 * Set only by the constructors, to 1, 0 or 2; invoke sends anything other than 0 or 1 to the
	 * scrollbar call.
	 */
	public final int mode;
	public final boolean enabled;
    public final boolean checked;
    public final m1.i modifier;
    public final int changedFlags;
    public final Object first;
	public final Object second;

    public ContentLambda(t1.p_2 size, t1.p_2 strokeWidth, boolean enabled, m1.i modifier, boolean checked, int changedFlags) {
		this.mode = 1;
        this.first = size;
        this.second = strokeWidth;
        this.enabled = enabled;
        this.modifier = modifier;
        this.checked = checked;
        this.changedFlags = changedFlags;
    }

	public ContentLambda(boolean enabled, m1.i modifier, RadioButtonColors colors, boolean selected, g0.j_2 interactionSource, int changedFlags) {
		this.mode = 0;
		this.enabled = enabled;
		this.modifier = modifier;
        this.first = colors;
		this.checked = selected;
		this.second = interactionSource;
		this.changedFlags = changedFlags;
    }

    /**
     * Stores scrollInProgress in enabled and enabled in checked, so scrollbarThumb receives
     * scrollInProgress first and enabled second.
     */
    public ContentLambda(app.ui.widget.SeslScrollbarThumbHolder scrollbarThumb, SeslScrollbarColors scrollbarColors, boolean scrollInProgress, boolean enabled, m1.i modifier, int changedFlags) {
		this.mode = 2;
        this.first = scrollbarThumb;
		this.second = scrollbarColors;
		this.enabled = scrollInProgress;
		this.checked = enabled;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
    }

	@Override
	public final Object invoke(Object composer1, Object changed2) {
		// The casts in each case must match what that mode's constructor put in first and second,
		// or a ClassCastException follows.
		switch (mode) {
			case (0): {
				RadioButtonColors colors = (RadioButtonColors) first;
				g0.j_2 interactionSource = (g0.j_2) second;
				ComponentsKt.seslRadioButton(enabled, modifier, colors, checked, interactionSource, (w0.d0_2) composer1, w0.o_2.y(changedFlags | 1));
				return kotlin.Unit.INSTANCE;
			}
			case (1): {
				t1.p_2 size = (t1.p_2) first;
				t1.p_2 strokeWidth = (t1.p_2) second;
				com.samsung.sesl.compose.foundation.a_2.b(size, strokeWidth, enabled, modifier, checked, (w0.d0_2) composer1, w0.o_2.y(changedFlags | 1));
				return kotlin.Unit.INSTANCE;
			}
			default: {
				app.ui.widget.SeslScrollbarThumbHolder scrollbarThumb = (app.ui.widget.SeslScrollbarThumbHolder) first;
				SeslScrollbarColors scrollbarColors = (SeslScrollbarColors) second;
				scrollbarThumb.scrollbarThumb(scrollbarColors, enabled, checked, modifier, (w0.d0_2) composer1, w0.o_2.y(changedFlags | 1));
				return kotlin.Unit.INSTANCE;
			}
		}
    }
}

/*
 * One initializer type serving every lazy token holder. The holders wrap a TokenFactory with a
 * fixed index in kotlin.LazyKt.lazy, so invoke runs on the first read of that holder and the
 * result is kept from then on. Indexes come in pairs that build the same class with two colour
 * choices: 0 and 1 for AlertDialogTokens, 2 and 3 for ActionBarStyle, 4 and 5 for ButtonTokens, 6
 * and 7 for CheckBoxDrawables, and so on up to TabTokens at 28 and the default. The result is
 * returned as Object, so each caller must know which class its index yields.
 */
package ui.theme.values;

import android.graphics.drawable.ColorDrawable;
import app.theme3.SeslColorPalette;
import androidx.compose.ui.graphics.ColorKt;
import graphics.ColorMath;
import kotlin.jvm.functions.Function0;

public final class TokenFactory implements Function0 {
    /**
     * Chooses which token set invoke builds. It is fixed at construction, so a given factory
     * always builds the same class. Any value other than 0 to 28, negatives included, falls to the
     * default branch.
     */
    public final int index;

    public TokenFactory(int index) {
        this.index = index;
    }

    /**
     * Each call builds a fresh token object. Palette colours are read from SeslColorPalette
     * statics at that moment, and the Lazy holders are what make the result one per holder. No
     * value is cached here.
     */
    @Override
    public final Object invoke() {
        Object tokens;
        switch (this.index) {
            case 0:
                // The same palette colour fills three of the four AlertDialogTokens slots, first,
                // third and fourth, so it is read once into a local.
                long j = SeslColorPalette.paletteColor12;
                tokens = new AlertDialogTokens(j, SeslColorPalette.paletteColor10, j, j);
                break;
            case 1:
                // Uses literal colours built with ColorKt.Color instead of palette entries. The
                // first, third and fourth slots get the same value, matching the pattern of case
                // 0.
                tokens = new AlertDialogTokens(ColorKt.Color(4294638335L), ColorKt.Color(4293585643L), ColorKt.Color(4294638335L), ColorKt.Color(4294638335L));
                break;
            case 2:
                // Cases 2 and 3 differ in colours and in the TokenVariant they pass, compact here
                // and standard in case 3. Both pass the one shared empty drawable.
                tokens = new ActionBarStyle(SeslColorPalette.paletteColor08, SeslColorPalette.paletteColor12, SeslColorPalette.paletteColor07, SeslColorPalette.paletteColor12, SeslColorPalette.paletteColor05, TokenVariant.compact, EmptyDrawableHolder.emptyDrawable);
                break;
            case 3:
                tokens = new ActionBarStyle(SeslColorPalette.paletteColor12, ColorKt.Color(4294638335L), SeslColorPalette.paletteColor09, ColorKt.Color(4294638335L), SeslColorPalette.paletteColor07, TokenVariant.standard, EmptyDrawableHolder.emptyDrawable);
                break;
            case 4:
                tokens = new ButtonTokens(SeslColorPalette.paletteColor27, SeslColorPalette.paletteColor21);
                break;
            case 5:
                tokens = new ButtonTokens(SeslColorPalette.paletteColor28, SeslColorPalette.paletteColor22);
                break;
            case 6:
                // The shared EmptyDrawableHolder.emptyDrawable instance is passed into all four
                // slots, not four separate drawables. Case 7 builds the same shape.
                ColorDrawable drawable = EmptyDrawableHolder.emptyDrawable;
                tokens = new CheckBoxDrawables(drawable, drawable, drawable, drawable);
                break;
            case 7:
                ColorDrawable drawable2 = EmptyDrawableHolder.emptyDrawable;
                tokens = new CheckBoxDrawables(drawable2, drawable2, drawable2, drawable2);
                break;
            case 8:
                // The third colour is ColorMath.withAlpha applied to black with 0.1f. Case 9
                // applies it to white with 0.2f instead.
                tokens = new CommonTokens(SeslColorPalette.paletteColor14, SeslColorPalette.paletteColor01, ColorMath.withAlpha(ColorMath.black, 0.1f), SeslColorPalette.paletteColor02, SeslColorPalette.paletteColor12, SeslColorPalette.paletteColor06, ColorKt.Color(4281823198L));
                break;
            case 9:
                tokens = new CommonTokens(SeslColorPalette.paletteColor14, SeslColorPalette.paletteColor11, ColorMath.withAlpha(ColorMath.white, 0.2f), SeslColorPalette.paletteColor12, ColorKt.Color(4294638330L), ColorKt.Color(4288256414L), ColorKt.Color(4284059647L));
                break;
            case 10:
                // ColorDrawable takes an int colour, hence the ColorMath.toArgb conversion; a new
                // drawable is made on each call, unlike the shared empty one.
                tokens = new DialogBackground(new ColorDrawable(ColorMath.toArgb(SeslColorPalette.paletteColor01)));
                break;
            case 11:
                tokens = new DialogBackground(new ColorDrawable(ColorMath.toArgb(SeslColorPalette.paletteColor09)));
                break;
            case 12:
                tokens = new DividerTokens(SeslColorPalette.paletteColor03, SeslColorPalette.paletteColor04);
                break;
            case 13:
                tokens = new DividerTokens(SeslColorPalette.paletteColor09, SeslColorPalette.paletteColor07);
                break;
            case 14:
                tokens = new GoToTopTokens(SeslColorPalette.paletteColor06, SeslColorPalette.paletteColor12, SeslColorPalette.paletteColor01);
                break;
            case 15:
                tokens = new GoToTopTokens(SeslColorPalette.paletteColor05, SeslColorPalette.paletteColor01, SeslColorPalette.paletteColor09);
                break;
            case 16:
                // Twenty-three positional arguments in ListTokens constructor order. The first
                // colour is ColorMath.withAlpha on paletteColor14 with 0.6f, and paletteColor23
                // and paletteColor19 each fill two colour slots. All fourteen sizes come from
                // BottomBarBinding, and case 17 passes the very same sizes, so the two sets differ
                // only in colours.
                tokens = new ListTokens(ColorMath.withAlpha(SeslColorPalette.paletteColor14, 0.6f), ColorKt.Color(4292796129L), SeslColorPalette.paletteColor25, SeslColorPalette.paletteColor19, SeslColorPalette.paletteColor17, SeslColorPalette.paletteColor23, SeslColorPalette.paletteColor23, SeslColorPalette.paletteColor19, SeslColorPalette.paletteColor15, BottomBarBinding.horizontalPadding, BottomBarBinding.verticalPadding, BottomBarBinding.minHeight, BottomBarBinding.titleSummarySpacing, BottomBarBinding.leadingEdgeOverlap, BottomBarBinding.leadingToTextSpacing, BottomBarBinding.addLeadingToTextSpacing, BottomBarBinding.iconFrameSize, BottomBarBinding.addIconSize, BottomBarBinding.trailingFromTextSpacing, BottomBarBinding.trailingEdgeOverlap, BottomBarBinding.splitActionTrailingSlotHeight, BottomBarBinding.splitActionDividerHeight, BottomBarBinding.splitActionSwitchPadding);
                break;
            case 17:
                tokens = new ListTokens(ColorMath.withAlpha(SeslColorPalette.paletteColor14, 0.6f), ColorKt.Color(4284111453L), SeslColorPalette.paletteColor26, SeslColorPalette.paletteColor20, SeslColorPalette.paletteColor18, SeslColorPalette.paletteColor24, SeslColorPalette.paletteColor24, SeslColorPalette.paletteColor20, SeslColorPalette.paletteColor16, BottomBarBinding.horizontalPadding, BottomBarBinding.verticalPadding, BottomBarBinding.minHeight, BottomBarBinding.titleSummarySpacing, BottomBarBinding.leadingEdgeOverlap, BottomBarBinding.leadingToTextSpacing, BottomBarBinding.addLeadingToTextSpacing, BottomBarBinding.iconFrameSize, BottomBarBinding.addIconSize, BottomBarBinding.trailingFromTextSpacing, BottomBarBinding.trailingEdgeOverlap, BottomBarBinding.splitActionTrailingSlotHeight, BottomBarBinding.splitActionDividerHeight, BottomBarBinding.splitActionSwitchPadding);
                break;
            case 18:
                // The second argument is ColorMath.transparent in both popup cases, 18 and 19;
                // only the first colour changes.
                tokens = new PopupMenuBackground(SeslColorPalette.paletteColor01, ColorMath.transparent, EmptyDrawableHolder.emptyDrawable);
                break;
            case 19:
                tokens = new PopupMenuBackground(SeslColorPalette.paletteColor09, ColorMath.transparent, EmptyDrawableHolder.emptyDrawable);
                break;
            case 20:
                ColorDrawable drawable3 = EmptyDrawableHolder.emptyDrawable;
                tokens = new RadioButtonDrawables(drawable3, drawable3, drawable3, drawable3);
                break;
            case 21:
                ColorDrawable drawable4 = EmptyDrawableHolder.emptyDrawable;
                tokens = new RadioButtonDrawables(drawable4, drawable4, drawable4, drawable4);
                break;
            case 22:
                // The same literal colour is passed through ColorMath.withAlpha three times, twice
                // with 0.45f and once with 0.4f, so each position gets its own computed value.
                // Case 23 uses 0.4f at all three positions.
                tokens = new SliderTokens(SeslColorPalette.paletteColor01, SeslColorPalette.paletteColor14, SeslColorPalette.paletteColor04, SeslColorPalette.paletteColor14, ColorMath.withAlpha(ColorKt.Color(4291414476L), 0.45f), SeslColorPalette.paletteColor04, ColorMath.withAlpha(SeslColorPalette.paletteColor11, 0.1f), SeslColorPalette.paletteColor13, ColorMath.withAlpha(ColorKt.Color(4291414476L), 0.45f), ColorMath.withAlpha(ColorKt.Color(4291414476L), 0.4f), ColorKt.Color(4286019450L));
                break;
            case 23:
                tokens = new SliderTokens(SeslColorPalette.paletteColor01, SeslColorPalette.paletteColor14, SeslColorPalette.paletteColor08, SeslColorPalette.paletteColor14, ColorMath.withAlpha(ColorKt.Color(4291414476L), 0.4f), SeslColorPalette.paletteColor08, ColorMath.withAlpha(SeslColorPalette.paletteColor01, 0.15f), SeslColorPalette.paletteColor13, ColorMath.withAlpha(ColorKt.Color(4291414476L), 0.4f), ColorMath.withAlpha(ColorKt.Color(4291414476L), 0.4f), ColorKt.Color(4286019450L));
                break;
            case 24:
                tokens = new SpinnerTokens(SeslColorPalette.paletteColor12, SeslColorPalette.paletteColor10);
                break;
            case 25:
                // Unlike case 24, this case uses the ColorMath.white constant and a literal colour
                // rather than palette entries.
                tokens = new SpinnerTokens(ColorMath.white, ColorKt.Color(4293585643L));
                break;
            case 26:
                tokens = new SwitchTokens(SeslColorPalette.paletteColor14, ColorKt.Color(4288914343L), SeslColorPalette.paletteColor01, SeslColorPalette.paletteColor01);
                break;
            case 27:
                tokens = new SwitchTokens(SeslColorPalette.paletteColor14, SeslColorPalette.paletteColor07, SeslColorPalette.paletteColor01, SeslColorPalette.paletteColor01);
                break;
            case 28:
                tokens = new TabTokens(SeslColorPalette.paletteColor06, SeslColorPalette.paletteColor12, SeslColorPalette.paletteColor06, SeslColorPalette.paletteColor12, SeslColorPalette.paletteColor06, SeslColorPalette.paletteColor10, SeslColorPalette.paletteColor06, ColorKt.Color(4281823198L), SeslColorPalette.paletteColor10);
                break;
            // Catches index 29 and also any other index not listed above, so an unexpected index
            // still yields a TabTokens built from literal colours rather than an error.
            default:
                tokens = new TabTokens(ColorKt.Color(4288256414L), ColorKt.Color(4294638335L), ColorKt.Color(4288256414L), ColorKt.Color(4293585643L), ColorKt.Color(4288256414L), ColorKt.Color(4293585643L), ColorKt.Color(4288256414L), ColorKt.Color(4284059647L), ColorKt.Color(4294638335L));
                break;
        }
        return tokens;
    }
}

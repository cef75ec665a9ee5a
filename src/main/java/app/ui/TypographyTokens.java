package app.ui;

import app.mapper.TextStyleSpec;
import androidx.compose.ui.unit.TextUnitKt;
import com.samsung.sesl.compose.component.tokens.SeslTypographyKeyTokens;
import compose.font.FontWeightSpec;

public abstract class TypographyTokens {
    public static final TextStyleSpec titleTextStyle;
    public static final SeslTypographyKeyTokens titleToken = SeslTypographyKeyTokens.BodyXlSemiBold;
    public static final float MediumSpacing = 24;
    public static final float SmallSpacing = 12;
    public static final float LargeSpacing = 16;
    public static final float titleSize = 26;

    static {
        // Built once in the static initializer. The value 17 is packed as sp through TextUnitKt.getSp
        // before it reaches the constructor.
        titleTextStyle = new TextStyleSpec(0L, TextUnitKt.getSp(17), FontWeightSpec.SemiBold,
                0L, null, 16777209);
    }
}

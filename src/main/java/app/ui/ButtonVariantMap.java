/*
 * Builds a lookup table from SeslContainedButtonVariant ordinals to case numbers 1, 2 and 3, sized
 * by values().length so it has one slot per constant. Each write sits in its own try that swallows
 * NoSuchFieldError, so a missing constant leaves its slot at 0 instead of failing class
 * initialization.
 */
package app.ui;

import com.samsung.sesl.compose.component.SeslContainedButtonVariant;
import com.samsung.sesl.compose.component.SeslFlatButtonVariant;

public abstract class ButtonVariantMap {
    /**
     * Indexed by enum ordinal; a slot holding 0 has no case assigned.
     */
    public static final int[] $SwitchMap$com$samsung$sesl$compose$component$SeslContainedButtonVariant;

    static {
        final int[] $enumSwitchMapping$0 = new int[SeslContainedButtonVariant.values().length];
        try {
            // Ordinal 2 maps to case 1, and ordinals 0 and 1 map to cases 2 and 3. For example, a
            // variant at ordinal 1 reads 3 from the table.
            $enumSwitchMapping$0[2] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            SeslContainedButtonVariant variant = SeslContainedButtonVariant.Secondary;
            $enumSwitchMapping$0[0] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            SeslContainedButtonVariant variant = SeslContainedButtonVariant.Secondary;
            $enumSwitchMapping$0[1] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        $SwitchMap$com$samsung$sesl$compose$component$SeslContainedButtonVariant = $enumSwitchMapping$0;
        // The flat variant mapping is filled but never stored.
        final int[] flatMapping = new int[SeslFlatButtonVariant.values().length];
        try {
            // Flat variants map in plain ordinal order: ordinal 0 to 1, ordinal 1 to 2 and ordinal
            // 2 to 3.
            flatMapping[0] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            SeslFlatButtonVariant variant = SeslFlatButtonVariant.Secondary;
            flatMapping[1] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        try {
            SeslFlatButtonVariant variant = SeslFlatButtonVariant.Secondary;
            flatMapping[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError6) {}
    }
}

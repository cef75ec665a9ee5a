/*
 * Supplies composable content for promotion tabs in one of two shapes chosen by kind: a text label
 * with a badge, or a full-width row of by-date and by-game notification tabs. Which constructor is
 * used fixes the kind. The fields value and modifier are typed Object and are cast in invoke, to
 * String and m1.i for the label or to Function0 and Function1 for the tab row, so each
 * constructor's data fits only its own branch.
 */
package app.promotions;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.notification.compose.NotificationSubTabPointerBlocker;
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.compose.PromotionsListContent;
import com.samsung.sesl.compose.component.SeslTabStyle;

import app.notification.ui.SubTabRowContent;

import app.data.query.p0_2;

import f2.v_2;


import i0.i1_2;

import app.ui.c0_2;

import androidx.compose.runtime.Composer;
import w0.o_2;

public final class PromotionTabBinder implements kotlin.jvm.functions.Function2 {
    // 0 and 1 render a label with badge, 2 renders the notification sub tab
    public final int kind;
    public final Object modifier;
    public final Object value;
    public final boolean width;
    public final int code;

    /**
     * Always builds the tab row. kind is fixed at 2, code chooses the selected tab, and width
     * becomes the enabled flag.
     */
    public PromotionTabBinder(int i, kotlin.jvm.functions.Function0 supplier2, kotlin.jvm.functions.Function1 oneArgCallback, boolean z) {
        this.kind = 2;
        this.code = i;
        this.value = supplier2;
        this.modifier = oneArgCallback;
        this.width = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 run identical label code, and every other kind reaches the tab row, whose
        // casts need a Function0 and a Function1 in value and modifier.
        switch (this.kind) {
            case 0: {
                String str2 = (String) this.value;
                m1.i labelModifier = (m1.i) this.modifier;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int y = o_2.y(1);
                // The width flag is the second argument and code is the last, after the flags from
                // o_2.y(1).
                PromotionsListContent.TextWithBadge(str2, this.width, labelModifier, composer, y, this.code);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String str3 = (String) this.value;
                m1.i labelModifier = (m1.i) this.modifier;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int y2 = o_2.y(1);
                PromotionsListContent.TextWithBadge(str3, this.width, labelModifier, composer2, y2, this.code);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.functions.Function0 supplier2 = (kotlin.jvm.functions.Function0) this.value;
                kotlin.jvm.functions.Function1 oneArgCallback = (kotlin.jvm.functions.Function1) this.modifier;
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int selectedTab = 0;
                // Only when composer3.O returns true is anything drawn; otherwise composer3.R runs
                // and just Unit is returned.
                boolean shouldCompose = composer3.O(intValue & 1, (intValue & 3) != 2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                if (shouldCompose) {
                    String stringResource = xy.a_2.b0(R.string.notificationlist_tab_by_date, composer3);
                    String stringResource2 = xy.a_2.b0(R.string.notificationlist_tab_by_game, composer3);
                    // Only code 1 selects the second tab; code 0, 2 or any other value selects the
                    // first.
                    if (this.code == 1) {
                        selectedTab = 1;
                    }
                    // The non-short-circuit | makes all three composer calls run even when an
                    // earlier one is true. When any of them returns true, or the slot still holds
                    // w0.i.a, a new p0_2 is built from the current tab, supplier and callback and
                    // handed to i0; otherwise the remembered one is reused.
                    boolean z = composer3.d(selectedTab) | composer3.f(supplier2) | composer3.f(oneArgCallback);
                    Object remembered = composer3.L();
                    if (z || remembered == w0.i.a) {
                        remembered = new p0_2(selectedTab, supplier2, oneArgCallback, 3);
                        composer3.i0(remembered);
                    }
                    kotlin.jvm.functions.Function1 oneArgCallback2 = (kotlin.jvm.functions.Function1) remembered;
                    m1.i composeModifier = m1.f_2.a;
                    m1.i fullWidth = i1_2.c(1.0f, composeModifier);
                    // The by-game string reaches SubTabRowContent before the by-date string, the
                    // reverse of the order they were loaded. enabled false gives alpha 0.38 and
                    // adds the pointer blocker, while true gives alpha 1.0 and the plain modifier.
                    boolean enabled = this.width;
                    // a disabled tab is dimmed and does not take pointer input
                    c0_2.B(selectedTab, oneArgCallback2,
                            q1.e_2.a(!enabled ? 0.38f : 1.0f, fullWidth)
                            .c(!enabled ? v_2.a(composeModifier, unit, NotificationSubTabPointerBlocker.INSTANCE)
                            : composeModifier), SeslTabStyle.Fixed, g1.i.d(1177225886, new SubTabRowContent(stringResource2, stringResource), composer3), composer3, 221190);
                } else {
                    composer3.R();
                }
                return unit;
            }
        }
    }

    /**
     * Label constructor: the second int becomes code, which is passed last to TextWithBadge, and
     * the third becomes kind, which should be 0 or 1 to match the String and m1.i stored here.
     */
    public PromotionTabBinder(String str, boolean z, m1.i labelModifier, int i, int i2, int i3) {
        this.kind = i3;
        this.value = str;
        this.width = z;
        this.modifier = labelModifier;
        this.code = i2;
    }
}

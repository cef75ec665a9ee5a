/*
 * Holds the theme's fixed colour constants as packed Compose Color longs, built once when the
 * class initializes. Compose's Color reads each literal as a 32-bit ARGB word, so the decimal
 * literals are that word written in base ten. Thirty-two named constants are published.
 * paletteColor01 to paletteColor14 and the last two are computed from literals. paletteColor15 to
 * paletteColor30 copy values already computed, sometimes through another alias. The class is
 * abstract with only static members, so it serves as a namespace, not a type to instantiate.
 */
package app.theme3;

import androidx.compose.ui.graphics.ColorKt;
public abstract class SeslColorPalette {
    /**
     * Initialized at its declaration, which runs before the static block, so the block can read it
     * (paletteColor22 copies it).
     */
    public static final long paletteColor01 = ColorKt.Color(4294769919L);
    public static final long paletteColor02 = ColorKt.Color(4294177781L);
    public static final long paletteColor03;
    public static final long paletteColor04;
    public static final long paletteColor05;
    public static final long paletteColor06;
    public static final long paletteColor07;
    public static final long paletteColor08;
    public static final long paletteColor09;
    public static final long paletteColor10;
    public static final long paletteColor11;
    public static final long paletteColor12;
    public static final long paletteColor13;
    public static final long paletteColor14;
    public static final long paletteColor15;
    public static final long paletteColor16;
    public static final long paletteColor17;
    public static final long paletteColor18;
    public static final long paletteColor19;
    public static final long paletteColor20;
    public static final long paletteColor21;
    public static final long paletteColor22;
    public static final long paletteColor23;
    public static final long paletteColor24;
    public static final long paletteColor25;
    public static final long paletteColor26;
    public static final long paletteColor27;
    public static final long paletteColor28;
    public static final long paletteColor29;
    public static final long paletteColor30;
    public static final long paletteColor31;
    public static final long paletteColor32;

    static {
        // Locals such as this one hold a computed colour that is published only later through an
        // alias field, here paletteColor20.
        long lightGray = ColorKt.Color(4293519852L);
        paletteColor03 = ColorKt.Color(4293190887L);
        paletteColor04 = ColorKt.Color(4291611854L);
        ColorKt.Color(4290230203L);
        paletteColor05 = ColorKt.Color(4288914343L);
        paletteColor06 = ColorKt.Color(4286874759L);
        paletteColor07 = ColorKt.Color(4284703592L);
        paletteColor08 = ColorKt.Color(4283256146L);
        paletteColor09 = ColorKt.Color(4282006077L);
        paletteColor10 = ColorKt.Color(4280624424L);
        paletteColor11 = ColorKt.Color(4279703322L);
        paletteColor12 = ColorKt.Color(4278255874L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294311930L);
        ColorKt.Color(4292280299L);
        ColorKt.Color(4289789913L);
        ColorKt.Color(4286248378L);
        ColorKt.Color(4284145824L);
        ColorKt.Color(4282240135L);
        ColorKt.Color(4280662129L);
        long green = ColorKt.Color(4279347295L);
        ColorKt.Color(4279144273L);
        ColorKt.Color(4279006530L);
        ColorKt.Color(4278803508L);
        ColorKt.Color(4278665765L);
        ColorKt.Color(4278530845L);
        ColorKt.Color(4278462743L);
        ColorKt.Color(4294965493L);
        ColorKt.Color(4294960858L);
        ColorKt.Color(4294955965L);
        ColorKt.Color(4294945408L);
        ColorKt.Color(4294612324L);
        ColorKt.Color(4294279753L);
        ColorKt.Color(4293750319L);
        paletteColor13 = ColorKt.Color(4293286679L);
        ColorKt.Color(4290726931L);
        ColorKt.Color(4288232719L);
        ColorKt.Color(4285738251L);
        ColorKt.Color(4283244040L);
        ColorKt.Color(4281865734L);
        ColorKt.Color(4280881156L);
        ColorKt.Color(4294310143L);
        ColorKt.Color(4293784575L);
        ColorKt.Color(4292273151L);
        ColorKt.Color(4289907967L);
        ColorKt.Color(4287936767L);
        ColorKt.Color(4285899775L);
        long lightBlue = ColorKt.Color(4284059647L);
        paletteColor14 = ColorKt.Color(4281891583L);
        long darkBlue = ColorKt.Color(4281230804L);
        ColorKt.Color(4280569507L);
        ColorKt.Color(4279974778L);
        ColorKt.Color(4279379794L);
        ColorKt.Color(4279049275L);
        ColorKt.Color(4278785065L);
        ColorKt.Color(4294899446L);
        ColorKt.Color(4294897132L);
        ColorKt.Color(4294956498L);
        ColorKt.Color(4294945446L);
        ColorKt.Color(4294739585L);
        ColorKt.Color(4294273378L);
        ColorKt.Color(4293217605L);
        ColorKt.Color(4292427318L);
        ColorKt.Color(4289540651L);
        ColorKt.Color(4287375395L);
        ColorKt.Color(4285210395L);
        ColorKt.Color(4283045138L);
        ColorKt.Color(4281929742L);
        ColorKt.Color(4280880138L);
        ColorKt.Color(3002924287L);
        // Int literals select the Color(Int) overload, which gives the same colour as the Long
        // overload for the same 32-bit ARGB word.
        ColorKt.Color(1550017384);
        ColorKt.Color(1325400064);
        ColorKt.Color(3271557119L);
        ColorKt.Color(2566914048L);
        ColorKt.Color(1509949439);
        ColorKt.Color(436207616);
        ColorKt.Color(3002924287L);
        ColorKt.Color(2990160445L);
        ColorKt.Color(2566914048L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(436207616);
        ColorKt.Color(3002332149L);
        ColorKt.Color(2147483648L);
        ColorKt.Color(3439131903L);
        ColorKt.Color(3426368061L);
        ColorKt.Color(436207616);
        ColorKt.Color(1493172224);
        ColorKt.Color(167772160);
        ColorKt.Color(436207616);
        ColorKt.Color(436207616);
        ColorKt.Color(704643071);
        ColorKt.Color(436207616);
        ColorKt.Color(872415231);
        ColorKt.Color(687865856);
        ColorKt.Color(704643071);
        ColorKt.Color(771751936);
        ColorKt.Color(2986344448L);
        ColorKt.Color(3206882600L);
        ColorKt.Color(3206882600L);
        ColorKt.Color(637534208);
        ColorKt.Color(637534208);
        ColorKt.Color(3422552064L);
        ColorKt.Color(3422552064L);
        ColorKt.Color(218103808);
        ColorKt.Color(872415231);
        ColorKt.Color(436207616);
        ColorKt.Color(452984831);
        ColorKt.Color(218103808);
        ColorKt.Color(452984831);
        ColorKt.Color(15856115);
        ColorKt.Color(65794);
        ColorKt.Color(4293784575L);
        ColorKt.Color(4282467920L);
        ColorKt.Color(4292273151L);
        ColorKt.Color(4283916920L);
        ColorKt.Color(4292007389L);
        // Aliases are assigned in this order because a static final may not be read by simple name
        // before it is assigned. paletteColor16 needs paletteColor15 set first, and changing green
        // changes both.
        paletteColor15 = green;
        paletteColor16 = paletteColor15;
        paletteColor17 = paletteColor08;
        paletteColor18 = paletteColor04;
        paletteColor19 = paletteColor10;
        paletteColor20 = lightGray;
        paletteColor21 = paletteColor12;
        paletteColor22 = paletteColor01;
        paletteColor23 = darkBlue;
        paletteColor24 = lightBlue;
        // Chained alias: paletteColor25 takes paletteColor22, which already holds paletteColor01's
        // value, so all three are equal.
        paletteColor25 = paletteColor22;
        paletteColor26 = paletteColor11;
        paletteColor27 = paletteColor03;
        paletteColor28 = paletteColor09;
        // paletteColor29 resolves to paletteColor04 through paletteColor18, and paletteColor30
        // resolves to paletteColor08 through paletteColor17.
        paletteColor29 = paletteColor18;
        paletteColor30 = paletteColor17;
        ColorKt.Color(219617050);
        ColorKt.Color(452787455);
        // These two depend on nothing above, so moving them would not change any value.
        paletteColor31 = ColorKt.Color(437720858);
        paletteColor32 = ColorKt.Color(654114047);
    }
}

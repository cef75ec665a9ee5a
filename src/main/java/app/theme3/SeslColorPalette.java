package app.theme3;

import androidx.compose.ui.graphics.Brush;
/**
 * Fixed color constants built once when the class loads. Several later fields are aliases of
 * earlier ones rather than separate values, so editing one color also changes every alias of it.
 */
public abstract class SeslColorPalette {
    /**
     * Field initializers run before the static block, so paletteColor01 and paletteColor02 are
     * already set when the block reads paletteColor01.
     */
    public static final long paletteColor01 = Brush.fromArgbLong(4294769919L);
    public static final long paletteColor02 = Brush.fromArgbLong(4294177781L);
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
        // Kept in locals so the aliases at the end of the block can reuse these values.
        long lightGray = Brush.fromArgbLong(4293519852L);
        paletteColor03 = Brush.fromArgbLong(4293190887L);
        paletteColor04 = Brush.fromArgbLong(4291611854L);
        Brush.fromArgbLong(4290230203L);
        paletteColor05 = Brush.fromArgbLong(4288914343L);
        paletteColor06 = Brush.fromArgbLong(4286874759L);
        paletteColor07 = Brush.fromArgbLong(4284703592L);
        paletteColor08 = Brush.fromArgbLong(4283256146L);
        paletteColor09 = Brush.fromArgbLong(4282006077L);
        paletteColor10 = Brush.fromArgbLong(4280624424L);
        paletteColor11 = Brush.fromArgbLong(4279703322L);
        paletteColor12 = Brush.fromArgbLong(4278255874L);
        Brush.fromArgbLong(4278190080L);
        Brush.fromArgbLong(4294967295L);
        Brush.fromArgbLong(4294311930L);
        Brush.fromArgbLong(4292280299L);
        Brush.fromArgbLong(4289789913L);
        Brush.fromArgbLong(4286248378L);
        Brush.fromArgbLong(4284145824L);
        Brush.fromArgbLong(4282240135L);
        Brush.fromArgbLong(4280662129L);
        long green = Brush.fromArgbLong(4279347295L);
        Brush.fromArgbLong(4279144273L);
        Brush.fromArgbLong(4279006530L);
        Brush.fromArgbLong(4278803508L);
        Brush.fromArgbLong(4278665765L);
        Brush.fromArgbLong(4278530845L);
        Brush.fromArgbLong(4278462743L);
        Brush.fromArgbLong(4294965493L);
        Brush.fromArgbLong(4294960858L);
        Brush.fromArgbLong(4294955965L);
        Brush.fromArgbLong(4294945408L);
        Brush.fromArgbLong(4294612324L);
        Brush.fromArgbLong(4294279753L);
        Brush.fromArgbLong(4293750319L);
        paletteColor13 = Brush.fromArgbLong(4293286679L);
        Brush.fromArgbLong(4290726931L);
        Brush.fromArgbLong(4288232719L);
        Brush.fromArgbLong(4285738251L);
        Brush.fromArgbLong(4283244040L);
        Brush.fromArgbLong(4281865734L);
        Brush.fromArgbLong(4280881156L);
        Brush.fromArgbLong(4294310143L);
        Brush.fromArgbLong(4293784575L);
        Brush.fromArgbLong(4292273151L);
        Brush.fromArgbLong(4289907967L);
        Brush.fromArgbLong(4287936767L);
        Brush.fromArgbLong(4285899775L);
        long lightBlue = Brush.fromArgbLong(4284059647L);
        paletteColor14 = Brush.fromArgbLong(4281891583L);
        long darkBlue = Brush.fromArgbLong(4281230804L);
        Brush.fromArgbLong(4280569507L);
        Brush.fromArgbLong(4279974778L);
        Brush.fromArgbLong(4279379794L);
        Brush.fromArgbLong(4279049275L);
        Brush.fromArgbLong(4278785065L);
        Brush.fromArgbLong(4294899446L);
        Brush.fromArgbLong(4294897132L);
        Brush.fromArgbLong(4294956498L);
        Brush.fromArgbLong(4294945446L);
        Brush.fromArgbLong(4294739585L);
        Brush.fromArgbLong(4294273378L);
        Brush.fromArgbLong(4293217605L);
        Brush.fromArgbLong(4292427318L);
        Brush.fromArgbLong(4289540651L);
        Brush.fromArgbLong(4287375395L);
        Brush.fromArgbLong(4285210395L);
        Brush.fromArgbLong(4283045138L);
        Brush.fromArgbLong(4281929742L);
        Brush.fromArgbLong(4280880138L);
        Brush.fromArgbLong(3002924287L);
        Brush.fromArgbInt(1550017384);
        Brush.fromArgbInt(1325400064);
        Brush.fromArgbLong(3271557119L);
        Brush.fromArgbLong(2566914048L);
        Brush.fromArgbInt(1509949439);
        Brush.fromArgbInt(436207616);
        Brush.fromArgbLong(3002924287L);
        Brush.fromArgbLong(2990160445L);
        Brush.fromArgbLong(2566914048L);
        Brush.fromArgbLong(4294967295L);
        Brush.fromArgbLong(4294967295L);
        Brush.fromArgbInt(436207616);
        Brush.fromArgbLong(3002332149L);
        Brush.fromArgbLong(2147483648L);
        Brush.fromArgbLong(3439131903L);
        Brush.fromArgbLong(3426368061L);
        Brush.fromArgbInt(436207616);
        Brush.fromArgbInt(1493172224);
        Brush.fromArgbInt(167772160);
        Brush.fromArgbInt(436207616);
        Brush.fromArgbInt(436207616);
        Brush.fromArgbInt(704643071);
        Brush.fromArgbInt(436207616);
        Brush.fromArgbInt(872415231);
        Brush.fromArgbInt(687865856);
        Brush.fromArgbInt(704643071);
        Brush.fromArgbInt(771751936);
        Brush.fromArgbLong(2986344448L);
        Brush.fromArgbLong(3206882600L);
        Brush.fromArgbLong(3206882600L);
        Brush.fromArgbInt(637534208);
        Brush.fromArgbInt(637534208);
        Brush.fromArgbLong(3422552064L);
        Brush.fromArgbLong(3422552064L);
        Brush.fromArgbInt(218103808);
        Brush.fromArgbInt(872415231);
        Brush.fromArgbInt(436207616);
        Brush.fromArgbInt(452984831);
        Brush.fromArgbInt(218103808);
        Brush.fromArgbInt(452984831);
        Brush.fromArgbInt(15856115);
        Brush.fromArgbInt(65794);
        Brush.fromArgbLong(4293784575L);
        Brush.fromArgbLong(4282467920L);
        Brush.fromArgbLong(4292273151L);
        Brush.fromArgbLong(4283916920L);
        Brush.fromArgbLong(4292007389L);
        // Each alias must come after the assignment it reads, because Java rejects reading a blank
        // static final by simple name before it is definitely assigned. Chains resolve to their
        // first source: paletteColor16 = paletteColor15 = green, and paletteColor25 =
        // paletteColor22 = paletteColor01.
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
        paletteColor25 = paletteColor22;
        paletteColor26 = paletteColor11;
        paletteColor27 = paletteColor03;
        paletteColor28 = paletteColor09;
        // Two-step aliases: paletteColor29 ends up equal to paletteColor04 through paletteColor18,
        // and paletteColor30 equal to paletteColor08 through paletteColor17.
        paletteColor29 = paletteColor18;
        paletteColor30 = paletteColor17;
        Brush.fromArgbInt(219617050);
        Brush.fromArgbInt(452787455);
        // The last two fields come from fromArgbInt, not fromArgbLong. Every field is assigned
        // exactly once, as a static final requires.
        paletteColor31 = Brush.fromArgbInt(437720858);
        paletteColor32 = Brush.fromArgbInt(654114047);
    }
}

/*
 * Defines twenty-six fixed text styles. Each is a copy of SeslBaseTextStyles.baseStyle that
 * changes only the font size and takes one of three weights from DashboardWorkManager: bold,
 * regular or light. All are built once in the static block when the class initializes and
 * published as static finals.
 */
package app.theme3;

import app.util2.TextUnitUtils;

import app.mapper.TextStyleSpec;

import w2.StellaProfileWebController;

import zw.DashboardWorkManager;

public abstract class SeslTextStyles {
    public static final TextStyleSpec textStyle01;
    public static final TextStyleSpec textStyle02;
    public static final TextStyleSpec textStyle03;
    public static final TextStyleSpec textStyle04;
    public static final TextStyleSpec textStyle05;
    public static final TextStyleSpec textStyle06;
    public static final TextStyleSpec textStyle07;
    public static final TextStyleSpec textStyle08;
    public static final TextStyleSpec textStyle09;
    public static final TextStyleSpec textStyle10;
    public static final TextStyleSpec textStyle11;
    public static final TextStyleSpec textStyle12;
    public static final TextStyleSpec textStyle13;
    public static final TextStyleSpec textStyle14;
    public static final TextStyleSpec textStyle15;
    public static final TextStyleSpec textStyle16;
    public static final TextStyleSpec textStyle17;
    public static final TextStyleSpec textStyle18;
    public static final TextStyleSpec textStyle19;
    public static final TextStyleSpec textStyle20;
    public static final TextStyleSpec textStyle21;
    public static final TextStyleSpec textStyle22;
    public static final TextStyleSpec textStyle23;
    public static final TextStyleSpec textStyle24;
    public static final TextStyleSpec textStyle25;
    public static final TextStyleSpec textStyle26;

    static {
        // Every style starts from this one base, which is read once here, so later changes to
        // baseStyle do not reach styles already built.
        TextStyleSpec baseStyle = SeslBaseTextStyles.baseStyle;
        // packInt converts a whole-number size into the long form that copy expects. 34 is the
        // largest size in the file.
        long packInt34 = TextUnitUtils.packInt(34);
        StellaProfileWebController defaultWeight = StellaProfileWebController.defaultWeight;
        StellaProfileWebController bold = DashboardWorkManager.bold;
        // Every call passes the same remaining arguments, zeros, nulls and one flag word, so the
        // styles differ from the base and from each other only in size and weight.
        textStyle01 = TextStyleSpec.copy(baseStyle, 0L, packInt34, bold, null, 0L, null, 0L, null, null, 16777209);
        long packInt34Regular = TextUnitUtils.packInt(34);
        StellaProfileWebController regular = DashboardWorkManager.regular;
        textStyle02 = TextStyleSpec.copy(baseStyle, 0L, packInt34Regular, regular, null, 0L, null, 0L, null, null, 16777209);
        // textStyle01 to textStyle13 form a descending scale from 34 down to 10. Most are regular,
        // with bold at 34, 21 and 19 and light at 10.
        textStyle03 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(30), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle04 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(26), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle05 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(21), bold, null, 0L, null, 0L, null, null, 16777209);
        textStyle06 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(21), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle07 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(19), bold, null, 0L, null, 0L, null, null, 16777209);
        textStyle08 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(19), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle09 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(17), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle10 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(15), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle11 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(13), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle12 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(10), regular, null, 0L, null, 0L, null, null, 16777209);
        long packInt10 = TextUnitUtils.packInt(10);
        StellaProfileWebController light = DashboardWorkManager.light;
        textStyle13 = TextStyleSpec.copy(baseStyle, 0L, packInt10, light, null, 0L, null, 0L, null, null, 16777209);
        // textStyle14 to textStyle26 form a second scale from 18 down to 11. It starts with bold
        // and regular at 18, continues with regular/light pairs at 17, 15, 14, 13 and 12, and ends
        // with a single light at 11.
        textStyle14 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(18), bold, null, 0L, null, 0L, null, null, 16777209);
        textStyle15 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(18), regular, null, 0L, null, 0L, null, null, 16777209);
        // Built from the same arguments as textStyle09, just as textStyle18 matches textStyle10
        // and textStyle22 matches textStyle11. Editing one member of a pair does not change the
        // other.
        textStyle16 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(17), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle17 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(17), light, null, 0L, null, 0L, null, null, 16777209);
        textStyle18 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(15), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle19 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(15), light, null, 0L, null, 0L, null, null, 16777209);
        textStyle20 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(14), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle21 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(14), light, null, 0L, null, 0L, null, null, 16777209);
        textStyle22 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(13), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle23 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(13), light, null, 0L, null, 0L, null, null, 16777209);
        textStyle24 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(12), regular, null, 0L, null, 0L, null, null, 16777209);
        textStyle25 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(12), light, null, 0L, null, 0L, null, null, 16777209);
        textStyle26 = TextStyleSpec.copy(baseStyle, 0L, TextUnitUtils.packInt(11), light, null, 0L, null, 0L, null, null, 16777209);
    }
}

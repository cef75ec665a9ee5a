/*
 * An immutable set of list and scrollbar styling values: nine colours stored as longs and fourteen
 * sizes stored as floats. TokenFactory builds exactly two instances, indexes 16 and 17, which
 * share every size from BottomBarBinding and differ only in colours. equals, hashCode and toString
 * all walk the fields in constructor parameter order, colours first and sizes after, so any field
 * added or moved must be placed at the same spot in all four. The long fields go through ColorMath
 * helpers and the float fields through DimensionUtils helpers, so a field's Java type decides
 * which helper handles it.
 */
package ui.theme.values;

import logging.StringUtils;
import graphics.ColorMath;
import unit.DimensionUtils;

public final class ListTokens {
    /**
     * Field declaration order differs from constructor order and has no effect on behaviour; the
     * order that matters is the constructor's. The float fields are treated as dp values: they are
     * compared with DimensionUtils.equalsDp and printed with DimensionUtils.dpToString.
     */
    public final long listItemAddTypeIconTintColor;
    public final float listItemAddIconSize;
    public final float listItemAddLeadingToTextSpacing;
    public final long listItemMainSwitchActivatedTitleColor;
    public final long listItemMainSwitchDefaultTitleColor;
    public final long listItemSummaryActivatedLineColor;
    public final long listItemSummaryLineColor;
    public final long listItemSurfaceColor;
    public final float listItemHorizontalPadding;
    public final float listItemIconFrameSize;
    public final float listItemLeadingEdgeOverlap;
    public final float listItemLeadingToTextSpacing;
    public final float listItemMinHeight;
    public final float listItemSplitActionDividerHeight;
    public final float listItemSplitActionSwitchPadding;
    public final float listItemSplitActionTrailingSlotHeight;
    public final long listItemTitleLineColor;
    public final float listItemTitleSummarySpacing;
    public final float listItemTrailingEdgeOverlap;
    public final float listItemTrailingFromTextSpacing;
    public final float listItemVerticalPadding;
    public final long scrollbarThumbActivateColor;
    public final long scrollbarThumbInactiveColor;

    /**
     * Arguments are taken purely by position: nine colour longs, then fourteen dp floats. Because
     * every colour has the same type and every size has the same type, swapping two neighbouring
     * arguments still compiles and silently gives the wrong value to a field. The TokenFactory
     * calls for indexes 16 and 17 pass all twenty-three arguments in exactly this order, so
     * reordering parameters here means changing both calls too.
     */
    public ListTokens(long scrollbarThumbActivateColor, long scrollbarThumbInactiveColor, long listItemSurfaceColor, long listItemTitleLineColor, long listItemSummaryLineColor, long listItemSummaryActivatedLineColor, long listItemMainSwitchActivatedTitleColor, long listItemMainSwitchDefaultTitleColor, long listItemAddTypeIconTintColor, float listItemHorizontalPadding, float listItemVerticalPadding, float listItemMinHeight, float listItemTitleSummarySpacing, float listItemLeadingEdgeOverlap, float listItemLeadingToTextSpacing, float listItemAddLeadingToTextSpacing, float listItemIconFrameSize, float listItemAddIconSize, float listItemTrailingFromTextSpacing, float listItemTrailingEdgeOverlap, float listItemSplitActionTrailingSlotHeight, float listItemSplitActionDividerHeight, float listItemSplitActionSwitchPadding) {
        this.scrollbarThumbActivateColor = scrollbarThumbActivateColor;
        this.scrollbarThumbInactiveColor = scrollbarThumbInactiveColor;
        this.listItemSurfaceColor = listItemSurfaceColor;
        this.listItemTitleLineColor = listItemTitleLineColor;
        this.listItemSummaryLineColor = listItemSummaryLineColor;
        this.listItemSummaryActivatedLineColor = listItemSummaryActivatedLineColor;
        this.listItemMainSwitchActivatedTitleColor = listItemMainSwitchActivatedTitleColor;
        this.listItemMainSwitchDefaultTitleColor = listItemMainSwitchDefaultTitleColor;
        this.listItemAddTypeIconTintColor = listItemAddTypeIconTintColor;
        this.listItemHorizontalPadding = listItemHorizontalPadding;
        this.listItemVerticalPadding = listItemVerticalPadding;
        this.listItemMinHeight = listItemMinHeight;
        this.listItemTitleSummarySpacing = listItemTitleSummarySpacing;
        this.listItemLeadingEdgeOverlap = listItemLeadingEdgeOverlap;
        this.listItemLeadingToTextSpacing = listItemLeadingToTextSpacing;
        this.listItemAddLeadingToTextSpacing = listItemAddLeadingToTextSpacing;
        this.listItemIconFrameSize = listItemIconFrameSize;
        this.listItemAddIconSize = listItemAddIconSize;
        this.listItemTrailingFromTextSpacing = listItemTrailingFromTextSpacing;
        this.listItemTrailingEdgeOverlap = listItemTrailingEdgeOverlap;
        this.listItemSplitActionTrailingSlotHeight = listItemSplitActionTrailingSlotHeight;
        this.listItemSplitActionDividerHeight = listItemSplitActionDividerHeight;
        this.listItemSplitActionSwitchPadding = listItemSplitActionSwitchPadding;
    }

    /**
     * Returns true at once for the same reference and false for null or any other class, since
     * instanceof fails for null. Otherwise the comparisons run in constructor order and stop at
     * the first field that differs, so a mismatch in scrollbarThumbActivateColor returns before
     * any size is looked at.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListTokens)) {
            return false;
        }
        ListTokens listTokens = (ListTokens) obj;
        return ColorMath.equalsColor(this.scrollbarThumbActivateColor, listTokens.scrollbarThumbActivateColor) && ColorMath.equalsColor(this.scrollbarThumbInactiveColor, listTokens.scrollbarThumbInactiveColor) && ColorMath.equalsColor(this.listItemSurfaceColor, listTokens.listItemSurfaceColor) && ColorMath.equalsColor(this.listItemTitleLineColor, listTokens.listItemTitleLineColor) && ColorMath.equalsColor(this.listItemSummaryLineColor, listTokens.listItemSummaryLineColor) && ColorMath.equalsColor(this.listItemSummaryActivatedLineColor, listTokens.listItemSummaryActivatedLineColor) && ColorMath.equalsColor(this.listItemMainSwitchActivatedTitleColor, listTokens.listItemMainSwitchActivatedTitleColor) && ColorMath.equalsColor(this.listItemMainSwitchDefaultTitleColor, listTokens.listItemMainSwitchDefaultTitleColor) && ColorMath.equalsColor(this.listItemAddTypeIconTintColor, listTokens.listItemAddTypeIconTintColor) && DimensionUtils.equalsDp(this.listItemHorizontalPadding, listTokens.listItemHorizontalPadding) && DimensionUtils.equalsDp(this.listItemVerticalPadding, listTokens.listItemVerticalPadding) && DimensionUtils.equalsDp(this.listItemMinHeight, listTokens.listItemMinHeight) && DimensionUtils.equalsDp(this.listItemTitleSummarySpacing, listTokens.listItemTitleSummarySpacing) && DimensionUtils.equalsDp(this.listItemLeadingEdgeOverlap, listTokens.listItemLeadingEdgeOverlap) && DimensionUtils.equalsDp(this.listItemLeadingToTextSpacing, listTokens.listItemLeadingToTextSpacing) && DimensionUtils.equalsDp(this.listItemAddLeadingToTextSpacing, listTokens.listItemAddLeadingToTextSpacing) && DimensionUtils.equalsDp(this.listItemIconFrameSize, listTokens.listItemIconFrameSize) && DimensionUtils.equalsDp(this.listItemAddIconSize, listTokens.listItemAddIconSize) && DimensionUtils.equalsDp(this.listItemTrailingFromTextSpacing, listTokens.listItemTrailingFromTextSpacing) && DimensionUtils.equalsDp(this.listItemTrailingEdgeOverlap, listTokens.listItemTrailingEdgeOverlap) && DimensionUtils.equalsDp(this.listItemSplitActionTrailingSlotHeight, listTokens.listItemSplitActionTrailingSlotHeight) && DimensionUtils.equalsDp(this.listItemSplitActionDividerHeight, listTokens.listItemSplitActionDividerHeight) && DimensionUtils.equalsDp(this.listItemSplitActionSwitchPadding, listTokens.listItemSplitActionSwitchPadding);
    }

    /**
     * Built in two stages to keep the nested call readable. The first stage covers the first eight
     * colours; the second continues from that result with the ninth colour and then the sizes.
     */
    public final int hashCode() {
        // The seed is Long.hashCode(scrollbarThumbActivateColor) times 31. Each enclosing
        // StringUtils.hashLong call then folds in the next colour with multiplier 31, ending with
        // listItemMainSwitchDefaultTitleColor at the outermost level.
        int hashCodeColor = StringUtils.hashLong(this.listItemMainSwitchDefaultTitleColor, StringUtils.hashLong(this.listItemMainSwitchActivatedTitleColor, StringUtils.hashLong(this.listItemSummaryActivatedLineColor, StringUtils.hashLong(this.listItemSummaryLineColor, StringUtils.hashLong(this.listItemTitleLineColor, StringUtils.hashLong(this.listItemSurfaceColor, StringUtils.hashLong(this.scrollbarThumbInactiveColor, Long.hashCode(this.scrollbarThumbActivateColor) * 31, 31), 31), 31), 31), 31), 31), 31);
        // listItemAddTypeIconTintColor is folded into hashCodeColor first, then thirteen sizes
        // follow through StringUtils.hashFloat, innermost listItemHorizontalPadding. The last
        // size, listItemSplitActionSwitchPadding, is simply added as Float.hashCode rather than
        // folded.
        return Float.hashCode(this.listItemSplitActionSwitchPadding) + StringUtils.hashFloat(this.listItemSplitActionDividerHeight, StringUtils.hashFloat(this.listItemSplitActionTrailingSlotHeight, StringUtils.hashFloat(this.listItemTrailingEdgeOverlap, StringUtils.hashFloat(this.listItemTrailingFromTextSpacing, StringUtils.hashFloat(this.listItemAddIconSize, StringUtils.hashFloat(this.listItemIconFrameSize, StringUtils.hashFloat(this.listItemAddLeadingToTextSpacing, StringUtils.hashFloat(this.listItemLeadingToTextSpacing, StringUtils.hashFloat(this.listItemLeadingEdgeOverlap, StringUtils.hashFloat(this.listItemTitleSummarySpacing, StringUtils.hashFloat(this.listItemMinHeight, StringUtils.hashFloat(this.listItemVerticalPadding, StringUtils.hashFloat(this.listItemHorizontalPadding, StringUtils.hashLong(this.listItemAddTypeIconTintColor, hashCodeColor, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * The text is assembled in chunks. Each StringUtils.appendParts call appends one value, the
     * next label, the following value, and then the label after that. Every call therefore ends on
     * a label whose value begins the next call.
     */
    public final String toString() {
        // startBuilder opens with the "SeslListTokens(" prefix and the first two colours, leaving
        // the listItemSurfaceColor label open for the next chunk.
        StringBuilder sb = StringUtils.startBuilder("SeslListTokens(scrollbarThumbActivateColor=", ColorMath.colorToString(this.scrollbarThumbActivateColor), ", scrollbarThumbInactiveColor=", ColorMath.colorToString(this.scrollbarThumbInactiveColor), ", listItemSurfaceColor=");
        StringUtils.appendParts(sb, ColorMath.colorToString(this.listItemSurfaceColor), ", listItemTitleLineColor=", ColorMath.colorToString(this.listItemTitleLineColor), ", listItemSummaryLineColor=");
        StringUtils.appendParts(sb, ColorMath.colorToString(this.listItemSummaryLineColor), ", listItemSummaryActivatedLineColor=", ColorMath.colorToString(this.listItemSummaryActivatedLineColor), ", listItemMainSwitchActivatedTitleColor=");
        StringUtils.appendParts(sb, ColorMath.colorToString(this.listItemMainSwitchActivatedTitleColor), ", listItemMainSwitchDefaultTitleColor=", ColorMath.colorToString(this.listItemMainSwitchDefaultTitleColor), ", listItemAddTypeIconTintColor=");
        StringUtils.appendParts(sb, ColorMath.colorToString(this.listItemAddTypeIconTintColor), ", listItemHorizontalPadding=", DimensionUtils.dpToString(this.listItemHorizontalPadding), ", listItemVerticalPadding=");
        StringUtils.appendParts(sb, DimensionUtils.dpToString(this.listItemVerticalPadding), ", listItemMinHeight=", DimensionUtils.dpToString(this.listItemMinHeight), ", listItemTitleSummarySpacing=");
        StringUtils.appendParts(sb, DimensionUtils.dpToString(this.listItemTitleSummarySpacing), ", listItemLeadingEdgeOverlap=", DimensionUtils.dpToString(this.listItemLeadingEdgeOverlap), ", listItemLeadingToTextSpacing=");
        StringUtils.appendParts(sb, DimensionUtils.dpToString(this.listItemLeadingToTextSpacing), ", listItemAddLeadingToTextSpacing=", DimensionUtils.dpToString(this.listItemAddLeadingToTextSpacing), ", listItemIconFrameSize=");
        StringUtils.appendParts(sb, DimensionUtils.dpToString(this.listItemIconFrameSize), ", listItemAddIconSize=", DimensionUtils.dpToString(this.listItemAddIconSize), ", listItemTrailingFromTextSpacing=");
        StringUtils.appendParts(sb, DimensionUtils.dpToString(this.listItemTrailingFromTextSpacing), ", listItemTrailingEdgeOverlap=", DimensionUtils.dpToString(this.listItemTrailingEdgeOverlap), ", listItemSplitActionTrailingSlotHeight=");
        StringUtils.appendParts(sb, DimensionUtils.dpToString(this.listItemSplitActionTrailingSlotHeight), ", listItemSplitActionDividerHeight=", DimensionUtils.dpToString(this.listItemSplitActionDividerHeight), ", listItemSplitActionSwitchPadding=");
        // finishString appends the last size after its already written label, closes with ")" and
        // returns the finished string.
        return StringUtils.finishString(sb, DimensionUtils.dpToString(this.listItemSplitActionSwitchPadding), ")");
    }
}

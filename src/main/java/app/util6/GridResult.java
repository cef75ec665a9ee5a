/*
 * Value pair of a grid's column count and each item's width, compared field by field.
 */
package app.util6;


public final class GridResult
{
	public final int span;
	public final int itemWidth;

	public GridResult(int span, int itemWidth)
	{
		this.span = span;
		this.itemWidth = itemWidth;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this == other) return true;
		if (!(other instanceof GridResult)) return false;
		GridResult gridResult = (GridResult) other;
		if (span != gridResult.span) return false;
		return itemWidth == gridResult.itemWidth;
	}

	@Override
	public final int hashCode()
	{
		// Hash folds span then itemWidth, e.g. span 3 with width 100 gives 3*31+100 = 193.
		int result = Integer.hashCode(span);
		result = result * 31 + Integer.hashCode(itemWidth);
		return result;
	}

	@Override
	public final String toString()
	{
		return "GridResult(span=" + span + ", itemWidth=" + itemWidth + ")";
	}
}

/*
 * Holds one search request: a type, a query string and free/paid flags fixed at construction, plus
 * a title, description and untyped data object that can be set later. Equality and hashing use
 * only the four fixed values. Changing the title, description or data therefore never changes how
 * two instances compare or hash, so an instance keeps working as a map or set key after those
 * setters run.
 */
package com.samsung.android.game.gamehome.dex.searchresults;

public class SearchQuery {

    private final Type mType;
    private final String mQuery;
    private final boolean mIsFree;
    private final boolean mIsPaid;
    private String mTitle;
    private String mDescription;
    private Object data;

    public enum Type { TAG, TAG_LIST, DEVELOPER, CATEGORY, RECOMMENDED, BANNER }

    /**
     * Both price flags default to false.
     */
    public SearchQuery(Type type, String query) {
        this(type, query, false, false);
    }

    public SearchQuery(Type type, String query,
                       boolean isFree, boolean isPaid) {
        this.mType = type;
        this.mQuery = query;
        this.mIsFree = isFree;
        this.mIsPaid = isPaid;
    }

    public Type getType() {
        return mType;
    }

    public String getQuery() {
        return mQuery;
    }

    public boolean isFree() {
        return mIsFree;
    }

    public boolean isPaid() {
        return mIsPaid;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof SearchQuery)) {
            return false;
        } else {
            SearchQuery searchObj = (SearchQuery)obj;

            // A non-null query is required on this side, so an instance whose query is null equals
            // only itself. Otherwise type, query text and both flags must all match.
            return mType == searchObj.getType() &&
                    getQuery() != null && getQuery().equals(searchObj.getQuery()) &&
                    isPaid() == searchObj.isPaid() &&
                    isFree() == searchObj.isFree();

        }
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual 31 multiplier, counting a null
        // type or query as 0. With isFree true and isPaid false, the result is ((h(type) * 31 +
        // h(query)) * 31 + 1) * 31 + 0.
        int result = mType != null ? mType.hashCode() : 0;
        result = 31 * result + (mQuery != null ? mQuery.hashCode() : 0);
        result = 31 * result + (mIsFree ? 1 : 0);
        result = 31 * result + (mIsPaid ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The title is null until setTitle has been called.
        return " Search query [" + mTitle + ", " + mQuery + "]";
    }

}

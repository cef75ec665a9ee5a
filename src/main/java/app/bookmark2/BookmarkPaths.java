/*
 * Holds the relative bookmark folder, joined with the platform file separator.
 */
package app.bookmark2;

import java.io.File;

public abstract class BookmarkPaths {
    public static final String bookmarkPath = "GamingHub" + File.separator + "Bookmark";
}

/*
 * Stand-in for the vector parsing library's <clip-path> node (see RootNode).
 */
package vectormodel;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

public class ClipPathNode {
    public String pathData;
    public Path path = new Path();

    public void setPathData(String value) { pathData = value; }

    public void finish() {
        path = pathData == null ? new Path() : PathParser.createPathFromPathData(pathData);
    }
}

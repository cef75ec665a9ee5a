/*
 * Stand-in for the vector-drawable model of the small vector parsing library the project's
 * SquircleImageView was built with (not served by a registry): the <vector> root whose paths are
 * combined into one outline. finish() scales that outline from viewport units to the vector's size.
 */
package vectormodel;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public class RootNode {
    public float alpha = 1.0f;
    public ArrayList<GroupNode> groups = new ArrayList<>();
    public ArrayList<PathNode> paths = new ArrayList<>();
    public ArrayList<ClipPathNode> clipPaths = new ArrayList<>();
    public Path combinedPath = new Path();
    public float viewportWidth;
    public float viewportHeight;
    public float width;
    public float height;

    public void setViewportWidth(float value) { viewportWidth = value; }

    public void setViewportHeight(float value) { viewportHeight = value; }

    public void setBaseAlpha(float value) { alpha = value; }

    public void setWidth(float value) { width = value; }

    public void setHeight(float value) { height = value; }

    public Path getPath() { return combinedPath; }

    public void addClipPath(ClipPathNode node) { clipPaths.add(node); }

    public void addGroup(GroupNode node) { groups.add(node); }

    public void finish() {
        if (viewportWidth > 0 && viewportHeight > 0) {
            Matrix matrix = new Matrix();
            matrix.setScale(width / viewportWidth, height / viewportHeight);
            combinedPath.transform(matrix);
        }
    }
}

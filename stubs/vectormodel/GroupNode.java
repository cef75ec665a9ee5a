/*
 * Stand-in for the vector parsing library's <group> node (see RootNode): its transform values,
 * children and parent as the parser sets them.
 */
package vectormodel;

import java.util.ArrayList;

public class GroupNode {
    public GroupNode parent;
    public ArrayList<PathNode> paths = new ArrayList<>();
    public ArrayList<GroupNode> groups = new ArrayList<>();
    public ArrayList<ClipPathNode> clipPaths = new ArrayList<>();
    public float pivotX, pivotY, rotation, scaleX = 1.0f, scaleY = 1.0f, translateX, translateY;

    public void setPivotX(float value) { pivotX = value; }

    public void setPivotY(float value) { pivotY = value; }

    public void setRotation(float value) { rotation = value; }

    public void setScaleX(float value) { scaleX = value; }

    public void setScaleY(float value) { scaleY = value; }

    public void setTranslateX(float value) { translateX = value; }

    public void setTranslateY(float value) { translateY = value; }

    public void addClipPath(ClipPathNode node) { clipPaths.add(node); }

    public void addGroup(GroupNode node) { groups.add(node); }
}

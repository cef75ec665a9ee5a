/*
 * Builds game groups from the videos in one pass. Each video goes into the group with its package
 * name, and a group is created on its game's first video, so groups keep the order of each game's
 * first video. The checked rules keep group and video flags in step: setting a group sets all its
 * videos, and changing or removing a video recomputes its group. Groups are found by a linear scan
 * on package name.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded.model;

import com.samsung.android.game.gamehome.mypage.videos.VideoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The loaded videos grouped by game, in the order they were loaded, with their checked states. A
 * group is checked exactly when all its videos are.
 */
public class DexVideoModelHolder {
    private final List<DexVideoRecordedGroupModel> groups = new ArrayList<>();

    public DexVideoModelHolder(Vector<VideoItem> videoItems) {
        for (VideoItem videoItem : videoItems) {
            // Example: videos of games A, B, A give group A with two videos, then group B with
            // one.
            DexVideoRecordedGroupModel group = getGroup(videoItem.packageName);
            if (group == null) {
                group = new DexVideoRecordedGroupModel(videoItem.gameName, videoItem.packageName);
                groups.add(group);
            }
            group.getItems().add(new DexVideoRecordedChildrenModel(videoItem));
        }
    }

    public List<DexVideoRecordedGroupModel> getDexVideoModels() {
        // The live list, not a copy, so whoever shows it sees later deletions.
        return groups;
    }

    public DexVideoRecordedGroupModel getGroup(String packageName) {
        for (DexVideoRecordedGroupModel group : groups) {
            if (group.getPackageName().equals(packageName)) {
                return group;
            }
        }
        return null;
    }

    public int getGroupIndex(DexVideoRecordedGroupModel group) {
        // Gives -1 when the group is no longer listed, for example after its last video was
        // deleted.
        return groups.indexOf(group);
    }

    public List<DexVideoRecordedChildrenModel> getCheckItems() {
        List<DexVideoRecordedChildrenModel> checked = new ArrayList<>();
        for (DexVideoRecordedGroupModel group : groups) {
            for (IDexBaseVideoRecordedModel child : group.getItems()) {
                if (child.isChecked()) {
                    checked.add((DexVideoRecordedChildrenModel) child);
                }
            }
        }
        return checked;
    }

    public int getTotalCheckedCount() {
        // Walks every video and builds a list only to count it.
        return getCheckItems().size();
    }

    public int getTotalGroupCheckedCount() {
        int count = 0;
        for (DexVideoRecordedGroupModel group : groups) {
            if (group.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /** Returns whether the video's group changed its own checked state. */
    public boolean setChildrenChecked(DexVideoRecordedChildrenModel child, boolean checked) {
        child.setChecked(checked);
        DexVideoRecordedGroupModel group = getGroup(child.getPackageName());
        if (group == null) {
            return false;
        }
        // Example: in a group of 3 with 2 checked, checking the third makes the group checked, so
        // this returns true and the header needs a redraw.
        boolean wasChecked = group.isChecked();
        updateGroupChecked(group);
        return wasChecked != group.isChecked();
    }

    public void setGroupChecked(DexVideoRecordedGroupModel group, boolean checked) {
        group.setChecked(checked);
        for (IDexBaseVideoRecordedModel child : group.getItems()) {
            child.setChecked(checked);
        }
    }

    public void checkedAll(boolean checked) {
        for (DexVideoRecordedGroupModel group : groups) {
            setGroupChecked(group, checked);
        }
    }

    /** Takes the checked videos out of the list and returns their file paths. */
    public ArrayList<String> delete() {
        ArrayList<String> paths = new ArrayList<>();
        // Loops over the separate list from getCheckItems, so removing videos from their groups
        // inside the loop does not disturb the iteration.
        for (DexVideoRecordedChildrenModel child : getCheckItems()) {
            paths.add(delete(child));
        }
        return paths;
    }

    /** Takes one video out of the list, with its group once that is empty; returns its file path. */
    public String delete(DexVideoRecordedChildrenModel child) {
        DexVideoRecordedGroupModel group = getGroup(child.getPackageName());
        if (group != null) {
            group.getItems().remove(child);
            // An emptied group is dropped instead of recomputed.
            if (group.getItems().isEmpty()) {
                groups.remove(group);
            } else {
                updateGroupChecked(group);
            }
        }
        // The path is returned even when no group matched, and nothing here removes the file
        // itself.
        return child.getFilePath();
    }

    private void updateGroupChecked(DexVideoRecordedGroupModel group) {
        // An empty group is never checked, and the loop stops at the first unchecked video.
        boolean all = !group.getItems().isEmpty();
        Iterator<IDexBaseVideoRecordedModel> iterator = group.getItems().iterator();
        while (all && iterator.hasNext()) {
            all = iterator.next().isChecked();
        }
        group.setChecked(all);
    }
}

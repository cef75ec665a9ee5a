/*
 * Binds views of the announcements list layout into an AnnouncementsFragment's fields by id and
 * clears them again on unbind. The constructor looks up each required view in the source view and
 * casts it to the field's type, so a layout missing any of these ids fails at construction. unbind
 * nulls every bound field and may run only once.
 */
package com.samsung.android.game.gamehome.dex.announcements;

import com.raltarex.announcements.AnnouncementsFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class AnnouncementsFragment_ViewBinding implements Unbinder {

    public AnnouncementsFragment_ViewBinding(AnnouncementsFragment target, View source) {
        this.target = target;

        target.mNoAnnouncement = Utils.findRequiredViewAsType(source, R.id.empty_announcement_list, "field 'mNoAnnouncement'",
            LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.announcement_list, "field 'mRecyclerView'",
            RecyclerView.class);
        // The icon is bound as a plain View, so no type check is applied to it.
        target.mNoAnnoucementIcon = Utils.findRequiredView(source, R.id.empty_item_icon, "field 'mNoAnnoucementIcon'");
        target.mNoAnnoucementText = Utils.findRequiredViewAsType(source, R.id.empty_item_text, "field 'mNoAnnoucementText'",
            TextView.class);
        target.mAnnoucementProgressBar = Utils.findRequiredViewAsType(source, R.id.announcement_progress_bar, "field 'mAnnoucementProgressBar'",
            FrameLayout.class);
        target.mStartGuideline = Utils.findRequiredViewAsType(source, R.id.startGuideline, "field 'mStartGuideline'",
            Guideline.class);
        target.mEndGuideline = Utils.findRequiredViewAsType(source, R.id.endGuideline, "field 'mEndGuideline'",
            Guideline.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local before clearing the field lets the fields below still be
        // nulled.
        AnnouncementsFragment target = this.target;
        if (target == null) {
            // A second unbind finds target null and throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNoAnnouncement = null;
        target.mRecyclerView = null;
        target.mNoAnnoucementIcon = null;
        target.mNoAnnoucementText = null;
        target.mAnnoucementProgressBar = null;
        target.mStartGuideline = null;
        target.mEndGuideline = null;
    }

    private AnnouncementsFragment target;
}

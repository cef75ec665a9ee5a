/*
 * Binds each game group to one row that holds a header and a pool of child rows inflated on
 * demand. A bind reuses the pooled children and hides any extra ones instead of removing them. The
 * binding flag is raised around every bind, so the handler can tell setChecked calls made during
 * binding from user taps. Each holder shares a small mutable hover state with its hover listener.
 * The model that a listener reports sits in a one-element array, so a rebind changes it without
 * registering the listeners again.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded.adatpter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.game.common.utility.YouTubeUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.model.DexVideoRecordedChildrenModel;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.model.DexVideoRecordedGroupModel;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.model.IDexBaseVideoRecordedModel;

import java.util.List;

/**
 * The DeX recorded-video list: each row is one game's group, a header with its check box and the
 * rows of its videos below it. A change payload of an Integer redraws only that video of the group;
 * the header payload redraws only the header. Clicks, right clicks, hovers, keys and check changes
 * go to the IOnClickHandler.
 */
public class DexVideoRecorderAdapter extends RecyclerView.Adapter<DexVideoRecorderAdapter.GroupViewHolder> {

    /**
     * Each header and child row gets this as its key listener only if a handler was set before
     * that holder was created.
     */
    public interface IOnClickHandler extends View.OnKeyListener {
        /**
         * Its return value becomes the context-click result, so true marks the right click as
         * consumed.
         */
        boolean handleRightClick(View view, DexVideoRecordedChildrenModel videoRecordedChildrenModel);

        void handleLeftClick(@NonNull Uri fileUri);

        void onCheckedChangeGroup(CompoundButton buttonView, boolean isChecked, DexVideoRecordedGroupModel videoRecordedGroup);

        void onCheckedChangeChildren(CompoundButton buttonView, boolean isChecked, DexVideoRecordedChildrenModel videoRecordedChildrenModel);

        void onHoverEnter(IDexBaseVideoRecordedViewHolder holder, IDexBaseVideoRecordedModel model);

        void onHoverExit(IDexBaseVideoRecordedViewHolder holder, IDexBaseVideoRecordedModel model);
    }

    /**
     * Any payload that is not an Integer redraws the header, so the value of this marker is never
     * compared.
     */
    private static final Object PAYLOAD_HEADER = "header";

    private final Context context;
    private List<DexVideoRecordedGroupModel> items;
    private IOnClickHandler onClickHandler;
    /**
     * False until set, so check boxes start out visible on every row.
     */
    private boolean isTablet;
    private boolean binding;

    public DexVideoRecorderAdapter(List<DexVideoRecordedGroupModel> items, Context context) {
        // The list is kept as given, not copied, so a caller that changes it must still call a
        // notify method.
        this.items = items;
        this.context = context;
    }

    public void setOnClickHandler(IOnClickHandler onClickHandler) {
        this.onClickHandler = onClickHandler;
    }

    /** On a tablet a check box shows only while checked or hovered; elsewhere it always shows. */
    public void setIsTablet(boolean isTablet) {
        this.isTablet = isTablet;
    }

    public void setItems(List<DexVideoRecordedGroupModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** True while rows are being bound: check changes then come from the binding, not the user. */
    public boolean isBinding() {
        return binding;
    }

    public void notifyGroupChanged(int groupIndex) {
        // With no payload the whole group rebinds: its header, its number of child rows and every
        // child.
        notifyItemChanged(groupIndex);
    }

    public void notifyGroupHeaderChanged(int groupIndex) {
        notifyItemChanged(groupIndex, PAYLOAD_HEADER);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.dex_my_game_video_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        // Raised so the check-box listeners that setChecked fires inside bind can be told apart
        // from user taps through isBinding.
        binding = true;
        holder.bind(items.get(position));
        binding = false;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list, or a holder showing a different group object than the one now at
        // this position, takes the full bind, because a partial redraw would mix two groups' data.
        // This includes a fresh holder, whose group is still null.
        if (payloads.isEmpty() || holder.group != items.get(position)) {
            onBindViewHolder(holder, position);
            return;
        }
        binding = true;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int index = (Integer) payload;
                // Example: payload 2 redraws only the third pooled child row, while payload 5 with
                // three pooled rows is skipped. The index is checked against the pool size, not
                // against the group's video count.
                if (index < holder.children.size()) {
                    holder.children.get(index).bind();
                }
            } else {
                holder.bindHeader();
            }
        }
        binding = false;
    }

    private boolean isCheckBoxShown(IDexBaseVideoRecordedModel model) {
        // Example: on a tablet an unchecked entry gives false, so its box hides unless the row is
        // hovered. Off a tablet it always gives true.
        return !isTablet || model.isChecked();
    }

    private void setHoverHandler(final View view, final IDexBaseVideoRecordedViewHolder holder, final HoverState state,
                                 final IDexBaseVideoRecordedModel[] model) {
        // The model is read from the one-element array when the event arrives, so the handler
        // hears about whatever entry the holder is bound to at that moment.
        view.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                // With no handler set, the hover is not recorded in the state either.
                if (onClickHandler == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    state.hover = true;
                    onClickHandler.onHoverEnter(holder, model[0]);
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    state.hover = false;
                    onClickHandler.onHoverExit(holder, model[0]);
                }
                // Returning false leaves the hover event unconsumed.
                return false;
            }
        });
    }

    /**
     * Shared by one holder and its hover listener, so a bind during a hover keeps that holder's
     * check box showing.
     */
    private static class HoverState {
        boolean hover;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder implements IDexBaseVideoRecordedViewHolder {
        private final View header;
        private final CheckBox checkBox;
        private final TextView title;
        private final TextView count;
        private final LinearLayout childContainer;
        private final HoverState hoverState = new HoverState();
        private final IDexBaseVideoRecordedModel[] model = new IDexBaseVideoRecordedModel[1];
        /**
         * The child rows pooled for this holder. The pool only grows, up to the largest group this
         * holder has bound.
         */
        private final List<ChildHolder> children = new java.util.ArrayList<>();
        private DexVideoRecordedGroupModel group;

        GroupViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.dex_my_game_video_group_header);
            checkBox = itemView.findViewById(R.id.dex_my_game_video_group_check_box);
            title = itemView.findViewById(R.id.dex_my_game_video_group_title);
            count = itemView.findViewById(R.id.dex_my_game_video_group_count);
            childContainer = itemView.findViewById(R.id.dex_my_game_video_group_children);
            setHoverHandler(header, this, hoverState, model);
            // The handler is read once, here, so a handler set later never receives this header's
            // key events.
            if (onClickHandler != null) {
                header.setOnKeyListener(onClickHandler);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // group is null until the first bind. A check change fired by bindHeader still
                    // reaches the handler, which can use isBinding to ignore it.
                    if (onClickHandler != null && group != null) {
                        onClickHandler.onCheckedChangeGroup(buttonView, isChecked, group);
                    }
                }
            });
        }

        void bind(DexVideoRecordedGroupModel group) {
            this.group = group;
            model[0] = group;
            bindHeader();
            // Example: a pool of 2 bound to a group of 4 inflates 2 more rows. A later group of 1
            // shows row 0 and sets rows 1 to 3 to GONE.
            while (children.size() < group.getItemCount()) {
                children.add(new ChildHolder(LayoutInflater.from(context).inflate(R.layout.dex_my_game_video_child, childContainer, false)));
                childContainer.addView(children.get(children.size() - 1).root);
            }
            for (int i = 0; i < children.size(); i++) {
                ChildHolder child = children.get(i);
                if (i < group.getItemCount()) {
                    // Set before bind, because bind reads the model through getChild.
                    child.model[0] = group.getItems().get(i);
                    child.root.setVisibility(View.VISIBLE);
                    child.bind();
                } else {
                    child.root.setVisibility(View.GONE);
                }
            }
        }

        void bindHeader() {
            title.setText(group.getTitle());
            int videos = group.getItemCount();
            // The singular string is used only for exactly one video, so a count of 0 also takes
            // the plural format.
            count.setText(videos == 1 ? context.getString(R.string.MIDS_GH_SBODY_1_VIDEO)
                    : String.format(context.getString(R.string.MIDS_GH_SBODY_PD_VIDEOS), videos));
            checkBox.setChecked(group.isChecked());
            // A hovered header keeps its box visible even on a tablet when the group is unchecked.
            setCheckBoxVisibility(isCheckBoxShown(group) || hoverState.hover);
        }

        @Override
        public void setCheckBoxVisibility(boolean visible) {
            // INVISIBLE rather than GONE keeps the box's space, so the title does not shift when
            // hovering shows the box.
            checkBox.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public View getRootView() {
            // The header, not the whole row, is what the handler gets for this holder in its hover
            // callbacks.
            return header;
        }

        @Override
        public boolean isHover() {
            return hoverState.hover;
        }
    }

    /**
     * Not a RecyclerView holder: it lives inside a group row's child container and is reused only
     * by its group holder.
     */
    private class ChildHolder implements IDexBaseVideoRecordedViewHolder {
        private final View root;
        private final ImageView thumbnail;
        private final TextView title;
        private final TextView duration;
        private final CheckBox checkBox;
        private final HoverState hoverState = new HoverState();
        private final IDexBaseVideoRecordedModel[] model = new IDexBaseVideoRecordedModel[1];

        ChildHolder(View root) {
            this.root = root;
            thumbnail = root.findViewById(R.id.dex_my_game_video_child_thumbnail);
            title = root.findViewById(R.id.dex_my_game_video_child_title);
            duration = root.findViewById(R.id.dex_my_game_video_child_duration);
            checkBox = root.findViewById(R.id.dex_my_game_video_child_check_box);
            setHoverHandler(root, this, hoverState, model);
            if (onClickHandler != null) {
                root.setOnKeyListener(onClickHandler);
            }
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickHandler != null) {
                        // Reads the model at click time, so the click opens whichever video the
                        // row is bound to now.
                        onClickHandler.handleLeftClick(getChild().getContentUri());
                    }
                }
            });
            root.setOnContextClickListener(new View.OnContextClickListener() {
                @Override
                public boolean onContextClick(View v) {
                    // With no handler the right click stays unconsumed.
                    return onClickHandler != null && onClickHandler.handleRightClick(v, getChild());
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (onClickHandler != null && model[0] != null) {
                        onClickHandler.onCheckedChangeChildren(buttonView, isChecked, getChild());
                    }
                }
            });
        }

        private DexVideoRecordedChildrenModel getChild() {
            return (DexVideoRecordedChildrenModel) model[0];
        }

        void bind() {
            DexVideoRecordedChildrenModel child = getChild();
            title.setText(child.getTitle());
            // The video's stored duration is formatted by YouTubeUtil before it is shown.
            duration.setText(YouTubeUtil.getTimeDuration(child.getDuration()));
            // Glide is given the application context, so the load follows the application's
            // lifecycle instead of an activity's. The thumbnail is loaded from the video's file
            // path.
            Glide.with(context.getApplicationContext()).load(child.getFilePath()).into(thumbnail);
            checkBox.setChecked(child.isChecked());
            setCheckBoxVisibility(isCheckBoxShown(child) || hoverState.hover);
        }

        @Override
        public void setCheckBoxVisibility(boolean visible) {
            checkBox.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public boolean isHover() {
            return hoverState.hover;
        }
    }
}

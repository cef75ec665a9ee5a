/*
 * A RecyclerView adapter with three modes fixed by the constructor: 0 renders OneTrust top-level
 * groups, 1 renders subgroups, and 2 renders settings rows for a player. The four Object fields
 * hold different types in each mode, and every method casts them according to `mode`, so a field
 * of the wrong type throws ClassCastException. onCreateViewHolder inflates a layout and caches its
 * child views in a holder. onBindViewHolder fills those views from the JSON array, the SDK's local
 * purpose consent and colours from PcDataHolder, then attaches key and focus listeners that call
 * back into the object held in labels.
 */
package onetrust.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.j0_2;
import androidx.recyclerview.widget.i1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u1_2;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import logging.StringUtils;

import onetrust.data.OttDataHolder;
import onetrust.data.PcDataHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playback.PlayerHandle;

import player.ActivityModule;
import player.SettingsViewHolder;

import util.ColorUtils;

public final class GroupsAdapter extends i1_2{
    /**
     * Holds 0, 1 or 2 and decides the branch taken in every switch below; unknown values follow
     * mode 2.
     */
    public final int mode;
    /**
     * Holds a PcDataHolder in mode 0, a Context in mode 1 and an ActivityModule in mode 2.
     */
    public Object context;
    /**
     * Holds a JSONArray of groups in modes 0 and 1, and a Drawable[] of icons indexed by row in
     * mode 2.
     */
    public Object items;
    /**
     * Holds an OTPublishersHeadlessSDK in modes 0 and 1. In mode 2 it holds a String[] of
     * subtitles, one per label.
     */
    public Object sdk;
    /**
     * In mode 1 it holds the GroupSelectListener, and in mode 2 the row titles. The listeners cast
     * it to PreferenceCenterFragment.
     */
    public Object labels;

    /**
     * Mode 0 leaves every Object field null, so a caller must assign context, items, sdk and
     * labels before the adapter is counted or bound; getItemCount dereferences items without a
     * check in this mode.
     */
    public GroupsAdapter() {
        this.mode = 0;
    }

    public GroupsAdapter(JSONArray jSONArray, Context context, OTPublishersHeadlessSDK oTPublishersHeadlessSDK, GroupSelectListener groupSelectListener) {
        this.mode = 1;
        this.context = context;
        this.items = jSONArray;
        this.sdk = oTPublishersHeadlessSDK;
        // The listener is cast to j0_2, so a listener of any other class fails here at
        // construction time.
        this.labels = (j0_2) groupSelectListener;
    }

    public GroupsAdapter(ActivityModule activityModule, String[] stringList, Drawable[] drawables) {
        this.mode = 2;
        this.context = activityModule;
        this.labels = stringList;
        // The subtitle array is sized to match the labels and starts with every entry null, so
        // each row's subtext stays hidden until that entry is filled. Binding indexes drawables by
        // the same position as the labels.
        this.sdk = new String[stringList.length];
        this.items = drawables;
    }

    @Override
    public final int getItemCount() {
        // Mode 2 and unknown modes count the labels. Modes 0 and 1 count the JSON array, and only
        // mode 1 treats a null array as 0 rows.
        switch (this.mode) {
            default:
            case 2:
                return ((String[]) this.labels).length;
            case 1:
                JSONArray jSONArray = (JSONArray) this.items;
                return jSONArray != null ? jSONArray.length() : 0;
            case 0:
                return ((JSONArray) this.items).length();
        }
    }

    @Override
    public long getItemId(int n) {
        // Mode 2 uses the position itself as a stable id; the other modes defer to the base class.
        switch (this.mode) {
            default:
                return super.getItemId(n);
            case 2:
                return n;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0: {
                GroupViewHolder group = (GroupViewHolder) viewHolder;
                JSONArray groups = (JSONArray) this.items;
                try {
                    OttDataHolder ottDataHolder = OttDataHolder.getInstance();
                    // Reads the holder's current adapter position rather than the `position`
                    // argument.
                    int adapterPosition = group.getAdapterPosition();
                    JSONObject groupJson = groups.getJSONObject(adapterPosition);
                    this.applyColors(group);
                    group.alwaysActiveText.setText(((PcDataHolder) this.context).alwaysActiveText);
                    String customGroupId = groups.getJSONObject(adapterPosition).optString("CustomGroupId");
                    // A local consent value of 1 shows the active status text, and any other value
                    // shows the inactive text.
                    int purposeConsentLocal = ((OTPublishersHeadlessSDK) this.sdk).getPurposeConsentLocal(customGroupId);
                    group.statusText.setText(purposeConsentLocal == 1
                            ? (String) ottDataHolder.activeStatusText : (String) ottDataHolder.inactiveStatusText);
                    group.groupName.setText(groups.getJSONObject(adapterPosition).optString("GroupName"));
                    // Fresh listeners are attached on every bind, replacing the ones left on a
                    // recycled view.
                    group.itemView.setOnFocusChangeListener(new GroupFocusListener(this, groupJson));
                    group.itemView.setOnKeyListener(new ItemKeyListener(this, 0));
                } catch (JSONException jSONException) {
                    StringUtils.logWarning(jSONException, new StringBuilder("error in rendering groups "), "OneTrust");
                }
                return;
            }
            case 1: {
                SubgroupViewHolder subgroup = (SubgroupViewHolder) viewHolder;
                JSONArray groups = (JSONArray) this.items;
                OttDataHolder ottDataHolder = OttDataHolder.getInstance();
                PcDataHolder pcDataHolder = PcDataHolder.getInstance();
                try {
                    int adapterPosition = subgroup.getAdapterPosition();
                    ImageView showMoreIcon = subgroup.showMoreIcon;
                    TextView groupName = subgroup.groupName;
                    TextView statusText = subgroup.statusText;
                    TextView alwaysActiveText = subgroup.alwaysActiveText;
                    // These reads throw JSONException when Status, Type or CustomGroupId is
                    // missing, which sends control to the catch before any view is touched.
                    groups.getJSONObject(adapterPosition).getString("Status");
                    groups.getJSONObject(subgroup.getAdapterPosition()).getString("Type");
                    groups.getJSONObject(subgroup.getAdapterPosition()).getString("CustomGroupId");
                    // The always-active label replaces the status text when Status contains
                    // "always" or Type is IAB2_SPL_PURPOSE or IAB2_FEATURE. For example, Type
                    // IAB2_FEATURE with Status "active" still shows the always-active label.
                    if (!groups.getJSONObject(subgroup.getAdapterPosition()).getString("Status").contains("always")
                            && !groups.getJSONObject(subgroup.getAdapterPosition()).getString("Type")
                            .equals("IAB2_SPL_PURPOSE")
                            && !groups.getJSONObject(subgroup.getAdapterPosition()).getString("Type").equals("IAB2_FEATURE")) {
                        alwaysActiveText.setVisibility(8);
                        statusText.setVisibility(0);
                    } else {
                        alwaysActiveText.setVisibility(0);
                        alwaysActiveText.setText(PcDataHolder.getInstance().alwaysActiveText);
                        statusText.setVisibility(8);
                    }
                    groupName.setText(groups.getJSONObject(subgroup.getAdapterPosition()).optString("GroupName"));
                    showMoreIcon.setVisibility(0);
                    // This consent lookup indexes by the `position` argument, whereas the lookups
                    // above use the adapter position.
                    statusText.setText(((OTPublishersHeadlessSDK) this.sdk)
                            .getPurposeConsentLocal(groups.getJSONObject(position).getString("CustomGroupId")) == 1
                            ? (String) ottDataHolder.activeStatusText : (String) ottDataHolder.inactiveStatusText);
                    // Color.parseColor throws IllegalArgumentException on a malformed colour
                    // string. The catch below takes any Exception, logs it and leaves the row only
                    // partly styled.
                    String background = ColorUtils.withColorMarker(pcDataHolder.backgroundColor);
                    subgroup.groupLayout.setBackgroundColor(Color.parseColor(background));
                    groupName.setTextColor(Color.parseColor(pcDataHolder.textColor));
                    statusText.setTextColor(Color.parseColor(pcDataHolder.textColor));
                    alwaysActiveText.setTextColor(Color.parseColor(pcDataHolder.textColor));
                    showMoreIcon.setColorFilter(Color.parseColor(pcDataHolder.textColor), PorterDuff.Mode.SRC_IN);
                } catch (Exception exception) {
                    StringUtils.logFailure(exception, new StringBuilder("Error while rendering subgroup "), "OneTrust");
                }
                // The key listener is attached even when rendering failed above.
                subgroup.itemView.setOnKeyListener(new GroupKeyListener(this, subgroup));
                return;
            }
            default: {
                SettingsViewHolder settingsViewHolder = (SettingsViewHolder) viewHolder;
                // Rows that fail the check get 0×0 layout params, so they stay counted but take no
                // space. Rows that pass use -1 and -2, the MATCH_PARENT and WRAP_CONTENT values.
                if (this.hasRequiredPermission(position)) {
                    settingsViewHolder.itemView.setLayoutParams(new u1_2(-1, -2));
                } else {
                    settingsViewHolder.itemView.setLayoutParams(new u1_2(0, 0));
                }
                TextView mainText = settingsViewHolder.mainText;
                ImageView icon = settingsViewHolder.icon;
                TextView subText = settingsViewHolder.subText;
                mainText.setText(((String[]) this.labels)[position]);
                String subtitle = ((String[]) this.sdk)[position];
                // A null subtitle hides the subtext with GONE (8); otherwise the text is set.
                if (subtitle == null) {
                    subText.setVisibility(8);
                } else {
                    subText.setText(subtitle);
                }
                Drawable drawable = ((Drawable[]) this.items)[position];
                // A null icon entry hides the icon view; otherwise the drawable is shown.
                if (drawable == null) {
                    icon.setVisibility(8);
                } else {
                    icon.setImageDrawable(drawable);
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Mode 0 breaks out of the switch to the shared path below, while mode 2 and unknown modes
        // build a settings row.
        switch (this.mode) {
            default:
            case 2: {
                ActivityModule context = (ActivityModule)this.context;
                // Inflates from the ActivityModule's context, not from the parent view.
                LayoutInflater layoutInflater = LayoutInflater.from((Context)context.getContext());
                int n2 = R.layout.exo_styled_settings_list_item;
                View view = layoutInflater.inflate(n2, viewGroup, false);

                return new SettingsViewHolder(context, view);
            }
            case 1: {
                LayoutInflater layoutInflater = LayoutInflater.from((Context)this.context);
                n = R.layout.ot_pc_groupitem_tv;
                View view = layoutInflater.inflate(n, viewGroup, false);
                SubgroupViewHolder subgroupViewHolder = new SubgroupViewHolder(view);
                int n3 = R.id.tv_grp_name;
                subgroupViewHolder.groupName = (TextView)view.findViewById(n3);
                n = R.id.always_active_textview;
                subgroupViewHolder.alwaysActiveText = (TextView)view.findViewById(n);
                n = R.id.group_status_text;
                subgroupViewHolder.statusText = (TextView)view.findViewById(n);
                n = R.id.group_show_more;
                subgroupViewHolder.showMoreIcon = (ImageView)view.findViewById(n);
                n = R.id.tv_grp_layout;
                subgroupViewHolder.groupLayout = (LinearLayout)view.findViewById(n);
                return subgroupViewHolder;
            }
            case 0:
                break;
        }

        // For mode 0, the row view comes from c_2.d given the parent and the layout id. The holder
        // then caches the same five child views as in mode 1 and becomes the row's click listener.
        View view = com.google.android.gms.internal.ads.c_2.d(
                viewGroup,
                R.layout.ot_pc_list_item_tv,
                viewGroup,
                false
        );
        GroupViewHolder groupViewHolder = new GroupViewHolder(view);
        view.setOnClickListener((View.OnClickListener)groupViewHolder);
        int n4 = R.id.tv_grp_name;
        groupViewHolder.groupName =
                (TextView)view.findViewById(n4);
        n4 = R.id.always_active_textview;
        groupViewHolder.alwaysActiveText =
                (TextView)view.findViewById(n4);
        n4 = R.id.group_status_text;
        groupViewHolder.statusText =
                (TextView)view.findViewById(n4);
        n4 = R.id.group_show_more;
        groupViewHolder.showMoreIcon =
                (ImageView)view.findViewById(n4);
        n4 = R.id.tv_grp_layout;
        groupViewHolder.groupLayout =
                (LinearLayout)view.findViewById(n4);
        return (RecyclerView.ViewHolder)groupViewHolder;
    }

    /**
     * Used only in mode 0, since it casts context to PcDataHolder. Applies the text colour to the
     * three labels and to the icon through an SRC_IN tint, and the background colour after
     * ColorUtils.withColorMarker. A malformed colour throws IllegalArgumentException, which the
     * JSONException catch in onBindViewHolder does not handle.
     */
    public void applyColors(GroupViewHolder groupViewHolder) {
        PcDataHolder pcDataHolder = (PcDataHolder)this.context;
        String string = ColorUtils.withColorMarker(pcDataHolder.backgroundColor);
        int n = Color.parseColor(pcDataHolder.textColor);
        groupViewHolder.groupName.setTextColor(n);
        groupViewHolder.alwaysActiveText.setTextColor(n);
        groupViewHolder.statusText.setTextColor(n);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        groupViewHolder.showMoreIcon.setColorFilter(n, mode);
        int n2 = Color.parseColor((String)string);
        groupViewHolder.groupLayout.setBackgroundColor(n2);
    }

    /**
     * Decides whether a mode 2 row is shown. Without a player every row is hidden. Row 0 needs
     * r(13), row 1 needs both r(30) and r(29), and any later row is always shown. For example, at
     * position 1 with r(30) true and r(29) false the result is false and the row collapses.
     */
    public boolean hasRequiredPermission(int n) {
        ActivityModule activityModule = (ActivityModule) this.context;
        PlayerHandle playerHandle = activityModule.player;
        if (playerHandle == null) {
            return false;
        }
        if (n != 0) {
            if (n != 1) {
                return true;
            }
            return ((androidx.core.app.n) playerHandle).r(30) && ((androidx.core.app.n) activityModule.player).r(29);
        }
        return ((androidx.core.app.n) playerHandle).r(13);
    }
}

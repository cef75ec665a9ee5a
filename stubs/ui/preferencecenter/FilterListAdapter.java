/*
 * Stand-in for the consent vendor SDK's list of the groups its filter sheet offers (the SDK's
 * UI, which no registry serves): one check box per group, by name; the ids of the checked groups
 * are in selectedIds.
 */
package ui.preferencecenter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.consent2.model.UiProperties;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

import consent.ConsentUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final JSONArray groups;
    private final String textColor;
    public final List<String> selectedIds;

    public FilterListAdapter(JSONArray groups, String textColor, List<String> selected, UiProperties uiProperties,
                             String buttonColor, OTConfiguration otConfiguration) {
        this.groups = groups;
        this.textColor = textColor;
        this.selectedIds = new ArrayList<>(selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject group = groups.optJSONObject(position);
        String id = group.optString("CustomGroupId");
        CheckBox box = (CheckBox) holder.itemView;
        box.setOnCheckedChangeListener(null);
        box.setText(group.optString("GroupName"));
        if (!ConsentUtils.isNullOrEmpty(textColor)) {
            box.setTextColor(Color.parseColor(textColor));
        }
        box.setChecked(selectedIds.contains(id));
        box.setOnCheckedChangeListener((button, checked) -> {
            selectedIds.remove(id);
            if (checked) {
                selectedIds.add(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.length();
    }
}

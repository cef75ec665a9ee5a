/*
 * Stand-in for the consent vendor SDK's list of the purposes its vendor list can be narrowed to
 * (the SDK's UI, which no registry serves): one check box per purpose, by name; purposeFilters
 * holds the checked ones (id to name).
 */
package adapters;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.VendorListCallback;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

import consent.ConsentUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import uiproperties.NavBarSettings;

import java.util.HashMap;

public class PurposeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final JSONArray purposes;
    private final String textColor;
    public final HashMap purposeFilters;

    public PurposeAdapter(JSONArray purposes, String textColor, HashMap purposeFilters, NavBarSettings uiProperties,
                          String buttonColor, OTConfiguration otConfiguration, VendorListCallback callback) {
        this.purposes = purposes;
        this.textColor = textColor;
        this.purposeFilters = purposeFilters != null ? new HashMap(purposeFilters) : new HashMap();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject purpose = purposes.optJSONObject(position);
        String id = purpose.optString("CustomGroupId");
        String name = purpose.optString("GroupName");
        CheckBox box = (CheckBox) holder.itemView;
        box.setOnCheckedChangeListener(null);
        box.setText(name);
        if (!ConsentUtils.isNullOrEmpty(textColor)) {
            box.setTextColor(Color.parseColor(textColor));
        }
        box.setChecked(purposeFilters.containsKey(id));
        box.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                purposeFilters.put(id, name);
            } else {
                purposeFilters.remove(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return purposes.length();
    }
}

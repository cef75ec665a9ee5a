/*
 * Stand-in for the consent vendor SDK's TV vendor list adapter (the SDK's UI, which no registry
 * serves): one row per vendor of the list, by name; selecting a row shows that vendor's details.
 */
package onetrust.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.vendorlist.VendorListTvFragment;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import consent.VendorListData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class SearchInputHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public VendorListData vendors;
    private final VendorListTvFragment fragment;
    private final OTPublishersHeadlessSDK sdk;
    private final boolean filtered;
    private final Map selectedVendors;

    public SearchInputHolder(VendorListData vendors, VendorListTvFragment fragment, OTPublishersHeadlessSDK sdk,
                             boolean filtered, Map selectedVendors) {
        this.vendors = vendors;
        this.fragment = fragment;
        this.sdk = sdk;
        this.filtered = filtered;
        this.selectedVendors = selectedVendors;
    }

    private JSONObject listed() {
        JSONObject all = sdk.getVendorListUI();
        return filtered ? vendors.filterVendors(selectedVendors, all) : all;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setFocusable(true);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject list = listed();
        JSONArray ids = list.names();
        String id = ids == null ? "" : ids.optString(position);
        JSONObject vendor = list.optJSONObject(id);
        ((TextView) holder.itemView).setText(vendor == null ? id : vendor.optString("name"));
        holder.itemView.setOnClickListener(view -> fragment.showVendorDetails(id));
    }

    @Override
    public int getItemCount() {
        return listed().length();
    }
}

/*
 * Stand-in for the consent vendor SDK's vendor list adapter (the SDK's UI, which no registry
 * serves), for IAB's list and, through GoogleVendorAdapter, Google's: one row per vendor of the
 * list as loaded, by name, with its consent switch; a search (VendorFilter) narrows the rows by
 * name. Rows are ui/preferencecenter/VendorDetailHolder.
 */
package ui.preferencecenter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import consent.ConsentUtils;
import consent.VendorListData;
import consent.VendorSelectionListener;

import events.ConsentEventListener;
import events.UiEvent;

import helpers.UiHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import uiconfig.BannerUiProperties;

import uiproperties.NavBarSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabVendorAdapter extends RecyclerView.Adapter<VendorDetailHolder> {
    public final String listType;
    public final VendorSelectionListener dataListener;
    public final String textColor;
    public final OTPublishersHeadlessSDK sdk;
    public final ConsentEventListener eventListener;
    public final VendorListData vendorListData;
    /** A search narrows the rows to the names holding filterQuery. */
    public boolean filtered;
    public String filterQuery = "";
    /** The purposes the list is narrowed to, by id. */
    public final Map selectedPurposes;
    public boolean filterActive;
    private final List<String> shown = new ArrayList<>();

    public IabVendorAdapter(VendorSelectionListener dataListener, String textColor, OTPublishersHeadlessSDK sdk,
                            ConsentEventListener eventListener, FragmentManager fragmentManager, boolean filterActive,
                            Map purposeMap, VendorListData vendorListData, NavBarSettings uiProperties,
                            OTConfiguration otConfiguration, BannerUiProperties theme) {
        this("iab", dataListener, textColor, sdk, eventListener, filterActive, purposeMap, vendorListData);
    }

    protected IabVendorAdapter(String listType, VendorSelectionListener dataListener, String textColor,
                               OTPublishersHeadlessSDK sdk, ConsentEventListener eventListener, boolean filterActive,
                               Map purposeMap, VendorListData vendorListData) {
        this.listType = listType;
        this.dataListener = dataListener;
        this.textColor = textColor;
        this.sdk = sdk;
        this.eventListener = eventListener;
        this.filterActive = filterActive;
        this.selectedPurposes = purposeMap != null ? purposeMap : new HashMap();
        this.vendorListData = vendorListData;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    /** The purposes the list is narrowed to while the purpose filter is on, else none. */
    public Map getPurposeFilter() {
        return filterActive ? selectedPurposes : null;
    }

    /** The list's vendors as the SDK holds them now. */
    public JSONObject getVendorListUi() {
        return sdk.getVendorListUI(listType);
    }

    /** The ids of the loaded vendors whose name holds the query (all without one). */
    private List<String> rows() {
        shown.clear();
        JSONObject vendors = vendorListData.getVendors(listType);
        JSONArray ids = vendors.names();
        String query = filtered && filterQuery != null ? filterQuery.toLowerCase() : "";
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject vendor = vendors.optJSONObject(ids.optString(i));
            if (vendor != null && vendor.optString("name").toLowerCase().contains(query)) {
                shown.add(ids.optString(i));
            }
        }
        return shown;
    }

    @Override
    public VendorDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VendorDetailHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.ot_vendor_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VendorDetailHolder holder, int position) {
        String id = rows().get(position);
        JSONObject vendor = vendorListData.getVendors(listType).optJSONObject(id);
        holder.nameView.setText(vendor.optString("name"));
        if (!ConsentUtils.isNullOrEmpty(textColor)) {
            holder.nameView.setTextColor(Color.parseColor(textColor));
        }
        holder.consentSwitch.setOnCheckedChangeListener(null);
        holder.consentSwitch.setChecked(vendor.optInt("consent") == 1);
        holder.consentSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            sdk.updateVendorConsent(id, isChecked);
            UiEvent event = new UiEvent(15, 0);
            event.vendorId = id;
            event.value = isChecked ? 1 : 0;
            UiHelper.sendEvent(event, eventListener);
            vendorListData.updateVendors(listType, getVendorListUi(), true);
        });
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }
}

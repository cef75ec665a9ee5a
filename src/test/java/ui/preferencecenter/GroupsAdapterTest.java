/*
 * Robolectric tests that bind GroupsAdapter rows into a real RecyclerView and check what each
 * group row shows. sdk() seeds the SDK's stored preference center data and then builds the SDK.
 * list() puts a wrapper adapter on the list: the wrapper builds each row in code and hands binding
 * and item count to the GroupsAdapter under test. A measure and layout pass then makes the list
 * create and bind row 0. Each test reads the GroupViewHolder at position 0 and checks its switch,
 * label and name.
 */
package ui.preferencecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.cloudmessaging.k_2;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import styles.TextStyle;
import uiconfig.NavBarConfig;

/**
 * The preference center's group list (PreferenceCenterFragment2 sets a GroupsAdapter on it): each group row shows
 * its name, and an always-active label or the consent switch that sets the group's consent on the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupsAdapterTest {

    /**
     * A group with a consent opt-out whose status is inactive; the first test expects its row to
     * show an unchecked switch.
     */
    private static final String OPT_OUT_GROUP = "{\"CustomGroupId\":\"C0002\",\"GroupName\":\"Performance\","
            + "\"Status\":\"inactive\",\"Type\":\"COOKIE\",\"HasLegIntOptOut\":false,\"HasConsentOptOut\":true,"
            + "\"ShowSubgroup\":false,\"ShowSubgroupToggle\":false}";
    /**
     * An always-active group with no opt-out; both tests expect its row to show the label rather
     * than the switch.
     */
    private static final String ALWAYS_ACTIVE_GROUP = "{\"CustomGroupId\":\"C0001\",\"GroupName\":\"Strictly necessary\","
            + "\"Status\":\"always active\",\"Type\":\"COOKIE\",\"HasLegIntOptOut\":false,\"HasConsentOptOut\":false,"
            + "\"ShowSubgroup\":false,\"ShowSubgroupToggle\":false}";

    /**
     * The AppCompat theme gives the AppCompat widgets built in list() a theme to resolve their
     * attributes from.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            androidx.appcompat.R.style.Theme_AppCompat_Light);

    /** The SDK with the preference center's data as it keeps it: no links colour, no vendor count text. */
    private OTPublishersHeadlessSDK sdk() {
        // commit() writes synchronously, so the data is stored before the SDK is constructed on
        // the next line; apply() would leave that ordering to a background write.
        context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                .edit().putString("OTT_PC_DATA", "{\"AlwaysActiveText\":\"Always active\"}").commit();
        return new OTPublishersHeadlessSDK(context);
    }

    /**
     * A list that binds its rows through the adapter. The app's row layout (ot_preference_center_item) holds none of
     * the row's views yet, so each row is the views that GroupViewHolder looks up, the switch hidden until shown.
     */
    private static RecyclerView list(Context context, GroupsAdapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                Context c = parent.getContext();
                RelativeLayout row = new RelativeLayout(c);
                // Each id is set on a view built here so that GroupViewHolder's lookups by id find
                // it in this row.
                row.setId(R.id.items);
                int[] texts = {R.id.group_name, R.id.group_vendor_count, R.id.alwaysActiveText};
                for (int id : texts) {
                    TextView text = new TextView(c);
                    text.setId(id);
                    row.addView(text);
                }
                SwitchCompat consentSwitch = new SwitchCompat(c);
                consentSwitch.setId(R.id.consent_switch);
                // Starting hidden means a visible switch can only come from GroupsAdapter's
                // binding.
                consentSwitch.setVisibility(View.GONE);
                row.addView(consentSwitch);
                ImageView showMore = new ImageView(c);
                showMore.setId(R.id.show_more);
                row.addView(showMore);
                for (int id : new int[] {R.id.item_divider, R.id.ot_vertical_divider}) {
                    View divider = new View(c);
                    divider.setId(id);
                    row.addView(divider);
                }
                return new GroupViewHolder(row);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Binding is handed straight on, so the holder built above is bound exactly as the
                // adapter binds its own rows.
                adapter.onBindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return adapter.getItemCount();
            }
        });
        // Without a layout pass the list creates no holders, and findViewHolderForAdapterPosition
        // would return null.
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // An exact 720 by 1280 size gives row 0 room to be laid out and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void groupSwitchSetsConsentAndARecycledAlwaysActiveRowHidesIt() throws Exception {
        OTPublishersHeadlessSDK sdk = sdk();
        JSONArray groups = new JSONArray().put(new JSONObject(OPT_OUT_GROUP));
        GroupsAdapter adapter = new GroupsAdapter(groups, context, "#FFFFFF", "#202020", false, sdk,
                null, null, null, null, null);
        RecyclerView list = list(context, adapter);
        GroupViewHolder row = (GroupViewHolder) list.findViewHolderForAdapterPosition(0);

        assertEquals(View.VISIBLE, row.consentSwitch.getVisibility());
        assertFalse(row.consentSwitch.isChecked());
        // Clicking turns the unchecked switch on; the value of 1 asserted next shows the adapter's
        // listener passed the change to the SDK.
        row.consentSwitch.performClick();
        assertEquals(1, sdk.getPurposeConsentLocal("C0002"));

        // The row's holder is recycled for an always-active group.
        groups.put(0, new JSONObject(ALWAYS_ACTIVE_GROUP));
        // The wrapper is the adapter the list observes, so it must be the one notified;
        // GroupsAdapter is not attached to the list.
        list.getAdapter().notifyDataSetChanged();
        // A second layout pass makes the list rebind position 0 after the change.
        layOut(list);
        // assertSame proves the old holder was rebound, so the checks below see any state left
        // over from the opt-out group's bind.
        assertSame(row, list.findViewHolderForAdapterPosition(0));
        assertEquals("Strictly necessary", row.groupNameText.getText().toString());
        assertEquals(View.VISIBLE, row.alwaysActiveText.getVisibility());
        // The switch that the earlier bind made visible must be hidden again for the always-active
        // group.
        assertEquals(View.GONE, row.consentSwitch.getVisibility());
    }

    @Test
    public void alwaysActiveRowBindsWhenNoStyleOrDataGivesTheLabelAColour() throws Exception {
        // Every style is present but empty, and the SDK data seeded by sdk() holds no colour, so
        // no source gives the label a colour.
        NavBarConfig styles = new NavBarConfig();
        styles.titleProperty = new TextStyle();
        styles.vendorCountProperty = new TextStyle();
        styles.alwaysActiveProperty = new TextStyle();
        for (TextStyle style : new TextStyle[] {styles.titleProperty, styles.vendorCountProperty, styles.alwaysActiveProperty}) {
            // Each TextStyle gets a fresh textConfig with none of its values set, so binding
            // reaches the styled path with nothing in it.
            style.textConfig = new k_2();
        }
        JSONArray groups = new JSONArray().put(new JSONObject(ALWAYS_ACTIVE_GROUP));
        GroupsAdapter adapter = new GroupsAdapter(groups, context, "#FFFFFF", "#202020", false, sdk(),
                null, null, styles, null, null);

        GroupViewHolder row = (GroupViewHolder) list(context, adapter).findViewHolderForAdapterPosition(0);

        assertEquals("Strictly necessary", row.groupNameText.getText().toString());
        // The label's text comes from the AlwaysActiveText value that sdk() seeds.
        assertEquals("Always active", row.alwaysActiveText.getText().toString());
        assertEquals(View.VISIBLE, row.alwaysActiveText.getVisibility());
    }
}

package com.samsung.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A new channel list (ChargeActivity refills the list in place and calls notifyDataSetChanged)
 * clears the chosen channel, so the next-button check sees no selection rather than an index into
 * the old list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeTypeListViewTest {

    private static PayTypesSchema channel(int id) {
        PayTypesSchema schema = new PayTypesSchema();
        schema.ID = id;
        schema.Block = "";
        return schema;
    }

    @Test
    public void aRefilledListClearsTheChosenChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PayTypesSchema> channels = new ArrayList<>();
        channels.add(channel(401));
        channels.add(channel(403));
        ChargeTypeListView view = new ChargeTypeListView(activity, channels);
        final List<Integer> told = new ArrayList<>();
        view.setListener((parent, row, position, id) -> told.add(position));

        view.onItemClick(null, null, 1, 1);
        assertEquals(1, view.getSelectedPos());

        channels.clear();
        channels.add(channel(401));
        view.notifyDataSetChanged();
        assertEquals(-1, view.getSelectedPos());
        assertEquals(-1, (int) told.get(told.size() - 1));
        // With no channel chosen nothing is charged; an index into the old list would throw here.
        view.startCharge();
    }
}

/*
 * Builds the accelerator customer-service screen. It has a toolbar with an up arrow, a list of
 * three contact rows and a RecyclerView of FAQ entries. Each contact row pairs a localized title
 * with the text of a value string, and a SimpleAdapter binds the rows. The up arrow behaves like
 * the back key.
 */
package com.samsung.android.game.gamehome.accelerator.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

import uihelper.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class AcceleratorCSCActivity extends BaseActivity {
    public ListView contactList;
    public RecyclerView qnaList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_accel_customer_center);
        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.IDS_SROAMING_MBODY_CUSTOMER_SERVICES_CHN)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        contactList = findViewById(R.id.contact_list);
        String[] contactTitles = {
                getString(R.string.DREAM_SA_BODY_CUSTOMER_SERVICE_HOTLINE_CHN),
                getString(R.string.DREAM_GHUB_BODY_QQ_NUMBER_C_ABB_CHN),
                getString(R.string.DREAM_GHUB_BODY_WECHAT_PUBLIC_ACCOUNT_C_ABB_CHN)
        };
        // These are resource ids, not text, and the loop resolves each one with getString. Index i
        // pairs with contactTitles[i], so both arrays must keep the same order and length.
        int[] contactValues = {
                R.string.accelerator_contact_via_phone,
                R.string.accelerator_contact_via_qq,
                R.string.accelerator_contact_via_wechat
        };
        ArrayList<HashMap<String, String>> contactData = new ArrayList<>();
        // The bound of 3 matches the length of both arrays. A new contact needs an entry in each
        // array and a larger count, or the loop will miss it or run past an array end.
        for (int i = 0; i < 3; i++) {
            HashMap<String, String> contact = new HashMap<>();
            // The keys "title" and "content" must match the from array given to the SimpleAdapter
            // below, or the row fields stay blank.
            contact.put("title", contactTitles[i]);
            contact.put("content", getString(contactValues[i]));
            contactData.add(contact);
        }
        // The adapter copies each map's "title" into tv_title_contact and its "content" into
        // tv_content_contact, in a view_contact_list_item_chn row.
        SimpleAdapter contactAdapter = new SimpleAdapter(
                this,
                contactData,
                R.layout.view_contact_list_item_chn,
                new String[] {"title", "content"},
                new int[] {
                        R.id.tv_title_contact,
                        R.id.tv_content_contact});
        contactList.setAdapter(contactAdapter);

        qnaList = findViewById(R.id.qna_list);
        qnaList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the FAQ ("announcement/xunyoufaq.json") itself; a tapped question
        // shows or hides its answer.
        AcceleratorQNAAdapter faqAdapter = new AcceleratorQNAAdapter(this);
        qnaList.setAdapter(faqAdapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here, and it behaves like the back key; any other
        // item goes to the superclass.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
    }
}

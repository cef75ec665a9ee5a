package com.samsung.android.game.gamehome.accelerator.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.FaqListAdapter;

import uihelper.ActivityHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.samsung.android.game.gamehome.base.BaseActivity;

import contact.ContactClickListener;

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
        int[] contactValues = {
                R.string.accelerator_contact_via_phone,
                R.string.accelerator_contact_via_qq,
                R.string.accelerator_contact_via_wechat
        };
        ArrayList<HashMap<String, String>> contactData = new ArrayList<>();
        // The two arrays pair by index, so the bound of 3 must match both their lengths.
        for (int i = 0; i < 3; i++) {
            HashMap<String, String> contact = new HashMap<>();
            contact.put("title", contactTitles[i]);
            contact.put("content", getString(contactValues[i]));
            contactData.add(contact);
        }
        // Keys and view ids pair by position: "title" fills tv_title_contact and "content" fills
        // tv_content_contact.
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
        qnaList.setLayoutManager(new LinearLayoutManager());
        FaqListAdapter faqAdapter = new FaqListAdapter(1);
        faqAdapter.items = new ArrayList<>();

        String faqJson;
        {
            String assetName = "announcement/xunyoufaq.json";
            StringBuilder source = new StringBuilder();
            // Lines are joined with no separator, which keeps JSON intact. On an open or read
            // failure the error is only logged and the text read so far is kept, so faqJson can be
            // empty or cut short.
            try (InputStream inputStream = getAssets().open(assetName)) {
                try (BufferedReader sourceLines = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"))) {
                    String line;
                    while ((line = sourceLines.readLine()) != null) {
                        source.append(line);
                    }
                } catch (IOException ignored) {
                    LogUtil.e("asset read line failed: " + assetName);
                }
            } catch (IOException ignored) {
                LogUtil.e("asset open failed: " + assetName);
            }
            faqJson = source.toString();
        }

        // An empty asset leaves the FAQ list empty instead of reaching the parser.
        if (!faqJson.isEmpty()) {
            try {
                JSONObject faqObject = new JSONObject(faqJson);
                JSONArray faqArray = faqObject.optJSONArray("faq");
                for (int i = 0; i < faqArray.length(); i++) {
                    JSONObject item = faqArray.getJSONObject(i);
                    HashMap<String, String> faq = new HashMap<>();
                    // FAQ entries reuse the title and content keys; a missing question or answer
                    // becomes an empty string.
                    faq.put("title", item.optString("question"));
                    faq.put("content", item.optString("answer"));
                    faqAdapter.items.add(faq);
                }
            } catch (JSONException e) {
                // Entries added before a parse error stay in the list.
                e.printStackTrace();
            }
        }
        qnaList.setAdapter(faqAdapter);
        faqAdapter.listener = new ContactClickListener(17, this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
    }
}

/*
 * Hosts the announcement list screen. onCreateView copies the items passed under
 * "announcement_list" into mNoticeList and prepares the RecyclerView and empty-state views.
 * onResume sets the toolbar title, attaches a fresh AnnouncementAdapter over mNoticeList, and
 * shows either the list or the empty state. onStop turns read value 0 into 2, so rows lose their
 * badge but stay bold, then saves the list to CacheManager.
 */
package com.raltarex.announcements;

import android.app.Fragment;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.announcement.AnnoucementItem;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.bigdata.BigData;

import java.util.ArrayList;

public class AnnouncementsFragment extends Fragment {

    @BindView(R.id.empty_item_icon)
    View mNoAnnoucementIcon;

    @BindView(R.id.empty_item_text)
    TextView mNoAnnoucementText;

    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_announcement_list)
    LinearLayout mNoAnnouncement;

    private final ArrayList<AnnoucementItem> mNoticeList = new ArrayList<AnnoucementItem>();

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Arguments must be set. Clearing first stops a recreated view from appending the same
        // items twice; with no list passed, mNoticeList stays empty and the empty state shows.
        mNoticeList.clear();
        ArrayList<AnnoucementItem> serializable = (ArrayList<AnnoucementItem>) bundle.getSerializable(
            "announcement_list");
        if (serializable != null) {
            mNoticeList.addAll(serializable);
        }

        View view = inflater.inflate(R.layout.dex_announcement, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        mNoAnnoucementIcon.setBackgroundResource(R.drawable.no_items_announcements);
        mNoAnnoucementText.setText(com.sec.game.gamecast.common.R.string.MIDS_GH_NPBODY_NO_ANNOUNCEMENTS);

        // Only the layout manager is set here; the adapter is attached in onResume.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Toolbar mToolbar = (Toolbar) getActivity().findViewById(R.id.dex_settings_appbar);
        mToolbar.setTitle(com.sec.game.gamecast.common.R.string.DREAM_GH_HEADER_ANNOUNCEMENTS);
        // A new adapter on every resume redraws rows from mNoticeList, so an item opened through
        // AnnouncementAdapter, which set read to 1 on these same objects, shows plain once
        // AnnouncementDetails pops back.
        initRecycleView();

        if (mNoticeList.size() != 0) {
            mNoAnnouncement.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNoAnnouncement.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

        BigData.sendSALog("115");
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mNoticeList != null) {
            int size = mNoticeList.size();
            for (int i=0; i< size; i++) {
                // Mark new announcements as seen once the list is left
                if (mNoticeList.get(i).getRead() == 0) {
                    mNoticeList.get(i).setRead(2);
                }
            }

            // Saving after the 0-to-2 pass lets AnnouncementsList carry the 2 over by title, so
            // these items stop counting as new.
            CacheManager.putObject("announcement_list", mNoticeList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void initRecycleView() {
        AnnouncementAdapter adapter = new AnnouncementAdapter(mNoticeList);
        mRecyclerView.setAdapter(adapter);
    }

}

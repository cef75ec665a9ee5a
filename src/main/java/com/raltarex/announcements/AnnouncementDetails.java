/*
 * Shows one announcement in full. onCreateView takes the AnnoucementItem passed as the
 * "announcement_list" argument and binds the layout's views. onResume fills the title, dotted date
 * and scrollable body each time the fragment returns. Tapping the announcement view pops the back
 * stack, going back to the screen that added this fragment.
 */
package com.raltarex.announcements;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.announcement.AnnoucementItem;

public class AnnouncementDetails extends Fragment{

    @BindView(R.id.announcement_content)
    TextView mDetails;

    @BindView(R.id.announcement_date)
    TextView mDate;

    @BindView(R.id.announcement_title)
    TextView mTitle;

    private Unbinder mUnbinder;

    AnnoucementItem mNotice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set, as AnnouncementAdapter.ViewHolder.open does; here the key holds a
        // single item, not a list.
        mNotice = (AnnoucementItem) getArguments().getSerializable("announcement_list");
        View view = inflater.inflate(R.layout.dex_announcement_details, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.announcement)
    void close() {
        Activity mActivity = getActivity();
        if (mActivity != null) {
            FragmentManager fragmentManager = mActivity.getFragmentManager();
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onResume() {
        mTitle.setText(mNotice.announcementTitle);
        mDate.setText(convertToDate(mNotice.announcementDate));
        mDetails.setText(mNotice.announcementDesc);
        // Lets the body TextView scroll text that is longer than the view.
        mDetails.setMovementMethod(new ScrollingMovementMethod());
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is gone; a second unbind for the same bind
        // throws.
        mUnbinder.unbind();
    }

    private String convertToDate(String inputDateStr) {
        String returnStr = inputDateStr.substring(0,4) + "." + inputDateStr.substring(4,6)
                +"." +inputDateStr.substring(6,8);
        return returnStr;
    }
}

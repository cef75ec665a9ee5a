/*
 * Shows the recorded game videos in a one-column list, with a loading indicator while the list
 * loads and an empty-state message when there are none. The hosting context must implement
 * OnFragmentInteractionListener, or onAttach throws. onViewCreated finds the views and starts in
 * the loading state; each onResume, if the storage write permission is held, getRecordedItemsAndUI
 * refreshes the shared VideoListManager off the UI thread through a jdeferred promise, builds a
 * new adapter from the result and switches to the list or the empty message on the UI thread.
 * Without the permission the loading indicator stays visible.
 */
package com.samsung.android.game.gamehome.mydiary;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.gamevideos.GameVideosRecordedListAdapter;
import com.samsung.android.game.gamehome.data.gamevideos.VideoItem;
import com.samsung.android.game.gamehome.utility.PermissionManager;
import com.samsung.android.game.gamehome.utility.VideoListManager;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;

/**
 * 녹화된 비디오 뷰
 */
public class MDRecordedVideoFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the boolean that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";

    private boolean isPermissionGranted;

    private OnFragmentInteractionListener mListener;

    private RecyclerView mRecyclerView;

    private View mView;

    private GameVideosRecordedListAdapter mGameVideoRecordedListAdapter;

    /**
     * Shared instance from VideoListManager.getInstance, set in onCreate before any load can run.
     */
    private VideoListManager mVideoListManager = null;

    private LinearLayout mEmptyLayout;

    public MDRecordedVideoFragment() {
        //Empty constructor
    }

    /**
     * The flag goes into the arguments bundle rather than a field, so onCreate can read it back
     * when the framework recreates the fragment.
     */
    public static MDRecordedVideoFragment newInstance(boolean param1) {
        MDRecordedVideoFragment fragment = new MDRecordedVideoFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoListManager = VideoListManager.getInstance();

        if (getArguments() != null) {
            isPermissionGranted = getArguments().getBoolean(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mdrecorded_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        InitUI();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to the listener type, so a host that does not implement it fails at
        // attach time with a RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does nothing once the fragment is detached.
        mListener = null;
    }

    private void InitUI()
    {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.mdrecorded_recyclerview_gamevideos);
        mRecyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        //Create the Empty item
        mEmptyLayout = (LinearLayout) mView.findViewById(R.id.layout_mdrecorded_novideo);

        // mEmptyLayout is looked up first so this call can hide it; the fragment starts with the
        // list hidden and the progress layout shown.
        showProgressLoadingBar(true);
    }

    public void getRecordedItemsAndUI(){
        showProgressLoadingBar(true);

        try {
            DeferredManager deferredManager = new DefaultDeferredManager();
            // DefaultDeferredManager runs the Callable in the background; refreshVideoData must
            // run before getVideoIntroItems so the items match the current data.
            Promise<Vector<VideoItem>,java.lang.Throwable,java.lang.Void> mpromiseVideo = deferredManager.when(new Callable<Vector<VideoItem>>(){
                public Vector<VideoItem> call() throws Exception {
                    mVideoListManager.refreshVideoData(getActivity());
                    return mVideoListManager.getVideoIntroItems();
                }
            });

            // The done callback can run on the background thread, so the view changes are posted
            // through runOnUiThread.
            mpromiseVideo.done(new DoneCallback<Vector<VideoItem>>() {
                @Override
                public void onDone(Vector<VideoItem> v) {
                    final Activity activity = getActivity();
                    // A null activity means the fragment was detached before loading ended, and
                    // the result is dropped.
                    if(activity != null) {
                        // A new adapter is created on every refresh instead of updating the old
                        // one.
                        mGameVideoRecordedListAdapter = new GameVideosRecordedListAdapter(activity, v);
                        //Now send the info to the UI thread
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                mRecyclerView.setAdapter(mGameVideoRecordedListAdapter);
                                mGameVideoRecordedListAdapter.notifyDataSetChanged();

                                showProgressLoadingBar(false);

                                // With no videos the empty layout gets its texts and icon and the
                                // list is hidden again; otherwise showProgressLoadingBar(false)
                                // has already shown the list.
                                if (mGameVideoRecordedListAdapter.getItemCount() == 0) {
                                    mEmptyLayout.setVisibility(View.VISIBLE);

                                    TextView mEmptyText = (TextView) mEmptyLayout.findViewById(R.id.empty_item_text);
                                    mEmptyText.setText(activity.getResources().getText(R.string.MIDS_GH_NPBODY_NO_RECORDED_VIDEOS).toString());
                                    TextView subText = (TextView)mEmptyLayout.findViewById(R.id.empty_item_subtext);
                                    subText.setVisibility(View.VISIBLE);
                                    subText.setText(R.string.DREAM_GH_BODY_VIDEOS_RECORDED_USING_GAME_TOOLS_WILL_APPEAR_HERE);
                                    mEmptyLayout.findViewById(R.id.empty_item_icon).setBackgroundResource(R.drawable.no_items_video);

                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the storage write permission no load runs, so the loading state set in InitUI
        // remains.
        if (PermissionManager.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getRecordedItemsAndUI();
        }
    }

    private void showProgressLoadingBar(boolean bFlag)
    {
        // The empty layout is hidden only when loading starts; when loading ends the caller
        // decides whether to show it.
        if(mEmptyLayout != null && bFlag == true)
            mEmptyLayout.setVisibility(View.GONE);

        // mRecyclerView and mView must already be set, so this is only valid after InitUI.
        mRecyclerView.setVisibility(bFlag ? View.GONE : View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.mdrecorded_linearlayout_progress);
        linearLayout.setVisibility(bFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback the host implements to receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

/*
 * Lists recorded videos in a RecyclerView, loading them off the UI thread whenever the fragment
 * resumes with storage write permission. loadVideos shows a progress layout and asks the shared
 * VideoListManager to refresh and return its items in a background task. It then builds a new
 * adapter and posts a Runnable to the UI thread that releases the old adapter, attaches the new
 * one and shows either the list or an empty-state message. onDestroyView clears the list, loader
 * and adapter, and the load callbacks check for those nulls so results arriving late are dropped.
 */
package com.samsung.android.game.gamehome.mypage.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.PermissionUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.gamevideos.GameVideosRecordedListAdapter;
import com.samsung.android.game.gamehome.data.gamevideos.VideoItem;
import com.samsung.android.game.gamehome.utility.VideoListManager;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.jdeferred.DoneCallback;
import org.jdeferred.impl.DefaultDeferredManager;

public class RecordedVideoFragment extends Fragment {

    /**
     * Null before onViewCreated and after onDestroyView, and the async callbacks read it to tell
     * whether the view still exists.
     */
    private RecyclerView recyclerView = null;
    private LinearLayout emptyLayout = null;
    private LinearLayout descLayout;
    private LinearLayout progressLayout;
    /**
     * Set in onCreate and cleared in onDestroyView, so the background task copies it to a local
     * before checking and using it.
     */
    private VideoListManager videoLoader = null;
    private View rootView;
    /**
     * Replaced on every load, and the previous instance is released on the UI thread before the
     * new one is attached.
     */
    private GameVideosRecordedListAdapter adapter;

    /**
     * The flag is stored in the fragment arguments under "permissionchecked", which survive
     * fragment recreation.
     */
    public static RecordedVideoFragment newInstance(boolean isPermissionChecked) {
        RecordedVideoFragment fragment = new RecordedVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("permissionchecked", isPermissionChecked);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.mdrecorded_recyclerview_gamevideos);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        descLayout = rootView.findViewById(R.id.mdrecorded_linearlayout_desc);
        progressLayout = rootView.findViewById(R.id.mdrecorded_linearlayout_progress);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        emptyLayout = rootView.findViewById(R.id.layout_mdrecorded_novideo);

        // The fragment starts in the loading state, with only the progress layout visible until a
        // load completes.
        setLoadingState(true);
    }

    /**
     * true hides the list, description and empty view and shows progress. false shows the list and
     * description and hides progress but leaves the empty view untouched, so the caller decides
     * whether to show it.
     */
    private void setLoadingState(boolean isLoading) {
        if (emptyLayout != null && isLoading) {
            emptyLayout.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        descLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        progressLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoLoader = VideoListManager.getInstance();

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recorded_video, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the fields are cleared. The null recyclerView and
        // videoLoader then tell pending load callbacks to stop.
        recyclerView.setAdapter(null);
        recyclerView = null;
        videoLoader = null;
        if (adapter != null) {
            adapter.release();
        }

        adapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without the storage permission nothing is loaded, and the views keep whatever state they
        // already have.
        if (PermissionUtil.hasPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadVideos();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        // rootView must be set before initViews, which finds every view through it.
        initViews();
    }

    public void loadVideos() {
        // Each call shows the progress layout again, even when a list is already on screen.
        setLoadingState(true);

        try {
            // The Callable runs on the deferred manager's background executor, keeping the refresh
            // off the UI thread. The done callback is not assumed to be on the UI thread, so its
            // view work is posted with runOnUiThread.
            new DefaultDeferredManager()
                    .when(new Callable<Vector<VideoItem>>() {
                        @Override
                        public Vector<VideoItem> call() {
                            VideoListManager loader = videoLoader;
                            if (loader == null) {
                                return null;
                            }
                            // The refresh uses the current activity, and the result is the
                            // manager's item vector after that refresh.
                            loader.refreshVideoData(getActivity());
                            return loader.getVideoIntroItems();
                        }
                    })
                    .done(new DoneCallback<Vector<VideoItem>>() {
                        @Override
                        public void onDone(Vector<VideoItem> resultVector) {
                            // The result can arrive after the views are gone; a null getActivity() or
                            // recyclerView means there is nothing to show it in.
                            if (getActivity() == null || recyclerView == null) {
                                return;
                            }
                            // The old adapter is kept in a final local so the Runnable can release
                            // it, while the field is replaced right away.
                            final GameVideosRecordedListAdapter oldAdapter = adapter;
                            adapter = new GameVideosRecordedListAdapter(getActivity(), resultVector);
                            Runnable loadrecordedvideos = new Runnable() {
                                @Override
                                public void run() {
                                    // The replaced adapter is released here, on the UI thread,
                                    // since its release ends the action mode.
                                    if (oldAdapter != null) {
                                        oldAdapter.release();
                                    }
                                    if (recyclerView == null) {
                                        return;
                                    }
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // This shows the list and description, and the empty case
                                    // below hides them again when nothing was loaded.
                                    setLoadingState(false);
                                    // With zero items, the empty layout gets the no-videos text
                                    // and the game-tools hint, its icon is hidden, and the list is
                                    // hidden too.
                                    if (adapter.getItemCount() == 0) {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        descLayout.setVisibility(View.GONE);
                                        TextView textView = (TextView) emptyLayout.findViewById(R.id.empty_item_text);
                                        textView.setText(getResources().getText(R.string.MIDS_GH_NPBODY_NO_RECORDED_VIDEOS).toString());
                                        TextView subTextView = emptyLayout.findViewById(R.id.empty_item_subtext);
                                        subTextView.setVisibility(View.VISIBLE);
                                        subTextView.setText(getResources().getText(R.string.DREAM_GH_BODY_VIDEOS_RECORDED_USING_GAME_TOOLS_WILL_APPEAR_HERE).toString());
                                        emptyLayout.findViewById(R.id.empty_item_icon).setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                }
                            };
                            // getActivity() was checked above, and the Runnable separately
                            // rechecks recyclerView because the view may be destroyed before it
                            // runs.
                            getActivity().runOnUiThread(loadrecordedvideos);
                        }
                    });
        } catch (Exception e) {
            // An exception while setting up the background task is only printed, and the screen
            // keeps showing progress.
            e.printStackTrace();
        }
    }
}

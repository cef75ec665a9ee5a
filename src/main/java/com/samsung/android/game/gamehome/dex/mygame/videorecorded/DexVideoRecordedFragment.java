package com.samsung.android.game.gamehome.dex.mygame.videorecorded;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;

/**
 * Recorded-videos screen. One controller lives as long as the fragment and is rebound to each
 * newly inflated view.
 */
public class DexVideoRecordedFragment extends Fragment {
    public static final String TAG = "DexVideoRecordedFragment";

    private DexVideoRecordedController controller;

    public DexVideoRecordedFragment() {

    }

    //called first time before inflating the layout
    //inflation is not done yet. There could be work that doesn't need a view
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //keep the instance across configuration changes
        setRetainInstance(true);
        Log.d(TAG, "onCreate: ");
        //create the controller
        controller = new DexVideoRecordedController(getContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: ");
        // Refreshes only for request 2101 with its first permission granted. An empty result
        // array, as from a cancelled request, skips the refresh.
        if (requestCode == 2101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            refresh();
        }
    }

    public void releaseModelHolder() {
        if (controller != null) {
            controller.releaseModelHolder();
        }
    }

    //logs and calls controller.resume method
    public void refresh() {
        Log.d(TAG, "refresh: " + controller);
        if (controller != null) {
            controller.resume();
        }
    }

    //called whenever we inflate the layout first time or re-inflate it
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: INFLATE");
        //get a reference to the view
        DexVideoRecordedView view = (DexVideoRecordedView) inflater.inflate(R.layout.dex_my_game_video_recorded_root, container, false);

        // Order matters here: the old holder is dropped before the new view is bound, and resume
        // runs only once a view is attached.
        if (controller != null) {
            //release the previous model holder
            controller.releaseModelHolder();
            //bind the new view and resume the controller
            controller.bindView(view);
            controller.resume();
        }


        //send screen log
        SAUtilDeX.sendScreenLog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.Details);

        //return the view
        return view;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: " + this);
        super.onResume();
        //to make sure the layout is up to date
        refresh();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart: ");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
        if (controller != null) {
            // The controller gets the host activity, which may be null if the fragment is already
            // detached.
            controller.onStop(getActivity());
        }
    }

    //called whenever the view is destroyed
    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: ");
        //release resources on the controller, a new view may be created later
        if (controller != null) {
            // Released before super.onDestroyView, while the old view still exists; onCreateView
            // will bind a fresh one.
            controller.releaseModelHolder();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }
}

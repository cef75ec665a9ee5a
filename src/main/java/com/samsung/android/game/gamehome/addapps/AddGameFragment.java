/*
 * Shows a searchable list of installed apps, lets the user pick one to register, and then closes
 * the hosting activity. onCreateView inflates the layout and wires the static views. The first
 * layout pass starts an AsyncTask that builds the AddGameListAdapter off the main thread. Only its
 * onPostExecute installs the adapter, layout manager, search, touch and keyboard listeners, so all
 * of those depend on that load finishing. Each query change filters the adapter's static copied
 * list and pushes the result back through static AddGameListAdapter methods. The Add button reads
 * AddGameListAdapter.checkPackageName, classifies the package as game or non-game, stores it
 * through GameItem, posts a sticky reload event and finishes the activity.
 */
package com.samsung.android.game.gamehome.addapps;

import android.app.Activity;
import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.eventbus.NeedToReloadDataFromDB;
import com.samsung.android.game.gamehome.gametuner.AppListManager;
import com.samsung.android.game.gamehome.utility.VolumeController;
import com.samsung.android.game.gamehome.utility.recyclerview.scroller.RecyclerViewFastScroller;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.ContextProviderUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Most fields are view references. mAddGameListAdapter stays null until the background load ends,
 * so every handler that dereferences it is registered only from onPostExecute.
 */
public class AddGameFragment extends Fragment {
    /**
     * Sent as the feature-log value on Add, chosen by whether the search query is non-empty when
     * the button is pressed.
     */
    private static final String KEYWORD_SEARCH = "keyword search";
    private static final String NON_KEYWORD_SEARCH = "Non_keyword search";
    private TextView mCancelButton, mAddButton;
    private TextView mNoResultLayout;
    private FrameLayout mProgressLayout;
    private AddGameRecyclerView mRecyclerView;
    private AddGameListAdapter mAddGameListAdapter;
    private SearchView mSearchView;
    private InputMethodManager imm;
    private RecyclerViewFastScroller mFastScroller;
    private LinearLayout mEmptyAppsLayout,mTopButtonsLayout;
    private View rootView;
    private LinearLayout mSearchLayout;
    private AsyncTask mAsyncTask;
    /**
     * isActiveAddProcess keeps a second Add click from running the add path while one is in
     * progress. isEnabledShowBtnBg caches the system button-background setting read in
     * setAddCancelButtonLayout.
     */
    private boolean isActiveAddProcess, isEnabledShowBtnBg;
    /**
     * Captured once, on the first layout that shows item 0, with the full unfiltered list. Later
     * layouts reuse this value when deciding whether the fast scroller is worth showing.
     */
    private int mVerticalScrollRange;
    /**
     * The threshold is 100 dp, plus 48 dp on Lollipop and later, so 148 dp there.
     * DefaultKeyboardDP is a compile-time constant, so reading it before its declaration is valid.
     */
    private final int EstimatedKeyboardDP = DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
    private boolean isFirstInit = false;
    private static final int DefaultKeyboardDP = 100;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d("onCreateView");
        rootView = inflater.inflate(R.layout.fragment_add_game, container, false);
        // Cleared on every view creation so a new view never inherits a stuck in-progress flag.
        isActiveAddProcess = false;
        initLayouts();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hideKeyboard relies on this manager, so keyboard hiding works only after the activity is
        // created.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initLayouts(){
        // Load the list adapter once, after the first layout pass of the root view.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v,
                                       int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener is removed before the load starts because layout changes repeat.
                // Without the removal, each pass would start another AsyncTask and replace the
                // adapter.
                rootView.removeOnLayoutChangeListener(this);
                setRViewAdapterAsync();
            }
        });

        mTopButtonsLayout = (LinearLayout)rootView.findViewById(R.id.top_buttons);
        mCancelButton = (TextView) rootView.findViewById(R.id.cancel_button);
        // The accessibility label joins the cancel text with the generic button word, so screen
        // readers announce it as a button.
        mCancelButton.setContentDescription(getString(R.string.MIDS_GH_BUTTON_CANCEL_ABB3) + "  " + getString(R.string.MIDS_GH_TBOPT_BUTTON));

        mAddButton = (TextView) rootView.findViewById(R.id.add_button);
        mAddButton.setContentDescription(getString(R.string.IDS_COM_BUTTON_ADD) + " " + getString(R.string.MIDS_GH_TBOPT_BUTTON));

        mSearchLayout = (LinearLayout) rootView.findViewById(R.id.search_layout);
        mProgressLayout = (FrameLayout) rootView.findViewById(R.id.addgame_progress);
        mNoResultLayout = (TextView) rootView.findViewById(R.id.no_result_found);
        mFastScroller = (RecyclerViewFastScroller) rootView.findViewById(R.id.fastscroller);
        mEmptyAppsLayout = (LinearLayout) rootView.findViewById(R.id.addGame_no_apps);


        CommonUiUtil.setMaxFontScale(getContext(), mAddButton);
        CommonUiUtil.setMaxFontScale(getContext(), mCancelButton);

        // Text colour depends on the device UI version string. Every version other than "2016B"
        // also gets a fixed 17sp text size.
        if (DeviceUtil.getDeviceSCafeVersion().equals("2016B")) {
            mCancelButton.setTextColor(getResources().getColor(R.color.color_edit_app_bar_text_2016b));
            mAddButton.setTextColor(getResources().getColor(R.color.color_edit_app_bar_text_2016b));
        } else {
            mCancelButton.setTextColor(getResources().getColor(R.color.color_edit_app_bar_text_2016a));
            mAddButton.setTextColor(getResources().getColor(R.color.color_edit_app_bar_text_2016a));
            mCancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mAddButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        mRecyclerView = (AddGameRecyclerView) rootView.findViewById(R.id.recyclerview);
        // The built-in scrollbar starts off because the fast scroller replaces it. The layout
        // manager below turns it back on when the fast scroller is hidden.
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mRecyclerView.semEnableGoToTop(true);
        mRecyclerView.setFastScroller(mFastScroller);
        mFastScroller.setRecyclerView(mRecyclerView);
        mFastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_handle);

        initSearchView();
    }

    /**
     * Returns the display height in pixels. It is compared with the list's scroll range to decide
     * whether a fast scroller is useful.
     */
    private float getDeviceHeightToPixel() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;

    }

    private void setRViewAdapterAsync() {
        mAsyncTask= new AsyncTask<Void, Void, AddGameListAdapter>() {
            @Override
            protected void onPreExecute() {
                SLog.d( "onPreExecute");
                // The search bar stays hidden during loading. The posted runnable below then shows
                // it, or keeps it gone if the list turns out empty.
                mSearchLayout.setVisibility(View.INVISIBLE);
                showProgressLoadingBar(true);
            }

            @Override
            protected AddGameListAdapter doInBackground(Void... params) {
                SLog.d(  "doInBackground");
                AddGameListAdapter addGameListAdapter = new AddGameListAdapter(getActivity());
                return addGameListAdapter;
            }

            @Override
            protected void onPostExecute(AddGameListAdapter adapter) {
                SLog.d(  "onPostExecute");
                mAddGameListAdapter = adapter;
                mRecyclerView.setAdapter(mAddGameListAdapter);
                // initAddList is static. It runs after the adapter is attached and again after
                // every filter, so the selection state always follows the list currently shown.
                AddGameListAdapter.initAddList();
                setAddButtonEnableOrNot();
                setAddCancelButtonClickListener();
                // The top padding equals the search bar height, so the first item starts below the
                // bar overlaid on the list, and clipToPadding false lets rows scroll up under it.
                // For example, with a 120 px bar, item 0 is laid out at y = 120.
                mRecyclerView.setSearchBarHeight(mSearchLayout.getHeight());
                mRecyclerView.setPadding(0, mSearchLayout.getHeight(), 0, 0);
                mRecyclerView.setClipToPadding(false);
                mRecyclerView.setOnScrollListener(new AddGameScrollListener(getContext(), mSearchLayout, mFastScroller, mRecyclerView) {
                });
                mRecyclerView.scrollToPosition(0);

                // Posting defers the rest of this work to a later main-thread message. Hiding the
                // progress bar and choosing between the empty view and the list then happen after
                // the adapter and padding above are applied.
                mSearchLayout.post(new Runnable() {
                    public void run() {
                        showProgressLoadingBar(false);
                        if (mAddGameListAdapter.getItemCount() ==0) {
                            mEmptyAppsLayout.setVisibility(View.VISIBLE);
                            TextView mEmptyText = (TextView) mEmptyAppsLayout.findViewById(R.id.empty_item_text);
                            mEmptyText.setText(getString(R.string.DREAM_GH_OPT_NO_APPS_AVAILABLE_ABB));
                            mEmptyAppsLayout.findViewById(R.id.empty_item_icon).setBackgroundResource(R.drawable.no_items_apps);
                            mRecyclerView.setVisibility(View.GONE);
                            mSearchLayout.setVisibility(View.GONE);
                        } else {
                            mEmptyAppsLayout.setVisibility(View.GONE);
                            //visible searchLayout
                            mSearchLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // With a cache size of zero, every row that scrolls off goes straight to the
                // recycled pool and is rebound when it returns.
                mRecyclerView.setItemViewCacheSize(0);
                // After every layout, the manager re-evaluates fast scroller visibility, but only
                // while item 0 is the first visible row. Position -1 means no row is visible, for
                // example an empty filtered list, and hides the scroller.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        super.onLayoutChildren(recycler, state);
                        int firstVisibleItemPosition = findFirstVisibleItemPosition();
                        switch (firstVisibleItemPosition) {
                            case 0:
                                if (!isFirstInit) {
                                    mVerticalScrollRange = mRecyclerView.computeVerticalScrollRange();
                                    isFirstInit = true;
                                }
                                if (mFastScroller != null) {
                                    // The fast scroller shows only with no query and a scroll
                                    // range of at least twice the screen height. For example, with
                                    // a 2000 px screen, a 5000 px range gives 4000 > 5000, which
                                    // is false, so it shows. A 3000 px range hides it and enables
                                    // the native scrollbar instead.
                                    if (mSearchView.getQuery().length() == 0 && !(getDeviceHeightToPixel() * 2 > mVerticalScrollRange)) {
                                        mFastScroller.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVerticalScrollBarEnabled(false);
                                    } else {
                                        mFastScroller.setVisibility(View.GONE);
                                        mRecyclerView.setVerticalScrollBarEnabled(true);
                                    }
                                }
                                break;
                            case -1:
                                if (mFastScroller != null)
                                    mFastScroller.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                };
                mRecyclerView.setLayoutManager(layoutManager);
                // These listeners are set only now because they use the adapter and the layout
                // manager created above.
                setSearchViewListener();
                setHideKeyboardDuringTouch();
                setListenerToRootView();
            }
        }.execute();

    }

    private void showProgressLoadingBar(boolean bFlag) {
        setProgressBarVisible(bFlag == true ? View.VISIBLE : View.GONE);
    }

    public void setProgressBarVisible(int visible) {
        mProgressLayout.setVisibility(visible);
    }

    public void hideKeyboard() {
        // getView is null once the fragment's view has been destroyed, so the guard keeps a late
        // touch from dereferencing it.
        if (getView() != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    private void setListenerToRootView() {
        // This runs on every global layout, including each time the soft keyboard opens or closes,
        // so the no-result text is repositioned whenever the visible area changes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isKeyboardOpen()) {
                    int heightDiff = calcHeightDiff();
                    int visibleHeight = rootView.getRootView().getHeight() - heightDiff;
                    // The "no result" text is centred in the space left above the keyboard. For
                    // example, with visibleHeight 900, top buttons 150 and search bar 120,
                    // emptySpaceHeight is 630, giving a top padding of 120 + 315 = 435.
                    int emptySpaceHeight = visibleHeight - mTopButtonsLayout.getHeight() - mSearchLayout.getHeight();
                    mNoResultLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    mNoResultLayout.setPadding(0, mSearchLayout.getHeight() + emptySpaceHeight/2, 0, 0);
                }else {
                    // With the keyboard closed, the text is centred in its own bounds, and the
                    // padding set in the other branch is cleared.
                    mNoResultLayout.setGravity(Gravity.CENTER);
                    mNoResultLayout.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void onResume() {
        SLog.d("onResume");
        super.onResume();
        // The button background is recomputed on each resume because the system setting may have
        // changed while the screen was away.
        setAddCancelButtonLayout();
        AppListManager.getInstance(getContext()).startService();
        AddGameListAdapter.InitCheckedPosition(2);
        BigData.sendSALog("104");
    }

    /**
     * Converts the dp threshold to pixels using the screen density. For example, 148 dp at density
     * 3.0 is 444 px, so the keyboard counts as open when more than 444 px of the root is hidden.
     */
    private boolean isKeyboardOpen(){
        int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP,
                rootView.getResources().getDisplayMetrics());
        int heightDiff = calcHeightDiff();
        return heightDiff >= estimatedKeyboardHeight;
    }

    /**
     * Returns how many pixels of the root view lie outside the visible window frame. For example,
     * a 2400 px root with a visible frame from 0 to 1500 gives 900.
     */
    private int calcHeightDiff() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        return heightDiff;
    }


    /**
     * Called after loading and after every filter. The Add button is disabled and dimmed to 40%
     * whenever the current list has no items.
     */
    private void setAddButtonEnableOrNot() {
        if (mAddGameListAdapter.getItemCount() == 0) {
            mAddButton.setEnabled(false);
            mAddButton.setAlpha(0.4f);
        } else {
            mAddButton.setEnabled(true);
            mAddButton.setAlpha(1.0f);
        }
    }

    private void setAddCancelButtonLayout(){
        // A missing "show_button_background" setting reads as 0, so backgrounds are applied only
        // when it is explicitly non-zero. The Add button gets the dim variant while it is
        // disabled.
        isEnabledShowBtnBg = Settings.System.getInt(getActivity().getContentResolver(), "show_button_background", 0) != 0;
        if (isEnabledShowBtnBg) {
            if (mAddButton.isEnabled()) {
                mAddButton.setBackgroundResource(R.drawable.action_button_backgound);
            } else {
                mAddButton.setBackgroundResource(R.drawable.action_button_backgound_dim);
            }
            mCancelButton.setBackgroundResource(R.drawable.action_button_backgound);
        }
    }

    private void setAddCancelButtonClickListener(){
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigData.sendSALog("104","1020");
                getActivity().finish();
            }
        });
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSearch is 1 when a query is typed and 0 otherwise. It is passed to the
                // selection log below.
                int isSearch;
                if (mSearchView.getQuery().length() != 0) {
                    isSearch = 1;
                    ContextProviderUtil.sendFeatureLog(getContext(), "GL30",
                            KEYWORD_SEARCH,
                            1000L);
                } else {
                    isSearch = 0;
                    ContextProviderUtil.sendFeatureLog(getContext(), "GL30",
                            NON_KEYWORD_SEARCH,
                            1000L);
                }
                if (!isActiveAddProcess) {
                    setProgressBarVisible(View.VISIBLE);
                    isActiveAddProcess = true;
                    // With no package selected, the activity closes without setting a result.
                    if (AddGameListAdapter.checkPackageName != null) {
                        BigData.sendSALog("104", "1021", AddGameListAdapter.checkPackageName, isSearch);
                        // requestCheckAndUpdate finishes the activity itself, so the lines after
                        // it run while the activity is already finishing.
                        requestCheckAndUpdate(AddGameListAdapter.checkPackageName);
                    } else {
                        getActivity().finish();
                    }
                    setProgressBarVisible(View.GONE);
                    isActiveAddProcess = false;
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the task means onPostExecute will not run. The task therefore never touches
        // views or listeners of a destroyed fragment.
        AddGameListAdapter.onDestroy();
        if(mAsyncTask!=null){
            mAsyncTask.cancel(true);
        }
    }

    private void requestCheckAndUpdate(String package_name) {
        // The game or non-game decision comes from AppListManager. It controls both the volume
        // setup and the flag stored with the item.
        boolean isGame = AppListManager.isGameApp(getContext(), package_name);
        registerAndFinish(package_name, isGame);
    }

    private void registerAndFinish(String package_name, boolean isGame) {
        SLog.e(package_name +  " try to regist category as " + ((isGame == true) ? "Game" : "Non Game"));
        if (isGame) {
            // Only game apps get a per-app volume: 0 when the game mute setting is on, 100
            // otherwise.
            VolumeController.setApplicationVolume(getContext(), package_name, SettingData.isGameMuteOn(getContext()) ? 0 : 100);
        }
        // addOrUpdateGameItem returns whether the stored list changed. Only then are the reload
        // event posted and RESULT_OK returned, with the extra set to true for a non-game app.
        boolean isNewAppUpdated = GameItem.addOrUpdateGameItem(getActivity(), package_name, isGame);
        if (isNewAppUpdated) {
            // The event is posted sticky, so a subscriber that registers after this activity
            // finishes still receives it.
            EventBus.getDefault().postSticky(new NeedToReloadDataFromDB(package_name));
            Intent returnIntent = new Intent();
            returnIntent.putExtra("resultDataAddAppsIsNonGame", !isGame);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
        }else {
            SLog.e(package_name + "isn't NewAppUpdated");
        }
        getActivity().finish();
    }

    private void initSearchView() {
        mSearchView = (SearchView) rootView.findViewById(R.id.addapp_searchview);
        setCustomCursorInSearchView();
        attachVoiceSearch();
        mSearchView.setQueryHint(getString(R.string.MIDS_GH_NPBODY_SEARCH));
        // Expanding the view keeps the text field open permanently. clearFocus stops the keyboard
        // from popping up as soon as the screen opens.
        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();
    }

    private void setSearchViewListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                SLog.d(  "onQueryTextSubmit");
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change filters the full copied list rather than the previous result.
                // Deleting characters therefore widens the results again.
                ArrayList<AppInfo> filteredModeList = filter(AddGameListAdapter.getCopiedListData(), newText);
                AddGameListAdapter.setListData(filteredModeList);
                mAddGameListAdapter.refreshData();
                AddGameListAdapter.initAddList();
                mRecyclerView.scrollToPosition(0);
                setAddButtonEnableOrNot();
                setAddCancelButtonLayout();
                // An empty filter result swaps the list for the no-result text.
                showNoResultFoundLayout(filteredModeList.size());
                return true;
            }
        });

        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    BigData.sendSALog("104","1023");
                    // The listener removes itself on first focus, so the focus event is logged at
                    // most once per listener registration.
                    mSearchView.setOnQueryTextFocusChangeListener(null);
                }
            }
        });
    }

    public String getQueryInSearchView() {
        return mSearchView.getQuery().toString();
    }

    public void setSearchViewToText(String text) {
        // Passing true submits the query, which also fires onQueryTextChange and so re-filters the
        // list.
        mSearchView.setQuery(text, true);
    }


    /**
     * An empty query clears the filtered mark on every entry and returns the full copy. Otherwise
     * matching is a lowercase substring test on mAppName that skips entries whose isGameListEmpty
     * is true. For example, "Ra" becomes "ra" and matches "Car Racing". Each matched entry is
     * marked and gets a fresh SpannableString.
     */
    private ArrayList<AppInfo> filter(ArrayList<AppInfo> models, String query) {
        ArrayList<AppInfo> filteredModelList;

        if (query.isEmpty()) {
            for (AppInfo info : models)
                info.setFiltered(false);
            filteredModelList = AddGameListAdapter.getCopiedListData();
        } else {
            final String filterPattern = query.toLowerCase();
            filteredModelList = new ArrayList<>();
            for (final AppInfo model : models) {
                if (!model.isGameListEmpty()) {
                    if (model.mAppName.toLowerCase().contains(filterPattern)) {
                        model.setFiltered(true);
                        model.setFilterText(filterPattern);
                        model.mSpannableAppName = new SpannableString(model.mAppName);
                        filteredModelList.add(model);
                    }
                }
            }
        }
        return filteredModelList;
    }

    private void setCustomCursorInSearchView() {
        // The platform search field is found by its framework resource name, because SearchView
        // exposes no getter for it.
        int textViewID = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearchView.findViewById(textViewID);
        try {
            // The cursor drawable is set through a private TextView field by reflection. Any
            // failure, such as the field being absent, leaves the default cursor.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.addgame_cursor);
        } catch (Exception e) {
        }
    }

    private void attachVoiceSearch() {
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Setting searchable info from this activity's component makes SearchView show its voice
        // button, which the reflection below then looks up.
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        try {
            Field searchField = SearchView.class.getDeclaredField("mVoiceButton");
            searchField.setAccessible(true);
            ImageView voiceBtn = (ImageView) searchField.get(mSearchView);
            voiceBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            SLog.d(  "voice Search icon is clicked");
                            BigData.sendSALog("104","1106");
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the touch to SearchView, so voice search still
                    // starts. Logging happens only on ACTION_DOWN, once per tap.
                    return false;
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void setHideKeyboardDuringTouch() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // The touch is consumed while the keyboard still measures as open. The first touch
                // therefore only dismisses the keyboard, and later touches reach the list.
                return isKeyboardOpen();
            }
        });

        if (mFastScroller != null) {
            mFastScroller.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }

        mNoResultLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }

        /**
         * Shows the no-result text instead of the list and fast scroller when the filter leaves
         * zero items, and restores all three otherwise.
         */
        private void showNoResultFoundLayout(int filteredListCount) {
        if (filteredListCount == 0) {
            mNoResultLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if (mFastScroller != null) mFastScroller.setVisibility(View.GONE);
        } else {
            mNoResultLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (mFastScroller != null) mFastScroller.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows a player's game history as a genre pie chart, a genre breakdown list and a play log list
 * filtered by a period spinner. setGenreList reads stored game records and folds their genres into
 * at most six slices, with the smallest grouped under ETC, and fills the chart and the genre
 * adapter from the same lists so that positions line up. setGameHistory and doRefresh load the
 * play log on a background thread and then update the views on the UI thread; doRefresh also
 * re-syncs exclusion flags and recalculates hourly data first. The views found in onCreateView
 * must exist before any of these run, and EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.samsung.android.game.gamehome.mydiary;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.samsung.android.game.gamehome.ActiveAndroidManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.history.GameHistory;
import com.samsung.android.game.gamehome.data.history.GameHistoryAdapter;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.eventbus.NeedToRemovePackageFromPlayLog;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Callable;

import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;

/**
 * Listens for chart value selection and ViewPager page changes; only onPageSelected does any work,
 * starting the one-time chart animation.
 */
public class MyHistoryFragment extends Fragment implements OnChartValueSelectedListener, ViewPager.OnPageChangeListener{

    private static final String TAG = "MyHistoryFragment";

    /*****************
     *  View Object  *
     *****************/
    private PieChart mChart;
    /**
     * Label next to the total; setGenreList switches it to the singular string when the total is 0
     * or 1.
     */
    private TextView mTotalGames; //CHART games
    /**
     * Shows the total number of genre-counted games, including those folded into ETC.
     */
    private TextView mTotalGameCount; //Total Game Count

    /**
     * Container holding the pie chart; it starts INVISIBLE and is only revealed 500 ms after a
     * play log load when there are games, and its ImageView children are removed on every chart
     * rebuild.
     */
    private FrameLayout mChartLayout; //Chart Layout
    // my_history_recycler_view
    private RecyclerView mRecyclerView; //Game play list recyclerView
    //recyclerview_genre_myhistory
    private RecyclerView mGenreRecyclerView; //Genre list recyclerView
    /**
     * Kept for the outer scroll container; both RecyclerViews turn off nested scrolling so this
     * view scrolls the whole page.
     */
    private NestedScrollView mScrollView; //NestedScrollView for moving entire

    /**
     * Empty-state layout, hidden whenever the progress bar is shown and not restored by
     * showProgressLoadingBar.
     */
    private LinearLayout layoutEmptyView;
    /**
     * Progress bar container toggled by showProgressLoadingBar.
     */
    private LinearLayout linearLayout;

    // Button: <<< Spinner >>>
    private Spinner mSortSpinner;
    /**
     * Supplies the period names from R.array.playlog; the selected position becomes
     * previousPreiod.
     */
    private ArrayAdapter spinnerAdapter;

    // play by date list adapter
    private GameHistoryAdapter mGameHistoryAdapter;
    // play by genre percentage adapter
    private GenrePercentAdapter genrePercentAdapter;

    /**
     * Disabled while a load runs and re-enabled in the load's UI callback, so a second refresh
     * cannot start mid-load.
     */
    private Button refreshButton;

    /**
     * Zoom-in played on any ImageView children of mChartLayout the first time the chart animates.
     */
    private Animation mZoomInAnimation;

    /*******************
     * Other Variables *
     *******************/

    //List to save information of each Genre
    private HashMap<String, ArrayList<Integer>> mGenreMap = new HashMap<String, ArrayList<Integer>>();
    /**
     * At most six genres after setGenreList: the five largest by count, then ETC if present; index
     * i here matches index i in mPercentList and the adapter position.
     */
    private ArrayList<Genre> mGenreList = new ArrayList<>();
    /**
     * Percent of all counted games per genre, in the same order as mGenreList; the Entry x-index
     * is the position.
     */
    private ArrayList<Entry> mPercentList = new ArrayList<>();
    //Names of the top genres in descending order of count
    private ArrayList<String> favoriteGenre = new ArrayList<>();
    //To save a type of spinner
    private int previousPreiod=0;
    /**
     * True until the spinner's first selection; that first selection runs the full doRefresh
     * instead of the lighter setGameHistory.
     */
    private boolean isFirstIntro = true;
    /**
     * Set by setGenreList when no games were counted; the load callbacks check it before revealing
     * the chart layout.
     */
    private boolean noGames = false;
    //Empty views shown when there are no games
    private LinearLayout mNoGames1;

    /**
     * Empty view for the play log list, shown when the history adapter has no items; the genre
     * empty view beside it is shown when no genres were counted.
     */
    private LinearLayout mNoGames2;
    // Color palette
    private int colorsArr[] = {Color.parseColor("#7bbee0"),
                               Color.parseColor("#97c592"),
                               Color.parseColor("#ebbe66"),
                                Color.parseColor("#f6a36d"),
                                Color.parseColor("#a493e5"),
                                Color.parseColor("#dcdcdc") //etc

                                };

    /**
     * Shared by both load callbacks and onPageSelected so the chart's Y animation and icon zoom
     * run only once per fragment instance.
     */
    private boolean showAnimation = false;

    /**
     * Rebuilds all genre state from the database and redraws the chart and genre list; it touches
     * mChart, mChartLayout, mGenreRecyclerView, mNoGames1 and the count labels, so those must be
     * bound first. A null genre or "ENTERTAINMENT" is counted as "ETC", and each record adds
     * exactly one genre entry, so arrGenre.size() is the denominator for every percentage.
     */
    public void setGenreList(){
        SLog.d("GameInfoDatabase longTimeJob State " + GameInfoDatabase.getLongTimeJobState());
        List<GameInfoDatabase> gameInfoDatabases = GameInfoDatabase.getAllGameInfosWithoutForceExclusion();
        List<String> arrGenre = new ArrayList<>();

        if(gameInfoDatabases != null){
            Iterator<GameInfoDatabase> itGameItem = gameInfoDatabases.iterator();
            while( itGameItem.hasNext() ) {
                GameInfoDatabase tempGameItem = itGameItem.next();
                if( tempGameItem.getGenre() != null ) {
                    if ( tempGameItem.getGenre().equals("ENTERTAINMENT") ) {
                        arrGenre.add("ETC");
                    }
                    else {
                        arrGenre.add(tempGameItem.getGenre());
                    }
                }
                else {
                    arrGenre.add("ETC");
                }
            }
        }

        // Clearing all three collections makes repeated calls (spinner changes, package removal
        // events) start from scratch instead of accumulating counts.
        mGenreMap.clear();
        mGenreList.clear();
        mPercentList.clear();
        mGenreList = new ArrayList<Genre>();

        //Make a map of each genre and save indexs to 'mGameMap'
        int i = 0;
        // i is the position in arrGenre, so each map value lists which records belong to that
        // genre, for example ["RPG","ETC","RPG"] gives RPG -> [0,2] and ETC -> [1].
        for (String gr : arrGenre) {
            String category = gr;
            if (category == null || category.equals("")) {
                category = "ETC";
            }
            // The first record of a genre creates its index list already holding i; later ones
            // append to it.
            if (mGenreMap.get(category) == null) { // new genre type
                final int addIndex = i;
                mGenreMap.put(category, new ArrayList<Integer>(){{add(addIndex);}}); // add new genre and add index
            } else { // add Index
                mGenreMap.get(category).add(i);
            }
            ++i; // current index
        }

        //Show list of genre and each number of games.
        Genre etcGenre = null;
        boolean isEtc = false;
        int totalGameNum = 0;
        // Named genres go straight into mGenreList while ETC is held aside so it can be appended
        // last, after sorting; totalGameNum sums both.
        for(String category: mGenreMap.keySet() ){
            int categoryCount = 0;
            if(category != null && !category.equals("ETC")) {
                categoryCount = mGenreMap.get(category).size();
                Genre genre = new Genre(false, category,categoryCount,0);
                mGenreList.add(genre);
            }
            else if( category != null && category.equals("ETC") ) {
                isEtc = true;
                categoryCount = mGenreMap.get(category).size();
                etcGenre = new Genre(true,category,categoryCount,0);
            }
            totalGameNum += categoryCount;
        }

        // Largest count first; equal counts fall back to alphabetical name order so the slice
        // order is stable between calls.
        Collections.sort(mGenreList, new Comparator<Genre>() {
            @Override
            public int compare(Genre genre1, Genre genre2) {
                //Sort the genre list to to descending order of Size
                int diff = genre2.getCount() - genre1.getCount();
                if(diff == 0)
                    diff = genre1.getName().compareTo(genre2.getName());
                return diff;
            }
        });
        //Saving name of Genres in the order of descending
        favoriteGenre.clear();
        // Records up to five names, the top five genres that keep their own slice; the loop stops
        // after the fifth has been added.
        int favoriteIndex = 0;
        for(Genre gr : mGenreList){
            favoriteGenre.add(gr.getName());
            ++favoriteIndex;
            if( favoriteIndex > 4 ) break;
        }

        // With six or more named genres, entries from position 5 onward are removed and their
        // counts summed into ETC, leaving five genres plus ETC; for counts 5,4,3,3,2,1,1,1 the
        // last three give ETC a count of 3.
        if( !isEtc ) {
            if(mGenreList.size() >= 6) { // greater than 6
                isEtc = true; // reconfirm
                etcGenre = new Genre(isEtc, "ETC", 0, 0);
                try{
                    int size = mGenreList.size();
                    // Each pass removes whatever now sits at position 5, so the loop runs size - 5
                    // times and drains the tail of the list.
                    for(int ig=5; ig<size; ig++){
                        etcGenre.addCount(mGenreList.remove(5).getCount());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                mGenreList.add(etcGenre);
            }
        }else {
            // A real ETC genre already exists here, so the tail is added onto its count and ETC is
            // appended even when there are fewer than six named genres.
            if(mGenreList.size() >= 6) { // greater than 6
                try{
                    int size = mGenreList.size();
                    for(int ig=5; ig<size; ig++){
                        etcGenre.addCount(mGenreList.remove(5).getCount());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            mGenreList.add(etcGenre);
        }

        //Loop to get percentage(0 ~ 100) of each genre
        int index = 0;
        for (Genre genreEntry : mGenreList)
        {
            // Example: 20 games with RPG counted 5 gives 5 / 20 * 100 = 25.0; this loop runs only
            // when mGenreList has entries, so arrGenre is never empty here.
            float percent = ((float)genreEntry.getCount() / (float) arrGenre.size()) * 100;
            mPercentList.add(new Entry(percent,index));
            ++index;
        }

        //Set Pie Chart data to show it.
        setChartData(isEtc, mGenreList.size()-1);

        // With no games the chart and genre list are hidden and the first empty view is shown;
        // otherwise the chart layout is left for the load callbacks to reveal after their delay.
        if( totalGameNum == 0 ) {
            noGames = true;
            mChartLayout.setVisibility(View.GONE);
            mGenreRecyclerView.setVisibility(View.GONE);

            mNoGames1.setVisibility(View.VISIBLE);

            View emptyIcon1 = mNoGames1.findViewById(R.id.empty_item_icon);
            if (emptyIcon1 != null) {
                emptyIcon1.setBackgroundResource(R.drawable.no_items_games);
            }
        }
        else {
            noGames = false;
            mGenreRecyclerView.setVisibility(View.VISIBLE);
            mNoGames1.setVisibility(View.GONE);
        }

        //Adapter for showing genre list.

        genrePercentAdapter = new GenrePercentAdapter(mGenreList);
        // A new adapter is bound on each call so it always refers to the freshly built mGenreList.
        mGenreRecyclerView.setAdapter(genrePercentAdapter);
        // Locale-aware formatting keeps the digits in the user's locale.
        mTotalGameCount.setText(String.format(Locale.getDefault(), "%d", totalGameNum));
        // Only the 0 and 1 cases change the label; for larger totals the text is left as it is.
        if( totalGameNum <= 1 )
            mTotalGames.setText( getResources().getString(R.string.IDS_COM_BODY_GAME) );
    }

    /**
     * Creates the fragment with no arguments; all state is built later in onCreateView.
     */
    public static MyHistoryFragment  newInstance() {
        MyHistoryFragment fragment = new MyHistoryFragment();
        return fragment;
    }

    /**
     * Only defers to the base class; reloading is driven by the spinner, the refresh button and
     * events instead.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads only the play log for the current period: it hides the list, shows the progress bar
     * and locks the refresh button and spinner until the background load completes.
     */
    public void setGameHistory() {
        mRecyclerView.setVisibility(View.INVISIBLE);

        mNoGames2.setVisibility(View.INVISIBLE);
        showProgressLoadingBar(true);
        refreshButton.setClickable(false);
        mSortSpinner.setClickable(false);
        try {
            // jdeferred runs the Callable on a background executor, keeping the database query off
            // the UI thread.
            DeferredManager deferredManager = new DefaultDeferredManager();
            Promise promise = deferredManager.when(new Callable<List<GameHistory>>() {
                @Override
                public List<GameHistory> call() throws Exception {
                    // The adapter fills its own lists for the selected spinner position; the
                    // callable returns null because the result passed to onDone is never used.
                    mGameHistoryAdapter.setPlayedLists(previousPreiod);
                    return null;
                }
            });

            // The done callback is not guaranteed to run on the main thread, so every view change
            // is posted through runOnUiThread and skipped if the fragment has lost its activity.
            promise.done(new DoneCallback<List<GameHistory>>() {
                @Override
                public void onDone(List<GameHistory> result) {
                    //Link adapter and list of item
                    if(getActivity() !=null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.setAdapter(mGameHistoryAdapter);
                                mGameHistoryAdapter.notifyDataSetChanged();

                                // An empty result swaps the list for the second empty view;
                                // otherwise the list is shown and that empty view is hidden.
                                if(mGameHistoryAdapter.getItemCount() == 0) {
                                    mRecyclerView.setVisibility(View.GONE);

                                    mNoGames2.setVisibility(View.VISIBLE);

                                    View emptyIcon2 = mNoGames2.findViewById(R.id.empty_item_icon);
                                    if (emptyIcon2 != null) {
                                        emptyIcon2.setBackgroundResource(R.drawable.no_items_games);
                                    }
                                }
                                else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mNoGames2.setVisibility(View.GONE);
                                }

                                refreshButton.setClickable(true);
                                mSortSpinner.setClickable(true);

                                showProgressLoadingBar(false);

                                // On the first completed load the chart animates over 1400 ms and
                                // any icon children zoom in; later loads skip this.
                                if(showAnimation == false) {
                                    showAnimation = true;
                                    mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
                                    for (int i = 0; i < mChartLayout.getChildCount(); i++) {
                                        if (mChartLayout.getChildAt(i) instanceof ImageView) {
                                            mChartLayout.getChildAt(i).startAnimation(mZoomInAnimation);
                                        }
                                    }
                                }
                                // The chart container is revealed 500 ms later, giving the
                                // animation and layout time to start before it appears; when no
                                // genres were counted it stays hidden.
                                if(!noGames) { // force delay
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mChartLayout.setVisibility(View.VISIBLE);
                                        }
                                    }, 500);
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

    /**
     * This method sync with current installed apps via GameItem class
     */
    private void showItemsSyncWithGameItem(){
        // Only apps that already have a database record are touched: a game gets force exclusion
        // cleared and a non-game gets it set, so setGenreList's query counts only current games. A
        // record is saved only when its flag actually changes.
        List<GameItem> gameItems = GameItem.getNormalApps();
        Iterator<GameItem> itGameItem;
        if(gameItems != null) {
            itGameItem = gameItems.iterator();
            while(itGameItem.hasNext()) {
                GameItem curItem = itGameItem.next();
                GameInfoDatabase gameInfo = GameInfoDatabase.getGameInfoByPackageName(curItem.getPackageName());
                if(gameInfo != null) {
                    if(curItem.isGame()) {
                        if(gameInfo.isForceExclusion() == true) {
                            gameInfo.setForceExclusion(false);
                            gameInfo.save();
                        }
                    }
                    else {
                        if(gameInfo.isForceExclusion() == false) {
                            gameInfo.setForceExclusion(true);
                            gameInfo.save();
                        }
                    }
                }
            }
        }
    }

    /**
     * Full reload used by the refresh button and the first spinner selection; the background step
     * syncs exclusion flags, recalculates hourly data and then loads the play log, in that order,
     * before the same UI update as setGameHistory.
     */
    public void doRefresh() {

        mRecyclerView.setVisibility(View.INVISIBLE);
        mNoGames2.setVisibility(View.INVISIBLE);
        showProgressLoadingBar(true);
        refreshButton.setClickable(false);
        mSortSpinner.setClickable(false);

        try {
            DeferredManager deferredManager = new DefaultDeferredManager();
            Promise promise = deferredManager.when(new Callable<List<GameHistory>>() {
                @Override
                public List<GameHistory> call() throws Exception {

                    showItemsSyncWithGameItem();

                    if(getActivity()!=null) {
                        // Skipped if the fragment has detached; the play log is still reloaded
                        // without recalculating.
                        GameHistoryManagement.getInstance(getActivity().getApplicationContext()).calculatePerHour();
                    }

                    mGameHistoryAdapter.setPlayedLists(previousPreiod);
                    return null;
                }
            });

            promise.done(new DoneCallback<List<GameHistory>>() {
                @Override
                public void onDone(List<GameHistory> result) {
                    //Link adapter and list of item
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.setAdapter(mGameHistoryAdapter);
                                mGameHistoryAdapter.notifyDataSetChanged();
                                if(mGameHistoryAdapter.getItemCount() == 0) {
                                    mRecyclerView.setVisibility(View.GONE);

                                    mNoGames2.setVisibility(View.VISIBLE);

                                    View emptyIcon2 = mNoGames2.findViewById(R.id.empty_item_icon);
                                    if (emptyIcon2 != null) {
                                        emptyIcon2.setBackgroundResource(R.drawable.no_items_games);
                                    }
                                }
                                else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mNoGames2.setVisibility(View.GONE);
                                }

                                showProgressLoadingBar(false);

                                refreshButton.setClickable(true);
                                mSortSpinner.setClickable(true);

                                // Unlike setGameHistory, the delayed reveal of the chart container
                                // sits inside this first-animation block, so it runs only on the
                                // first animated load.
                                if(showAnimation == false) {
                                    showAnimation = true;
                                    mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
                                    for (int i = 0; i < mChartLayout.getChildCount(); i++) {
                                        if (mChartLayout.getChildAt(i) instanceof ImageView) {
                                            mChartLayout.getChildAt(i).startAnimation(mZoomInAnimation);
                                        }
                                    }
                                    if(!noGames) { // force delay
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mChartLayout.setVisibility(View.VISIBLE);
                                            }
                                        }, 500);
                                    }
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

    /**
     * true hides the list and empty layout and shows the progress bar; false shows the list and
     * hides the progress bar, and the callers then set the list's final visibility themselves.
     */
    public void showProgressLoadingBar(boolean bFlag){
        if(layoutEmptyView!=null && bFlag) {
            layoutEmptyView.setVisibility(View.GONE);
        }

        // Set my history list visible/gone.
        mRecyclerView.setVisibility(bFlag? View.GONE : View.VISIBLE);
        // Set loading visible/gone.
        linearLayout.setVisibility(bFlag? View.VISIBLE : View.GONE);
    }

    /**
     * Registering here and unregistering in onDestroy keeps the fragment receiving package-removal
     * events for its whole lifetime, even while its view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Every view field is bound below before setGenreList runs; if there is no activity the
        // method returns null and nothing is bound.
        View view = inflater.inflate(R.layout.fragment_my_history, container, false);

        // Called only to make sure the shared instance is built with the application context
        // before background loads use it.
        if(getActivity() !=null) {
            GameHistoryManagement.getInstance(getActivity().getApplicationContext());

            mScrollView = (NestedScrollView)view.findViewById(R.id.my_history_scrollview);
            mChart = (PieChart) view.findViewById(R.id.my_history_genre_chart);
            mTotalGameCount = (TextView) view.findViewById(R.id.textview_totalgame_myhistory);
            mTotalGames = (TextView) view.findViewById(R.id.textview_chartgames_myhistory);
            mChartLayout = (FrameLayout) view.findViewById(R.id.my_history_genre_chart_rlayout);
            // Kept invisible until a load finishes and the delayed reveal runs, so the chart is
            // not shown before its animation.
            mChartLayout.setVisibility(View.INVISIBLE);

            layoutEmptyView = (LinearLayout) view.findViewById(R.id.llayout_empty_myhistory);

            linearLayout = (LinearLayout) view.findViewById(R.id.llayout_progressbar_myhistory);


            mNoGames1 = (LinearLayout) view.findViewById(R.id.layout_myhistory_nogame1);

            // Both empty views reuse one layout, so each gets the same no-games text set through
            // its own child view.
            TextView emptyText1 = (TextView) mNoGames1.findViewById(R.id.empty_item_text);
            if (emptyText1 != null) {
                emptyText1.setText(getString(R.string.DREAM_GH_NPBODY_NO_GAMES_AVAILABLE));
            }

            mNoGames2 = (LinearLayout) view.findViewById(R.id.layout_myhistory_nogame2);

            TextView emptyText2 = (TextView) mNoGames2.findViewById(R.id.empty_item_text);
            if (emptyText2 != null) {
                emptyText2.setText(getString(R.string.DREAM_GH_NPBODY_NO_GAMES_AVAILABLE));
            }

            // A tap hides the list, reports the click through BigData and runs the full doRefresh.
            refreshButton = (Button) view.findViewById(R.id.my_history_refresh);
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Show progressbar during loading
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    BigData.sendSALog("117", "1115");
                    doRefresh();
                }
            });

            //Check background button for Samsung SCafe
            boolean isEnabledShowBtnBg;
            // A nonzero system setting "show_button_background" turns on a background for the
            // refresh button; the drawable chosen depends on the device UI version reported by
            // DeviceUtil.
            if (android.provider.Settings.System.getInt(getActivity().getContentResolver(), "show_button_background", 0) != 0) {
                isEnabledShowBtnBg = true;
            } else {
                isEnabledShowBtnBg = false;
            }

            //Button Design update for 2016B
            if(DeviceUtil.getDeviceSCafeVersion().equals("2016B")){
                if (isEnabledShowBtnBg) {
                    refreshButton.setBackgroundResource(R.drawable.action_button_backgound);
                }
            } else{
                if (isEnabledShowBtnBg) {
                    refreshButton.setBackgroundResource(R.drawable.rounded_corner_ripple_buttonbackground);
                }
            }

            //For test dummy data
            Button dummyDataButton = (Button) view.findViewById(R.id.temp2);
            // This button inserts generated play history through dummyDataMonth and does not
            // refresh the views afterwards.
            dummyDataButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // to test dummy data
                    dummyDataMonth();
                }
            });


            mGenreRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_genre_myhistory);
            // Turning off nested scrolling and fixing the size lets the outer NestedScrollView
            // scroll the genre list as part of the page.
            mGenreRecyclerView.setNestedScrollingEnabled(false);
            mGenreRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mGenreRecyclerView.setLayoutManager(linearLayoutManager);

            //Set space between items of recyclerView
            int VERTICAL_ITEM_SPACE = getResources().getDimensionPixelSize(R.dimen.mydiary_recyclerview_item_height_space);
            // Adds the same bottom gap under every genre row.
            mGenreRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(VERTICAL_ITEM_SPACE));


            //my_history_recycler_view
            mRecyclerView = (RecyclerView)view.findViewById(R.id.my_history_recycler_view);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(true);
            LinearLayoutManager historyLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(historyLayoutManager);

            // The history adapter is created before setGenreList and the spinner listener, both of
            // which lead to calls that use it.
            mGameHistoryAdapter = new GameHistoryAdapter(getActivity().getApplicationContext());
            mRecyclerView.setAdapter(mGameHistoryAdapter);

            // Draws the chart and genre list once while the view is built; the spinner's first
            // selection rebuilds them again.
            setGenreList();

            //Spinner Setting
            //my_history_game_list_button
            mSortSpinner = (Spinner)view.findViewById(R.id.my_history_game_list_button);
            // Each position of R.array.playlog is a period index that is handed to
            // GameHistoryAdapter.setPlayedLists.
            spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.view_my_game_spinner, getResources().getStringArray(R.array.playlog));
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSortSpinner.setAdapter(spinnerAdapter);

            //Accessibility setting
            mSortSpinner.setContentDescription(getResources().getText(R.string.MIDS_GH_TBOPT_VIEW_BY).toString());
            // Runs on every selection, including the one the spinner delivers when it is first
            // laid out; that first one is what triggers the initial full doRefresh.
            mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Storing the position before loading lets the background callables read the
                    // new period.
                    previousPreiod = i;

                    setGenreList();

                    if(isFirstIntro) {
                        isFirstIntro = false;
                        //Show progressbar while pre-loading
                        doRefresh();
                    }
                    else {
                        // Later selections report the 1-based period position and reload only the
                        // play log.
                        BigData.sendSALog("117", "1113", ( previousPreiod + 1 ) );
                        setGameHistory();
                    }

                    mGameHistoryAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Loaded last; it is only used inside load callbacks and onPageSelected, which come
            // after the view is built.
            mZoomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

        }else return null;
        return view;
    }

    /**
     * Empty override; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Styles the pie chart, builds one slice per mGenreList entry with percentages from
     * mPercentList, and turns the slice at indexEtc grey when an ETC entry exists; setGenreList
     * passes the last index because ETC is always appended last.
     */
    private void setChartData(boolean isEtc, int indexEtc) {
        mChart.setDescription("");
        // A new renderer is set on each call so it is built from the chart's current animator and
        // viewport handler.
        mChart.setRenderer(new PieChartRenderer(mChart,mChart.getAnimator(), mChart.getViewPortHandler()));
        mChart.setDrawHoleEnabled(true); //To make hole
        mChart.setHoleColor(Color.TRANSPARENT); //Hole color
        // A 94 percent hole leaves only a thin ring, with a transparent centre and no outer
        // transparent circle.
        mChart.setHoleRadius(94f); //Size of hole
        mChart.setTransparentCircleRadius(0); //To set transparency of around circle
        mChart.setRotationAngle(270); //Set rotation angle of Pie Chart
        mChart.setRotationEnabled(false); //To disable rotation and fling what user want to do
        mChart.setHighlightPerTapEnabled(false); //When users select some parts of Pie Chart
        mChart.setOnChartValueSelectedListener(this); //Add event data filter
        mChart.getLegend().setEnabled(false); //Hide legend information of bottom & left side of the Pie Chart

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<>();

        // When there are more than six entries, the first five are kept and the rest are summed
        // into one more slice.
        if( mPercentList.size() > 6){
            yVals.addAll( mPercentList.subList(0,5) );

            float percent = 0f;
            for( int i=5; i<mPercentList.size(); i++) {
                percent += mPercentList.get(i).getVal();
            }
            yVals.add( new Entry(percent, 6 ) );

        }
        else {
            yVals.addAll(mPercentList);
        }

        // Slice labels come from mGenreList by position, so the two lists must stay the same
        // length and order.
        for(int i = 0 ; i < yVals.size(); i++)
            xVals.add(mGenreList.get(i).getName());

        //Data set(egg.,percentage of games for each genre) to draw in the Pie chart
        PieDataSet dataSet = new PieDataSet(yVals, "Game genre");

        // The palette is cloned so the grey override never changes colorsArr, which the genre list
        // adapter also reads.
        int tempColorarr[] = colorsArr.clone();
        // With five named genres plus ETC, indexEtc is 5 and that slot is set to grey; the try
        // catches an index outside the palette.
        if( isEtc ) {
            try {
                tempColorarr[indexEtc] = Color.parseColor("#dcdcdc"); //updated to etc
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        dataSet.setColors(tempColorarr);

        //To set data of Pie Chart
        PieData data = new PieData(xVals, dataSet);

        data.setValueFormatter(new PercentFormatter()); //Construct data showing in the pie chart
        // Zero text size and a transparent colour hide the percentage labels while the values stay
        // in the data.
        data.setValueTextSize(0f); //To hide percentage statistics showing in Pie chart
        data.setValueTextColor(Color.TRANSPARENT);

        data.setDrawValues(true); //Config of data to make Small size data of pie chart

        mChart.setData(data); //Apply genre data to the chart
        mChart.highlightValues(null); //Undo the selection
        mChart.invalidate(); //Important to show changes made to the chart

        // ImageView children are collected first and removed from the highest index down, so each
        // removal does not shift the positions still to be removed.
        ArrayList<Integer> removeViewList = new ArrayList<Integer>();
        int i=0;
        for(i = 0; i<mChartLayout.getChildCount(); i++) {
            if(mChartLayout.getChildAt(i) instanceof ImageView)
                removeViewList.add(i);
        }
        for(i = removeViewList.size()-1; i>=0; i--)
            mChartLayout.removeView(mChartLayout.getChildAt(removeViewList.get(i)));
    }

    /**
     * Method to show animation
     */

    @Override
    public void onPageSelected(int position) {
        // Starts the chart animation the first time this page is selected, unless a finished load
        // already started it.
        if(showAnimation == false) {
            showAnimation = true;
            mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            for (int i = 0; i < mChartLayout.getChildCount(); i++) {
                if (mChartLayout.getChildAt(i) instanceof ImageView) {
                    mChartLayout.getChildAt(i).startAnimation(mZoomInAnimation);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * ChartValueSelectedListener data selection filter of PieChart
     * @param e Data
     * @param i index
     * @param highlight data type of chart (percentage data or highlight)
     */
    @Override
    public void onValueSelected(Entry e, int i, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * greenrobot EventBus delivers this on a background thread; the package name is only logged,
     * and the genres and play log are rebuilt on the UI thread from the database.
     */
    public void onEventBackgroundThread(NeedToRemovePackageFromPlayLog needToRemovePackageFromPlayLog) {
        needToRemovePackageFromPlayLog.getPackageName();
        SLog.e("Received NeedToRemovePackageFromPlayLogEvent : " + needToRemovePackageFromPlayLog.getPackageName());

        if(getActivity()!=null) {
            // setGenreList and setGameHistory both change views, so they must run on the main
            // thread; this is skipped when the fragment is detached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setGenreList();
                    setGameHistory();
                    mGameHistoryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Gives every row, the last one included, a bottom gap of verticalSpaceHeight pixels and no
     * other offset.
     */
    public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int verticalSpaceHeight;

        public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom edge is set, so rows are spaced apart without top padding.
            outRect.bottom = verticalSpaceHeight;
        }
    }

    /**
     * Binds genre rows from the list given at construction, which setGenreList passes as
     * mGenreList; the percent and count text read mGenreList and mPercentList at the same
     * position.
     */
    private class GenrePercentAdapter extends RecyclerView.Adapter<GenrePercentAdapter.GenreGameItemHolder>{

        /**
         * Same list object as mGenreList at the time the adapter was built; setGenreList binds a
         * new adapter after each rebuild.
         */
        private List<Genre> items;

        public class GenreGameItemHolder extends RecyclerView.ViewHolder{

            private ImageView genreIcon;
            private TextView genreName;
            private TextView genrePercent;
            private RelativeLayout gerneLayout;

            public GenreGameItemHolder(View itemView) {
                super(itemView);

                gerneLayout = (RelativeLayout)itemView.findViewById(R.id.rlayout_genrelayout_myhistory);
                genreIcon = (ImageView)itemView.findViewById(R.id.imageview_genreimage_myhistory);
                genreName = (TextView)itemView.findViewById(R.id.textview_genrename_myhistory);
                genrePercent = (TextView)itemView.findViewById(R.id.textview_genrepercent_myhistory);
            }
        }



        public GenrePercentAdapter(List<Genre> items){
            this.items = items;
        }

        @Override
        public GenreGameItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_genre_item, parent, false);
            return new GenreGameItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(GenreGameItemHolder holder, final int position) {
            // Each row shows a localised genre name, a colour swatch, the count with a
            // whole-number percent, and opens GenreSortActivity when tapped.
            final Genre genreItem = items.get(position);
            if(genreItem != null) {

                String genre = null;
                if (getActivity() != null) {
                    // The localised name stays null if the fragment has detached.
                    genre = CommonUiUtil.getGenre(getActivity().getApplicationContext(), genreItem.getName());
                }

                //To change color of image.
                if (genreItem.getName().equalsIgnoreCase("ETC")) {
                    holder.genreIcon.setBackgroundColor(Color.parseColor("#dcdcdc"));
                }
                else {
                    // Named genres take the palette colour at their position, matching the chart's
                    // slice colour; ETC is always grey. Positions stay within the six palette
                    // entries because setGenreList keeps at most six genres.
                    holder.genreIcon.setBackgroundColor(colorsArr[position]);
                }



                holder.genreName.setText(genre);
                // The percent is cut to an int, not rounded: 3 of 20 games gives "3 (15%)", and 1
                // of 3 gives "1 (33%)".
                holder.genrePercent.setText(String.valueOf(String.format(Locale.getDefault(),"%d",mGenreList.get(position).getCount())
                        + " (" + String.format(Locale.getDefault(),"%d",(int)(mPercentList.get(position).getVal())) + "%)" ));

                //OnClickListener for move "GenreSortActivity"
                holder.gerneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The genre's index from CommonUiUtil is sent along with the click report.
                        BigData.sendSALog("117", "1112", CommonUiUtil.getGenreIndex(genreItem.getName()));
                        Intent intent = new Intent(getActivity(), GenreSortActivity.class);
                        if (genreItem.getName() != null) {
                            intent.putExtra("genre", genreItem.getName()); // genre type
                        } else {
                            intent.putExtra("genre", "ETC"); // etc
                        }
                        // For the ETC row the top five genre names are passed as well, along with
                        // the isetc flag.
                        intent.putExtra("isetc", genreItem.isEtc());
                        if( genreItem.isEtc() )
                            intent.putStringArrayListExtra("favoritegenre",favoriteGenre);
                        startActivity(intent);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }


    /**
     * Test helper that writes 40 days of generated history for every stored game, from yesterday
     * back, inside one transaction.
     */
    public void dummyDataMonth() {
        try {
            List<GameInfoDatabase> list = GameInfoDatabase.getAllGameInfos();
            // The transaction is marked successful only when the loop completes, and
            // endTransaction in finally always runs, so a failure partway leaves nothing
            // half-committed.
            ActiveAndroidManager.beginTransaction("dummyDataMonth");
            Calendar cal = Calendar.getInstance();
            long now = System.currentTimeMillis();
            for(GameInfoDatabase gidb : list) {
                cal.setTimeInMillis(now);
                // The calendar is reset to now for each game, so every game gets the same 40
                // timestamps, one day apart.
                for(int i = 0; i < 40; i++) {
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    long week = cal.getTimeInMillis();
                    // Seeding with the timestamp makes the values depend only on the day, so all
                    // games get identical random numbers for a given day.
                    Random rand = new Random(week);
                    GameHistory.add(gidb.getPackageName(), week, rand.nextInt(10000000), rand.nextInt(10000000), rand.nextInt(1000));
                }
            }
            ActiveAndroidManager.setTransactionSuccessful("dummyDataMonth");
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            ActiveAndroidManager.endTransaction("dummyDataMonth");
        }
    }

    /**
     * Lets other code pick a period; the spinner is moved only once it exists, that is after
     * onCreateView.
     */
    protected void setPeriodType(int type){
        if(mSortSpinner != null) {
            Log.d(TAG, "Period Type : " + type);
            // When the position changes this fires the spinner listener, which rebuilds the genres
            // and reloads the play log.
            mSortSpinner.setSelection(type);
        }
    }
}

/*
 * Drives a per-game play-log screen. The constructor reads the package name and a saved period
 * index, then loads the game name, install date and install state, and requests the storage size
 * asynchronously. bindView attaches a PlayLogView, wires the open/delete buttons and the period
 * spinner, and sets up the chart. Each spinner selection, including the one made while binding,
 * loads that period's history into a lazily built cache and redraws the chart, totals and
 * last-played date. reset drops the caches and reloads. destroy and clearView tear the view down,
 * and destroy expects a view to still be bound.
 */
package com.samsung.android.game.gamehome.mypage.games.playlog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.db.chart.view.StackBarChartView;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.utility.FileUtil;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.IPackageSizeObserver;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.libse.SemMembers;
import com.samsung.android.game.gamehome.main.GameFolderExecutor;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.samsung.android.game.gamehome.mypage.games.playlog.historydata.PackageHistoryBase;
import com.samsung.android.game.gamehome.mypage.games.playlog.historydata.PackageHistoryData;
import com.samsung.android.game.gamehome.mypage.games.playlog.historydata.PackageHistoryDataMonth;
import com.samsung.android.game.gamehome.mypage.games.playlog.historydata.PlayPeriodData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PlayLogController implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = "PlayLogController";
    private static final String DESH = "-";

    /**
     * Alpha values applied to the period spinner, dimmed when it is disabled for games that are
     * not home items.
     */
    private static final float DISABLE_SPINNER_ALPHA = 0.37f;
    private static final float ENABLE_SPINNER_ALPHA = 1.0f;
    private final PlayLogChartController playLogChartController;
    /**
     * Stays true until the first spinner callback after binding, so the selection made by
     * populateSpinner is not logged as a user choice; clearView sets it back to true.
     */
    private boolean isFirst = true;
    @Nullable
    private PlayLogView mPlayLogView;
    /**
     * Per-period history caches, where null means rebuild on next use; the all-period cache uses
     * the month-granularity type.
     */
    private PackageHistoryData data_month;
    private PackageHistoryData data_week;
    private PackageHistoryDataMonth data_all;

    private String packageName;
    private HomeItem homeItem;
    private int sortedType;
    private String gameName;
    private SimpleDateFormat simpleDateFormat;

    private String storageSize;
    private long installedDate;

    /**
     * Whichever cache matches sortedType, assigned only in setCurrentHistoryData and read by
     * refreshView.
     */
    private PackageHistoryBase currentHistory;
    private boolean isInstalled;
    private boolean isHomeItem;
    /**
     * Set from homeItem.isSpecial(); a special item still counts as a home item for the spinner
     * but not for isHomeItem().
     */
    private boolean isStubItem = false;

    /**
     * Only creates the chart controller; initDate reads packageName, so setPackageName must run
     * before it on this path.
     */
    public PlayLogController() {
        playLogChartController = new PlayLogChartController();
    }

    /**
     * The context is given to the chart controller before extractArgument, because the saved
     * period index is read through playLogChartController.mContext.
     */
    public PlayLogController(Context context, Bundle extras) {
        this();
        playLogChartController.setContext(context);
        extractArgument(extras);
        LogUtil.i("PlayLogActivity packageName "+packageName);
        initDate(context);
    }

    /**
     * Resets name, install date and size to defaults, then fills them from the package manager
     * when installed or from the stored GameInfoItem otherwise. If getPackageInfo throws, the
     * exception is logged, the defaults remain, and the later sortedType override is skipped.
     */
    protected void initDate(Context context) {
        playLogChartController.setContext(context);
        // getBestDateTimePattern reorders day, month and year to suit the default locale, instead
        // of always using dd/MM/yyyy.
        simpleDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy"));

        gameName = "";
        installedDate = 0;
        storageSize = DESH;


        isInstalled = PackageUtil.isAppInstalled(context, packageName);
        homeItem = DatabaseManager.getInstance().getHomeItem(packageName);
        isHomeItem = (homeItem != null);
        if (isHomeItem) {
            isStubItem = homeItem.isSpecial();
        }

        try {
            if (isInstalled()) {
                gameName = PackageUtil.getLabel(context, packageName);
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo;
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                installedDate = packageInfo.firstInstallTime;
                PackageUtil.getApplicationSize(context, packageName, new IPackageSizeObserver() {
                    @Override
                    public void onGetApplicationSizeComplete(final long totalSize) {
                        // The size is applied through HandlerUtil.post; if no view is bound yet,
                        // updateStorageSize does nothing, and populateView later shows whatever
                        // storageSize holds at that time.
                        HandlerUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d("totalSize : " + totalSize);
                                storageSize = Formatter.formatFileSize(context, totalSize);
                                updateStorageSize();
                            }
                        });
                    }
                });
                // An installed game missing from the home list is forced to the All period (index
                // 2), matching the disabled spinner.
                if (!isHomeItem) {
                    sortedType = 2;
                }
            } else {
                GameInfoItem gameInfoItem = DatabaseManager.getInstance().getGameInfo(packageName);
                if (gameInfoItem != null) {
                    gameName = gameInfoItem.getGameName();
                    installedDate = gameInfoItem.getInstallDate();
                }
                // Uninstalled games always show the All period.
                sortedType = 2;
            }
        } catch (Exception e) {
            LogUtil.e("initDate: ", e);
        }
    }

    /**
     * Created lazily so the formatter also exists when initDate was never called.
     */
    @NonNull
    public SimpleDateFormat getSimpleDateFormat() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy"));
        }
        return simpleDateFormat;
    }

    /**
     * extras must be non-null; a missing "packageName" key leaves packageName null.
     */
    private void extractArgument(Bundle extras) {
        setPackageName(extras.getString("packageName"));
        setSortedType(MyGamesUtil.getPeriodIndex(playLogChartController.mContext));
    }

    protected void setSortedType(int sortedType) {
        this.sortedType = sortedType;
    }

    protected void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }
    public String getTitle() {
        return this.gameName;
    }

    @Nullable
    public PlayLogView getView() {
        return mPlayLogView;
    }

    /**
     * Unbinds any previous view first, so its buttons and spinner stop calling back into this
     * controller.
     */
    public void bindView(@NonNull PlayLogView view) {
        clearView();
        mPlayLogView = view;
        populateView(view);
    }

    /**
     * Detaches listeners and the adapter and re-arms isFirst so the next bind's initial selection
     * is not logged.
     */
    public void clearView() {
        PlayLogView view = mPlayLogView;
        if (view == null) {
            return;
        }

        view.getOpenButton().setOnClickListener(null);
        view.getDeleteButton().setOnClickListener(null);
        Spinner spinner = view.getPeriodSpinner();
        spinner.setAdapter(null);
        spinner.setOnItemSelectedListener(null);
        mPlayLogView = null;
        isFirst = true;
    }

    protected void populateView(@NonNull PlayLogView view) {
        // Uses isHomeItem(), so special items hide the install layout even though their spinner
        // stays enabled.
        view.showInstallLayout(isHomeItem());

        populateInstalledDate(view);
        view.getGameStorageSizeTextView().setText(storageSize);
        populateButton(view);
        populateSpinner(view);
        populateChart(view);
    }

    private void populateChart(@NonNull PlayLogView view) {
        StackBarChartView chartView = view.getChartView();
        playLogChartController.init(chartView, view.getChartYAxisView());
    }

    private void populateSpinner(@NonNull PlayLogView view) {
        Context context = view.getContext();
        Resources resources = context.getResources();

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, getSpinnerLayoutId(), resources.getStringArray(R.array.playlog));
        spinnerAdapter.setDropDownViewResource(R.layout.my_games_spinner_dropdown_item);

        Spinner spinner = view.getPeriodSpinner();
        spinner.setAdapter(spinnerAdapter);
        spinner.setContentDescription(resources.getText(R.string.MIDS_GH_TBOPT_VIEW_BY).toString());
        spinner.setOnItemSelectedListener(this);

        // The listener is already attached, so this selection leads to onItemSelected, which is
        // the first place history data is loaded.
        spinner.setSelection(sortedType, true);

        // Reads the raw field, not isHomeItem(), so special home items keep an enabled spinner.
        if (isHomeItem) {
            spinner.setEnabled(true);
            spinner.setAlpha(ENABLE_SPINNER_ALPHA);
        } else {
            spinner.setEnabled(false);
            spinner.setAlpha(DISABLE_SPINNER_ALPHA);
        }
    }

    protected void populateButton(@NonNull PlayLogView view) {
        view.getOpenButton().setOnClickListener(this);
        view.getDeleteButton().setOnClickListener(this);
    }

    private void populateInstalledDate(@NonNull PlayLogView view) {
        TextView installedTextView = view.getInstalledTextView();
        // An install date of 0 means unknown and shows a dash.
        if (installedDate == 0) {
            installedTextView.setText(PlayLogController.DESH);
        } else {
            Date date = new Date(installedDate);
            installedTextView.setText(getSimpleDateFormat().format(date));
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so dispatch is by view id; other ids are ignored.
        int id = v.getId();
        if (id == R.id.button_open_playlog) {
            BigData.sendFBLog(FirebaseKey.MyPlayLog.Open);
            launchActivity(v.getContext());
        } else if (id == R.id.button_delete_playlog) {
            BigData.sendFBLog(FirebaseKey.MyPlayLog.Delete);
            showDeleteDialog(v.getContext());
        }
    }

    /**
     * The message resource is formatted with the game title as its argument; cancelling only logs.
     */
    private AlertDialog.Builder createDialog(Context context, @StringRes int resId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(resId, getTitle()));
        builder.setNegativeButton(context.getString(R.string.MIDS_GH_BUTTON_CANCEL_ABB3).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendLogOnCancelDelete();
            }
        });
        return builder;
    }

    protected void showDeleteDialog(Context context) {
        AlertDialog.Builder builder = createDialog(context, R.string.DREAM_GH_POP_DELETE_PS_HISTORY_Q);
        // Confirmation logs first, then deletes the stored rows, then leaves the screen.
        builder.setPositiveButton(context.getString(R.string.MIDS_GH_BUTTON_DELETE_ABB4).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendLogOnConfirmDelete();
                deleteData(context);
                navigateBack(context);
            }
        });
        builder.create();
        builder.show();
    }

    protected void sendLogOnCancelDelete() {
        BigData.sendFBLog(FirebaseKey.MyPlayLog.DeleteCancel);
    }

    protected void sendLogOnConfirmDelete() {
        BigData.sendFBLog(FirebaseKey.MyPlayLog.DeleteOk);
    }

    /**
     * hide activity
     *
     * @param context ui context
     */
    protected void navigateBack(Context context) {
        // Caches are dropped before leaving; the cast requires an Activity context and throws
        // ClassCastException otherwise.
        clear();
        ((Activity) context).onBackPressed();
    }

    private void deleteData(Context context) {
        // Removes daily history, monthly history and the game info row for this package, then
        // broadcasts a refresh event so the My Games list reloads.
        DatabaseManager.getInstance().removeHistoryItemData(packageName);
        DatabaseManager.getInstance().removeHistoryMonthItem(packageName);
        DatabaseManager.getInstance().removeGameInfoItem(packageName);
        LocalEventHelper.sendEvent(context, LocalEventHelper.FilterKey.MY_GAMES_REFRESH, LocalEventHelper.EventKey.KEY_MY_GAMES_REFRESH);
    }

    /**
     * 데이터 갱신
     */
    public void reset(Context context) {
        // Without a bound view there is nothing to redraw, and the caches are left as they are.
        if (getView() == null) {
            return;
        }

        // Dropping all three caches forces the current period to be rebuilt from the database.
        clear();
        setCurrentHistoryData(context, sortedType);
    }

    protected void clear() {
        data_week = null;
        data_month = null;
        data_all = null;
    }

    /**
     * Example: period 1 builds data_month if it is null, otherwise reuses it, and points
     * currentHistory at it. An unknown period such as 5 falls into the week case, but sortedType
     * keeps 5.
     */
    private void setCurrentHistoryData(Context context, int period) {
        LogUtil.d("setCurrentHistoryData: position: " + period);
        sortedType = period;

        switch (sortedType) {
            default:
            case 0:
                if (data_week == null) {
                    data_week = new PackageHistoryData(0, packageName);
                } else {
                    LogUtil.d("Week Period data is already latest");
                }
                currentHistory = data_week;
                break;
            case 1:
                if (data_month == null) {
                    data_month = new PackageHistoryData(1, packageName);
                } else {
                    LogUtil.d("Month Period data is already latest");
                }
                currentHistory = data_month;
                break;
            case 2:
                if (data_all == null) {
                    data_all = new PackageHistoryDataMonth(2, packageName);
                } else {
                    LogUtil.d("All Period data is already latest");
                }
                currentHistory = data_all;
                break;
        }

        // The period is saved only for home items, so the forced All period of other games never
        // overwrites the user's choice.
        if (isHomeItem) {
            MyGamesUtil.setPeriodIndex(playLogChartController.mContext, sortedType);
        }
        refreshView(context);
    }


    /**
     * Chart, period labels, totals and last-played text are all refreshed from currentHistory,
     * which must already be set.
     */
    private void refreshView(Context context) {
        LogUtil.i("refreshView:"+context);
        PlayLogView view = getView();

        if (view == null) {
            return;
        }

        view.getDataUsageTextView().setText(FileUtil.readableFileSize(context, currentHistory.getSumNetwork()));

        playLogChartController.drawGraph(currentHistory, view.getChartView(), view.getChartYAxisView());
        updateChartPeriod(currentHistory.createPlayPeriodData(context), context);
        updateTotalAndGamePlayTextField(context, currentHistory);
        updateLastPlayedText(currentHistory);
    }


    private void updateStorageSize() {
        PlayLogView view = getView();

        if (view == null) {
            return;
        }

        view.getGameStorageSizeTextView().setText(storageSize);
    }

    private void updateChartPeriod(PlayPeriodData lrPeriod, Context context) {
        LogUtil.d("updateChartPeriod: ");

        PlayLogView view = getView();
        if (view == null) {
            return;
        }

        // The spoken description always reads left then right, whatever the layout direction.
        view.getChartLayout().setContentDescription(context.getString(R.string.DREAM_GH_TBOPT_GAME_PLAY_TIME_GRAPH) +  context.getString(R.string.DREAM_GH_TBOPT_FROM_P1SS_TO_P2SS, lrPeriod.getLeft(), lrPeriod.getRight()));

        // In right-to-left layouts the end labels swap sides so the earlier date stays at the
        // chart's time-origin edge.
        if (!ViewUtil.isRtl(context)) {
            view.getChartLeftTextView().setText(lrPeriod.getLeft());
            view.getChartRightTextView().setText(lrPeriod.getRight());
        } else {
            view.getChartLeftTextView().setText(lrPeriod.getRight());
            view.getChartRightTextView().setText(lrPeriod.getLeft());
        }
    }


    /**
     * Example: total 800 and game 500 shows both rows; total 500 and game 500 hides the total row;
     * a game sum of 0 hides the game row.
     */
    private void updateTotalAndGamePlayTextField(Context context, PackageHistoryBase currentHistory) {
        LogUtil.d("updateTotalAndGamePlayTextField: ");
        // Both sums are read before the view check, so they are computed even when nothing is
        // bound.
        long totalSumData = currentHistory.getTotalData();
        long packageSumData = currentHistory.getSumTime();

        PlayLogView view = getView();

        if (view == null) {
            return;
        }

        TextView totalGamePlayRecordName = view.getTotalPlayNameTextView();
        TextView totalGamePlayRecordDescription = view.getTotalPlayTimeTextView();

        if (totalSumData == packageSumData) {
            totalGamePlayRecordName.setVisibility(View.INVISIBLE);
            totalGamePlayRecordDescription.setVisibility(View.INVISIBLE);
        } else {
            String leftTextTimerString = MyGamesUtil.getStringTime(context, totalSumData);
            totalGamePlayRecordName.setVisibility(View.VISIBLE);
            totalGamePlayRecordDescription.setVisibility(View.VISIBLE);
            totalGamePlayRecordDescription.setText(leftTextTimerString);
        }

        TextView gamePlayRecordName = view.getGamePlayNameTextView();
        TextView gamePlayRecordDescription = view.getGamePlayTimeTextView();
        if (packageSumData == 0) {
            gamePlayRecordName.setVisibility(View.INVISIBLE);
            gamePlayRecordDescription.setVisibility(View.INVISIBLE);
        } else {
            String leftTextTimerString = MyGamesUtil.getStringTime(context, packageSumData);
            gamePlayRecordName.setVisibility(View.VISIBLE);
            gamePlayRecordDescription.setVisibility(View.VISIBLE);
            gamePlayRecordName.setText(getTitle());
            gamePlayRecordDescription.setText(leftTextTimerString);
        }

    }

    /**
     * Reads the last play time from the stored game info rather than from currentHistory. With no
     * GameInfoItem the text keeps its previous value; a time of 0 or less shows a dash.
     */
    private void updateLastPlayedText(PackageHistoryBase currentHistory) {
        PlayLogView view = getView();

        if (view == null) {
            return;
        }

        TextView lastPlayedTextView = view.getLastPlayedTextView();
        GameInfoItem item = DatabaseManager.getInstance().getGameInfo(packageName);
        if (item != null) {
            if (item.getLastPlayTime() > 0) {
                Date date = new Date(item.getLastPlayTime());
                lastPlayedTextView.setText(getSimpleDateFormat().format(date));
            } else {
                lastPlayedTextView.setText(PlayLogController.DESH);
            }
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }

    protected void launchActivity(Context context) {
        if (context != null) {
            if (homeItem != null) {
                GameFolderExecutor.run(context, homeItem);
            } else {
                LogUtil.e("launchActivity failed there is no item");
            }
        }
    }
    /**
     * Callbacks with a null view are ignored entirely. The first non-null one after binding loads
     * data without sending a log. Positions map to "Last week" (0), "Last month" (1) and "All"
     * (anything else).
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("onItemSelected: " + position + "; view: " +view);
        if (view != null) {
            if (isFirst) {
                isFirst = false;
            } else {
                String label;
                if (position == 0) {
                    label = "Last week";
                } else if (position == 1) {
                    label = "Last month";
                } else {
                    label = "All";
                }
                onBigDataItemSelect(label);
            }
            setCurrentHistoryData(view.getContext(), position);
        }
    }

    protected void onBigDataItemSelect(String label) {
        BigData.sendFBLog(FirebaseKey.MyPlayLog.SortingPeriod, label);
    }

    /**
     * Holds the raw value last selected, which may be outside 0 to 2.
     */
    public int getSortedType() {
        return sortedType;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    /**
     * True only for home-list entries that are not special items.
     */
    public boolean isHomeItem() {
        return isHomeItem && !isStubItem;
    }

    /**
     * Dereferences mPlayLogView directly, so it must run before clearView. It resets and dismisses
     * the chart, dismisses the spinner popup, and removes all child views.
     */
    public void destroy() {
        PlayLogView view = mPlayLogView;
        StackBarChartView chartView = view.getChartView();
        chartView.reset();
        chartView.dismiss();
        //dismiss popup and remove view
        SemMembers.call(RuntimeException.class, view.getPeriodSpinner(), "semDismissPopup");
        view.removeAllViews();
        // clearView runs after the popup is dismissed because it detaches the spinner's adapter.
        clearView();
        //Clear from chart controller
        playLogChartController.setContext(null);
    }

    /**
     * Overridable so subclasses can supply a different collapsed spinner layout; the dropdown
     * layout stays fixed.
     */
    protected int getSpinnerLayoutId() {
        return R.layout.view_my_game_spinner;
    }
}

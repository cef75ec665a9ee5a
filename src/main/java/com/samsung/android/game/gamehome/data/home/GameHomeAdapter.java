/*
 * Supplies the tiles of a draggable game-home grid from a list of GameItem that the adapter holds
 * itself, instead of from ArrayAdapter's own storage. getView picks one of four view holders by
 * item type, reuses a recycled view only when its holder matches, and binds the item. Each holder
 * turns focus, key presses and clicks into pager scrolling, a popup or a launch. Reloading swaps
 * the whole list, posts a refresh to the UI thread, and then starts a background task that fills
 * game info records, DeX support flags and genres. The long-time-job flag in GameInfoDatabase
 * keeps two of those tasks from being started back to back.
 */
package com.samsung.android.game.gamehome.data.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import androidx.annotation.CallSuper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.ui.DraggableGridViewPager;
import com.samsung.android.game.gamehome.utility.CommonMoveManager;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.samsung.android.game.gamehome.utility.VolumeController;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.ContextProviderUtil;
import com.sec.game.gamecast.common.bigdata.UserDataCollector;
import com.sec.game.gamecast.common.bigdata.stub.StubImpressionLogging;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeXUtil;
import com.utils.GenreUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GameHomeAdapter extends ArrayAdapter<GameItem> {
    /**
     * The list behind every count, lookup and bind; it is replaced wholesale by setData and
     * reloads, never copied.
     */
    private List<GameItem> mData = null;

    private Activity mActivity = null;
    /**
     * Used by every holder to scroll to a tile's page on focus and to open the popup on long
     * press.
     */
    public DraggableGridViewPager mDraggableGridViewPager ;
    private LayoutInflater inflater;
    private boolean isDexMode;
    /**
     * The only sync task kept; a new run cancels this one first if it has not finished.
     */
    private DatabaseSyncTask databaseSyncTask = null;

    public GameHomeAdapter(final Activity activity, int resourceId, List<GameItem> data, final DraggableGridViewPager draggableGridViewPager ) {
        // ArrayAdapter's internal list stays empty here; the overrides below route item access to
        // mData.
        super(activity, resourceId);

        mActivity = activity;
        mData = data;
        mDraggableGridViewPager = draggableGridViewPager;
        isDexMode = DeXUtil.isDesktopMode(mActivity);

        inflater = activity.getLayoutInflater();
    }

    @Override
    public void add(GameItem object) {
        // Unlike ArrayAdapter's own add, this does not notify observers, so the caller must
        // refresh the grid itself; remove and insert behave the same way.
        mData.add(object);
    }

    @Override
    public void remove(GameItem object) {
        mData.remove(object);
    }

    @Override
    public void insert(GameItem object, int index) {
        mData.add(index, object);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public List<GameItem> getData() {
        return mData;
    }

    public void setData(List<GameItem> data) {
        mData = data;
    }

    @Override
    public GameItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getPosition(GameItem item) {
        // Uses equals on GameItem and returns -1 when the item is absent;
        // reloadDataWithNewGameList relies on this for logged positions.
        return mData.indexOf(item);

    }

    @Override
    public void setNotifyOnChange(boolean notifyOnChange) {
        super.setNotifyOnChange(notifyOnChange);
    }

    @Override
    public void sort(Comparator<? super GameItem> comparator) {
        super.sort(comparator);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Plain adapter calls always load icons through Glide, with one fixed signature object.
        ObjectKey signature = new ObjectKey("");
        return getView(position, true, signature, convertView, parent);
    }


    /**
     * Returns a view for mData[position], building a new layout only when convertView is null or
     * carries a holder of another class. For example, if position 5 is an add button and the
     * recycled view holds a GameViewHolder, the add layout is inflated fresh. A reused
     * GameViewHolder keeps the Glide flag and signature it was built with; only newly inflated
     * views take bUseGlide and stringSignature.
     */
    public View getView(int position, boolean bUseGlide, ObjectKey stringSignature, View convertView, ViewGroup parent) {
        View gameViewItem = convertView;
        BaseViewHolder holder;
        GameItem gameItem = mData.get(position);
        // item types: 2 = promotion, 3 = add apps button, 4 = built-in game, others = installed app
        switch(gameItem.getItemType()){
            case 2:
                if (convertView==null || !(convertView.getTag() instanceof PromotionViewHolder)) {
                    gameViewItem = inflater.inflate(R.layout.view_game_item_promotion, parent, false);
                    holder = new PromotionViewHolder(gameViewItem, position);
                    gameViewItem.setTag(holder);

                } else {
                    holder = (BaseViewHolder) convertView.getTag();
                }
                break;
            case 3:
                if (convertView==null || !(convertView.getTag() instanceof AddButtonViewHolder)) {
                    gameViewItem = inflater.inflate(R.layout.view_game_item_add, parent, false);
                    holder = new AddButtonViewHolder(gameViewItem, position);
                    gameViewItem.setTag(holder);
                } else {
                    holder = (BaseViewHolder) convertView.getTag();
                }
                break;
            case 4:
                if (convertView==null || !(convertView.getTag() instanceof BuiltInViewHolder)) {
                    gameViewItem = inflater.inflate(R.layout.view_game_item_built, parent, false);
                    holder = new BuiltInViewHolder(gameViewItem, position);
                    gameViewItem.setTag(holder);
                } else {
                    holder = (BaseViewHolder) convertView.getTag();
                }
                break;
            default:
                if (convertView==null || !(convertView.getTag() instanceof GameViewHolder)) {
                    gameViewItem = inflater.inflate(R.layout.view_game_item, parent, false);
                    holder = new GameViewHolder(gameViewItem, position, bUseGlide, stringSignature);
                    gameViewItem.setTag(holder);
                } else {
                    holder = (BaseViewHolder) convertView.getTag();
                }
                break;
        }

        // The holder may have been created for another position, so pos is refreshed before bind;
        // focus and long-press read it later.
        holder.pos = position;
        holder.bind(gameItem);

        return gameViewItem;
    }

    public String getItemTitleText(String packageName){
        // The title comes from the installed package's label, not from the GameItem's stored name.
        String  returnString = HGHPackageManager.getApplicationLabel(mActivity,packageName);

        return returnString;
    }

    public Drawable getItemIconImage(String packageName){
        Drawable resIcon;

        // In desktop mode the large icon is resolved through the first activity the package
        // exposes. If there is none, get(0) throws, the catch logs it, and the method returns
        // null.
        if (DeXUtil.isDesktopMode(getContext())) {
            try {
                Intent intent = new Intent();
                intent.setPackage(packageName);
                PackageManager pm = mActivity.getPackageManager();
                List<ResolveInfo> listAct = pm.queryIntentActivities(intent, 0);
                ResolveInfo resolveInfo = listAct.get(0);
                resIcon = HGHPackageManager.getLargeIcon(mActivity, packageName, resolveInfo );
            } catch (Exception e) {
                resIcon = null;
                e.printStackTrace();
            }
        }
        else {
            // Outside desktop mode the icon-tray icon for the package is used.
            resIcon = HGHPackageManager.getApplicationIconForIconTray(mActivity,packageName);
        }

        return resIcon;
    }

    /**
     * Reloads the game list and refreshes the adapter with it.
     * @param context context used to build the game list
     */
    public void reloadDataFromDB(Context context) {
        List<GameItem> gameItemList = HGHPackageManager.initAndGetGameList(context);
        reloadDataWithNewGameList(gameItemList);
    }


    /**
     * mData is swapped at once on the calling thread, while the refresh and the background sync
     * run later on the UI thread. With no activity, neither the refresh nor the sync happens, but
     * the logging below still runs.
     */
    public void reloadDataWithNewGameList(List<GameItem> gameItemList) {
        mData = gameItemList;

        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                    runDataSyncronize();
                }
            });
        }
        // Big Data Logging
        List<StubImpressionLogging> stubImpressionLoggingList = new ArrayList<>();
        // Each promotion item (type 2) is logged with its index in the new list, since mData
        // already points at it. For example, [installed app, promotion, add button] logs the
        // promotion with position "1".
        for(GameItem item : gameItemList){
            if(item.getItemType() == 2){
                stubImpressionLoggingList.add(new StubImpressionLogging(item.getRecomId(), item.getPackageName(), item.getStoreType(), String.valueOf(GameHomeAdapter.this.getPosition(item))));
            }
        }
        // One broadcast carries all impressions, and it is sent only when at least one promotion
        // exists.
        if(stubImpressionLoggingList.size() > 0) {
            UserDataCollector.sendBroadIntent(mActivity, "GLSTIM", stubImpressionLoggingList);
        }
    }

    public void runDataSyncronize() {
            // Skips starting a task while GameInfoDatabase reports a long job in progress.
            // Otherwise any unfinished earlier task is cancelled before a new one runs.
            if (!GameInfoDatabase.getLongTimeJobState()) {
                DataSyncJobCancel();
                databaseSyncTask = new DatabaseSyncTask();
                databaseSyncTask.execute();
            }
    }

    private void DataSyncJobCancel() {
            if (databaseSyncTask != null
                    && databaseSyncTask.getStatus() != AsyncTask.Status.FINISHED) {

                // Passing true allows the running background thread to be interrupted; onCancelled
                // then clears the long-job flag.
                databaseSyncTask.cancel(true);
            }
    }

    /**
     * Fills the DeX support flag only for items where it is still unset, so values already saved
     * are kept. An item is marked as supported when its package does not declare a touch screen. A
     * single try wraps the loop, so one exception stops the remaining items.
     */
    private void setDexSupportFlagToAll() {
        try {
            for (final GameItem item : getData()) {
                if (!item.isDexModeNull() || (mActivity == null) || (mActivity.getApplicationContext() == null)) {
                    continue;
                }
                boolean isdex = DeXUtil.isTouchScreenDeclared(mActivity.getApplicationContext(), item.getPackageName());
                item.setDexModeSupportFlag(!isdex);
                item.save();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    public void onDestroy() {
        DataSyncJobCancel();
    }
    /**
     * Runs the slow data filling off the UI thread in a fixed order: set the long-job flag, write
     * missing game info records, set DeX flags, fetch genres, then clear the flag.
     */
    class DatabaseSyncTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            SLog.d("GameInfoDatabase Long Time Job Start");
            // Set inside doInBackground, so the flag only takes effect once the background thread
            // has started.
            GameInfoDatabase.setLongTimeJobState(true);
            SLog.d("new GameInfos add to Database");
            setAllGameInfoToDatabase();
            SLog.d("new GameItem set dex support flag");
            setDexSupportFlagToAll();

            SLog.d("new GameInfos set genre data it gets from server");
            GenreUtils.getAllGameItemsGenre(mActivity,0);

            SLog.d("GameInfoDatabase Long Time Job Done");
            GameInfoDatabase.setLongTimeJobState(false);

            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Without this, a cancelled task would leave the flag set, and runDataSyncronize would
            // never start another sync.
            GameInfoDatabase.setLongTimeJobState(false);
        }
    }

    /**
     * Only items whose isGame is true get a GameInfoDatabase record. A missing record is created
     * and saved; an existing one has its icon reloaded and saved only when the icon is not resized
     * or has no data.
     */
    private void setAllGameInfoToDatabase(){
        try{
        for (GameItem gi : getData()){
            if (gi.isGame()) {
                GameInfoDatabase gid = GameInfoDatabase.getGameInfoByPackageName(gi.getPackageName());
                if (gid == null){
                    gid = new GameInfoDatabase(gi.getPackageName(), mActivity);
                    gid.save();
                }
                else{
                    if (!gid.isResizedIcon() || gid.getIconData() == null) {
                        gid.setIcon(mActivity.getApplicationContext(), gi.getPackageName());
                        gid.save();
                    }
                }
            }
        }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the first item whose package name matches ignoring case, or null when none does; a
     * null packageName therefore yields null.
     */
    public static GameItem getGameItemFrom(List<GameItem> gameItemList, String packageName){
        for(GameItem item : gameItemList){
            if(item.getPackageName().equalsIgnoreCase(packageName)){
                return item;
            }
        }
        return null;
    }

    /**
     * A null list is ignored, and only the first element equal to gameItem is removed.
     */
    public void removeGameItemfromList(List<GameItem> gameItemList, GameItem gameItem){
        if(gameItemList != null){
            gameItemList.remove(gameItem);
        }
    }

    /**
     * Rebuilds and reloads the whole list rather than removing one entry, and does so only when
     * the package is currently shown; an unknown package causes no reload.
     */
    public void removeGameAndRefresh(String packageName){
        if(mData == null){
            SLog.e("mData is null");
        } else{
            GameItem gameItem = getGameItemFrom(mData, packageName);
            if(gameItem != null) {
                List<GameItem> newlist = HGHPackageManager.initAndGetGameList(mActivity);
                reloadDataWithNewGameList(newlist);
            }
        }

    }

    /**
     * pos is set again each time the holder is bound in getView; focus and long-press both act on
     * that stored position.
     */
    abstract public class BaseViewHolder {
        /**
         * The holder's views and listeners are created once per inflated view, while gameItem and
         * pos change on every bind.
         */
        View itemView;
        GameItem gameItem;
        int pos;
        /**
         * Set when a long press fires, so the ACTION_UP that follows is consumed without also
         * counting as a click.
         */
        boolean longPressHandled;
        public BaseViewHolder(View view, final int i) {
            itemView = view;
            pos = i;
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(hasFocus) {
                        // Keeps the focused tile visible by moving the pager, with animation, to
                        // the page that holds pos.
                        mDraggableGridViewPager.setCurrentItem(mDraggableGridViewPager.getPage(pos), true);
                    }
                }
            });
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The first key-down (repeat count 0) starts a new press and clears the
                    // long-press mark from any earlier one.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                        longPressHandled = false;
                    }
                    // Trace for holding Enter: the first DOWN is not a long press and returns
                    // false. A later DOWN flagged as a long press sets the mark and opens the
                    // popup. The final UP sees the mark, clears it and returns true, so
                    // itemClicked is not called. A short press reaches itemClicked on its UP.
                    if (event.isLongPress()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A) {

                                longPressHandled = true;
                                itemLongClicked();
                                // Returning false leaves the long-press event unconsumed for other
                                // handlers.
                                return false;
                            }
                        }
                    } else {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                                if (longPressHandled) {
                                    longPressHandled = false;
                                    return true;
                                }
                                itemClicked();
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
        }

        protected Context getContext() {
            return itemView.getContext();
        }

        /**
         * Subclasses must call super.bind first, because their bind code and every getter below
         * read gameItem.
         */
        @CallSuper
        void bind(GameItem item) {
            gameItem = item;
        }

        void itemLongClicked() {
            mDraggableGridViewPager.showPopupWindow(pos);
        }

        /**
         * Does nothing in the base class, so a subclass that does not override it ignores clicks.
         */
        public void itemClicked() {
        }

        public String getPackageName() {
            // All these getters read gameItem, which is null until the first bind; getView always
            // binds right after constructing a holder.
            return gameItem.getPackageName();
        }

        public String getGameName() {
            return gameItem.getGameName();
        }

        public String getStoreLink() { return gameItem.getStoreLink();}

        public Boolean isPromotion() { return gameItem.isPromotion(); }

        public Boolean isGame() {
            return gameItem.isGame();
        }

        public Boolean isBuiltInGame() {
            return gameItem.isBuiltIn();
        }

        public boolean isAddIcon() {
            return gameItem.isAddAppsIcon();
        }

        public int getItemType() {
            return gameItem.getItemType();
        }

        public String getStubInfo() {
            return gameItem.getStubInfo();
        }

        public String getStoreType() {
            return gameItem.getStoreType();
        }

        public String getRecomId() {
            return gameItem.getRecomId();
        }
    }

    private class GameViewHolder extends BaseViewHolder {
        ImageView iconImageView;
        ImageView nonGameIconImageView;
        boolean bUseGlide;
        ObjectKey stringSignature;
        TextView titleTextView;

        GameViewHolder(View view, final int i, boolean useGlide, ObjectKey signature) {
            super(view, i);
            iconImageView = (ImageView) view.findViewById(R.id.imageview_gameitem_icon);
            nonGameIconImageView = (ImageView) view.findViewById(R.id.imageview_non_gameitem_icon);
            titleTextView = (TextView) view.findViewById(R.id.textview_gameitem_title);
            bUseGlide = useGlide;
            stringSignature = signature;
        }

        @Override
        void bind(GameItem item) {
            super.bind(item);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(getItemTitleText(gameItem.getPackageName()));
            iconImageView.setVisibility(View.VISIBLE);
            // The extra non-game badge is shown for apps that are not games and hidden for games.
            nonGameIconImageView.setVisibility( (gameItem.isGame()) ?  View.INVISIBLE : View.VISIBLE );
            if (bUseGlide) {
                // Only IllegalArgumentException is caught here; the title is already set, so a
                // failed load leaves the icon as it was.
                try {
                    // The model is the package's icon itself. Nothing is written to disk, and the
                    // signature separates cached entries for the same package.
                    Glide.with(getContext().getApplicationContext())
                            .load(getItemIconImage(gameItem.getPackageName()))
                            .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)   // does not cache
                            .signature(stringSignature))
                            .into(iconImageView);
                }
                catch(IllegalArgumentException e){
                    e.printStackTrace();
                    SLog.e("GameHome Adapter Excroption:IllegalArgumentException");
                }
            } else {
                // Without Glide the drawable is fetched and set synchronously, which may be null
                // in desktop mode when no activity resolves.
                Drawable defaultDrawable = getItemIconImage(gameItem.getPackageName());
                iconImageView.setImageDrawable(defaultDrawable);
            }
        }

        @Override
        public void itemClicked(){
            // normal apps
            String packageName = getPackageName();
            SLog.d("normal app clicked: " + packageName + ", isGame() : "+isGame());

            // Media volume is zeroed before launch only when the mute-on-launch setting is on and
            // the item is a game.
            if (SettingData.isMuteOnLaunchOn(mActivity.getApplicationContext()) && isGame()) {
                VolumeController.setMediaVolumeToZero(mActivity.getApplicationContext());
            }

            CommonMoveManager.jumpToNormalApp(mActivity, packageName);
        }
    }

    private class PromotionViewHolder extends BaseViewHolder {
        ImageView iconImageViewStub;
        TextView titleTextView;

        PromotionViewHolder(View view, final int i) {
            super(view, i);
            iconImageViewStub = (ImageView) view.findViewById(R.id.imageview_gameitem_icon_stub);
            titleTextView = (TextView) view.findViewById(R.id.textview_gameitem_title);
        }

        @Override
        void bind(GameItem item) {
            super.bind(item);
            // Promotions show their stored game name, since the package may not be installed and
            // have no label.
            titleTextView.setText(gameItem.getGameName());
            try {
                // The icon is loaded from a remote URL through Glide; any exception is logged with
                // that URL and the tile keeps its previous image.
                Glide.with(getContext().getApplicationContext()).load(gameItem.getGameIconUrl()).into(iconImageViewStub);
            }
            catch(Exception e){
                SLog.e("set to Stub Icon from url"+gameItem.getGameIconUrl());
                e.printStackTrace();
            }
        }

        @Override
        public void itemClicked() {
            // The base implementation does nothing; it is called for subclass consistency.
            super.itemClicked();

            SLog.e("promotion clicked: " + gameItem.getPackageName());

            // Context Collector Event <GL13>
            ContextProviderUtil.sendFeatureLog(mActivity.getApplicationContext(), "GL13", gameItem.getPackageName(), 1000L);

            // SA event
            BigData.sendSALog("101", "1005", gameItem.getPackageName());

            // when already installed normal app
            if (CommonUtil.isAppInstalled(mActivity, gameItem.getPackageName())) {
                // A promotion whose package is already installed opens the app instead of its
                // store page, and the store-click history is not written.
                SLog.e("Already installed but not identified yet: "+gameItem.getPackageName());
                CommonMoveManager.jumpToNormalApp(mActivity, gameItem.getPackageName());
                return;
            }

            // when it has a store link
            if(gameItem.getStoreLink() != null && !gameItem.getStoreLink().isEmpty()) {
                SLog.e("jump with store link: " + gameItem.getStoreLink());

                // The click history is recorded only after a jump through a non-empty store link;
                // without one, nothing opens and only an error line is logged.
                CommonMoveManager.jumpToStoreWithLink(mActivity, gameItem.getStoreLink());

                // for Big Data : clicked stub history
                UserHistory.setTimeStamp(mActivity, "stub_jumpstore", gameItem.getPackageName());
                UserHistory.setClickedStubInfo(gameItem.getPackageName(), gameItem.getRecomId(), gameItem.getStoreType());
            }
            else{
                // no store link
                SLog.e("need store link");
            }

        }
    }



    /***
     * AddButton
     */
    private class AddButtonViewHolder extends BaseViewHolder {
        ImageView addIconImageView;
        TextView titleTextView;

        AddButtonViewHolder(View view, final int i) {
            super(view, i);
            addIconImageView = (ImageView) view.findViewById(R.id.imageview_add_icon);
            titleTextView = (TextView) view.findViewById(R.id.textview_gameitem_title);
        }

        @Override
        void bind(GameItem item) {
            super.bind(item);
            addIconImageView.setVisibility(View.VISIBLE);
            // The add icon is drawn at 60 percent opacity.
            addIconImageView.setAlpha((float)0.6);

            addIconImageView.setImageResource(R.drawable.gamehome_launcher_btn_add);
            Resources resources = titleTextView.getResources();
            // The title comes from a string resource, so it follows the device language rather
            // than any GameItem field.
            String translatedTitle = resources.getString(R.string.DREAM_GH_BUTTON_ADD_APPS_20);
            titleTextView.setText(translatedTitle);
        }

        @Override
        public void itemClicked() {
            SLog.e(">>>>> add.app clicked");
            CommonMoveManager.jumpToAddGameActivity(mActivity);
        }
    }


    private class BuiltInViewHolder extends BaseViewHolder {
        ImageView builtInBackImageView;
        ImageView builtInIconImageView;
        TextView titleTextView;
        ImageView builtInClipImageView;

        BuiltInViewHolder(View view, final int i) {
            super(view, i);
            titleTextView = (TextView) view.findViewById(R.id.textview_gameitem_title);
            builtInBackImageView = (ImageView) view.findViewById(R.id.imageview_builtin_back);
            builtInIconImageView = (ImageView) view.findViewById(R.id.imageview_builtin_icon);
            builtInClipImageView = (ImageView) view.findViewById(R.id.imageview_builtin_clip_icon);
        }


        @Override
        void bind(GameItem item) {
            super.bind(item);
            titleTextView.setText(gameItem.getGameName());

            // Records which item this load was started for, because the holder can be rebound to
            // another tile before the bitmap arrives.
            final GameItem loadedItem = gameItem;
            try {
                Glide.with(getContext().getApplicationContext())
                        .asBitmap()
                        .load(gameItem.getGameIconUrl())
                        .into(new SimpleTarget<Bitmap>(150, 150) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                // A late result for a holder that has since been rebound is
                                // dropped, so a recycled tile never shows the previous item's
                                // icon.
                                if (gameItem != loadedItem) {
                                    return;
                                }
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                // mutate and newDrawable give the clip layer its own drawable, so
                                // tinting it does not change the icon shown underneath.
                                Drawable d = bitmapDrawable.mutate().getConstantState().newDrawable();
                                BitmapDrawable frontBitmapDrawable = (BitmapDrawable) d;

                                builtInIconImageView.setImageDrawable(bitmapDrawable);
                                // The copy is wrapped in a ClipDrawable that clips vertically from
                                // the top, so its level sets how much of the overlay is visible.
                                builtInClipImageView.setBackground(new ClipDrawable(frontBitmapDrawable, Gravity.TOP, ClipDrawable.VERTICAL));
                                ClipDrawable cd = (ClipDrawable) builtInClipImageView.getBackground();
                                // The overlay is tinted opaque black and then shown at half alpha,
                                // which dims the icon beneath it.
                                cd.setTint(0xFF000000);
                                builtInClipImageView.setAlpha((float) 0.5);
                                // 10000 is the highest Drawable level, so the clip shows the whole
                                // overlay and the entire icon is dimmed.
                                cd.setLevel(10000);
                            }
                        });
            }catch(Exception e){
                SLog.e("set to Built in Icon from url"+gameItem.getGameIconUrl());
                e.printStackTrace();
            }
        }

        @Override
        public void itemClicked() {
            SLog.e(">>>>> add.app clicked");
            // Opens the built-in game's link, using the installed package label from
            // getItemTitleText as the title rather than the stored game name.
            CommonMoveManager.jumpToBuiltinGameLink(mActivity, getPackageName(), getItemTitleText(getPackageName()));
        }
    }

}

/*
 * Backs the launch ad screen through data binding: the bindable title, image URL and countdown
 * reach the layout when their setters call notifyPropertyChanged. The constructor stores the CN
 * flag and the hosting activity in static fields, and the image binding adapter, the skip handler
 * and the ad-click handler all pick the activity by that flag. start arms a timeout timer and runs
 * an AdLoadCallback on a CallbackRunner. The splash countdown is a separate timer, built by
 * createSplashTimer and started by startSplashTimer, and the skip and ad clicks cancel it before
 * leaving.
 */
package com.samsung.android.game.gamehome.launchingad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.activity.StartActivityCN;
import com.samsung.android.game.gamehome.activity.StartActivityCNNoTheme;
import com.samsung.android.game.gamehome.databinding.ActivityStartCnBinding;
import com.samsung.android.game.gamehome.glserver.LaunchingADInfo;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

public class LaunchingADViewModel extends BaseObservable {
    Intent launchIntent;
    LaunchingADInfo adInfo;
    /**
     * Shared by all instances, so the most recently constructed model decides which static
     * activity field the handlers and loadImage use.
     */
    static boolean isCN=false;
    CountDownTimer timeOutTimer;
    static StartActivityCN startActivityCN;
    static StartActivityCNNoTheme startActivityCNNoTheme;

    @Bindable
    private String title;
    @Bindable
    private String imageUrl;
    @Bindable
    private String buttonText;
    @Bindable
    private int countdown = 0;

    int splashSeconds=0;
    int skipCount = 0;

    boolean timedOut=false;

    private CountDownTimer splashTimer;
    private CallbackRunner callbackRunner=new CallbackRunner();

    /**
     * The activity is stored only if its type matches the flag: StartActivityCN when CN is true,
     * StartActivityCNNoTheme otherwise. A mismatch leaves that static field as it was.
     */
    public LaunchingADViewModel (Activity activity, ActivityStartCnBinding binding, Intent launchIntent, boolean CN) {
        setCN(CN);
        if (CN) {
            if (activity instanceof StartActivityCN) {
                setActivityCN((StartActivityCN) activity);
            }
        } else {
            if (activity instanceof StartActivityCNNoTheme) {
                setActivityCNNoTheme((StartActivityCNNoTheme) activity);
            }
        }
        this.launchIntent = launchIntent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void cancelSplashTimer() {
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    /**
     * Creates the timer only once, with 5000 ms total and 1000 ms ticks, and sets splashSeconds to
     * 5 to match. It does not start it.
     */
    public void createSplashTimer() {
        if (splashTimer == null) {
            splashTimer = new SplashTimer(this, 5000, 1000);
            splashSeconds = 5;
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(2);
    }

    public String getTitle() {
        return title;
    }

    public int getCountdown() {
        return countdown;
    }

    /**
     * Clears timedOut, then creates the timer only on the first call. Later calls restart the
     * existing timer with the duration given the first time.
     */
    private void startTimeOutTimer(long duration) {
        LogUtil.d("GLF:startTimeOutTimer");
        timedOut=false;
        if (timeOutTimer == null) {
            timeOutTimer = new TimeOutTimer(this, duration, 1000);
        }


        timeOutTimer.start();
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Cancels the splash countdown, then opens the home activity with the original launch intent
     * on the activity selected by isCN.
     */
    public void onSkipClicked(View view) {
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        if(isCN) {
            startActivityCN.startHomeActivity(launchIntent);
        }else{
            startActivityCNNoTheme.startHomeActivity(launchIntent);
        }
    }

    /**
     * The timeout runs for 1000 ms, with 1000 ms ticks, while the ad loads through the callback.
     */
    public void start() {
        startTimeOutTimer(1000);
        callbackRunner.execute(new AdLoadCallback(this));
    }

    /**
     * Starts the timer only if createSplashTimer has already run. Otherwise nothing happens.
     */
    void startSplashTimer(long duration) {
        if (splashTimer != null) {
            splashTimer.start();
        }
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
        notifyPropertyChanged(3);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(4);
    }

    private static void setCN(boolean CN) {
        isCN = CN;
    }

    private static void setActivityCN(StartActivityCN ac) {
        startActivityCN = ac;
    }

    private static void setActivityCNNoTheme(StartActivityCNNoTheme ac) {
        startActivityCNNoTheme = ac;
    }

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String imageUrl) {
        // the ad image fills the whole screen
        Point pt;
        // Reads the real screen size of the activity stored for the current flag, so the
        // constructor must have stored it before the binding runs.
        if (isCN) {
            pt = DeviceUtil.getRealScreenSize(startActivityCN);
        } else {
            pt = DeviceUtil.getRealScreenSize(startActivityCNNoTheme);
        }
        int height_img= pt.y;
        int width_img= pt.x;
        ViewGroup.LayoutParams params=imageView.getLayoutParams();
        params.height=height_img;
        params.width=width_img;
        imageView.setLayoutParams(params);
        Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
    }

    /**
     * adInfo must be set before a click, since it is dereferenced first. The tab_type extra from
     * the hosting activity's intent is carried on to the web view intent.
     */
    public void onAdClicked(View view) {
        String url;
        int type;
        url =adInfo.getJump_url();
        type = (int)adInfo.getJump_type();
        String tabType;
        if(isCN){
            tabType = startActivityCN.getIntent().getStringExtra("tab_type");
        } else {
            tabType = startActivityCNNoTheme.getIntent().getStringExtra("tab_type");
        }

        if (splashTimer != null) {
            splashTimer.cancel();
        }

        Intent intent;
        if(isCN){
            intent = new Intent(startActivityCN.getApplicationContext(), LaunchingADWebViewActivity.class);
        } else {
            intent = new Intent(startActivityCNNoTheme.getApplicationContext(), LaunchingADWebViewActivity.class);
        }
        // The same url is the web view's data and the package the game detail page opens.
        intent.setData(Uri.parse(url));
        intent.putExtra("tab_type", tabType);
        LogUtil.d("url is: " + url + " type is: " + type);
        // jump type 2 opens the game's detail page, any other type opens the web view
        if(isCN) {
            if(type == 2) {
                GameLauncherUtil.jumpToGameDetailPage(startActivityCN.getApplicationContext(), url);
            } else {
                // Only the web view branch finishes the start activity. The detail page branch
                // leaves it open.
                startActivityCN.startActivity(intent);
                startActivityCN.finishAfterTransition();
            }
        } else {
            if(type == 2){
                GameLauncherUtil.jumpToGameDetailPage(startActivityCNNoTheme.getApplicationContext(), url);
            } else {
                startActivityCNNoTheme.startActivity(intent);
                startActivityCNNoTheme.finishAfterTransition();
            }
        }
    }
}

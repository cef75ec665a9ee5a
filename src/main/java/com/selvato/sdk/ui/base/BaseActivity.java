/*
 * Base activity that reads its launch intent, registers with the event bus and styles the status
 * bar. When a subclass returns a positive layout resource, it also sets that layout and lets the
 * subclass bind its views. Subclasses plug in through setupArguments, getLayoutRes, bindViews and
 * onClick. They use findViewAttachOnclick so that clicks reach this activity's onClick.
 */
package com.selvato.sdk.ui.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import support.common.tools.system.DeviceUtils;
import support.common.tools.bus.EventBusUtils;

import com.selvato.common.utils.ViewUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read first, before bus registration and before any content view exists, so
        // subclass code here cannot rely on views.
        setupArguments(getIntent());

        EventBusUtils.register(this);

        // 初始化沉浸状态栏
        setStatusBar();

        // A zero or negative value means the subclass sets its own content, and bindViews is then
        // skipped as well.
        if (getLayoutRes() <= 0) {
            return;
        }

        setContentView(getLayoutRes());
        //初始化控件
        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bus subscription made in onCreate, so the destroyed activity stops receiving
        // events.
        EventBusUtils.unregister(this);
        Runtime.getRuntime().gc(); // 手动调用 GC
    }

    @Override
    public void onClick(View view) {

    }

    public void setupArguments(Intent intent) {

    }

    public int getLayoutRes() {
        return 0;
    }

    public void bindViews() {

    }

    public <V extends View> V findView(@IdRes int id) {
        return ViewUtils.findView(this, id);
    }

    public <V extends View> V findViewAttachOnclick(@IdRes int id) {
        // This activity is passed as the listener, so the found view's clicks arrive in onClick.
        return ViewUtils.findViewAttachOnclick(this, id, this);
    }

    public void setStatusBar() {
        Window window = getWindow();
        final int sdkVersion = Build.VERSION.SDK_INT;
        // On Lollipop and later the translucent flags are cleared and the window draws its own
        // status bar background in an opaque ARGB color; KitKat only gets a translucent status
        // bar.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xfff2f2f2);
        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //设置状态栏字体图标为深色
        if (sdkVersion >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();

            DeviceUtils.setMiuiStatusBarDarkMode(this, true);
            DeviceUtils.setFlymeStatusBarDarkMode(this, true);
            // On M and later this call replaces the visibility flags set above, so LAYOUT_STABLE
            // is not kept and only LIGHT_STATUS_BAR with LAYOUT_FULLSCREEN remain.
            int o = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(o);
        }
    }
}

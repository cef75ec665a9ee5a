package listener;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.widget.WidgetConfigure;

/**
 * Buttons of several screens, told apart by id. 6: the notice list's "try again" after a failed or
 * offline request (NotificationActivity) starts the screen over, whose onCreate checks the network
 * and asks again. 27: the widget configuration's add button (WidgetConfigure) keeps the typed title
 * under the key WidgetConfigure.loadWidgetText reads, has the widget redrawn and places it.
 */
public final class TitleClickListener implements View.OnClickListener {
    private final int id;
    private final Activity activity;

    public TitleClickListener(int id, Activity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (id == 6) {
            activity.recreate();
        } else if (id == 27) {
            WidgetConfigure configure = (WidgetConfigure) activity;
            int appWidgetId = configure.mAppWidgetId;
            configure.getSharedPreferences("com.samsung.android.game.gamehome.widget.WidgetMain", Context.MODE_PRIVATE)
                    .edit().putString("appwidget_" + appWidgetId, configure.titleInput.getText().toString()).apply();
            configure.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setPackage(configure.getPackageName())
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId}));
            configure.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
            configure.finish();
        }
    }
}

package app.support2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.compose.runtime.internal.AtomicInt;
import androidx.recyclerview.widget.k_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.resource.bitmap.a_2;
import com.samsung.context.sdk.samsunganalytics.internal.util.Utils.Depth;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.tracking.UserAgreement;
import app.util.AppUtils;
import app.util7.CommonUtils;
import app.util8.Utils;
import kotlin.jvm.functions.Function0;
import common.ContinuationUtils;
import composition.CancelHandle;
import config.ServiceConfig;
import decoding.DecodeListener;
import elements.Element;
import imageio.DecodeResult;
import info.GameInfo;
import media.VideoBindingController;
import navigation.BookmarkNavigation;
import pool.BitmapRecycler;
import tasks.BackgroundTask;

public class LogSender implements ItemChangeListener, CancelHandle, BackgroundTask, DecodeListener {
    public Object payload;
    public Object state;

    public LogSender(final Element[] values) {
        super();
        payload = values;
        state = new VideoBindingController[16];
    }

    public LogSender(Object first, Object second) {
        super();
        payload = first;
        state = second;
    }

    public LogSender(ItemHost host) {
        super();
        state = host;
        payload = host;
    }

    public LogSender() {}

    @Override
    public void cancel() {
        boolean alreadySet = !((AtomicInt)this.state).compareAndSet(0, 1);
        if (!alreadySet) {
            ((Function0)this.payload).invoke();
        }
    }

    @Override
    public void deliverBitmap(Bitmap result, BitmapRecycler pool) {
        try {
            IOException error = ((DecodeResult)state).error;
            if(error != null) {
                if(result != null) {
                    pool.recycle(result);
                }
                throw error;
            }

            return;
        }
        catch(Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int getFlag() {
        return 0;
    }

    @Override
    public void onAdded(final int slot) {
        ItemHost.notifyAdded(((ItemHost)this.state), slot);
    }

    @Override
    public void onRemoved(final int slot) {
        ItemHost.notifyRemoved(((ItemHost)this.state), slot);
    }

    @Override
    public void onScrolled(final int slot, final float progress) {}

    public LogSender removeAt(final int index) {
        Element[] elements = (Element[])this.payload;
        int length = elements.length;
        if(index >= length) {
            throw new IndexOutOfBoundsException();
        }
        Element[] remaining = new Element[length - 1];
        int source = 0;
        int target = 0;
        while(source < length) {
            if(source != index) {
                remaining[target] = elements[source];
                ++target;
            }
            ++source;
        }

        return new LogSender(remaining);
    }

    @Override
    public void reset() {
        a_2 stream = (a_2)this.payload;
        synchronized(stream) {
            int length = stream.a.length;
            stream.c = length;
        }
    }

    @Override  // java.lang.Runnable
    public void run() {
        Map logs = (Map)payload;
        k_2 sender = (k_2)state;
        boolean ready = k_2.b(sender);
        ServiceConfig config = (ServiceConfig)sender.d;
        Context context = (Context)sender.e;
        if(!ready) {
            return;
        }

        // Below this agent version the user's consent is checked here.
        if(710000000 > c_2.u(context)) {
            if(!((UserAgreement)config.userAgreement).hasUserAgreed()) {
                CommonUtils.logDebug("user do not agree");
                return;
            }

            logs.remove("pd");
            logs.remove("ps");
        }

        if(logs != null && !logs.isEmpty()) {
            if(BookmarkNavigation.level >= 2 || !TextUtils.isEmpty(((String)config.deviceId))) {
                if("pp".equals(logs.get("t"))) {
                    logs.remove("t");
                    SharedPreferences preferences = context.getSharedPreferences(Utils.getProcessScopedName("SAProperties"), 0);
                    for(Map.Entry entry : (Set<Map.Entry>)logs.entrySet()) {
                        if(TextUtils.isEmpty(((CharSequence)entry.getValue()))) {
                            preferences.edit().remove(((String)entry.getKey())).apply();
                            continue;
                        }
                        preferences.edit().putString(((String)entry.getKey()), ((String)entry.getValue())).apply();
                    }

                    ContinuationUtils.syncProperties(context, config);
                    return;
                }

                if("ev".equals(logs.get("t"))) {
                    String eventType = (String)logs.get("et");
                    if(eventType != null && (eventType.equals(String.valueOf(10)) || eventType.equals(String.valueOf(11)))) {
                        String guid = context.getSharedPreferences(Utils.getProcessScopedName("SAProperties"), 0).getString("guid", "");
                        if(!TextUtils.isEmpty(guid)) {
                            String dimensions = (String)logs.get("cd");
                            Map dimensionMap;
                            if(TextUtils.isEmpty(dimensions)) {
                                dimensionMap = new HashMap<>();
                            }
                            else {
                                // Pairs are separated by \u0004, key and value by \u0005.
                                HashMap parsed = new HashMap<>();
                                String[] pairs = dimensions.split("\u0004");
                                for(String pair : pairs) {
                                    String[] parts = pair.split("\u0005");
                                    if(parts.length > 1) {
                                        parsed.put(parts[0], parts[1]);
                                    }
                                }
                                dimensionMap = parsed;
                            }
                            dimensionMap.put("guid", guid);
                            logs.put("cd", ContinuationUtils.serialize(GameInfo.normalize(dimensionMap), Depth.TWO_DEPTH));
                        }
                    }
                }

                AppUtils.getInstance(((Application)sender.c), BookmarkNavigation.level, config).send(logs);
                return;
            }

            CommonUtils.logDebug("did is empty");
            return;
        }

        CommonUtils.logDebug("Failure to send Logs : No data");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

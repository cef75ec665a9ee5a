package notice;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeReadStatus;
import com.samsung.android.game.gamehome.glserver.PullNotice;
import com.samsung.android.game.gamehome.notification.NotificationActivity;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

/**
 * A row of the notice list: its title and text, dimmed once read; a tap opens the notice.
 * The kind tells the lists that share this binder apart; the notice list (0) is the one that stands.
 */
public final class NoticeViewBinder extends ViewBinder<PullNotice> {
    private final int kind;
    private final NotificationActivity activity;

    public NoticeViewBinder(int kind, NotificationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void init(@NonNull ViewPreparer preparer) {
        preparer.reserve(R.id.title, R.id.message);
    }

    @Override
    public void bind(@NonNull ViewProvider provider, PullNotice notice, int position) {
        provider.<TextView>get(R.id.title).setText(notice.getTitle());
        provider.<TextView>get(R.id.message).setText(notice.getBody());
        provider.getRoot().setAlpha(notice.getReadStatus() == NoticeReadStatus.READ ? 0.6f : 1f);
        provider.getRoot().setOnClickListener(v -> {
            if (kind == 0) {
                activity.openNotificationDetail(activity, notice, false);
                activity.adapter.setDataList(activity.notices);
            }
        });
    }
}

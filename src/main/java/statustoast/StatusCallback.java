package statustoast;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.gos.PowerSavingMode;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.service.StatusToastService;

import gos.TokenRequestCallback;

import com.samsung.android.game.common.gos.GOSManagerWrapper;

/**
 * The steps of StatusToastService's status toast, told apart by kind: 0 the performance mode read
 * (on through applyPerformanceMode), 1 the power saving mode read and 2 the answer after falling
 * back to normal performance (the mode's label, then the clear-background state), 3 the
 * clear-background state (null: not supported), after which the toast shows.
 */
@SuppressWarnings("rawtypes")
public final class StatusCallback extends CommonDataCallback {
    private final StatusToastService service;
    private final int kind;

    public StatusCallback(StatusToastService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        switch (kind) {
            case 0:
                StatusToastService.applyPerformanceMode(service, (PerformanceMode) data);
                break;
            case 1:
            case 2:
                int index = kind == 1 ? ((PowerSavingMode) data).getIndex() : PerformanceMode.NORMAL.getIndex();
                Object label = service.modeTextMap.get(index);
                if (label != null) {
                    service.performanceTextRes = (int) label;
                }
                GOSManagerWrapper.getGOSManager(service.context, new TokenRequestCallback(5, service.context,
                        new StatusCallback(service, 3)));
                break;
            default:
                if (data != null) {
                    service.clearBgTextRes = (Boolean) data ? R.string.MIDS_GH_SBODY_ON : R.string.MIDS_GH_SBODY_OFF;
                }
                StatusToastService.showToast(service);
                break;
        }
    }
}

package gamelog;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;

/**
 * Logs what the user did with a push notification: action 2 is a tap, 3 any other action (the
 * notification dismissed). Each goes out as the game-push click or delete event, with the
 * notification's key name as the detail.
 */
public final class GameActionLogger {

    private GameActionLogger() {
    }

    public static void logAction(int action, String keyName) {
        BigData.sendFBLog(action == 2 ? FirebaseKey.GamePush.ClickPushPackage : FirebaseKey.GamePush.DeletePushPackage, keyName);
    }
}

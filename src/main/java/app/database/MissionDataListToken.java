package app.database;

import app.json.TypeCapture;

import com.samsung.android.game.gamehome.data.model.gamification.MissionData;

import java.util.List;

/**
 * Subclassing keeps List<? extends MissionData> in the generic superclass, where erasure cannot
 * remove it.
 */
public final class MissionDataListToken extends TypeCapture<List<? extends MissionData>> {
}

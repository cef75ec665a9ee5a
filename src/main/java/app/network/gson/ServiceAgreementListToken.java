/*
 * Captures List<? extends ServiceAgreement> as a Gson Type, read through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ServiceAgreementListToken
        extends TypeToken<List<? extends ServiceAgreement>> {
}

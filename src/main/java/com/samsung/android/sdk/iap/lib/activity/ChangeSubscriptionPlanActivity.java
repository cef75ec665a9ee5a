/*
 * Starts the store's subscription plan change screen and routes its result. onCreate copies the
 * old and new item ids, the proration mode, an optional pass-through value and the operation mode
 * from the intent extras into fields. launchPaymentMethodList packs these into a bundle and starts
 * the payment method list with request code 4. onActivityResult passes RESULT_OK data to c and
 * RESULT_CANCELED data to a, and request code 3 retries the launch.
 */
package com.samsung.android.sdk.iap.lib.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.sdk.iap.lib.d;
import com.samsung.android.sdk.iap.lib.helper.HelperDefine;

public class ChangeSubscriptionPlanActivity extends a {
    public static final String TAG = ChangeSubscriptionPlanActivity.class.getSimpleName();
    public String oldItemId = null;
    public String itemId = null;
    public String passThroughId = null;
    public int prorationMode;
    public int operationMode;

    public ChangeSubscriptionPlanActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Without an intent or extras, the fields keep their null or zero values. A toast shows
        // the invalid-value message, a_4.f gets error code -1002 with the same text, and finish()
        // is called.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            this.oldItemId = bundle.getString("oldItemId");
            // Keys are case-sensitive: the new id is read from "ItemId" and the pass-through value
            // from "passThroughParam".
            this.itemId = bundle.getString("ItemId");
            this.prorationMode = bundle.getInt("prorationMode");
            this.passThroughId = bundle.getString("passThroughParam");
            this.operationMode = bundle.getInt("operationMode", HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION.h());
        } else {
            Toast.makeText(this, d.mids_sapps_pop_an_invalid_value_has_been_provided_for_samsung_in_app_purchase, Toast.LENGTH_LONG).show();
            a_4.f(-1002, this.getString(d.mids_sapps_pop_an_invalid_value_has_been_provided_for_samsung_in_app_purchase));
            this.finish();
        }

        // The launch runs only when b(this) returns true; request code 3 repeats the same check.
        if (b(this)) {
            this.launchPaymentMethodList();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final void launchPaymentMethodList() {
        // When d_3 is null, nothing is started and no result will arrive.
        if (d_3 == null) {
            Log.e(TAG, "Fail to get IAP Helper instance");
        } else {
            try {
                Context context = this.getApplicationContext();
                Bundle returnBundle = new Bundle();
                returnBundle.putString("THIRD_PARTY_NAME", context.getPackageName());
                returnBundle.putString("VERSION_CODE", "6.1.0.005");
                returnBundle.putString("OLD_ITEM_ID", this.oldItemId);
                returnBundle.putString("ITEM_ID", this.itemId);
                returnBundle.putInt("PRORATION_MODE", this.prorationMode);
                // The key is left out when the value is null, so the receiver sees no
                // PASSTHROUGH_ID entry rather than a null one.
                if (this.passThroughId != null) {
                    returnBundle.putString("PASSTHROUGH_ID", this.passThroughId);
                }

                returnBundle.putInt("OPERATION_MODE", this.operationMode);
                ComponentName componentName = new ComponentName("com.sec.android.app.samsungapps", "com.samsung.android.iap.activity.PaymentMethodListActivity");
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setComponent(componentName);
                intent.putExtras(returnBundle);
                // resolveActivity returns null when no installed activity matches the component;
                // in that case nothing starts.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    this.startActivityForResult(intent, 4);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.d();
        // isFinishing is false when the system destroys the activity to recreate it, so the helper
        // calls run only when the activity really finishes.
        if (this.isFinishing()) {
            com.samsung.android.sdk.iap.lib.helper.a.b().c();
            com.samsung.android.sdk.iap.lib.helper.a.b().e(null);
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 3:
                if (b(this)) {
                    this.launchPaymentMethodList();
                }
                break;
            case 4:
                // For example, RESULT_OK (-1) goes to c(data) and RESULT_CANCELED (0) is logged
                // and goes to a(data); any other code, such as 1, is ignored.
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        Log.e(TAG, "Changing subscription plan is canceled.");
                        a(data);
                    }
                } else {
                    c(data);
                }
        }

    }
}

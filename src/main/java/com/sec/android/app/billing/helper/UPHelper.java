package com.sec.android.app.billing.helper;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UPHelper {
    public final static String TAG = "UPHelper";
    //constant
    @Deprecated
    public static final int API_VERSION = 3000;
    /**
     * Results of checkSamsungBilling()<br/>
     */
    public static final int SAMSUNG_BILLING_OK = 1;
    /**
     * The CHECK_RESULT_* constants repeat these values, so old and new names compare equal.
     */
    public static final int SAMSUNG_BILLING_UNINSTALLED = 2;
    public static final int SAMSUNG_BILLING_INVALID = 3;
    public static final int SAMSUNG_BILLING_DISABLED = 4;
    /**
     * @deprecated use SAMSUNG_BILLING_OK
     */
    @Deprecated
    public static final int CHECK_RESULT_OK = 1;
    /**
     * @deprecated use SAMSUNG_BILLING_UNINSTALLED
     */
    @Deprecated
    public static final int CHECK_RESULT_UNINSTALLED = 2;
    /**
     * @deprecated use SAMSUNG_BILLING_INVALID
     */
    @Deprecated
    public static final int CHECK_RESULT_INVALID = 3;
    /**
     * @deprecated use SAMSUNG_BILLING_DISABLED
     */
    @Deprecated
    public static final int CHECK_RESULT_DISABLED = 4;

    /**
     * Request type for in-app billing<br/>
     */
    public final static String ACTION_PAYMENT = "PAYMENT";
    public final static String ACTION_GUEST_PAYMENT = "GUEST_PAYMENT";

    /**
     * Request types for credit cards<br/>
     */
    public final static String ACTION_CREDIT_CARD = "CREDIT_CARD";
    public final static String ACTION_CREDIT_CARD_REGISTER = "CREDIT_CARD_REGISTER";

    /**
     * Aliases CHECK_RESULT_OK, so its value is 1.
     */
    @Deprecated
    public static final int AIDL_RESULT_OK = CHECK_RESULT_OK;
    @Deprecated
    public static final int AIDL_RESULT_FAIL = 2;
    @Deprecated
    public static final int AIDL_RESULT_ERROR = 3;

    @Deprecated
    public static final int AIDL_SENDING_RESULT_OK = 1;
    @Deprecated
    public static final int AIDL_SENDING_RESULT_FAIL = 2;
    @Deprecated
    public static final int AIDL_SENDING_RESULT_ERROR = 3;

    //UnifiedPaument Activity Result
    /**
     * The Bundle key of response code sent by startSetup()<br/>
     * Type : Integer
     */
    @Deprecated
    public static final String RESPONSE_CODE = "RESPONSE_CODE";

    /**
     * The Bundle key of response message sent by startSetup()<br/>
     * Type : String
     */
    @Deprecated
    public static final String RESPONSE_MESSAGE = "RESPONSE_MESSAGE";

    /**
     * @deprecated use ERROR_MESSAGE
     */
    @Deprecated
    public static final String RESULT_MESSAGE = "ERROR_MESSAGE";

    /**
     * The Bundle key of result signature processed by activity result<br/>
     * Type : String
     */
    public static final String RESULT_SIGNATURE = "SIGNATURE";

    /**
     * The Bundle key of error code processed by activity result<br/>
     * Type : String
     */
    public static final String ERROR_ID = "ERROR_ID";

    /**
     * The Bundle key of error message processed by activity result<br/>
     * Type : String
     */
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";

    /**
     * The Bundle key of iap result receite processed by activity result<br/>
     * Type : String
     */
    public static final String RESULT_RECEIPT = "PAYMENT_RECEITE";

    /**
     * The stored key string is used exactly as spelled; changing the spelling changes the name of
     * the extra that is read.
     */
    @Deprecated
    public static final String RESULT_RECEITE = RESULT_RECEIPT;

    /**
     * @deprecated use ERROR_ID
     */
    @Deprecated
    public static final String RESULT_ID = "ERROR_ID";

    @Deprecated
    public static final String UP_CLIENT_ACTIVITY_RESULT_PAYMENT_RECEITE =
            RESULT_RECEITE;

    /**
     * The UPHelper. qualifier lets this constant name RESULT_OK before its declaration further
     * down; Java rejects a simple-name forward reference in a static initializer. The value is
     * this class's 1, not Activity.RESULT_OK (-1).
     */
    @Deprecated
    public static final int UP_CLIENT_ACTIVITY_RESULT_OK = UPHelper.RESULT_OK;

    /**
     * Qualified for the same forward-reference reason; resolves to 2, which differs from
     * Activity.RESULT_CANCELED (0).
     */
    @Deprecated
    public static final int UP_CLIENT_ACTIVITY_RESULT_CANCELD = UPHelper.RESULT_CANCELED;

    @Deprecated
    public static final int UP_CLIENT_ACTIVITY_RESULT_FAILURE = UPHelper.RESULT_FAILURE;

    @Deprecated
    public static final int UP_CLIENT_ACTIVITY_RESULT_PENDING = UPHelper.RESULT_PENDING;

    @Deprecated
    public static final String UP_CLIENT_ACTIVITY_RESULT_SIGNATURE =
            RESULT_SIGNATURE;

    @Deprecated
    public static final String UP_CLIENT_ACTIVITY_RESULT_ERROR_ID = ERROR_ID;

    @Deprecated
    public static final String UP_CLIENT_ACTIVITY_RESULT_ERROR_MESSAGE =
            ERROR_MESSAGE;

    /**
     * The result code means <b>SUCCESS</b> of the billing activity<br/>
     */
    public static final int RESULT_OK = 1;

    /**
     * The result code means <b>CANCEL</b> of the billing activity<br/>
     */
    public static final int RESULT_CANCELED = 2;

    /**
     * The result code means <b>FAILED</b> of the billing activity<br/>
     */
    public static final int RESULT_FAILURE = 3;

    /**
     * The result code means <b>PENDING</b> of the billing activity<br/>
     */
    public static final int RESULT_PENDING = 4;

    /**
     * Same string as PACKAGE_SAMSUNG_BILLING.
     */
    @Deprecated
    public static final String UP_CLIENT_PACKAGE_NAME =
            "com.sec.android.app.billing";

    /**
     * Code sent by startSetup()
     */
    @Deprecated
    public final static int UP_CLIENT_OK = 10;
    @Deprecated
    public final static int UP_CLIENT_FAIL = 11;

    /**
     * Intent extra keys of the billing request<br/>
     */
    private static final String PACKAGE_NAME = "PACKAGE_NAME";

    /**
     * Extra names put on every billing intent built by createSamsungBillingIntent.
     */
    private static final String BILLING_DATA = "BILLING_DATA";

    private static final String PRODUCT_ICON = "PRODUCT_ICON";

    private static final String NEW_SDK = "NEW_SDK";
    /**
     * The package name of Samsung Billing<br/>
     */
    public static final String PACKAGE_SAMSUNG_BILLING =
            "com.sec.android.app.billing";
    /**
     * @deprecated use PACKAGE_SAMSUNG_BILLING
     */
    @Deprecated
    public static final String BILLING_PACKAGE =
            PACKAGE_SAMSUNG_BILLING;

    /**
     * The version name<br/>
     */
    public static final String VERSION = "5.0.99.4";

    //certification
    private static String mKey = "308203863082026ea003020102020452ccda4d300d06092a864886f70d0101050500308184310b3009060355040613024b52311430120603550408130b4b79656f6e6767692d646f3111300f060355040713085375776f6e2d7369310c300a060355040a13034d534331243022060355040b131b5365727669636520506c6174666f726d204465762e2047726f7570311830160603550403130f53616d73756e672042696c6c696e67301e170d3134303130383034353534315a170d3434303130313034353534315a308184310b3009060355040613024b52311430120603550408130b4b79656f6e6767692d646f3111300f060355040713085375776f6e2d7369310c300a060355040a13034d534331243022060355040b131b5365727669636520506c6174666f726d204465762e2047726f7570311830160603550403130f53616d73756e672042696c6c696e6730820122300d06092a864886f70d01010105000382010f003082010a02820101009cb656d610ee3224f331bcbfb1dfbb6ac75470edf14bf91d29c7e580b733d8241e601ccf1aeb75174f5779283f98349adbcfd530c3f91e4a8e90ff884b73c45cb124318e42d236a4c9bb74079237df8c69629f89ec0b8ab0df668178a5fc765185f8f3d5ba38a1da17e231c4c30f774e5aadfedc0b243395af55bb082f22252706e57ab91eaf8a33b0d78817531c18100e5fc3b8f6a7bbab860e59189f0408d0be07d6938476e194b18245c45b01d6eaee7ede7736e49500004ce3fcf95e9e1e53a7b057b4ce8dc62303529b1447fff51087b44339601b2a440feb9cb23a4477644aa49f4243d7b7902d61512c03922d991e397ac5c38edc71fbb643741125150203010001300d06092a864886f70d0101050500038201010008770c18b3fbbf72fa240c2a9223eb2162e2138bdcdb58a83b4337c4616e5e20bb134331896b2bb8a16810636f89758d8b214a2c3e4ec12569c5e031ecc7d55550e96de6ebc9af5f923e5e3ab284a36de00452f0665ade5389f97f3ac04cb03ce01dd4ae90c734775768d3dcfdd3ebddf9f8b508ac42b679c743549dd661cd2816cc5946ae600458e1fe47c16a97c261a0cef21ef48699fde0ddb633cd9b578efead3522bd2b73e01ba72e6e52cb8730439279c0d7e3d07a09e50c22a762cdb91a309a1def9487b703b65dc3c0f6ae908bda8b4cc42aca67f5e84014b041075682fdba50c32bed93fb24c5f8769e308290bbf46ec3cad77231bb39782becdd78";
    /**
     * Second accepted signature string; a match with either this or mKey passes the signature
     * check.
     */
    private static final String mVSTKEY = "308204a830820390a003020102020900936eacbe07f201df300d06092a864886f70d0101050500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303232393031333334365a170d3335303731373031333334365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6931904dec60b24b1edc762e0d9d8253e3ecd6ceb1de2ff068ca8e8bca8cd6bd3786ea70aa76ce60ebb0f993559ffd93e77a943e7e83d4b64b8e4fea2d3e656f1e267a81bbfb230b578c20443be4c7218b846f5211586f038a14e89c2be387f8ebecf8fcac3da1ee330c9ea93d0a7c3dc4af350220d50080732e0809717ee6a053359e6a694ec2cb3f284a0a466c87a94d83b31093a67372e2f6412c06e6d42f15818dffe0381cc0cd444da6cddc3b82458194801b32564134fbfde98c9287748dbf5676a540d8154c8bbca07b9e247553311c46b9af76fdeeccc8e69e7c8a2d08e782620943f99727d3c04fe72991d99df9bae38a0b2177fa31d5b6afee91f020103a381fc3081f9301d0603551d0e04160414485900563d272c46ae118605a47419ac09ca8c113081c90603551d230481c13081be8014485900563d272c46ae118605a47419ac09ca8c11a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900936eacbe07f201df300c0603551d13040530030101ff300d06092a864886f70d010105050003820101007aaf968ceb50c441055118d0daabaf015b8a765a27a715a2c2b44f221415ffdace03095abfa42df70708726c2069e5c36eddae0400be29452c084bc27eb6a17eac9dbe182c204eb15311f455d824b656dbe4dc2240912d7586fe88951d01a8feb5ae5a4260535df83431052422468c36e22c2a5ef994d61dd7306ae4c9f6951ba3c12f1d1914ddc61f1a62da2df827f603fea5603b2c540dbd7c019c36bab29a4271c117df523cdbc5f3817a49e0efa60cbd7f74177e7a4f193d43f4220772666e4c4d83e1bd5a86087cf34f2dec21e245ca6c2bb016e683638050d2c430eea7c26a1c49d3760a58ab7f1a82cc938b4831384324bd0401fa12163a50570e684d";
    /**
     * Shared by all instances; holds an application context, never an activity.
     */
    private static Context mContext;
    private static UPHelper mHelper = null;

    /**
     * The application context goes into a static field, so each construction replaces the context
     * seen by every instance, including the one held by getInstance.
     */
    public UPHelper(Context mContext) {
        UPHelper.mContext = mContext.getApplicationContext();
    }

    /**
     * Lazy singleton: the context argument is used only on the first call, and later calls return
     * the existing instance whatever context they pass.
     */
    public static synchronized UPHelper getInstance(Context context) {
        if (mHelper == null)
            mHelper = new UPHelper(context);
        return mHelper;
    }

    /** @deprecated no setup is needed */
    @Deprecated
    public void startSetup(Handler handler) {
        Log.e(TAG, "5.0.99.4: no need startSetup");
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, UP_CLIENT_OK);
        bundle.putString(RESPONSE_MESSAGE, "Samsung Billing connected");
        // The reply is queued on the given handler at once with UP_CLIENT_OK, and a null handler
        // throws NullPointerException here.
        Message message = Message.obtain();
        message.what = UP_CLIENT_OK;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /** @deprecated no dispose is needed */
    @Deprecated
    public void dispose() {
        // Nothing is released; the method only logs.
        Log.e(TAG, "5.0.99.4: no need dispose");
    }

    /**
     * Check if Samsung Billing is installed, valid and enabled<br/>
     *
     * @return The check result<br/>
     * Type : Integer
     * Value
     * <ul>
     * <li>SAMSUNG_BILLING_OK</li>
     * <li>SAMSUNG_BILLING_UNINSTALLED</li>
     * <li>SAMSUNG_BILLING_INVALID</li>
     * <li>SAMSUNG_BILLING_DISABLED</li>
     * </ul>
     */
    public int checkSamsungBilling() {
        Log.d(TAG, "5.0.99.4: checkSamsungBilling");
        int inValid = 0;
        try {
            Signature[] sigs = mContext.getPackageManager().getPackageInfo(PACKAGE_SAMSUNG_BILLING,
                    PackageManager.GET_SIGNATURES).signatures;
            String str = sigs[0].toCharsString();
            // Only the first entry of the signature array is compared, as its hex character
            // string, against the two stored strings by exact, case-sensitive match. Any other
            // string returns SAMSUNG_BILLING_INVALID before the enabled state is read, so a
            // package with a different signature reports INVALID even when it is also disabled.
            if (mKey.equals(str) || mVSTKEY.equals(str)) {
                inValid = 0;
            } else {
                inValid = SAMSUNG_BILLING_INVALID;
                // The received signature string is written to the log as it is.
                Log.d(TAG, "Samsung Billing invalid[" + str + "]");
                return inValid;
            }

            // Only DISABLED_USER and DISABLED count as disabled; DEFAULT, ENABLED and
            // DISABLED_UNTIL_USED all fall through to SAMSUNG_BILLING_OK.
            if ((mContext.getPackageManager().getApplicationEnabledSetting(PACKAGE_SAMSUNG_BILLING) == PackageManager.
                    COMPONENT_ENABLED_STATE_DISABLED_USER) ||
                    (mContext.getPackageManager().getApplicationEnabledSetting(PACKAGE_SAMSUNG_BILLING) == PackageManager.
                            COMPONENT_ENABLED_STATE_DISABLED)) {
                inValid = SAMSUNG_BILLING_DISABLED;
                Log.d(TAG, "Samsung Billing disabled");
            } else {
                inValid = SAMSUNG_BILLING_OK;
                Log.d(TAG, "Samsung Billing OK");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only through the catch, so UNINSTALLED is returned before any enabled-state
            // check.
            inValid = SAMSUNG_BILLING_UNINSTALLED;
            Log.d(TAG, "Samsung Billing uninstalled");
            return inValid;
        }
        return inValid;
    }

    /**
     * Same signature and enabled checks as checkSamsungBilling, in the same order, then a further
     * gate on getList and nmc. An INVALID or UNINSTALLED result is returned before getList or nmc
     * are looked at.
     */
    public int checkSamsungBillingAccount(boolean getList, String nmc) {
        Log.d(TAG, "5.0.99.4: checkSamsungBillingAccount");
        int inValid = 0;
        try {
            Signature[] sigs = mContext.getPackageManager().getPackageInfo(PACKAGE_SAMSUNG_BILLING,
                    PackageManager.GET_SIGNATURES).signatures;
            String str = sigs[0].toCharsString();
            if (mKey.equals(str) || mVSTKEY.equals(str)) {
                inValid = 0;
            } else {
                inValid = SAMSUNG_BILLING_INVALID;
                Log.d(TAG, "Samsung Billing invalid[" + str + "]");
                return inValid;
            }

            if ((mContext.getPackageManager().getApplicationEnabledSetting(PACKAGE_SAMSUNG_BILLING) == PackageManager.
                    COMPONENT_ENABLED_STATE_DISABLED_USER) ||
                    (mContext.getPackageManager().getApplicationEnabledSetting(PACKAGE_SAMSUNG_BILLING) == PackageManager.
                            COMPONENT_ENABLED_STATE_DISABLED)) {
                inValid = SAMSUNG_BILLING_DISABLED;
                Log.d(TAG, "Samsung Billing disabled");
            } else if (getList || "460".equalsIgnoreCase(nmc) || "461".equalsIgnoreCase(nmc)) {// China
                inValid = SAMSUNG_BILLING_DISABLED;
                Log.d(TAG, "Samsung Billing disabled country CHN");
            } else if ("432".equalsIgnoreCase(nmc)) {//Iran
                inValid = SAMSUNG_BILLING_DISABLED;
                Log.d(TAG, "Samsung Billing disabled country IRN");
            } else {
                inValid = SAMSUNG_BILLING_OK;
                Log.d(TAG, "Samsung Billing OK");
            }
        } catch (Exception e) {
            e.printStackTrace();
            inValid = SAMSUNG_BILLING_UNINSTALLED;
            Log.d(TAG, "Samsung Billing uninstalled");
            return inValid;
        }
        return inValid;
    }

    /**
     * Serializes only the fields declared on the runtime class, not inherited ones, and static
     * fields are included. String and Long values are stored as they are. An Object[] becomes a
     * JSON array that keeps String elements, drops null elements and recurses into the rest. Every
     * other non-null value is recursed into as a nested object. Example: fields name="x",
     * count=5L, tags={"a", null} give {"name":"x","count":5,"tags":["a"]}.
     */
    private JSONObject convertObjectToJSONObject(Object o) throws
            IllegalAccessException, JSONException {
        JSONObject jsonBody = new JSONObject();
        Class<?> clazz = o.getClass();

        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // Needed so private fields can be read; without it field.get throws
            // IllegalAccessException and the whole conversion fails.
            field.setAccessible(true);
            String name = field.getName();
            Object value = field.get(o);
            // skip the Parcelable CREATOR and null values
            if (name.equals("CREATOR") || value == null) {
                continue;
            }

            if ((value instanceof String) || (value instanceof Long)) {
                jsonBody.put(name, value);
            } else if (value instanceof Object[]) {
                // Reads the field a second time; value was already checked non-null, so this array
                // is non-null too.
                Object[] arrayValue = (Object[]) field.get(o);
                if (arrayValue != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < arrayValue.length; i++) {
                        if (arrayValue[i] instanceof String) {
                            jsonArray.put(arrayValue[i]);
                        } else if (arrayValue[i] != null) {
                            jsonArray.put(convertObjectToJSONObject(arrayValue[i]));
                        }
                    }
                    jsonBody.put(name, jsonArray);
                }
            } else {
                jsonBody.put(name, convertObjectToJSONObject(value));
            }
        }
        return jsonBody;
    }

    /**
     * Convert the declared fields of an object to a JSON format string<br/>
     *
     * @param data The object whose fields are converted
     * @return JSON format string, or null if the conversion failed<br/>
     */
    public String convertObjectToString(Object data) {
        Log.d(TAG, "5.0.99.4: convertObjectToString");
        try {
            // A null data or any reflection or JSON failure is caught here, and the result is null
            // rather than an exception.
            return convertObjectToJSONObject(data).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception");
            return null;
        }
    }

    /** @deprecated use startSamsungBilling() instead */
    @Deprecated
    public void requestBilling(Activity activity, int requestCode, String action, UnifiedPaymentData data, Handler handler) {
        Log.e(TAG, "5.0.99.4: call UPHelper.startSamsungBilling(this, requestCode, UPHelper.ACTION_PAYMENT, unifiedPaymentData) instead");
        // The Handler is never messaged. If the object fails to convert, the billing screen is
        // started with null data.
        UPHelper.this.startSamsungBilling(activity, requestCode, action, convertObjectToString(data));
    }

    /** @deprecated use startSamsungBilling() instead */
    @Deprecated
    public void requestBilling(Activity activity, int apiVersion, int requestCode, String action, UnifiedPaymentData data, String packageName, Handler handler) {
        // apiVersion, packageName and handler are ignored; the calling activity's own package name
        // is sent.
        Log.e(TAG, "5.0.99.4: call UPHelper.startSamsungBilling(this, requestCode, UPHelper.ACTION_PAYMENT, unifiedPaymentData) instead");
        UPHelper.this.startSamsungBilling(activity, requestCode, action, convertObjectToString(data));
    }

    /** @deprecated use startSamsungBilling() instead */
    @Deprecated
    public void requestBilling(Activity activity, int requestCode, String action, CreditCardData data, Handler handler) {
        Log.e(TAG, "5.0.99.4: call UPHelper.startSamsungBilling(this, requestCode, UPHelper.ACTION_CREDIT_CARD, creditCardData) instead");
        UPHelper.this.startSamsungBilling(activity, requestCode, action, convertObjectToString(data));
    }

    /** @deprecated use startSamsungBilling() instead */
    @Deprecated
    public void requestBilling(Activity activity, int apiVersion, int requestCode, String action, CreditCardData data, String packageName, Handler handler) {
        Log.e(TAG, "5.0.99.4: call UPHelper.startSamsungBilling(this, requestCode, UPHelper.ACTION_CREDIT_CARD, creditCardData) instead");
        UPHelper.this.startSamsungBilling(activity, requestCode, action, convertObjectToString(data));
    }

    /** @deprecated use startSamsungBilling() instead */
    @Deprecated
    public void requestBilling(Activity activity, int requestCode, String action, String data, Handler handler) {
        Log.e(TAG, "5.0.99.4: call UPHelper.startSamsungBilling(this, requestCode, action, data) instead");
        // The string is forwarded as given, with no conversion.
        UPHelper.this.startSamsungBilling(activity, requestCode, action, data);
    }

    /** @deprecated use startSamsungBilling() instead */
    @Deprecated
    public void requestBilling(Activity activity, int apiVersion, int requestCode, String action, String data, String packageName, Handler handler) {
        Log.e(TAG, "5.0.99.4: call UPHelper.startSamsungBilling(this, requestCode, action, data) instead");
        UPHelper.this.startSamsungBilling(activity, requestCode, action, data);
    }

    /**
     * Create the intent to request Samsung Billing Screen request<br/>
     *
     * @param packageName              The <b>package name</b> of your client
     * @param action                   <action> field of Intent, {PAYMENT}  in-app billing support, {CREDIT_CARD}  credit card registration support<br/>
     * @param data                     The JSON format string for request parameters data
     * @return The intent to start with startActivityForResult, or null if the action is not supported.
     */
    public static Intent createSamsungBillingIntent(String packageName, String action, String data) {
        return createSamsungBillingIntent(packageName, action, data, null);
    }

    /**
     * Create the intent to request Samsung Billing Screen request<br/>
     *
     * @param action                   <action> field of Intent, {PAYMENT}  in-app billing support, {CREDIT_CARD}  credit card registration support<br/>
     * @param data                     The JSON format string for request parameters data
     * @return The intent to start with startActivityForResult, or null if the context is missing or the action is not supported.
     */
    public Intent createSamsungBillingIntent(String action, String data) {
        // Uses the package name of the shared application context, not of any particular activity.
        if (mContext == null) {
            Log.e(TAG, "UPHelper context is null");
            return null;
        }
        return createSamsungBillingIntent(mContext.getPackageName(), action, data, null);
    }

    /**
     * Create the intent to request Samsung Billing Screen request<br/>
     *
     * @param packageName              The <b>package name</b> of your client
     * @param action                   <action> field of Intent, {PAYMENT}  in-app billing support, {CREDIT_CARD}  credit card registration support<br/>
     * @param data                     The JSON format string for request parameters data
     * @param icon                     The Bitmap format for your product icon data
     * @return The intent to start with startActivityForResult, or null if the action is not supported.
     */
    public static Intent createSamsungBillingIntent(String packageName, String action, String data, Bitmap icon) {
        // The extras are filled before the action is checked, so an unsupported or null action
        // builds them and then returns null. Callers must check for null.
        Intent intent = new Intent();
        // NEW_SDK is always true on intents built here.
        intent.putExtra(NEW_SDK, true);
        intent.putExtra(PACKAGE_NAME, packageName);
        intent.putExtra(BILLING_DATA, data);

        // A null icon leaves PRODUCT_ICON unset rather than putting a null extra.
        if (icon != null) {
            intent.putExtra(PRODUCT_ICON, icon);
        }

        // Each supported action sets an explicit component, so resolution goes straight to that
        // class in PACKAGE_SAMSUNG_BILLING; the action string is still delivered to it.
        if (ACTION_PAYMENT.equals(action)) {
            ComponentName componentName = new ComponentName(
                    PACKAGE_SAMSUNG_BILLING,
                    "com.sec.android.app.billing.unifiedpayment.activity.PaymentActivity");
            intent.setAction(action);
            intent.setComponent(componentName);
        } else if (ACTION_GUEST_PAYMENT.equals(action)) {
            ComponentName componentName = new ComponentName(
                    PACKAGE_SAMSUNG_BILLING,
                    "com.sec.android.app.billing.unifiedpayment.activity.GuestCreditCardRegisterActivity");
            // GUEST_PAYMENT and CREDIT_CARD_REGISTER get the package prefix and CATEGORY_DEFAULT,
            // while PAYMENT and CREDIT_CARD keep the bare action. Example: "CREDIT_CARD_REGISTER"
            // becomes "com.sec.android.app.billing.CREDIT_CARD_REGISTER".
            action = "com.sec.android.app.billing." + action;
            intent.setAction(action);
            intent.setComponent(componentName);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        } else if (ACTION_CREDIT_CARD.equals(action)) {
            ComponentName componentName = new ComponentName(
                    PACKAGE_SAMSUNG_BILLING,
                    "com.sec.android.app.billing.unifiedpayment.activity.CreditCardRetrieveActivity");
            intent.setAction(action);
            intent.setComponent(componentName);
        } else if (ACTION_CREDIT_CARD_REGISTER.equals(action)) {
            ComponentName componentName = new ComponentName(
                    PACKAGE_SAMSUNG_BILLING,
                    "com.sec.android.app.billing.unifiedpayment.activity.CreditCardRegisterActivity");
            action = "com.sec.android.app.billing." + action;
            intent.setAction(action);
            intent.setComponent(componentName);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            Log.e(TAG, "action is not supported");
            return null;
        }
        return intent;
    }

    /**
     * versionCode is read from the activity's application context, while resolution below uses the
     * stored context.
     */
    public void setBetaApplication(Activity activity, String packageName) {
        Log.d(TAG, "5.0.99.4: setBetaApplication");
        Log.d(TAG, "packageName = " + packageName);
        try {
            int mVersionCode = activity.getApplicationContext().getPackageManager().
                    getPackageInfo(PACKAGE_SAMSUNG_BILLING, 0).versionCode;
            Log.d(TAG, "Billing version = " + mVersionCode);
            // At or below this versionCode the method returns without starting anything.
            if (mVersionCode <= 410200002) {
                return;
            }
            ComponentName componentName = new ComponentName(
                    PACKAGE_SAMSUNG_BILLING,
                    "com.sec.android.app.billing.iap.activity.BetaActivity");

            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra("beta", packageName);
            // The activity is started only if the component resolves, which avoids
            // ActivityNotFoundException when the installed package has no such activity.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "NameNotFoundException");
        }
    }

    /**
     * A null bundle selects the two-argument overload, so the launch carries no options at all.
     */
    private static void startActivityForResultWithOptionalOptions(Activity activity,
                                                                  Intent intent,
                                                                  int requestCode,
                                                                  @Nullable Bundle optionsBundle) {
        if (optionsBundle != null) {
            activity.startActivityForResult(intent, requestCode, optionsBundle);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Start Samsung Billing Screen request<br/>
     *
     * @param activity                 Your client activity
     * @param requestCode              The <b>request code</b> will be received back by onActivityResult() hook
     * @param action                   <action> field of Intent, {PAYMENT}  in-app billing support<br/>
     * @param data                     The JSON format string for request parameters data
     */
    public void startSamsungBilling(Activity activity, int requestCode, String action, String data) {
        Log.d(TAG, "5.0.99.4: startSamsungBilling");
        Log.d(TAG, "requestCode = " + requestCode + ", action = " + action);
        // The package name comes from the calling activity, not from the stored context.
        Intent intent = createSamsungBillingIntent(activity.getPackageName(), action, data);
        if (intent == null) {
            return;
        }
        // An unsupported action returns above without starting anything, so onActivityResult is
        // never called for this requestCode.
        startActivityForResultWithOptionalOptions(activity, intent, requestCode, defaultBillingLaunchActivityOptions());
    }

    /**
     * Start Samsung Billing Screen request<br/>
     *
     * @param activity                 Your client activity
     * @param requestCode              The <b>request code</b> will be received back by onActivityResult() hook
     * @param action                   <action> field of Intent, {PAYMENT}  in-app billing support<br/>
     * @param data                     The JSON format string for request parameters data
     * @param icon                     The Bitmap format for your product icon<br/>
     */
    public void startSamsungBilling(Activity activity, int requestCode, String action, String data, Bitmap icon) {
        Log.d(TAG, "5.0.99.4: startSamsungBilling");
        Log.d(TAG, "requestCode = " + requestCode + ", action = " + action);
        Intent intent = createSamsungBillingIntent(activity.getPackageName(), action, data, icon);
        if (intent == null) {
            return;
        }
        startActivityForResultWithOptionalOptions(activity, intent, requestCode, defaultBillingLaunchActivityOptions());
    }

    /**
     * Start Samsung Billing Screen request<br/>
     *
     * @param activity                  Your client activity
     * @param requestCode               The <b>request code</b> will be received back by onActivityResult() hook
     * @param action                    <action> field of Intent, {PAYMENT}  in-app billing support<br/>
     * @param data                      The JSON format string for request parameters data
     * @param containerLaunchBoundsSize ActivityOptions bundle, e.g. from #createBillingActivityOptionsBundle(Rect), or null
     */
    public void startSamsungBilling(Activity activity, int requestCode, String action, String data, Bundle containerLaunchBoundsSize) {
        // No icon is attached; the bundle decides the launch options.
        Log.d(TAG, "5.0.99.4: startSamsungBilling");
        Log.d(TAG, "requestCode = " + requestCode + ", action = " + action);
        Intent intent = createSamsungBillingIntent(activity.getPackageName(), action, data, null);
        if (intent == null) {
            return;
        }
        // containerLaunchBoundsSize is passed through unchanged; null means a plain launch with no
        // fullscreen request, unlike the overloads without it.
        startActivityForResultWithOptionalOptions(activity, intent, requestCode, containerLaunchBoundsSize);
    }

    /**
     * Start Samsung Billing Screen request<br/>
     *
     * @param activity                  Your client activity
     * @param requestCode               The <b>request code</b> will be received back by onActivityResult() hook
     * @param action                    <action> field of Intent, {PAYMENT}  in-app billing support<br/>
     * @param data                      The JSON format string for request parameters data
     * @param icon                      The Bitmap format for your product icon<br/>
     * @param containerLaunchBoundsSize ActivityOptions bundle, e.g. from #createBillingActivityOptionsBundle(Rect), or null
     */
    public void startSamsungBilling(Activity activity, int requestCode, String action, String data, Bitmap icon, Bundle containerLaunchBoundsSize) {
        Log.d(TAG, "5.0.99.4: startSamsungBilling");
        Log.d(TAG, "requestCode = " + requestCode + ", action = " + action);
        Intent intent = createSamsungBillingIntent(activity.getPackageName(), action, data, icon);
        if (intent == null) {
            return;
        }
        startActivityForResultWithOptionalOptions(activity, intent, requestCode, containerLaunchBoundsSize);
    }

    /**
     * Present Samsung Billing Screen request while in multi-window layout (split-screen, etc).
     *
     * Puts {@link Intent#FLAG_ACTIVITY_LAUNCH_ADJACENT} on {@code intent}.
     *
     * @param intent Intent obtained from {@link #createSamsungBillingIntent} — must be mutated before start.
     */
    public static void applyAdjacentLaunchFlag(@NonNull Intent intent) {
        // Flags are read when the intent is started, so this must be applied before the start
        // call.
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
    }

    /** Windowing mode value for fullscreen. */
    private static final int WINDOWING_MODE_FULLSCREEN = 1;

    /**
     * setLaunchWindowingMode is looked up by name at run time. Where the method is absent or not
     * callable, only a warning is logged and the options carry no windowing mode.
     */
    private static void applyLaunchWindowingModeReflect(@NonNull ActivityOptions options, int windowingMode) {
        // invoked by reflection; a failure is only logged
        try {
            ActivityOptions.class.getMethod("setLaunchWindowingMode", int.class)
                    .invoke(options, windowingMode);
        } catch (Exception e) {
            Log.w(TAG, "setLaunchWindowingMode not applied: " + e.getMessage());
        }
    }

    /**
     * @return ActivityOptions.toBundle() with the given launch bounds for startActivity options, or null if rect is null.
     */
    public static Bundle createBillingActivityOptionsBundle(@Nullable Rect launchBounds) {
        // A null rect yields null, which the start methods treat as launching without options.
        if (launchBounds == null) {
            return null;
        }
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setLaunchBounds(launchBounds);
        return options.toBundle();
    }

    /**
     * Bundle for startup of the Samsung Billing Activity that requests the fullscreen windowing mode.
     */
    public static Bundle createBillingFullscreenActivityOptionsBundle() {
        ActivityOptions options = ActivityOptions.makeBasic();
        // The bundle is returned even if the reflective call failed, so callers always get basic
        // options.
        applyLaunchWindowingModeReflect(options, WINDOWING_MODE_FULLSCREEN);
        return options.toBundle();
    }

    /**
     * The overloads without an options argument always go through here, which means they always
     * ask for fullscreen. The overloads that take a Bundle use it as given.
     */
    @Nullable
    private static Bundle defaultBillingLaunchActivityOptions() {
        return createBillingFullscreenActivityOptionsBundle();
    }

    /**
     * Start Samsung Billing Screen request<br/>
     *
     * @param fragment                 Your client fragment
     * @param requestCode              The <b>request code</b> will be received back by onActivityResult() hook
     * @param action                   <action> field of Intent, {PAYMENT}  in-app billing support<br/>
     * @param data                     The JSON format string for request parameters data
     */
    public void startSamsungBilling(Fragment fragment, int requestCode, String action, String data) {
        Log.d(TAG, "5.0.99.4 : startSamsungBilling");
        Log.d(TAG, "requestCode = " + requestCode + ", action = " + action);
        // A fragment with no context returns silently here, and no result is delivered.
        if (fragment.getContext() == null) {
            Log.e(TAG, "Fragment has no context");
            return;
        }
        Intent intent = createSamsungBillingIntent(fragment.getContext().getPackageName(), action, data);
        if (intent == null) {
            return;
        }
        // Results come back through the fragment's own onActivityResult, not the host activity's.
        startActivityForResultWithOptionalOptions(fragment, intent, requestCode, defaultBillingLaunchActivityOptions());
    }

    /**
     * Start Samsung Billing Screen request<br/>
     *
     * @param fragment                 Your client fragment
     * @param requestCode              The <b>request code</b> will be received back by onActivityResult() hook
     * @param action                   <action> field of Intent, {PAYMENT}  in-app billing support<br/>
     * @param data                     The JSON format string for request parameters data
     * @param icon                     The Bitmap format for your product icon<br/>
     */
    public void startSamsungBilling(Fragment fragment, int requestCode, String action, String data, Bitmap icon) {
        Log.d(TAG, "5.0.99.4 : startSamsungBilling");
        Log.d(TAG, "requestCode = " + requestCode + ", action = " + action);
        if (fragment.getContext() == null) {
            Log.e(TAG, "Fragment has no context");
            return;
        }
        Intent intent = createSamsungBillingIntent(fragment.getContext().getPackageName(), action, data, icon);
        if (intent == null) {
            return;
        }
        startActivityForResultWithOptionalOptions(fragment, intent, requestCode, defaultBillingLaunchActivityOptions());
    }

    /**
     * Same null-bundle dispatch as the Activity overload, but started through the fragment.
     */
    private static void startActivityForResultWithOptionalOptions(Fragment fragment,
                                                                  Intent intent,
                                                                  int requestCode,
                                                                  @Nullable Bundle optionsBundle) {
        if (optionsBundle != null) {
            fragment.startActivityForResult(intent, requestCode, optionsBundle);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Create the intent to request Samsung Billing Screen request<br/>
     *
     * @param action                   <action> field of Intent, {PAYMENT}  in-app billing support, {CREDIT_CARD}  credit card registration support<br/>
     * @param data                     The JSON format string for request parameters data
     * @param icon                     The Bitmap format for your product icon data
     * @return The intent to start with startActivityForResult, or null if the context is missing or the action is not supported.
     */
    public Intent createSamsungBillingIntent(String action, String data, Bitmap icon) {
        // Same context check as the two-argument form, with the icon passed through.
        if (mContext == null) {
            Log.e(TAG, "UPHelper context is null");
            return null;
        }
        return createSamsungBillingIntent(mContext.getPackageName(), action, data, icon);
    }

    /**
     * Start Samsung Billing Screen request<br/>
     *
     * @param fragment                  Your client fragment
     * @param requestCode               The <b>request code</b> will be received back by onActivityResult() hook
     * @param action                    <action> field of Intent, {PAYMENT}  in-app billing support<br/>
     * @param data                      The JSON format string for request parameters data
     * @param containerLaunchBoundsSize ActivityOptions bundle, e.g. from #createBillingActivityOptionsBundle(Rect), or null
     */
    public void startSamsungBilling(Fragment fragment, int requestCode, String action, String data, Bundle containerLaunchBoundsSize) {
        Log.d(TAG, "5.0.99.4 : startSamsungBilling");
        Log.d(TAG, "requestCode = " + requestCode + ", action = " + action);
        if (fragment.getContext() == null) {
            Log.e(TAG, "Fragment has no context");
            return;
        }
        // Passes a null icon explicitly so the four-argument builder is used with the caller's
        // bundle.
        Intent intent = createSamsungBillingIntent(fragment.getContext().getPackageName(), action, data, null);
        if (intent == null) {
            return;
        }
        startActivityForResultWithOptionalOptions(fragment, intent, requestCode, containerLaunchBoundsSize);
    }

    /**
     * Start Samsung Billing Screen request<br/>
     *
     * @param fragment                  Your client fragment
     * @param requestCode               The <b>request code</b> will be received back by onActivityResult() hook
     * @param action                    <action> field of Intent, {PAYMENT}  in-app billing support<br/>
     * @param data                      The JSON format string for request parameters data
     * @param icon                      The Bitmap format for your product icon<br/>
     * @param containerLaunchBoundsSize ActivityOptions bundle, e.g. from #createBillingActivityOptionsBundle(Rect), or null
     */
    public void startSamsungBilling(Fragment fragment, int requestCode, String action, String data, Bitmap icon, Bundle containerLaunchBoundsSize) {
        Log.d(TAG, "5.0.99.4 : startSamsungBilling");
        Log.d(TAG, "requestCode = " + requestCode + ", action = " + action);
        if (fragment.getContext() == null) {
            Log.e(TAG, "Fragment has no context");
            return;
        }
        Intent intent = createSamsungBillingIntent(fragment.getContext().getPackageName(), action, data, icon);
        if (intent == null) {
            return;
        }
        startActivityForResultWithOptionalOptions(fragment, intent, requestCode, containerLaunchBoundsSize);
    }
}

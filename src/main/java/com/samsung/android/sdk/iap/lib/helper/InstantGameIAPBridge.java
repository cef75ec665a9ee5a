package com.samsung.android.sdk.iap.lib.helper;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstantGameIAPBridge {
	private static final String TAG = InstantGameIAPBridge.class.getSimpleName();
	private static final String RESULT_FAIL = "fail";
	private static final String RESULT_SUCCESS = "success";
	private static final String INSTANT_GAME_PACKAGE_NAME_PREFIX = "galaxystore.instantgame.";

	private Activity mContext = null;
	private WebView mWebView = null;
	private IapHelper iapHelper = null;
	private String mPackageName = "";
	private boolean mIsBetaMode = false;

	public InstantGameIAPBridge(Activity context, WebView webView, String packageName, boolean isBetaMode) {
		this.mContext = context;
		this.mWebView = webView;
		// For example, a package name of mygame becomes galaxystore.instantgame.mygame, which
		// initializeAsync passes to IapHelper.
		this.mPackageName = INSTANT_GAME_PACKAGE_NAME_PREFIX + packageName;
		this.mIsBetaMode = isBetaMode;
	}

	// Escapes a value for use inside a single-quoted JavaScript string literal
	private static String escapeForJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped; the reverse order would double the
		// backslash just added in front of each quote. For example, a'b\c becomes a\'b\\c. A null
		// input returns null, which string concatenation writes as null.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@JavascriptInterface
	public void showToast(String toast) {
		Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void initializeAsync() {
		// JavaScript interface calls arrive on a WebView background thread, while WebView.loadUrl
		// must run on the UI thread, so all the work is posted there.
		mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				// The operation mode and package name are set on the shared IapHelper instance
				// here, before any other bridge method uses it.
				iapHelper = IapHelper.getInstance(mContext);
				if(mIsBetaMode) {
					iapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_BETA);
				} else {
					iapHelper.setOperationMode(HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION);
				}
				// Use instant game packageName
				iapHelper.setPackageName(mPackageName);
				String result = null;

				try {
					// Always reports success. If building the JSON throws, result stays null and
					// the page receives the text null.
					JSONObject errorJSON = new JSONObject();
					errorJSON.put("resultCode", RESULT_SUCCESS);

					result = errorJSON.toString();
				} catch(Exception e) {
					Log.e(TAG, "initialize error:" + e);
				}
				mWebView.loadUrl("javascript:GSInstantIAP.onAppResult('initializeAsync', '" + result + "')");
			}
		});
	}

	@JavascriptInterface
	public void purchaseItemAsync(final String itemId, final String passThroughParam) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				iapHelper.startPayment(itemId, passThroughParam, new OnPaymentListener() {
					@Override
					public void onPayment(ErrorVo errorVO, PurchaseVo purchaseVO) {
						String result = null;

						try {
							JSONObject errorJSON = new JSONObject();
							// A null errorVO gives fail with no code, and code 0 with a receipt
							// gives success. Anything else, including code 0 with a null receipt,
							// gives fail with the code and message.
							if (errorVO == null) {
								// No error class
								errorJSON.put("resultCode", RESULT_FAIL);
							} else if ((errorVO.getErrorCode() == 0) && (purchaseVO != null)) {
								errorJSON.put("resultCode", RESULT_SUCCESS);
								JSONObject purchaseJSON = new JSONObject(purchaseVO.getJsonString());
								// The verify URL and signature fields are removed from the receipt
								// before it is sent to the page.
								purchaseJSON.remove("mVerifyUrl");
								purchaseJSON.remove("mUdpSignature");
								// purchaseVO
								errorJSON.put("paymentReceipt", purchaseJSON);
							} else {
								errorJSON.put("resultCode", RESULT_FAIL);
								errorJSON.put("errorCode", errorVO.getErrorCode());
								// JSONObject.toString escapes the newline joining the message and
								// details, so the JavaScript string literal stays on one line.
								errorJSON.put("errorString", errorVO.getErrorString()
											+ "\n"
											+ errorVO.getErrorDetailsString());
							}
							result = errorJSON.toString();
						} catch (Exception e) {
							Log.e(TAG, "purchaseItem error:" + e);
						}
						// Escaped because receipt and error text may contain quotes or backslashes
						// that would otherwise end the single-quoted literal.
						mWebView.loadUrl("javascript:GSInstantIAP.onAppResult('purchaseItemAsync', '" + escapeForJs(result) + "')");
					}
				});
			}
		});
	}

	@JavascriptInterface
	public void consumeItemsAsync(final String purchaseIds) {
		mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				iapHelper.consumePurchasedItems(purchaseIds, new OnConsumePurchasedItemsListener() {
					@Override
					public void onConsumePurchasedItems(ErrorVo errorVO, ArrayList<ConsumeVo> consumeList) {
						String result = null;

						try {
							JSONObject errorJSON = new JSONObject();
							if (errorVO == null) {
								// No error class
								errorJSON.put("resultCode", RESULT_FAIL);
							} else if ((errorVO.getErrorCode() == 0) && (consumeList != null)) {
								errorJSON.put("resultCode", RESULT_SUCCESS);
								// consumeList
								JSONArray consumeJSONArray = new JSONArray();
								// Each ConsumeVo's own JSON string is parsed and added. If parsing
								// fails, control jumps to the catch and the page receives null.
								for(ConsumeVo consumeVo : consumeList) {
									consumeJSONArray.put(new JSONObject(consumeVo.getJsonString()));
								}
								errorJSON.put("consumeList", consumeJSONArray);
							} else {
								errorJSON.put("resultCode", RESULT_FAIL);
								errorJSON.put("errorCode", errorVO.getErrorCode());
								errorJSON.put("errorString", errorVO.getErrorString());
							}
							result = errorJSON.toString();
						} catch (Exception e) {
							Log.e(TAG, "consumeItems error:" + e);
						}
						mWebView.loadUrl("javascript:GSInstantIAP.onAppResult('consumeItemsAsync', '" + escapeForJs(result) + "')");
					}
				});
			}
		});
	}

	@JavascriptInterface
	public void getOwnedListAsync() {
		mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				iapHelper.getOwnedList("all", new OnGetOwnedListListener() {
					@Override
					public void onGetOwnedProducts(ErrorVo errorVO, ArrayList<OwnedProductVo> ownedList) {
						String result = null;

						try {
							JSONObject errorJSON = new JSONObject();
							// Same three-way result as the other listeners: code 0 with a null
							// list still reports fail, with errorCode 0.
							if (errorVO == null) {
								// No error class
								errorJSON.put("resultCode", RESULT_FAIL);
							} else if ((errorVO.getErrorCode() == 0) && (ownedList != null)) {
								errorJSON.put("resultCode", RESULT_SUCCESS);
								// ownedList
								JSONArray ownedJSONArray = new JSONArray();
								for(OwnedProductVo ownedVo : ownedList) {
									ownedJSONArray.put(new JSONObject(ownedVo.getJsonString()));
								}
								errorJSON.put("ownedList", ownedJSONArray);
							} else {
								errorJSON.put("resultCode", RESULT_FAIL);
								errorJSON.put("errorCode", errorVO.getErrorCode());
								errorJSON.put("errorString", errorVO.getErrorString());
							}
							result = errorJSON.toString();
						} catch (Exception e) {
							Log.e(TAG, "getOwnedList error:" + e);
						}
						mWebView.loadUrl("javascript:GSInstantIAP.onAppResult('getOwnedListAsync', '" + escapeForJs(result) + "')");
					}
				});
			}
		});
	}

	@JavascriptInterface
	public void getProductListAsync(final String productIds) {
		mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				iapHelper.getProductsDetails(productIds, new OnGetProductsDetailsListener() {
					@Override
					public void onGetProducts(ErrorVo errorVO, ArrayList<ProductVo> productList) {
						String result = null;

						try {
							JSONObject errorJSON = new JSONObject();
							if (errorVO == null) {
								// No error class
								errorJSON.put("resultCode", RESULT_FAIL);
							} else if ((errorVO.getErrorCode() == 0) && (productList != null)) {
								errorJSON.put("resultCode", RESULT_SUCCESS);
								// productList
								JSONArray productJSONArray = new JSONArray();
								for(ProductVo productVo : productList) {
									productJSONArray.put(new JSONObject(productVo.getJsonString()));
								}
								errorJSON.put("productList", productJSONArray);
							} else {
								errorJSON.put("resultCode", RESULT_FAIL);
								errorJSON.put("errorCode", errorVO.getErrorCode());
								errorJSON.put("errorString", errorVO.getErrorString());
							}
							result = errorJSON.toString();
						} catch (Exception e) {
							Log.e(TAG, "getProductList error:" + e);
						}
						// The first argument names this method, so the page side can tell which
						// call the result answers.
						mWebView.loadUrl("javascript:GSInstantIAP.onAppResult('getProductListAsync', '" + escapeForJs(result) + "')");
					}
				});
			}
		});
	}

}

/*
 * Builds the content view for a coupon redemption dialog: the user enters a code, taps the confirm
 * button, and the code goes to SdkMainAloneFun.verifyCoupon while a loading dialog is shown. A
 * successful reply, or a failure whose Toast field is not 1, opens a result dialog. Other failures
 * only show a toast, and if the reply carries a captcha URL the view moves to a second step that
 * also asks for a verification code shown as an image. The state field decides what the confirm
 * button does, text watchers keep couponCode and verifyCode current for the click handler, and
 * onDestroy closes the result dialog and the host dialog given through setDialog.
 */
package com.samsung.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.AppContextHolder;
import com.samsung.imageloader.ImageFetcher;
import com.samsung.imageloader.ImageLoader2;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.network.protocol.response.SamCouponRsp;
import com.samsung.sdk.main.SdkMainAloneFun;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.ui.widget.IpayCouponResultDialog;
import com.samsung.utils.Logger;
import com.samsung.utils.Analytics;
import com.samsung.utils.ToastUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class IpayCouponView implements View.OnClickListener {

	private static final String TAG = "IpayCouponView";
	private Activity activity = null;
	private View view = null;

	private TextView titleView;
	private LinearLayout closeArea;

	/**
	 * Step of the flow: 0 asks only for the coupon code, 1 also requires the captcha code, 2 means
	 * a result dialog is up and the confirm button does nothing.
	 */
	private int state = 0;
	private RelativeLayout couponArea;
	private EditText couponInput;
	private LinearLayout verifyArea;
	private EditText verifyInput;
	private ImageView verifyImage;
	private ProgressBar loadingBar;
	private TextView refreshButton;
	private Button sureButton;

	/**
	 * Always the trimmed field text, written by the text watchers and read by onClick, so the
	 * click handler never reads the EditTexts directly.
	 */
	private String couponCode = "";
	private String verifyCode = "";
	/**
	 * Set from a failed reply's captcha URL and kept across later replies; a reply that cannot be
	 * decoded leaves the previous value in place.
	 */
	private String captchaUrl;

	/**
	 * Host dialog that displays this view, dismissed by onDestroy; stays null until setDialog is
	 * called.
	 */
	private Dialog dialog;
	private IpayCouponResultDialog resultDialog;

	/**
	 * The layout is inflated without a parent, so the caller must place getView() into a dialog or
	 * container itself.
	 */
	public IpayCouponView(Activity context) {
		super();
		this.activity = context;
		this.view = LayoutInflater.from(activity).inflate(
				ResourceUtil2.getLayoutId(activity,
						"ipay_layout_dialog_coupon"), null);
		initViews();
	}

	/**
	 * Needs the field to be attached, because the window token comes from the EditText.
	 */
	private void hideKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	private void initViews() {
		titleView = (TextView) view.findViewById(ResourceUtil2.getId(activity,
				"dialog_title"));
		titleView.setText(ResourceUtil2.getString(activity,
				"ipay_coupon_dialog_title"));
		closeArea = (LinearLayout) view.findViewById(ResourceUtil2.getId(activity,
				"dialog_title_close"));
		closeArea.setVisibility(View.VISIBLE);
		closeArea.setOnClickListener(this);

		couponArea = (RelativeLayout) view.findViewById(ResourceUtil2.getId(
				activity, "ipay_dialog_convert_coupon_area"));
		couponArea.setVisibility(View.VISIBLE);
		couponInput = (EditText) view.findViewById(ResourceUtil2.getId(activity,
				"dialog_coupon_input_et"));
		// Normalises the coupon field as the user types: edge spaces are removed and inserted
		// letters are upper-cased, so typing "ab" shows "A" and then "AB".
		couponInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				couponCode = s.toString().trim();
				// Upper-casing runs only on insertion (count > before); deletions keep the already
				// upper-cased text as it is.
				if (count > before && !TextUtils.isEmpty(couponCode)) {
					couponCode = couponCode.toUpperCase();
					couponInput.setSelection(couponCode.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The listener is removed before replacing the text, or the replace would call
				// this watcher again and recurse.
				couponInput
						.removeTextChangedListener(this);
				// Writes the normalised couponCode back, so the visible text always matches the
				// value sent on confirm.
				s.replace(0, s.length(), couponCode);
				couponInput.addTextChangedListener(this);
			}
		});

		verifyArea = (LinearLayout) view.findViewById(ResourceUtil2.getId(
				activity, "dialog_coupon_verify_code_area"));
		// Hidden until a failed reply supplies a captcha URL and showVerifyCode reveals it.
		verifyArea.setVisibility(View.GONE);

		verifyInput = (EditText) view.findViewById(ResourceUtil2.getId(activity,
				"dialog_coupon_verify_code_et"));
		verifyInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				verifyCode = s.toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		verifyImage = (ImageView) view.findViewById(ResourceUtil2.getId(
				activity, "dialog_coupon_verify_code_view"));

		refreshButton = (TextView) view.findViewById(ResourceUtil2.getId(
				activity, "dialog_coupon_verify_code_refresh"));
		refreshButton.setOnClickListener(this);
		// Shown only after a captcha image fails to load, as the way to retry.
		refreshButton.setVisibility(View.GONE);
		loadingBar = (ProgressBar) view.findViewById(ResourceUtil2.getId(
				activity, "dialog_coupon_image_loading"));
		loadingBar.setVisibility(View.GONE);

		sureButton = (Button) view.findViewById(ResourceUtil2.getId(activity,
				"dialog_sure"));
		sureButton.setOnClickListener(this);
	}

	/**
	 * Sends the code and the captcha answer (empty in step 0) and routes the reply to a toast, the
	 * captcha step or a result dialog.
	 */
	private void verifyCoupon2(String code, String verifyCode) {
		IPayLoadingDialog.showDialog(activity, ResourceUtil2.getString(activity, "ipay_loading"));
		SdkMainAloneFun.getInstance().verifyCoupon(code, verifyCode, new RequestCallback() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onError(JSONObject failedMsgJson) {
				// Default message is the network-error string; it is replaced by the JSON "Msg"
				// value when present, and a missing key keeps the default.
				IPayLoadingDialog.dismissDialog();
				String errmsg = ResourceUtil2.getString(
						AppContextHolder.getInstance().getContext(),
						"ipay_network_unconnent");
				try {
					errmsg = failedMsgJson.getString("Msg");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				showToast(errmsg);
				Logger.error(TAG, "verifyCouponCode失败"
						+ failedMsgJson.toString());
			}

			@Override
			public void onPostExecute(JSONObject responseJson) {
				IPayLoadingDialog.dismissDialog();
				SamCouponRsp coupon = SamCouponRsp
						.decodeJson(
								SamCouponRsp.class,
								responseJson);
				// Success needs both a decodable reply and a header RetCode of 0; anything else is
				// treated as failure.
				if (coupon != null
						&& coupon.getmHeader().RetCode == 0) {
					showSuccess(coupon.getDesc());
					Logger.debug(TAG, "兑换成功，desc = "
							+ coupon.getDesc());
				} else {
					String toast;
					int showToast;
					if (coupon != null) {
						toast = coupon.getmHeader().ErrMsg;
						// A missing Toast key counts as 1, so failures are toasts unless the
						// server sends another value.
						showToast = responseJson.optInt("Toast", 1);
						captchaUrl = coupon.getCaptUrl();
					} else {
						toast = ResourceUtil2
								.getString(AppContextHolder.getInstance()
										.getContext(),
										"ipay_network_unconnent");
						showToast = 1;
					}
					// Toast value 1 keeps the user in the form to retry, and brings up the captcha
					// step when a URL is known. Any other value ends the flow with the failure
					// dialog.
					if (showToast == 1) {
						showToast(toast);
						if (!TextUtils.isEmpty(captchaUrl)) {
							showVerifyCode();
						}
					} else {
						showFailure(toast);
					}
				}
			}
		});
	}

	private void showFailure(String errorMsg) {
		// State 2 makes later confirm taps no-ops while the result is shown.
		state = 2;
		showResultDialog("很抱歉", ResourceUtil2.getColor(activity,
				"ipay_color_value_8"), errorMsg);
		Analytics.onEvent("exchange_fail");
	}

	private void showSuccess(String desc) {
		state = 2;
		showResultDialog("恭喜您!", ResourceUtil2.getColor(activity,
				"ipay_color_value_7"), desc);
		Analytics.onEvent("exchange_success");
	}

	/**
	 * The result dialog cannot be cancelled; its only button dismisses it and then calls
	 * onDestroy, which also closes the host dialog.
	 */
	private void showResultDialog(String title, int color, String result) {
		resultDialog = new IpayCouponResultDialog.Builder(
				activity).setTitle(title).setTitleColor(color)
				.setCancelable(false).setMessage(result)
				.setPositiveButton(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						onDestroy();
					}
				}).showCouponResultDialog();
	}

	private void showToast(String msg) {
		ToastUtil2.show(activity.getApplication(), msg);
	}

	private void showVerifyCode() {
		// From now on the confirm button requires both codes before sending.
		state = 1;
		verifyArea.setVisibility(View.VISIBLE);
		loadVerifyImage();
	}

	private void loadVerifyImage() {
		// Without a URL the loading bar, image and refresh button keep their current visibility.
		if (TextUtils.isEmpty(captchaUrl)) {
			Logger.debug(TAG, "验证码图片地址为空");
			return;
		}

		// Shows only the progress bar while fetching; the callbacks below then show either the
		// image or the refresh button.
		loadingBar.setVisibility(View.VISIBLE);
		verifyImage.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);

		ImageLoader2.getInstance().displayNoCache(verifyImage, captchaUrl, new ImageFetcher.DisplayCallback() {

			@Override
			public void onBitmapReady(final Bitmap bitmap, final ImageView view,
					String imageUrl) {
				// The callbacks may arrive after onDestroy has cleared activity and view, so the
				// UI update is skipped in that case. It is posted to the UI thread because the
				// callback thread is not assumed to be it.
				if (activity != null && IpayCouponView.this.view != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
							loadingBar
									.setVisibility(View.GONE);
							refreshButton
									.setVisibility(View.GONE);
							verifyImage
									.setVisibility(View.VISIBLE);
						}
					});
				}
			}

			@Override
			public void onLoadError(ImageView view, String uri, ImageFetcher.NullCallback result) {
				if (activity != null && IpayCouponView.this.view != null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							verifyImage.setVisibility(View.GONE);
							loadingBar.setVisibility(View.GONE);
							refreshButton
									.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		});
	}

	public View getView() {
		return view;
	}

	@Override
	public void onClick(View v) {
		// View ids are resolved by resource name at run time, so each branch compares against
		// ResourceUtil2.getId rather than a constant.
		if (v.getId() == ResourceUtil2.getId(activity, "dialog_sure")) {
			switch (state) {
			// Captcha step: both fields must be non-empty, otherwise a toast is shown and nothing
			// is sent.
			case 1:
				Logger.debug(TAG, "coupon code :" + couponCode
						+ ",verify code :" + verifyCode);
				if (TextUtils.isEmpty(couponCode)) {
					showToast("请输入优惠码");
					return;
				}
				if (TextUtils.isEmpty(verifyCode)
						|| verifyCode.length() <= 0) {
					showToast("请输入验证码");
					return;
				}

				hideKeyboard(couponInput);
				hideKeyboard(verifyInput);
				verifyCoupon2(couponCode, verifyCode);
				break;

			// First step: only the coupon code is checked, and an empty captcha answer is sent.
			case 0:
				Logger.debug(TAG, "coupon code :" + couponCode);
				if (TextUtils.isEmpty(couponCode)) {
					showToast("请输入优惠码");
					return;
				}
				hideKeyboard(couponInput);
				verifyCoupon2(couponCode, "");
				break;
			// State 2 lands here, so taps during the result dialog are ignored.
			default:
				break;
			}
		} else if (v.getId() == ResourceUtil2.getId(activity,
				"dialog_title_close")) {
			onDestroy();
		} else if (v.getId() == ResourceUtil2.getId(activity,
				"dialog_coupon_verify_code_refresh")) {
			loadVerifyImage();
		}
	}

	/**
	 * Dismisses whatever is still showing and drops the activity and view references, which the
	 * image callbacks check before touching the UI.
	 */
	public void onDestroy() {
		if (resultDialog != null) {
			if (resultDialog.isShowing()) {
				resultDialog.dismiss();
			}
			resultDialog = null;
		}
		activity = null;
		view = null;
		if (null != dialog) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}

	/**
	 * Lets onDestroy dismiss the dialog that hosts this view; until it is set, the close button
	 * clears references but leaves the host on screen.
	 */
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * An empty or null title leaves the default title set in initViews.
	 */
	public void setTitle(CharSequence title) {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

}

/*
 * Builds and shows a non-cancellable dialog with a title, an activity title, and either an HTML
 * description or two date ranges plus a rule text. Callers set values on the nested Builder and
 * call build(). The private constructor inflates the layout by resource name, sizes the window,
 * looks up the views, fills them from the builder and attaches click handlers, in that order. Both
 * the close icon and the confirm button dismiss the dialog, and only confirm calls back to the
 * caller.
 */
package com.samsung.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.utils.ScreenUtils;

/**
 * Instances come only from Builder.build(), since the constructor is private. The builder is kept
 * so that fillContent and the confirm handler can read its fields.
 */
public class PayActivityDialog extends Dialog {

	private Builder builder;

	private View contentView;

	private ImageView closeButton;
	private TextView titleView;
	private TextView activityTitleView;

	// activity start+end
	private TextView activityDateView;
	private TextView activityDateScopeView;
	// coupon expiration start+end
	private TextView couponValidityView;
	private TextView couponValidityScopeView;
	// coupon rule scope
	private TextView couponRuleView;
	private TextView couponRuleScopeView;

	private TextView confirmButton;
	private View splitLine;

	private Context context;
	private TextView htmlDescView;

	/**
	 * Text values are read once here. positiveClickListener is read at click time through the kept
	 * builder reference, so setting it on the same builder after build() still takes effect.
	 */
	private PayActivityDialog(Builder builder) {
		super(builder.context, ResourceUtil2.getStyleId(builder.context,
				"custom_dialog"));
		this.builder = builder;
		this.context = builder.context;
		initDialog();
	}

	private void initDialog() {
		contentView = LayoutInflater.from(context).inflate(
				ResourceUtil2.getLayoutId(context,
						"ipay_pay_activity_dialog"), null);
		setContentView(contentView);
		
		WindowManager.LayoutParams params=getWindow().getAttributes();
		// The builder's context must be an Activity, or this cast throws ClassCastException. The
		// width is whatever ScreenUtils.calculateWidth returns for the argument 120.
		params.width=ScreenUtils.calculateWidth((Activity) context, 120);
		getWindow().setAttributes(params);
		
		// 点击外部区域和返回按钮，不让dialog消失
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// bindViews must run before fillContent and bindListeners, because both use view fields
		// that stay null until it has run.
		bindViews(contentView);
		fillContent();
		bindListeners();
	}

	private void bindViews(View root) {
		closeButton = (ImageView) root.findViewById(ResourceUtil2.getId(
				context, "img_dialog_close"));
		titleView = (TextView) root.findViewById(ResourceUtil2.getId(
				context, "tv_dialog_title"));
		activityTitleView = (TextView) root.findViewById(ResourceUtil2
				.getId(context, "tv_dialog_activity_title"));
		activityDateView = (TextView) root.findViewById(ResourceUtil2
				.getId(context, "tv_dialog_activity_date"));
		couponValidityView = (TextView) root.findViewById(ResourceUtil2
				.getId(context, "tv_dialog_coupon_validity"));
		couponRuleView = (TextView) root.findViewById(ResourceUtil2.getId(
				context, "tv_dialog_coupon_rule"));
		activityDateScopeView = (TextView) root.findViewById(ResourceUtil2
				.getId(context, "tv_dialog_activity_date_scope"));
		couponValidityScopeView = (TextView) root.findViewById(ResourceUtil2
				.getId(context, "tv_dialog_coupon_validity_scope"));
		couponRuleScopeView = (TextView) root.findViewById(ResourceUtil2
				.getId(context, "tv_dialog_coupon_rule_scope"));
		splitLine = root.findViewById(ResourceUtil2.getId(context,
				"v_splite_line"));
		confirmButton = (TextView) root.findViewById(ResourceUtil2.getId(
				context, "tv_dialog_confirm"));
		htmlDescView = (TextView) root.findViewById(ResourceUtil2.getId(
				context, "tv_dialog_html_desc"));
	}

	/**
	 * A null or empty title or activity title leaves the layout's own text, since
	 * TextUtils.isEmpty treats null and "" alike.
	 */
	private void fillContent() {
		if (!TextUtils.isEmpty(builder.title)) {
			titleView.setText(builder.title);
		}
		if (!TextUtils.isEmpty(builder.activityTitle)) {
			activityTitleView.setText(builder.activityTitle);
		}
		
		// A non-empty htmlDesc switches to the HTML mode and hides all six date and rule views.
		// The default "" selects the date-and-rule branch.
		if(!TextUtils.isEmpty(builder.htmlDesc)) {
			htmlDescView.setVisibility(View.VISIBLE);
			htmlDescView.setText(Html.fromHtml(builder.htmlDesc));
			// Re-anchoring the split line below the HTML text keeps it under the visible content
			// once the rows above are hidden. This cast assumes the line's parent is a
			// RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) splitLine.getLayoutParams();
			params.addRule(RelativeLayout.BELOW,ResourceUtil2.getId(context, "tv_dialog_html_desc"));
			splitLine.setLayoutParams(params);
			activityDateView.setVisibility(View.GONE);
			couponValidityView.setVisibility(View.GONE);
			couponRuleView.setVisibility(View.GONE);
			activityDateScopeView.setVisibility(View.GONE);
			couponValidityScopeView.setVisibility(View.GONE);
			couponRuleScopeView.setVisibility(View.GONE);
		}else {
			// The range is the start date, then 至, then the end date: "3.1" and "3.5" give
			// "3.1至3.5". With the default empty dates, only 至 is shown.
			StringBuilder activityDateScope = new StringBuilder();
			activityDateScope.append(builder.activityStartDate).append(
					"至").append(builder.activityEndDate);
			activityDateScopeView.setText(activityDateScope.toString());

			StringBuilder couponValidityScope = new StringBuilder();
			couponValidityScope.append(builder.couponStartDate).append(
					"至").append(builder.couponEndDate);
			couponValidityScopeView
			.setText(couponValidityScope.toString());

			couponRuleScopeView.setText(builder.couponRule);	
		}
	}

	private void bindListeners() {
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, and 0 is passed as the which
				// argument. With no listener set, confirm only closes the dialog.
				dismiss();
				if (builder.positiveClickListener != null) {
					builder.positiveClickListener.onClick(
							PayActivityDialog.this, 0);
				}
			}
		});
	}

	/**
	 * Each setter stores one value and returns this, so calls can be chained before build(). The
	 * date, rule, activity title and htmlDesc fields default to empty strings. The title and the
	 * listener default to null.
	 */
	public static final class Builder {
		private Context context;
		private CharSequence title;
		private CharSequence activityTitle = "";
		private CharSequence activityStartDate = "";
		private CharSequence activityEndDate = "";
		private CharSequence couponStartDate = "";
		private CharSequence couponEndDate = "";
		private CharSequence couponRule = "";
		private String htmlDesc = "";
		private DialogInterface.OnClickListener positiveClickListener;

		public Builder(Context context) {
			super();
			this.context = context;
		}

		public PayActivityDialog build() {
			return new PayActivityDialog(this);
		}

		public Builder setActivityTitle(CharSequence activityTitle) {
			this.activityTitle = activityTitle;
			return this;
		}

		/**
		 * This end date becomes the right half of the activity date range that fillContent joins.
		 */
		public Builder setActivtyEndDate(CharSequence activityEndDate) {
			this.activityEndDate = activityEndDate;
			return this;
		}

		public Builder setActivtyStartDate(CharSequence activityStartDate) {
			this.activityStartDate = activityStartDate;
			return this;
		}

		public Builder setCouponEndDate(CharSequence couponEndDate) {
			this.couponEndDate = couponEndDate;
			return this;
		}

		public Builder setCouponRule(CharSequence couponRule) {
			this.couponRule = couponRule;
			return this;
		}

		/**
		 * This start date becomes the left half of the coupon validity range. It is shown only
		 * when htmlDesc is empty.
		 */
		public Builder setCouponStartDate(CharSequence couponStartDate) {
			this.couponStartDate = couponStartDate;
			return this;
		}

		/**
		 * Any non-empty value here overrides the dates and rule, which are then hidden even if
		 * they were set. The string is rendered with Html.fromHtml.
		 */
		public Builder setHtmlDesc(String htmlDesc) {
			this.htmlDesc = htmlDesc;
			return this;
		}
		
		public Builder setPositiveButtonClickListener(
				DialogInterface.OnClickListener listener) {
			this.positiveClickListener = listener;
			return this;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

	}
}

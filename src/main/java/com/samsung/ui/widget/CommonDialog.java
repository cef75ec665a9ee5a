/*
 * Builds and shows themed custom dialogs whose layouts, view ids, styles and drawables are all
 * looked up by name through ResourceUtil2. The nested Builder collects text, listeners and content
 * through chainable setters, and one of three show methods then builds the dialog. show uses the
 * alert layout with up to three buttons, one body and an optional checkbox; showSingleDialog uses
 * a single-choice list; showCouponDialog uses a view supplied by the caller. Each show method
 * applies the cancelable flag after building and before showing. Button and checkbox references
 * are captured only while building, so the background setters and getCheckStat depend on show
 * having run. Messages are converted from full-width to half-width characters before display.
 */
package com.samsung.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.ui.resource.ResourceUtil2;

public class CommonDialog extends Dialog {
    /**
     * Uses the style named ipay_dialog, resolved at runtime. Every Builder build method creates
     * dialogs through this constructor.
     */
    public CommonDialog(Context context) {
        super(context, ResourceUtil2.getStyleId(context, "ipay_dialog"));
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds settings until a show method builds the dialog. The view fields below are filled only
     * during buildDialog and are replaced each time a dialog is built.
     */
    public static class Builder {

        /**
         * Defaults to true, but the Builder constructor resets it to false. Dialogs are therefore
         * not cancelable unless setCancelable(true) is called.
         */
        private boolean cancelable = true;
        private CharSequence message;
        private boolean messageCenter = false; //信息居中
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence neutralText;
        private DialogInterface.OnClickListener neutralListener;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Read only by buildSingleDialog. checkedItem defaults to 0, the first row.
         */
        private CharSequence[] singleChoiceItems;
        private AdapterView.OnItemClickListener singleChoiceListener;
        private int checkedItem;
        private CharSequence title;
        private Context context;
        /**
         * Button and splitter references are assigned in buildDialog, so the _bg setters do
         * nothing until show has run.
         */
        private Button negativeButton;
        private Button neutralButton;
        private Button positiveButton;
        private View negNeuSplitter;
        private View neuPosSplitter;
        private View titleLine;
        private ListAdapter listAdapter;
        private DialogInterface.OnClickListener listItemClickListener;
        private View contentView;
        private TextView titleView;
        /**
         * Assigned only in buildDialog, and getCheckStat reads it.
         */
        private CheckedTextView checkBox;
        private CharSequence checkboxText = null;


        /**
         * Converts full-width characters to half-width. The ideographic space becomes an ASCII
         * space, and U+FF01 to U+FF5E shift down by 65248 (0xFEE0) into ASCII 33 to 126. For
         * example, full-width A (65313) becomes 65, 'A'. Other characters are kept, and null or
         * empty input gives an empty string.
         */
        public static String ToDBC(String input) {
            if (TextUtils.isEmpty(input)) {
                return "";
            }
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == '　') {
                    c[i] = ' ';
                } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                    c[i] = (char) (c[i] - 65248);

                }
            }
            String returnString = new String(c);
            return returnString;
        }

        /**
         * Create the custom dialog
         */
        private CommonDialog buildDialog() {
            // Fills the alert layout in a fixed order: title, then positive, negative and neutral
            // buttons, then exactly one body, then the checkbox. An empty title hides the title
            // view and makes its divider invisible, so the divider's space is kept.
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context);
            View layout = inflater.inflate(
                    ResourceUtil2.getLayoutId(context,
                            "ipay_layout_common_alert_dialog"), null);
            titleView = (TextView) layout.findViewById(ResourceUtil2.getId(
                    context, "tv_title"));
            titleView.setText(title);

            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
                titleLine = (View) layout.findViewById(ResourceUtil2.getId(
                        context, "line"));
                titleLine.setVisibility(View.INVISIBLE);

            }

            // A null text hides the button. Button clicks pass the dialog and the matching BUTTON_
            // constant to the listener but never dismiss, so listeners close the dialog
            // themselves.
            if (positiveText != null) {
                positiveButton = (Button) layout.findViewById(ResourceUtil2.getId(
                        context, "b_positive_button"));
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                layout.findViewById(
                        ResourceUtil2.getId(context, "b_positive_button")).setVisibility(View.GONE);
            }
            if (negativeText != null) {
                negativeButton = (Button) layout.findViewById(ResourceUtil2.getId(
                        context, "b_negative_button"));
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                layout.findViewById(
                        ResourceUtil2.getId(context, "b_negative_button")).setVisibility(View.GONE);
            }
            // Both splitters are hidden whichever buttons are shown.
            negNeuSplitter = (View) layout.findViewById(ResourceUtil2.getId(
                    context, "btn_splitor_between_neg_and_neu"));
            negNeuSplitter.setVisibility(View.GONE);
            if (neutralText != null) {
                neutralButton = (Button) layout.findViewById(ResourceUtil2.getId(
                        context, "b_neutral_button"));
                neutralButton.setText(neutralText);
                neutralButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (neutralListener != null) {
                            neutralListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }
                    }
                });
            } else {
                layout.findViewById(ResourceUtil2.getId(context, "b_neutral_button")).setVisibility(View.GONE);
            }
            neuPosSplitter = (View) layout.findViewById(ResourceUtil2.getId(
                    context, "btn_splitor_between_neu_and_pos"));
            neuPosSplitter.setVisibility(View.GONE);
            // The message takes priority over a list adapter, which takes priority over a custom
            // content view, and only the first one set is used. The scrolling movement method lets
            // a long message scroll inside its text view.
            if (message != null) {
                TextView tv2 = (TextView) layout.findViewById(ResourceUtil2.getId(
                        context, "tv_message"));
                tv2.setText(message);
                if (messageCenter)
                    tv2.setGravity(Gravity.CENTER_HORIZONTAL);
                tv2.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else if (listAdapter != null) {
                layout.findViewById(ResourceUtil2.getId(context, "ll_message")).setVisibility(View.GONE);
                ListView lv_list = (ListView) layout.findViewById(ResourceUtil2
                        .getId(context, "lv_list"));
                lv_list.setAdapter(listAdapter);
                // Unlike the buttons, a list pick dismisses the dialog after the listener runs.
                // The listener receives the row index as its which argument.
                lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        if (listItemClickListener != null) {
                            listItemClickListener.onClick(dialog, pos);
                        }
                        dialog.dismiss();
                    }
                });
            } else if (contentView != null) {
                FrameLayout fl_content = (FrameLayout) layout
                        .findViewById(ResourceUtil2.getId(context, "fl_content"));
                // Clears whatever the layout placed in the frame, so only the supplied view is
                // shown.
                fl_content.removeAllViews();
                fl_content.addView(contentView);
            }
            checkBox = (CheckedTextView) layout
                    .findViewById(ResourceUtil2.getId(context, "ctv_checkbox"));
            // The checkbox is shown and made togglable only when tips text was set. Taps flip its
            // checked state, which getCheckStat reads back.
            if (!TextUtils.isEmpty(checkboxText)) {
                checkBox.setText(checkboxText);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        checkBox.toggle();
                    }
                });

            }

            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Uses the caller's view as the whole content. The builder's title, message, buttons and
         * checkbox are not applied.
         */
        private CommonDialog buildCouponDialog(View view) {
            final CommonDialog dialog = new CommonDialog(context);

            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Create the custom dialog
         **/
        private CommonDialog buildSingleDialog() {

            // Builds a single-choice list from singleChoiceItems, checking and scrolling to
            // checkedItem; for example, checkedItem 2 shows the third row checked and in view. Row
            // clicks go straight to the listener without dismissing. A RuntimeException is thrown
            // when no items were set.
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context);

            View layout = inflater.inflate(ResourceUtil2.getLayoutId(context, "ipay_layout_common_single_dialog"), null);

            ((TextView) layout.findViewById(ResourceUtil2.getId(context, "tv_title")))
                    .setText(title);

            if (singleChoiceItems == null) {
                throw new RuntimeException("Entries should not be empty");
            }

            ListView list = (ListView) layout.findViewById(ResourceUtil2.getId(context,
                    "list"));
            ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<>(context,
                    ResourceUtil2.getLayoutId(context, "ipay_layout_common_single_dialog_item"),
                    ResourceUtil2.getId(context, "checked_tv"), singleChoiceItems);
            list.setAdapter(arrayAdapter);
            list.setOnItemClickListener(singleChoiceListener);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setItemChecked(checkedItem, true);
            list.setSelection(checkedItem);


            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Reverse of ToDBC. An ASCII space becomes the ideographic space U+3000, and characters 33
         * to 126 shift up by 65248, so '!' (33) becomes U+FF01. Other characters are kept, and
         * null or empty input gives an empty string.
         */
        public String ToSBC(String input) {
            if (TextUtils.isEmpty(input)) {
                return "";
            }
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == ' ') {
                    c[i] = '\u3000';
                } else if (c[i] < '\177' && c[i] > 32) {
                    c[i] = (char) (c[i] + 65248);

                }
            }
            String returnString = new String(c);
            return returnString;
        }

        /**
         * The context is kept for text lookups, inflation and resource resolution in every build
         * method.
         */
        public Builder(Context context) {
            this.context = context;
            setCancelable(false);
        }

        /**
         * Only meaningful after show(), which captures the checkbox. showSingleDialog and
         * showCouponDialog never assign it.
         */
        public boolean getCheckStat() {
            return this.checkBox.isChecked();
        }

        /**
         * Used only when no message is set. The listener receives the tapped row index, and the
         * dialog closes right after it.
         */
        public Builder setAdapter(ListAdapter adapter,
                                  DialogInterface.OnClickListener listener) {
            this.listAdapter = adapter;
            this.listItemClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Setting non-empty tips text is what makes the checkbox appear in the alert dialog.
         */
        public Builder setCheckMesssageTips(int resid) {
            this.checkboxText = this.context.getText(resid);
            return this;
        }

        public Builder setCheckMesssageTips(CharSequence charSequence) {
            this.checkboxText = charSequence;
            return this;
        }

        /**
         * Shown only when neither a message nor a list adapter is set.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Resolves the text and passes it through ToDBC. Calling toString drops any styling spans,
         * so the stored message is plain text.
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message);
            this.message = ToDBC(this.message.toString());
            return this;
        }

        /**
         * Same full-width to half-width conversion as the resource overload. The argument must not
         * be null, because toString is called on it.
         */
        public Builder setMessage(CharSequence message) {
            this.message = ToDBC(message.toString());
            return this;
        }

        /**
         * Centres the message horizontally. It has no effect when the body is a list or a custom
         * view.
         */
        public Builder setMessageCenter(boolean iscenter) {
            this.messageCenter = iscenter;
            return this;
        }

        /**
         * Set the Dialog button text and a {@link DialogInterface.OnClickListener} to
         * be invoked when the Dialog button is clicked.
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The text is resolved from the context at once, while the Button itself exists only
            // after show.
            this.negativeText = context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }


        /**
         * Set the Dialog button text and a {@link DialogInterface.OnClickListener} to
         * be invoked when the Dialog button is clicked.
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Affects only a button already built by show(). The drawable is looked up by name, and an
         * empty name does nothing.
         */
        public void setNegativeButton_bg(Context mcontext,
                                         String resName) {
            if (this.negativeButton != null && !TextUtils.isEmpty(resName)) {
                this.negativeButton.setBackgroundResource(ResourceUtil2.getDrawableId(mcontext, resName));
            }
        }

        /**
         * Set the Dialog button text and a {@link DialogInterface.OnClickListener} to
         * be invoked when the Dialog button is clicked.
         */
        public Builder setNeutralButton(int neutralButtonText,
                                        DialogInterface.OnClickListener listener) {
            this.neutralText = context.getText(neutralButtonText);
            this.neutralListener = listener;
            return this;
        }


        /**
         * Set the Dialog button text and a {@link DialogInterface.OnClickListener} to
         * be invoked when the Dialog button is clicked.
         */
        public Builder setNeutralButton(String neutralButtonText,
                                        DialogInterface.OnClickListener listener) {
            this.neutralText = neutralButtonText;
            this.neutralListener = listener;
            return this;
        }

        /**
         * Same rules as setNegativeButton_bg: no effect before show or with an empty name.
         */
        public void setNeutralButton_bg(Context mcontext,
                                        String resName) {
            if (this.neutralButton != null && !TextUtils.isEmpty(resName)) {
                this.neutralButton.setBackgroundResource(ResourceUtil2.getDrawableId(mcontext, resName));
            }

        }

        /**
         * Set the Dialog button text and a {@link DialogInterface.OnClickListener} to
         * be invoked when the Dialog button is clicked.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the Dialog button text and a {@link DialogInterface.OnClickListener} to
         * be invoked when the Dialog button is clicked.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Same rules as setNegativeButton_bg: no effect before show or with an empty name.
         */
        public void setPositiveButton_bg(Context mcontext,
                                         String resName) {
            if (this.positiveButton != null && !TextUtils.isEmpty(resName)) {
                this.positiveButton.setBackgroundResource(ResourceUtil2.getDrawableId(mcontext, resName));
            }
        }

        /**
         * Read only by showSingleDialog. checkedItem is the row that starts checked and scrolled
         * into view.
         */
        public Builder setSingleChoiceItems(CharSequence[] items,
                                            int checkedItem, AdapterView.OnItemClickListener listener) {
            this.singleChoiceItems = items;
            this.checkedItem = checkedItem;
            this.singleChoiceListener = listener;
            return this;
        }

        /**
         * Set the title using the given resource id.
         */
        public Builder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        /**
         * Set the title using the given text.
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Creates a {@link Dialog} with the arguments supplied to this builder and
         * {@link #show()}'s it.
         */
        public CommonDialog show() {
            // Cancelable is applied here, after building, so the last setCancelable call made
            // before show decides it.
            Dialog dialog = buildDialog();
            dialog.setCancelable(cancelable);
            dialog.show();
            return (CommonDialog) dialog;
        }

        public CommonDialog showCouponDialog(View view) {
            // Applies cancelable just as show does, but around the caller's own view.
            Dialog dialog = buildCouponDialog(view);
            dialog.setCancelable(cancelable);
            dialog.show();
            return (CommonDialog) dialog;
        }

        public CommonDialog showSingleDialog() {
            // Applies cancelable just as show does, and throws if no single-choice items were set.
            Dialog dialog = buildSingleDialog();
            dialog.setCancelable(cancelable);
            dialog.show();
            return (CommonDialog) dialog;
        }

    }

}

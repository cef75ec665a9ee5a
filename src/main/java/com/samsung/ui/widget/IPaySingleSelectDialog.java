/*
 * Builds a dialog with a title, a close icon and a single-choice list, inflated through
 * ResourceUtil2 by resource name. IPaySingleDialogBuilder stores the title, the items, the
 * initially checked index and an item click listener. showSingleDialog() builds through create(),
 * applies cancelable and shows. create() throws if setSingleChoiceItems was never called with a
 * non-null array. The builder also carries converters between full-width and half-width
 * characters, and setMessage runs them on the message.
 */
package com.samsung.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.ui.resource.ResourceUtil2;

public class IPaySingleSelectDialog extends Dialog {
    public IPaySingleSelectDialog(Context context) {
        super(context, ResourceUtil2.getStyleId(context, "ipay_dialog"));
    }

    public IPaySingleSelectDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class IPaySingleDialogBuilder {
        private Context context;
        private boolean cancelable = true;
        private CharSequence title;
        private CharSequence message;
        private AdapterView.OnItemClickListener itemListener;

        private CharSequence[] items;
        /**
         * Defaults to 0, so the first entry is checked unless setSingleChoiceItems gives another
         * index.
         */
        private int checkedItem;

        /**
         * Builder class for building a single-choice dialog with a title
         * and a list of items
         */
        public IPaySingleDialogBuilder(Context context) {
            this.context = context;
            // Overrides the true default of `cancelable`, so dialogs are non-cancelable unless the
            // caller opts in.
            this.setCancelable(false);
        }

        private IPaySingleSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final IPaySingleSelectDialog dialog = new IPaySingleSelectDialog(context);
            View layout = inflater.inflate(ResourceUtil2.getLayoutId(context, "ipay_single_select_dialog"),
                    null);
            // title text
            TextView titleText = (TextView) layout.findViewById(ResourceUtil2.getId(context, "tv_title"));

            // A null title leaves the title view empty.
            titleText.setText(title);
            // add a close button
            final View closeImg = layout.findViewById(ResourceUtil2.getId(context,
                    "iv_single_dialog_close"));
            // The close icon closes the dialog even when it is non-cancelable, because it calls
            // dismiss/cancel directly rather than relying on the back key.
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialog != null){
                        dialog.dismiss();
                        dialog.cancel();
                    }

                }
            });

            ListView lv = null;
            // Only null is rejected. A zero-length array passes and shows an empty list.
            if (items != null) {
                lv = (ListView) layout.findViewById(ResourceUtil2.getId(context, "list"));
                // Each row inflates the named item layout, and the adapter writes the item text
                // into the view with id checked_tv inside it.
                lv.setAdapter(new ArrayAdapter<CharSequence>(context, ResourceUtil2.getLayoutId(context,
                        "ipay_single_select_dialog_item"), ResourceUtil2.getId(context, "checked_tv"), items));
                // Tapping a row only calls this listener. The dialog stays open unless the
                // listener dismisses it.
                lv.setOnItemClickListener(itemListener);
                lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // Marks the initial choice in single-choice mode and scrolls it into view.
                lv.setItemChecked(checkedItem, true);
                lv.setSelection(checkedItem);

            } else {

                throw new RuntimeException("Entries should not be empty");
            }

            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Converts full-width characters to half-width. The ideographic space U+3000 (12288)
         * becomes an ASCII space, and U+FF01..U+FF5E (65281..65374) are shifted down by 0xFEE0
         * (65248). For example, full-width 'Ａ' 65313 becomes 'A' 65, and characters outside these
         * ranges are unchanged. Null or empty input returns "".
         */
        public static String ToDBC(String input) {
            if (TextUtils.isEmpty(input)) {
                return "";
            }

            char[] c = input.toCharArray();
            for (int i = 0; i < c.length; i++) {

                if (c[i] == 12288) {
                    c[i] = (char) 32;
                    continue;
                }
                if (c[i] > 65280 && c[i] < 65375)
                    c[i] = (char) (c[i] - 65248);
            }

            return String.valueOf(c);
        }

        /**
         * The inverse of ToDBC. An ASCII space 32 becomes 12288, and printable ASCII 33..126 is
         * shifted up by 65248 to the full-width forms, so '!' 33 becomes 65281. Unlike ToDBC this
         * is an instance method.
         */
        public String ToSBC(String input) {
            if (TextUtils.isEmpty(input)) {
                return "";
            }

            char[] c = input.toCharArray();
            for (int i = 0; i < c.length; i++) {

                // 半角空格转全角空格
                if (c[i] == 32) {
                    c[i] = (char) 12288;
                    continue;
                }
                if (c[i] < (char) 127 && c[i] > (char) 32)
                    c[i] = (char) (c[i] + 65248);
            }

            return String.valueOf(c);
        }


        public IPaySingleSelectDialog showSingleDialog() {
            final IPaySingleSelectDialog dialog = create();
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }

        /**
         * 设置Dialog是否可以取消
         */
        public IPaySingleDialogBuilder setCancelable(boolean flag) {
            cancelable = flag;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public IPaySingleDialogBuilder setMessage(int message) {
            // The resource text is resolved and then normalized to half-width, so any styling
            // spans in it are lost by toString().
            this.message = context.getText(message);
            this.message = ToDBC(this.message.toString());
            return this;
        }

        /**
         * Set the Dialog message from String
         */
        public IPaySingleDialogBuilder setMessage(CharSequence message) {
            // A null argument throws at toString().
            this.message = ToDBC(message.toString());
            return this;
        }

        public IPaySingleDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                                            AdapterView.OnItemClickListener onItemClickListener) {
            this.items = items;
            this.checkedItem = checkedItem;
            this.itemListener = onItemClickListener;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public IPaySingleDialogBuilder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public IPaySingleDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

    }
}

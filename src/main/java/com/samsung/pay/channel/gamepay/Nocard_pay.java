/*
 * Builds the card payment form in code: a spinner of card kinds, and for a recharge a second
 * spinner of the chosen kind's values, then the number and password fields and a submit button.
 * submit checks each entry's length against the card's bounds, puts the card code, number,
 * AES-encoded password and optional amount into the order's pay info, and places the order. On a
 * zero RetCode the decoded order goes to the handler as message 0 and the activity closes; any
 * other outcome shows a toast.
 */
package com.samsung.pay.channel.gamepay;

import android.app.Activity;
import android.os.Handler;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.samsung.interfaces.Cryptor.AesKeyCryptor;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.response.PayOrderRsp;
import com.samsung.interfaces.network.protocol.schemas.CardSchema;
import com.samsung.request.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The prepaid card form: the card kind, its number and password and, for a recharge, the card's
 * value. Submitting checks the lengths the kind allows, places the order with the card and hands
 * the placed order to the game pay handler, which then queries it.
 */
public class Nocard_pay extends LinearLayout {

    private final Activity activity;
    private final boolean isCharge;
    private final OrderBean orderBean;
    private final List<CardSchema> cards;
    private final Handler handler;
    private final Spinner cardSpinner;
    private final Spinner priceSpinner;
    private final EditText numberText;
    private final EditText passwordText;

    public Nocard_pay(Activity activity, boolean isCharge, OrderBean orderBean, List<CardSchema> cards,
                      int position, Handler handler) {
        super(activity);
        this.activity = activity;
        this.isCharge = isCharge;
        this.orderBean = orderBean;
        this.cards = cards;
        this.handler = handler;
        setOrientation(VERTICAL);
        List<String> names = new ArrayList<>();
        for (CardSchema card : cards) {
            names.add(card.name);
        }
        cardSpinner = new Spinner(activity);
        cardSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        // A position past the end of the list falls back to the first kind.
        cardSpinner.setSelection(position < cards.size() ? position : 0);
        addView(cardSpinner);
        priceSpinner = new Spinner(activity);
        if (isCharge) {
            addView(priceSpinner);
            // Picking another kind refills the value spinner, since each kind has its own list of
            // values.
            cardSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int index, long id) {
                    showPrices(index);
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> parent) {
                }
            });
            // Fills the value spinner now for the preselected kind, so it isn't empty before any
            // selection event arrives.
            showPrices(cardSpinner.getSelectedItemPosition());
        }
        numberText = new EditText(activity);
        numberText.setHint("卡号");
        addView(numberText);
        passwordText = new EditText(activity);
        passwordText.setHint("密码");
        passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addView(passwordText);
        Button submit = new Button(activity);
        submit.setText("确认支付");
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                submit();
            }
        });
        addView(submit);
    }

    private void showPrices(int index) {
        List<String> prices = new ArrayList<>();
        // A kind with no price list leaves the value spinner empty, and submit then sends no
        // Amount.
        List<Integer> list = cards.get(index).getCardPriceList();
        if (list != null) {
            for (Integer price : list) {
                prices.add(String.valueOf(price));
            }
        }
        priceSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, prices));
    }

    private void submit() {
        CardSchema card = cards.get(cardSpinner.getSelectedItemPosition());
        String number = numberText.getText().toString().trim();
        String password = passwordText.getText().toString().trim();
        // Number and password must be non-empty and within the kind's bounds; for example, min 10
        // and max 0 accept any number of 10 or more characters.
        if (!fits(number, card.getCardNameMinLen(), card.getCardNameMaxLen())) {
            Toast.makeText(activity, "请输入正确的卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!fits(password, card.getCardPswMinLen(), card.getCardPswMaxLen())) {
            Toast.makeText(activity, "请输入正确的密码", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("CardType", card.code);
            info.put("CardNo", number);
            // Only the encoded password goes into the pay info; the plain one stays in the field.
            info.put("CardPwd", AesKeyCryptor.encodePwd(password));
            if (isCharge && priceSpinner.getSelectedItem() != null) {
                // The value spinner holds the prices as strings, so the selected one is parsed
                // back to an int; for example, "50" becomes 50.
                info.put("Amount", Integer.parseInt((String) priceSpinner.getSelectedItem()));
            }
        } catch (JSONException e) {
            // A failed put abandons the submit with no toast and no request.
            return;
        }
        orderBean.setPayInfo(info.toString());
        HttpReqTask.getInstance().order(orderBean, new RequestCallback() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(JSONObject response) {
                PayOrderRsp rsp = PayOrderRsp.decodeJson(PayOrderRsp.class, response);
                // A response that fails to decode, or one with a non-zero RetCode, stops here with
                // a toast, so the order is not passed on.
                if (rsp == null || rsp.getmHeader().RetCode != 0) {
                    Toast.makeText(activity, rsp == null ? "支付失败" : rsp.getmHeader().ErrMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Message what 0 with the decoded response as obj; the activity finishes only
                // after the message is queued.
                handler.obtainMessage(0, rsp).sendToTarget();
                activity.finish();
            }

            @Override
            public void onError(JSONObject error) {
                // Falls back to a generic failure text when the error has no Msg.
                Toast.makeText(activity, error.optString("Msg", "支付失败"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Bounds of 0 leave that side open. */
    private static boolean fits(String text, int min, int max) {
        // For example, with min 6 and max 0, "12345" fails while "123456" and anything longer
        // pass; an empty text always fails.
        return text.length() > 0 && (min <= 0 || text.length() >= min) && (max <= 0 || text.length() <= max);
    }
}

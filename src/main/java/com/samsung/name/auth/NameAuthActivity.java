/*
 * Collects real-name verification data and submits it in one of two modes picked by the launching
 * intent: a name plus 18-character ID number, or front and back ID-card photos plus a phone number
 * and SMS code. Text watchers and photo results write into string fields, and after every change a
 * state check enables or disables the submit button. Photos come from the camera or the gallery
 * after a permission chain keyed by request codes 110 and 111, and they return through
 * onActivityResult under codes 100 and 101. Each reported outcome goes through the static
 * NameAuthHandler.mNameAuthCallBack, which is cleared afterwards, and then the activity finishes.
 */
package com.samsung.name.auth;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.AppContextHolder;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.activity.BaseActivity;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.NameAuthRequest;
import com.samsung.interfaces.network.protocol.request.SendSmsCodeReq;
import com.samsung.interfaces.network.protocol.response.NameAuthRsp;
import com.samsung.interfaces.network.protocol.response.SendSmsCodeRep;
import com.samsung.interfaces.network.protocol.schemas.RnaInfoSchema;
import com.samsung.name.auth.util.ImageUtil;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.DeviceUtils;
import com.samsung.utils.CountDownHelper;
import com.samsung.utils.Logger;
import com.samsung.utils.PermissionUtil2;
import com.samsung.utils.ToastUtil2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class NameAuthActivity extends BaseActivity implements View.OnClickListener{
    private static final String LOG_TAG = "NameAuthActivity";

    private TextView titleMiddleView;
    private TextView titleRightView;
    private ImageView titleLeftView;

    private TextView greetingText;
    private RelativeLayout nameArea;
    private EditText nameEditText;
    private View nameInputBg;

    private RelativeLayout idCardArea;
    private EditText idNoEditText;
    private View idNoInputBg;

    private LinearLayout cardPicArea;
    private TextView cardFrontTipText;
    private ImageView cardFrontImageView;
    private TextView cardBackTipText;
    private ImageView cardBackImageView;
    private View cardAreaDivider;

    private RelativeLayout phoneArea;
    private EditText phoneEditText;
    private View phoneInputBg;
    private Button verifyCodeButton;
    private TextView phoneNumberTipText;

    private LinearLayout verifyCodeArea;
    private EditText verifyCodeEditText;
    private View verifyInputBg;

    private Button submitButton;

    private LinearLayout pickSourceArea;
    private TextView takePicText;
    private TextView takePhotoAlbumText;
    private TextView takePhotoCancelText;


    //输入数据
    private String nameText = "";
    private String idNoText = "";
    private String phoneText = "";
    private String verifyCodeText = "";
    /**
     * Stays empty until showImage stores an encoded front photo. updateSubmitState treats an empty
     * value as a missing photo, so submit stays disabled until both sides are set.
     */
    private String frontImageBase64 = "";
    private String backImageBase64 = "";

    /**
     * Created lazily by startCount and reused when the code is sent again. onDestroy cancels it
     * and drops it.
     */
    private CountDownHelper countDownHelper;


    /**
     * A value of 1 selects the name/ID form. Any other value selects the photo/phone form, both in
     * initViews and in submitAuth.
     */
    private int authType = 1; //传入认证类型
    /**
     * Set by the card image click before the source picker opens, and read in showImage once the
     * picture returns. Any value other than 0 or 1 makes showImage discard the image.
     */
    private int pictureSide = 0; //标记 0 = 正面 1 = 反面

    //认证参数
    private boolean forceAuth;
    /**
     * Read from the intent and passed unchanged, together with authNeeds, into NameAuthRequest. It
     * is null when the extra is absent.
     */
    private String guideToken;
    private int authNeeds = 0x00;
    /**
     * The file the system camera writes into on older API levels. onActivityResult reads it back
     * when the camera returns no intent, and onDestroy deletes it.
     */
    private File tempImageFile = null;

    /**
     * Holds the most recently shown dialog, either the permission guide or the submit
     * confirmation, so onDestroy can dismiss it if it is still showing.
     */
    private IpayCommonDialog commonDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state flagged with isCreated makes the activity finish at once instead of
        // rebuilding the form.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isCreated")) {
            Logger.debug("",LOG_TAG + "=======内存异常==========");
            finish();
            return;
        }
        setContentView(ResourceUtil2.getLayoutId(this, "ipay_real_name_auth_layout_v"));
        Intent data = getIntent();

        // The extras are read before initViews because initViews branches on authType and
        // forceAuth. The defaults are authType 1, forceAuth false and authNeeds 0.
        if(data != null){
            authType = data.getIntExtra("SAMSUNG_NAME_AUTH_TYPE",1);
            forceAuth = data.getBooleanExtra("SAMSUNG_NAME_ISFORCE_TYPE",false);
            authNeeds = data.getIntExtra("SAMSUNG_NAME_AUTH_NEEDLS",0x00);
            guideToken = data.getStringExtra("SAMSUNG_NAME_AUTH_GUIDE_TOKEN");
        }
        initViews();

    }

    /**
     * Binds the shared title and greeting views and the section containers, then hands the
     * mode-specific setup to one of the two init methods. The watchers registered there touch
     * submitButton only on later user edits, after the final step has bound it.
     */
    private void initViews() {
        titleMiddleView = findViewById(ResourceUtil2.getId(this,"activity_title_bar_middle"));
        titleMiddleView.setText("实名认证");
        titleMiddleView.setVisibility(View.VISIBLE);

        titleRightView = findViewById(ResourceUtil2.getId(this,"activity_title_bar_right"));
        titleRightView.setVisibility(View.GONE);

        titleLeftView = findViewById(ResourceUtil2.getId(this,"activity_title_bar_left"));
        titleLeftView.setOnClickListener(this);
        // With forceAuth the back arrow is hidden, and onBackPressed also refuses to cancel, so
        // the user has no way out of the form.
        if(forceAuth){
            titleLeftView.setVisibility(View.GONE);
        }else{
            titleLeftView.setVisibility(View.VISIBLE);
        }

        greetingText =findViewById(ResourceUtil2.getId(this,"name_auth_user_mail"));

        //问候语中显示用户名
        if(!TextUtils.isEmpty(CashierPricing.getInstance().getNName())){
            // The user name is wrapped in a font tag to colour it. A null or empty name falls back
            // to the plain greeting.
            greetingText.setText(Html.fromHtml("你好，<font color='#1a98ff'>"+CashierPricing.getInstance().getNName()+"</font>"));
        }else{
            greetingText.setText("你好");
        }

        nameArea = findViewById(ResourceUtil2.getId(this,"name_auth_name_area"));

        idCardArea = findViewById(ResourceUtil2.getId(this,"name_auth_id_card_area"));

        cardPicArea = findViewById(ResourceUtil2.getId(this,"name_auth_card_pic_area"));

        cardAreaDivider = findViewById(ResourceUtil2.getId(this,"ipay_name_auth_card_area_divid_line"));

        phoneArea = findViewById(ResourceUtil2.getId(this,"name_auth_phone_area"));

        verifyCodeArea = findViewById(ResourceUtil2.getId(this,"name_auth_verify_code_area"));

        //图片源选择区域
        pickSourceArea = findViewById(ResourceUtil2.getId(this,"name_auth_select_pic_source_area"));
        pickSourceArea.setOnClickListener(this);
        // Hidden until a card image is tapped. onBackPressed and the cancel entry hide it again.
        pickSourceArea.setVisibility(View.GONE);

        //控制界面范围

        if (authType == 1){
            initNameInputs();
        }else {
            initPhoneInputs();
        }

        submitButton = findViewById(ResourceUtil2.getId(this,"btn_name_auth_submit"));
        submitButton.setOnClickListener(this);
    }

    //初始化实名输入控件
    private void initNameInputs(){
        // Name mode shows only the name and ID areas. The photo, phone and code sections stay
        // hidden, and their views are never bound in this mode.
        nameArea.setVisibility(View.VISIBLE);
        idCardArea.setVisibility(View.VISIBLE);

        cardPicArea.setVisibility(View.GONE);
        cardAreaDivider.setVisibility(View.GONE);
        phoneArea.setVisibility(View.GONE);
        verifyCodeArea.setVisibility(View.GONE);

        nameInputBg = findViewById(ResourceUtil2.getId(this,"v_name_auth_input_name_bg"));
        idNoInputBg = findViewById(ResourceUtil2.getId(this,"v_name_auth_input_idno_bg"));
        nameEditText = findViewById(ResourceUtil2.getId(this,"et_name_auth_input_name"));
        idNoEditText = findViewById(ResourceUtil2.getId(this,"et_name_auth_input_idno"));

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit copies the whole text into nameText and rechecks the submit state, so
                // the button tracks every keystroke.
                nameText = s.toString();
                updateNameIdState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus moves the selected state between the two input backgrounds, so only the focused
        // field's background looks selected.
        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    nameInputBg.setSelected(true);
                    idNoInputBg.setSelected(false);
                }
            }
        });

        // Caps input at 20 characters, the same limit that updateNameIdState checks.
        nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});


        idNoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idNoText = s.toString();
                updateNameIdState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        idNoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    nameInputBg.setSelected(false);
                    idNoInputBg.setSelected(true);
                }
            }
        });
    }

    //初始化手机输入控件
    private void initPhoneInputs(){
        nameArea.setVisibility(View.GONE);
        idCardArea.setVisibility(View.GONE);

        // Phone mode shows the photo, phone and code sections and hides the name and ID areas.
        cardPicArea.setVisibility(View.VISIBLE);
        cardAreaDivider.setVisibility(View.VISIBLE);
        phoneArea.setVisibility(View.VISIBLE);
        verifyCodeArea.setVisibility(View.VISIBLE);

        //初始化其他控件
        cardFrontTipText = findViewById(ResourceUtil2.getId(this,"name_auth_card_front_pic_tip"));
        cardFrontImageView = findViewById(ResourceUtil2.getId(this,"name_auth_card_front_pic_iv"));
        cardBackTipText = findViewById(ResourceUtil2.getId(this,"name_auth_card_back_pic_tip"));
        cardBackImageView = findViewById(ResourceUtil2.getId(this,"name_auth_card_back_pic_iv"));

        phoneEditText = findViewById(ResourceUtil2.getId(this,"et_name_auth_input_phone_no"));
        phoneInputBg = findViewById(ResourceUtil2.getId(this,"v_name_auth_input_phone_no_bg"));

        verifyCodeEditText = findViewById(ResourceUtil2.getId(this,"et_name_auth_input_verify_no"));
        verifyInputBg = findViewById(ResourceUtil2.getId(this,"v_name_auth_input_verify_no_bg"));
        verifyCodeButton = findViewById(ResourceUtil2.getId(this,"name_auth_verify_code_btn"));
        // Stays disabled until the phone watcher finds a valid number.
        verifyCodeButton.setEnabled(false);

        phoneNumberTipText = findViewById(ResourceUtil2.getId(this,"name_auth_phone_number_tip"));
        phoneNumberTipText.setVisibility(View.GONE);


        takePicText = findViewById(ResourceUtil2.getId(this,"name_auth_take_pic"));
        takePhotoAlbumText = findViewById(ResourceUtil2.getId(this,"name_auth_take_photo_album"));
        takePhotoCancelText = findViewById(ResourceUtil2.getId(this,"name_auth_take_photo_cancle"));

        cardFrontImageView.setOnClickListener(this);
        cardBackImageView.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        takePicText.setOnClickListener(this);
        takePhotoAlbumText.setOnClickListener(this);
        takePhotoCancelText.setOnClickListener(this);

        // Caps input at 11 characters, the exact length that isPhoneValid requires.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneText = s.toString();
                // The tip appears for any invalid text, including partial input. After typing
                // "138" the tip shows and the code button stays disabled until all 11 digits form
                // a valid number.
                if(isPhoneValid()){
                    verifyCodeButton.setEnabled(true);
                    phoneNumberTipText.setVisibility(View.GONE);
                }else{
                    verifyCodeButton.setEnabled(false);
                    phoneNumberTipText.setVisibility(View.VISIBLE);
                }
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    phoneInputBg.setSelected(true);
                    verifyInputBg.setSelected(false);
                }
            }
        });


        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code counts toward enabling submit, because no length or format is
                // checked.
                verifyCodeText = s.toString();
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        verifyCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    phoneInputBg.setSelected(false);
                    verifyInputBg.setSelected(true);
                }
            }
        });
    }




    /**
     * Does nothing for a null bitmap. Otherwise it encodes the picture after rotation, so the
     * uploaded data has the same orientation as the preview, and stores it for the side chosen by
     * pictureSide.
     */
    private void showImage(Bitmap bitmap){

        if(bitmap == null){
            Logger.debug(LOG_TAG,"showImage,bitmap == null");
            return;
        }

        // A portrait picture is turned to landscape. For example, a 3000-wide by 4000-high image
        // rotated by -90 becomes 4000 by 3000.
        if(bitmap.getHeight() > bitmap.getWidth()){
            bitmap = ImageUtil.rotateBitmap(-90,bitmap);
        }

        if(pictureSide == 0){
            frontImageBase64 = ImageUtil.bitmapToBase64(bitmap);
            cardFrontImageView.setImageBitmap(bitmap);
            cardFrontTipText.setVisibility(View.GONE);
        }else if(pictureSide == 1){
            backImageBase64 = ImageUtil.bitmapToBase64(bitmap);
            cardBackImageView.setImageBitmap(bitmap);
            cardBackTipText.setVisibility(View.GONE);
        }else {
            // An unknown side stores nothing and skips the submit-state check.
            return;
        }
        updateSubmitState();
    }


    //控制提交按钮是否可点击
    private void updateNameIdState(){
        // Only lengths are checked. A two-character name with an 18-character ID number enables
        // submit, while a 17-character ID number, an empty name or a name over 20 characters
        // disables it.
        if(TextUtils.isEmpty(nameText) || TextUtils.isEmpty(idNoText) || nameText.length() > 20 || idNoText.length() != 18){
            submitButton.setEnabled(false);
        }else{
            submitButton.setEnabled(true);
        }
    }

    private void updateSubmitState(){
        // All four conditions must hold: a valid phone, a non-empty code, and both photos encoded.
        if(isPhoneValid() && !TextUtils.isEmpty(verifyCodeText) &&
                !TextUtils.isEmpty(frontImageBase64) && !TextUtils.isEmpty(backImageBase64)){
            submitButton.setEnabled(true);
        }else {
            submitButton.setEnabled(false);
        }
    }

    private boolean isPhoneValid(){
        // For example, "13812345678" is non-empty, 11 long and starts with "13", so it is valid.
        // "16812345678" fails the prefix check, and "1381234567" fails the length check.
        return !TextUtils.isEmpty(phoneText) && phoneText.length() == 11
                && (phoneText.startsWith("13") || phoneText.startsWith("14") || phoneText.startsWith("15")
                || phoneText.startsWith("17") || phoneText.startsWith("18"));
    }

    private void cancelAuth(String tip){
        // The callback is reported to at most once and then cleared. The activity finishes even
        // when no callback is registered.
        if(NameAuthHandler.mNameAuthCallBack != null){
            NameAuthHandler.mNameAuthCallBack.onAuthCancel(tip);
            NameAuthHandler.mNameAuthCallBack = null;
        }
        finish();
    }

    /*****相机相关******************/

    /*****获取拍照权限******************/

    private void requestCameraPermission() {
        // Each pass requests at most one missing permission under code 110. On each grant,
        // onRequestPermissionsResult calls this method again, so the chain moves from camera to
        // write to read storage, and openCamera runs only once all three are held.
        if (!PermissionUtil2.hasPermission(this, Manifest.permission.CAMERA)) {//如果权限没有允许
            //请求权限
            PermissionUtil2.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 110);
        }else if(!PermissionUtil2.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            PermissionUtil2.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        }else if(!PermissionUtil2.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
            PermissionUtil2.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 110);
        } else {
            openCamera();//权限已允许，打开相机
        }
    }

    //校验相机权限（AppOps操作码：26 相机，59 读存储，60 写存储）
    private void checkCameraPermissions(){
        // Only a result of 0 for all three ops counts as allowed. Any other result shows the guide
        // dialog instead of asking at runtime.
        if(PermissionUtil2.checkOpPermission(this, 26) == 0 && PermissionUtil2.checkOpPermission(this, 59) == 0
                && PermissionUtil2.checkOpPermission(this, 60) == 0){
            openCamera();//权限已允许，打开相机
        } else {
            //展示权限引导弹框
            showPermissionDialog();
        }
    }

    //校验相册权限
    private void checkAlbumPermissions(){
        // Gallery access needs only the read op.
        int readCheckResult = PermissionUtil2.checkOpPermission(this, 59);
        if(readCheckResult == 0 ) {
            openAlbum();
        } else {
            showPermissionDialog();
        }
    }


    private void openCamera() {
        //6.0及以下使用系统相机，6.0以上使用CameraActivity
        if (Build.VERSION.SDK_INT <= 23) {
            //系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // When no file is obtained, no EXTRA_OUTPUT is set, so the capture result has to come
            // back in the intent, which onActivityResult checks first.
            tempImageFile = ImageUtil.getImagePath(this);
            if(tempImageFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
            }
            // Checking for a handler first avoids starting an intent that no installed app can
            // handle. When none exists, it only logs.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 100);
            }else {
                Logger.debug(LOG_TAG,"摄像头打开失败");
            }
        } else {
            try {
                // Both camera paths use request code 100, so onActivityResult handles them through
                // the same branch.
                Intent intent = new Intent(this, CameraActivity.class);
                startActivityForResult(intent, 100);
            }catch (ActivityNotFoundException e){
                Logger.debug(LOG_TAG,e.getMessage());
                ToastUtil2.showToast(getApplicationContext(),"请在清单文件中注册com.samsung.name.auth.CameraActivity");
                e.printStackTrace();
            }catch (Exception e){
                Logger.debug(LOG_TAG,e.getMessage());
                e.printStackTrace();
            }
        }
        // The picker is hidden whether or not the camera actually started.
        pickSourceArea.setVisibility(View.GONE);
    }

    private void requestAlbumPermission(){
        // Requests the single read permission under code 111. After a grant the callback calls
        // this method again, which then opens the album.
        if(!PermissionUtil2.hasPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)){
            PermissionUtil2.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},111);
        }else {
            openAlbum();
        }
    }

    private void openAlbum(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // As with the camera, a missing handler is only logged, and the picker is hidden anyway.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 101);
        } else {
            Logger.debug(LOG_TAG,"获取相册图片失败");
        }
        pickSourceArea.setVisibility(View.GONE);
        Logger.debug(LOG_TAG,"打开相册");
    }

    //显示引导权限弹框
    private void showPermissionDialog(){
        // The dialog cannot be dismissed by tapping outside, so the user must choose. The positive
        // button opens the app settings through DeviceUtils.openAppSettings and leaves this
        // activity open. The negative button cancels auth with "权限被拒绝" and finishes.
        commonDialog = new IpayCommonDialog.Builder(this)
                .setCancelable(false)
                .setMessage(ResourceUtil2.getString(this, "ipay_name_auth_permission_dialog_tip"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        DeviceUtils.openAppSettings(NameAuthActivity.this);
                    }
                })
                .setNegativeButton("取消 ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        cancelAuth("权限被拒绝");
                    }
                })
                .show();
    }

    /******************发送短信相关**********************/

    private void sendSmsCode2() {

        // The loading dialog shown here is dismissed at the start of both callback paths.
        IPayLoadingDialog.showDialog(this, ResourceUtil2.getString(this, "ipay_loading"));
        SendSmsCodeReq req = new SendSmsCodeReq(phoneText);
        HttpReqTask.getInstance().sendSmsCode(req, new RequestCallback() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(JSONObject jsonObject) {
                IPayLoadingDialog.dismissDialog();
                SendSmsCodeRep rep = SendSmsCodeRep.decodeJson(SendSmsCodeRep.class, jsonObject);
                // A response that fails to decode or has a non-zero RetCode is treated as a
                // failure. When decoding fails, errCode stays -1 and the message falls back to the
                // network-error string.
                if (rep == null || rep.getmHeader().RetCode != 0) {
                    String errMsg = "";
                    int errCode = -1;
                    if (rep != null) {
                        errMsg = rep.getmHeader().ErrMsg;
                        errCode = rep.getmHeader().RetCode;
                    } else {
                        errMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                    }
                    Logger.error(LOG_TAG, "短信验证码获取失败，" + jsonObject.toString());
                    showToastAtCenter(errMsg);
                    resetVerifyButton();
                    // The log describes 2020 as an expired token. That case cancels auth with the
                    // server message and finishes, while other failures just re-enable the button
                    // for another try.
                    if(errCode == 2020){
                        Logger.debug(LOG_TAG, "获取短信验证码时，令牌过期");
                        cancelAuth(errMsg);
                    }
                } else {
                    if (!TextUtils.isEmpty(rep.Msg)) {
                        showToastAtCenter(rep.Msg);
                    }
                    // The countdown starts only for "OK" or "Wait", using the server's Wait
                    // seconds. Any other Result only shows the message, if there is one.
                    if (rep.Result.equals("OK") || rep.Result.equals("Wait")) {
                        startCount(rep.Wait);
                    }
                }
            }

            @Override
            public void onError(JSONObject jsonObject) {
                IPayLoadingDialog.dismissDialog();
                String errMsg = "";
                int errCode = -1;
                // ErrMsg is read first. If it is missing, the exception also skips reading
                // RetCode, so errCode stays -1 and the 2020 cancel cannot trigger.
                try {
                    errMsg = jsonObject.getString("ErrMsg");
                     errCode = jsonObject.getInt("RetCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                }
                Logger.debug(LOG_TAG, "获取手机验证码失败，" + jsonObject.toString());
                showToastAtCenter(errMsg);
                resetVerifyButton();
                if(errCode == 2020){
                    cancelAuth(errMsg);
                }
            }
        });
    }

    /**
     * Each tick shows the remaining seconds and keeps the button disabled. For example, a Wait of
     * 60 shows "60秒" and counts down, and onFinish re-enables the button as "重新获取".
     */
    public void startCount(int second) {
        if(countDownHelper == null){
            countDownHelper = new CountDownHelper();
        }
        countDownHelper.start(second, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(int time) {
                verifyCodeButton.setText(time+"秒");
                verifyCodeButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                resetVerifyButton();
            }
        });
    }

    /**
     * Shared by the failure paths and the end of the countdown, so the user can always request a
     * new code.
     */
    private void resetVerifyButton(){
        verifyCodeButton.setText("重新获取");
        verifyCodeButton.setEnabled(true);
    }

    /***********************认证请求相关***************************************/
    private void submitAuth(){
        // The loading dialog stays up until authCallback dismisses it.
        IPayLoadingDialog.showDialog(this, ResourceUtil2.getString(this, "ipay_loading"));
        RnaInfoSchema rna;
        // Fields for the unused mode are sent as empty strings. Name mode sends the ID number and
        // name, while phone mode sends both images, the phone number and the code.
        if(authType == 1){
            rna = new RnaInfoSchema(authType,idNoText,nameText,"","","","");
        }else {
            rna = new RnaInfoSchema(authType,"","",frontImageBase64,backImageBase64,phoneText,verifyCodeText);
        }
        NameAuthRequest req = new NameAuthRequest(rna,guideToken,authNeeds);
        HttpReqTask.getInstance().getNameAuth(req,authCallback);
    }

    /**
     * Created once with the activity and shared by every submitAuth call.
     */
    private RequestCallback authCallback = new RequestCallback() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(JSONObject result) {
            IPayLoadingDialog.dismissDialog();
            NameAuthRsp rsp = NameAuthRsp.decodeJson(NameAuthRsp.class, result);
            if (rsp != null && rsp.getmHeader().RetCode == 0) {
                // A header RetCode of 0 with a null Verify, or one whose result is "OK", counts as
                // passing the check. Then RNA.status 1 or 2 reports success with the RNA type and
                // TempToken, and falls through to clear the callback and finish.
                if(rsp.Verify == null || rsp.Verify.result.equals("OK")){
                    //校验通过
                    if(rsp.RNA.status == 1 || rsp.RNA.status == 2){
                        //审核通过
                        ToastUtil2.showToast(NameAuthActivity.this,"审核通过");
                        NameAuthHandler.mNameAuthCallBack.onAuthSuccess(rsp.RNA.type,rsp.TempToken);
                    }else {
                        //审核失败
                        ToastUtil2.showToast(NameAuthActivity.this,"审核失败");
                        // Returning here keeps the form open, with the callback still set, so the
                        // user can change the data and resubmit.
                        return;
                    }
                }else {
                    //校验不通过
                    ToastUtil2.showToast(NameAuthActivity.this,rsp.Verify.msg);
                    return;
                }
            } else {
                String errMsg = "";
                int retCode = -1;
                if (rsp != null) {
                    errMsg = rsp.getmHeader().ErrMsg;
                    retCode = rsp.getmHeader().RetCode;
                } else {
                    errMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                }
                Logger.error(LOG_TAG, "实名认证失败" + result.toString());
                showToastAtCenter(errMsg);
                // Only 9200 and 9203 are final and go on to clear the callback and finish. Any
                // other code has already shown its toast and returns, leaving the form open.
                if(retCode == 9200){ //系统异常
                    NameAuthHandler.mNameAuthCallBack.onAuthException(errMsg);
                }else if(retCode == 9203){ //已经认证
                    NameAuthHandler.mNameAuthCallBack.onHasAuth();
                }else {
                    return;
                }
            }
            NameAuthHandler.mNameAuthCallBack = null;
            finish();
        }

        @Override
        public void onError(JSONObject result) {
            IPayLoadingDialog.dismissDialog();
            String errMsg = "";
            try {
                errMsg = result.getString("ErrMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
            }
            Logger.debug(LOG_TAG, "实名认证失败" + result.toString());
            showToastAtCenter(errMsg);
        }
    };

    /***********************回调****************************************/

    /**
     * 权限申请后回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because each request asks for one permission. A grant
        // re-enters requestCameraPermission, which asks for the next missing permission or opens
        // the camera.
        if (requestCode == 110) {//相机权限申请返回码
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();//如果权限申请通过，继续申请或打开相机
            } else {
                //设置提示界面，或者弹框，提醒用户去打开权限
                showPermissionDialog();
            }
        }else if(requestCode == 111){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestAlbumPermission();//如果权限申请通过，打开相册
            } else {
                //设置提示界面，或者弹框，提醒用户去打开权限
                showPermissionDialog();
            }
        }
        // The base class is called after this activity's own handling, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 响应返回，响应成功才获取图片
        if (resultCode != RESULT_OK) {
            return;
        }
        // camera
        Bitmap bitmap = null;
        // Camera results are tried in order: a bitmap in the "data" extra, then the intent's URI,
        // and, when no intent came back at all, the temp file written by the system camera.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if(data != null) {
                bitmap = data.getParcelableExtra("data");
                if (bitmap == null) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // All three decoding paths pass the same 204800 argument to resizerBitmap.
                    bitmap = ImageUtil.resizerBitmap(this,uri,204800);
                }
            }else {
                String path = tempImageFile.getPath();
                bitmap = ImageUtil.resizerBitmap(this,path,204800);
            }
        }else if(requestCode == 101 && resultCode == RESULT_OK){
            Uri uri = null;
            if(data != null) {
                uri = data.getData();
            }
            if(uri == null){
                return;
            }
            String[] proj = {MediaStore.Images.Media.DATA};
            // The gallery URI is turned into a file path by querying its DATA column. A null
            // cursor or an empty result returns with nothing shown.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if(cursor == null){
                return;
            }
            //将光标移至开头
            if(!cursor.moveToFirst()){
                cursor.close();
                return;
            }
            int column_index = cursor.getColumnIndex(proj[0]);
            //根据索引值获取图片路径
            String path = cursor.getString(column_index);
            // The cursor is closed before decoding, on the success path as well as the
            // empty-result path.
            cursor.close();
            bitmap = ImageUtil.resizerBitmap(this,path,204800);
        }else {
            return;
        }
        // Both branches that reach this line end in showImage, which tolerates a null bitmap.
        showImage(bitmap);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the source picker. The system default is never called,
        // so only cancelAuth finishes the activity, and with forceAuth a back press does nothing.
        if(pickSourceArea!= null && pickSourceArea.getVisibility() == View.VISIBLE){
            pickSourceArea.setVisibility(View.GONE);
            return;
        }
        if(!forceAuth){
            cancelAuth("支付取消");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by resource name on every click and compared one after another. The
        // title arrow reuses onBackPressed, so the same forceAuth rule applies.
        if(id == ResourceUtil2.getId(this,"activity_title_bar_left")){
            onBackPressed();
        }else if(id == ResourceUtil2.getId(this,"btn_name_auth_submit")){
            Logger.debug(LOG_TAG,"name length = "+nameText.length()+",idCardNo length = "+idNoText.length());
            // Submission happens only through the positive button of this non-cancelable dialog.
            // The negative button just closes it.
            commonDialog = new IpayCommonDialog.Builder(this)
                    .setTitle("提示")
                    .setCancelable(false)
                    .setMessage("认证资料，一旦提交，不可更改！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitAuth();
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("取消 ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    })
                    .show();

        }else if(id == ResourceUtil2.getId(this,"name_auth_card_front_pic_iv")){
            // The side is recorded before the picker opens, so the returning picture is stored for
            // the card that was tapped.
            pictureSide = 0;
            pickSourceArea.setVisibility(View.VISIBLE);
            closedSoftKeyBoard();
            Logger.debug(LOG_TAG,"点击身份证正面按钮");
        }else if(id == ResourceUtil2.getId(this,"name_auth_card_back_pic_iv")){
            pictureSide = 1;
            pickSourceArea.setVisibility(View.VISIBLE);
            closedSoftKeyBoard();
            Logger.debug(LOG_TAG,"点击身份证反面按钮");
        }else if(id == ResourceUtil2.getId(this,"name_auth_verify_code_btn")){
            // Validity is checked again here even though the watcher enables the button only for a
            // valid number.
            if(isPhoneValid()){
                sendSmsCode2();
            }else {
                Toast.makeText(NameAuthActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
            }
            Logger.debug(LOG_TAG,"点击验证码按钮按钮");
        }else if(id == ResourceUtil2.getId(this,"name_auth_take_pic")){
            Logger.debug(LOG_TAG,"点击打开摄像头");
            // On API 23 or later with a target of 23 or later, runtime requests are used. On API
            // 23 or later with an older target, AppOps checks are used instead. Below API 23, the
            // camera opens directly.
            if (Build.VERSION.SDK_INT >= 23) {
                int targetSdkVersion = DeviceUtils.getTargetSdkVersion(this);
                if (targetSdkVersion >= 23) {
                    requestCameraPermission();
                } else {
                    checkCameraPermissions();
                }
            } else {
                openCamera();//6.0以下，不用动态权限申请，直接打开摄像头
            }

        }else if(id == ResourceUtil2.getId(this,"name_auth_take_photo_album")){
            Logger.debug(LOG_TAG,"点击打开相册");
            // The gallery follows the same three-way split as the camera, but needs only read
            // access.
            if (Build.VERSION.SDK_INT >= 23) {
                int targetSdkVersion = DeviceUtils.getTargetSdkVersion(this);
                if (targetSdkVersion >= 23) {
                    requestAlbumPermission();
                } else {
                   checkAlbumPermissions();
                }
            } else {
                openAlbum();//6.0以下，不用动态权限申请，直接打开相册
            }
        }else if(id == ResourceUtil2.getId(this,"name_auth_take_photo_cancle")){
            Logger.debug(LOG_TAG,"点击取消");
            pickSourceArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleans up in order: the temp camera file is deleted, a dialog that is still showing is
        // dismissed, and the countdown is cancelled so no further ticks update the button.
        if(tempImageFile != null && tempImageFile.exists()){
            tempImageFile.delete();
        }
        if(commonDialog != null && commonDialog.isShowing()){
            commonDialog.dismiss();
            commonDialog = null;
        }
        if(countDownHelper != null){
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }
}

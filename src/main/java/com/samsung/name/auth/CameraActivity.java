/*
 * Portrait-only screen that takes a photo through a CameraSurfaceView and returns it to the
 * caller. Tapping the take-picture image first checks for a camera feature, then asks the surface
 * view to shoot. The TakePic listener downsamples the JPEG bytes, rotates them 90 degrees and
 * writes a copy into the cache directory. It then finishes with RESULT_OK and the bitmap under the
 * "data" extra.
 */
package com.samsung.name.auth;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.samsung.interfaces.activity.BaseActivity;
import com.samsung.name.auth.util.ImageUtil;
import com.samsung.name.auth.widget.CameraSurfaceView;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照窗体
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {
    private final static String logTag = CameraActivity.class.getSimpleName();
    private ImageView takePicButton;
    private CameraSurfaceView cameraView;

    /**
     * Writes the bitmap as a JPEG at quality 100 under a fixed file name in the cache directory,
     * overwriting it on each capture. I/O errors are only printed, so the result is still
     * delivered even if the write fails.
     */
    private void saveBitmap(Bitmap bitmap) {
        File cameraPic = new File(getCacheDir(), "123456.jpg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(cameraPic));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initViews(){
        takePicButton = (ImageView) findViewById(ResourceUtil2.getId(this, "ipay_camera_take_pic"));
        takePicButton.setOnClickListener(this);
        cameraView = (CameraSurfaceView) findViewById(ResourceUtil2.getId(this, "ipay_camera_view"));
        cameraView.setListener(new CameraSurfaceView.TakePic() {
            @Override
            public void onTakePic(byte[] data) {
                Bitmap bitmap;
                if(data != null && data.length > 0){
                    // 200 * 1024 = 204800 is passed to calculateSampleSize as a pixel-count limit,
                    // not a byte size, so the decoded image holds at most that many pixels.
                    bitmap = ImageUtil.resizerBitmap(data, 200 * 1024);
                    // The turn is always 90 degrees, whatever the device orientation or any EXIF
                    // data.
                    bitmap = ImageUtil.rotateBitmap(90, bitmap);

                    saveBitmap(bitmap);

                    Intent intent = new Intent();
                    // The downsampled, rotated bitmap itself is put into the result Intent as a
                    // Parcelable extra.
                    intent.putExtra("data", bitmap);
                    CameraActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }else{
                    Logger.info(logTag, "相册数据为空");
                }
            }
        });
    }

    /**
     * 是否有相机功能
     */
    private boolean hasCameraFeature(){
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * The empty body means the back key cannot close this screen; it ends only after a successful
     * capture or through the saved-state check in onCreate.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ResourceUtil2.getId(this, "ipay_camera_take_pic")){
            takePic();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When restored from a saved state whose isCreated flag is true, the activity finishes at
        // once without inflating the layout or wiring the camera view.
        if(savedInstanceState != null && savedInstanceState.getBoolean("isCreated")){
            Logger.info("", logTag + "=======内存异常==========");
            finish();
        }else{
            setContentView(ResourceUtil2.getLayout(this, "ipay_camera_layout"));
            initViews();
        }
    }

    /**
     * 拍照
     */
    public void takePic() {
        // Without the camera feature the tap is only logged; nothing is shown to the user.
        if(hasCameraFeature()){
            cameraView.takePicture();
        }else{
            Logger.info(logTag, "没有找到可用的摄像头");
        }
    }

}

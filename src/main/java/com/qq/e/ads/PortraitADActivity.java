/*
 * Stub screen that shows a short toast and closes itself at once, so it never shows any content of
 * its own.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

public class PortraitADActivity extends Activity {
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // finish() runs inside onCreate, so the activity closes before it ever becomes visible.
    Toast.makeText(this, "广告加载中", Toast.LENGTH_SHORT).show();
    finish();
  }
}

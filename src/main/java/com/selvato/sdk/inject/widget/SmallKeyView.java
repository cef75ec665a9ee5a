/*
 * Draws a scaled-down preview of a key mapping template as a full-screen overlay. The constructor
 * may adapt the template to the device and sizes the view from the injection config. layoutKeys
 * then filters the known keys against the device's supported-key mask and adds one SmalltemView
 * for each positioned key, key copy and rocker. Items are placed by absolute margins, so
 * initScreenSize must run before layoutKeys. Detaching the view clears its lists and children
 * permanently.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.FrameLayout;

import sdkcore.base.hardware.check.DeviceChecker;
import sdkcore.base.util.flag.DeviceFlags;
import sdkcore.base.util.device.DeviceUtils;
import sdkcore.base.util.event.EventBusUtils;

import com.selvato.sdk.R;
import com.selvato.sdk.ble.bean.DeviceInfo;
import com.selvato.sdk.config.InjectConfig;
import com.selvato.sdk.inject.bean.Configuration;
import com.selvato.sdk.inject.bean.KeyMappingData;
import com.selvato.sdk.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallKeyView extends FrameLayout {

    public int screenWidth;
    public int screenHeight;
    /**
     * Maps a key name to its icon resource. Names with a _MULTI suffix are looked up by the part
     * before it.
     */
    public Map<String, Integer> keyIcons = new HashMap<String, Integer>();
    /**
     * Holds the keys whose code bits are all present in DeviceInfo.supportKeys; isKeySupported
     * searches this list.
     */
    public List<KeyInfo> keys = new ArrayList<KeyInfo>();

    public KeyMappingData.KeyTemplate template;

    public SmallKeyView(Context context, KeyMappingData.KeyTemplate template) {
        super(context, null);
        this.template = template;
        // The template is adapted in place only when both device checks pass. Screen size is set
        // before layoutKeys because addKeyItem clamps positions against it.
        if (DeviceFlags.isEnabled() && DeviceChecker.isSupported()) {
            DeviceUtils.adaptTemplate(this.template);
        }
        initScreenSize();
        if (this.template != null) {
            layoutKeys();
        }
    }

    public final void layoutKeys() {
        KeyInfo key_l1 = new KeyInfo(1009, "KEY_L1", 4096);
        KeyInfo key_l2 = new KeyInfo(1010, "KEY_L2", 8192);
        KeyInfo key_thumbl = new KeyInfo(1011, "KEY_THUMB_L", 16384);

        KeyInfo key_r1 = new KeyInfo(1012, "KEY_R1", 256);
        KeyInfo key_r2 = new KeyInfo(1013, "KEY_R2", 512);
        KeyInfo key_thumbr = new KeyInfo(1014, "KEY_THUMB_R", 1024);

        // Each code is a single bit, so the supported-key mask selects keys independently. The id
        // argument is not stored.
        KeyInfo[] allKeys = {new KeyInfo(1001, "KEY_A", 1),
                new KeyInfo(1002, "KEY_B", 2),
                new KeyInfo(1003, "KEY_X", 4),
                new KeyInfo(1004, "KEY_Y", 8),
                new KeyInfo(1020, "KEY_C", 524288),
                new KeyInfo(1021, "KEY_D", 2097152),
                new KeyInfo(1022, "KEY_Z", 1048576),
                new KeyInfo(1023, "KEY_ATTACK", 4194304),
                key_l1, key_l2, key_thumbl, key_r1, key_r2, key_thumbr,
                new KeyInfo(1005, "KEY_UP", 16),
                new KeyInfo(1007, "KEY_DOWN", 32),
                new KeyInfo(1026, "KEY_LEFT", 64),
                new KeyInfo(1008, "KEY_RIGHT", 128),
                new KeyInfo(1015, "KEY_SELECT", 131072),
                new KeyInfo(1016, "ROCKET_L", 32768),
                new KeyInfo(1017, "ROCKET_R", 2048)};

        int deviceKeys = DeviceInfo.supportKeys;
        for (int i = 0; i < allKeys.length; i++) {
            // A key is kept only when all its code bits are set in the mask: a mask of 0x0F passes
            // only KEY_A, KEY_B, KEY_X and KEY_Y.
            if ((allKeys[i].code & deviceKeys) == allKeys[i].code) {
                keys.add(allKeys[i]);
            }
        }

        keyIcons.put("KEY_L1", R.mipmap.key_lb);
        keyIcons.put("KEY_L2", R.mipmap.key_lt);
        keyIcons.put("KEY_THUMB_L", R.mipmap.key_ls);
        keyIcons.put("KEY_R1", R.mipmap.key_rb);
        keyIcons.put("KEY_R2", R.mipmap.key_rt);
        keyIcons.put("KEY_THUMB_R", R.mipmap.key_rs);

        keyIcons.put("KEY_A", R.mipmap.key_a);
        keyIcons.put("KEY_B", R.mipmap.key_b);
        keyIcons.put("KEY_X", R.mipmap.key_x);
        keyIcons.put("KEY_Y", R.mipmap.key_y);

        keyIcons.put("KEY_UP", R.mipmap.key_up);
        keyIcons.put("KEY_DOWN", R.mipmap.key_down);
        keyIcons.put("KEY_LEFT", R.mipmap.key_left);
        keyIcons.put("KEY_RIGHT", R.mipmap.key_right);
        keyIcons.put("KEY_SELECT", R.mipmap.key_back);
        keyIcons.put("ROCKET_L", R.mipmap.key_l);
        keyIcons.put("ROCKET_R", R.mipmap.key_r);

        keyIcons.put("KEY_C", R.mipmap.key_c_small);
        keyIcons.put("KEY_D", R.mipmap.key_d_small);
        keyIcons.put("KEY_Z", R.mipmap.key_z_small);
        keyIcons.put("KEY_ATTACK", R.mipmap.key_attack_small);

        try {
            // With no template the method returns here, so the alpha step below is skipped as
            // well.
            if (template == null) {
                return;
            }
            List<KeyMappingData.NormalKey> normalKeys = template.getNormalKeyList();
            if (normalKeys != null) {
                for (KeyMappingData.NormalKey normalKey : normalKeys) {
                    if (normalKey == null) {
                        continue;
                    }
                    List<KeyMappingData.MultiFunctionKey> multiKeys = normalKey.getMultiFunctionKeyList();
                    if (multiKeys != null) {
                        for (KeyMappingData.MultiFunctionKey multiKey : multiKeys) {
                            if (multiKey == null) {
                                continue;
                            }
                            // The first unsupported key ends the loop over this normal key's
                            // multi-function keys, so later entries of the same normal key are not
                            // drawn, even supported ones.
                            if (!isKeySupported(multiKey.getKeyName())) {
                                break;
                            }
                            String iconName = multiKey.getKeyName();
                            // Cuts the name at _MULTI, so a name like KEY_A_MULTI2 uses the KEY_A
                            // icon.
                            if (iconName.contains("_MULTI")) {
                                iconName = iconName.substring(0, iconName.indexOf("_MULTI"));
                            }
                            // A key with key mode 3 gets no item of its own, but its copies are
                            // still checked below.
                            if (multiKey.getKeyMode() != 3) {
                                // a visible key without position also skips its copies
                                if (multiKey.getPosition() == null) {
                                    continue;
                                }
                                String cpyIndex = null;
                                // When the key has either copy, the main key is labelled 1 and its
                                // copies 2 and 3. A key without copies gets no label.
                                if (multiKey.isCopy() == 1 || multiKey.isCopy2() == 1) {
                                    cpyIndex = "1";
                                }
                                addKeyItem(keyIcons.get(iconName), multiKey.getPosition().getX(),
                                        multiKey.getPosition().getY(), cpyIndex);
                            }

                            if (multiKey.isCopy() == 1 && multiKey.getCopyNormalKey() != null) {
                                KeyMappingData.CopyNormalKey copy = multiKey.getCopyNormalKey();
                                if (copy.getKeyMode() != 3 && copy.getPosition() != null) {
                                    addKeyItem(keyIcons.get(iconName), copy.getPosition().getX(), copy.getPosition().getY(), "2");
                                }
                            }

                            if (multiKey.isCopy2() == 1 && multiKey.getCopyNormalKey2() != null) {
                                KeyMappingData.CopyNormalKey copy2 = multiKey.getCopyNormalKey2();
                                if (copy2.getKeyMode() != 3 && copy2.getPosition() != null) {
                                    addKeyItem(keyIcons.get(iconName), copy2.getPosition().getX(), copy2.getPosition().getY(), "3");
                                }
                            }
                        }
                    }
                }
            }

            // Rockers are matched by rocker type for both the support check and the icon, and they
            // get no label.
            List<KeyMappingData.Rocker> rockers = template.getRockerList();
            if (rockers != null) {
                for (KeyMappingData.Rocker rocker : rockers) {
                    if (rocker == null || rocker.getPosition() == null) {
                        continue;
                    }
                    if (isKeySupported(rocker.getRockerType())) {
                        addKeyItem(keyIcons.get(rocker.getRockerType()), rocker.getPosition().getX(),
                                rocker.getPosition().getY(), null);
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops adding items, but the alpha below is still applied.
            LogUtils.e("SmallKeyView onDraws err" + e);
        }

        // Template alpha is a percentage, and values under 10 give full opacity: 60 gives 0.6 and
        // 5 gives 1.
        setAlpha(template.getAlph() < 10 ? 1f : template.getAlph() / 100f);
    }

    public final void initScreenSize() {
        screenWidth = InjectConfig.screenWidth;
        screenHeight = InjectConfig.screenHeight;

        // On models whose name contains MI 8 and whose force_fsg_nav_bar global setting is 1, the
        // status bar height is added to the width, but only if the system dimension exists.
        if (Build.MODEL.contains("MI 8")) {
            if (Settings.Global.getInt(getContext().getContentResolver(), "force_fsg_nav_bar", 0) == 1) {
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    screenWidth += getResources().getDimensionPixelSize(resourceId);
                }
            }
        }

        Configuration configuration = injector.engine.mapping.layout.config.ConfigurationManager.instance
                .getConfiguration(InjectConfig.currPackName);
        // Display status 2 removes the notch size from the width: 2248 minus 80 gives 2168.
        if (configuration.getDisplayStatus() == 2) {
            screenWidth = screenWidth - configuration.getNotchSize();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops the lists, the template and all child items, then asks the runtime for a
        // collection. Afterwards keys and keyIcons are null, so layoutKeys and isKeySupported must
        // not run again on this instance.
        try {
            EventBusUtils.unregister(this);
            keyIcons.clear();
            keys.clear();
            keyIcons = null;
            keys = null;
            template = null;

            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDetachedFromWindow();

        Runtime.getRuntime().gc();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always measures as the adjusted screen size, whatever the parent offers.
        setMeasuredDimension(this.screenWidth, this.screenHeight);
    }

    /**
     * Only the part before _MULTI is compared, so KEY_B_MULTI passes whenever KEY_B is supported.
     * A null or empty name skips the cut and matches no key.
     */
    public final boolean isKeySupported(String keyName) {
        if (!TextUtils.isEmpty(keyName) && keyName.contains("_MULTI")) {
            keyName = keyName.substring(0, keyName.indexOf("_MULTI"));
        }

        for (KeyInfo k : keys) {
            if (k.name.equals(keyName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Places the item so that (x, y) lies itemOffset pixels right of and below its top-left
     * corner. Offsets past the screen are pulled back: with itemOffset 31 and screenWidth 2160, an
     * x of 2300 gives 2269, which is clamped to 2129. Negative offsets are kept as they are.
     */
    public final void addKeyItem(int resid, float x, float y, String number) {
        final int itemOffset = getResources().getDimensionPixelOffset(R.dimen.px31);
        float offsetX = x - itemOffset;
        float offsetY = y - itemOffset;
        SmalltemView item = new SmalltemView(getContext());
        item.iconView.setImageResource(resid);
        // A null or empty number hides the label; INVISIBLE still takes part in layout, so every
        // item keeps the same size.
        if (!TextUtils.isEmpty(number)) {
            item.indexText.setText(number);
            item.indexText.setVisibility(VISIBLE);
        } else {
            item.indexText.setVisibility(INVISIBLE);
        }
        FrameLayout.LayoutParams fLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        if (offsetX > screenWidth) {
            offsetX = screenWidth - itemOffset;
        }
        if (offsetY > screenHeight) {
            offsetY = screenHeight - itemOffset;
        }
        fLayoutParams.leftMargin = (int) offsetX;
        fLayoutParams.topMargin = (int) offsetY;
        addView(item, fLayoutParams);
    }

    /**
     * Holds a key's name and its code bit from the supported-key mask.
     */
    public static class KeyInfo {
        public String name;
        public int code;

        public KeyInfo(int id, String name, int code) {
            this.name = name;
            this.code = code;
        }
    }
}

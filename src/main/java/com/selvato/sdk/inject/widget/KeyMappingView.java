/*
 * Builds an Android editing overlay where supported keys are dragged from a tabbed library panel
 * onto two drag containers, configured through popups and overlay views, and saved as a
 * per-package template. The constructor inflates the layout, filters the key list by the device's
 * supported-key bits, builds the library grid, may show a one-time guide, then loads a saved,
 * default or empty template. Placed keys live in two shared maps. keyViews holds the on-screen
 * KeyView per key code, and keyConfigs holds the Rocker, MultiFunctionKey or CopyNormalKey per key
 * name. applyTemplate fills both maps from a template, saveTemplate turns them back into a new
 * one, and every edit path sets keysModified, which the OK button checks before saving.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.base.app.env.InjectEnv;
import core.base.util.res.ResUtils;

import com.selvato.common.shareprefs.DefaultSharePreModel;
import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.ble.bean.DeviceInfo;
import com.selvato.sdk.config.InjectConfig;
import com.selvato.sdk.inject.bean.KeyData;
import com.selvato.sdk.inject.bean.KeyMappingData;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.ui.widget.InterceptFrameLayout;
import com.selvato.sdk.ui.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import mapping.core.inject.engine.DefaultTemplateKeys;
import mapping.core.inject.engine.TemplateManager;
import mapping.core.inject.engine.listener.CopyKeySettingListener;
import mapping.core.inject.engine.listener.NormalKeySettingListener;
import mapping.core.inject.engine.listener.RestoreDefaultListener;
import mapping.core.inject.engine.listener.RockerSettingListener;
import mapping.core.inject.engine.window.MappingWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as its own click, touch, long-click and KeyView status listener, so buttons, library icons
 * and placed keys all report back into the same keyViews and keyConfigs maps.
 */
public class KeyMappingView extends FrameLayout implements View.OnClickListener, View.OnTouchListener, KeyView.OnViewStatusChangeListener, View.OnLongClickListener {
    /**
     * Key under which TemplateManager stores and looks up this editor's template; also stamped
     * onto every template this view saves or applies.
     */
    public final String packageName;
    /**
     * Set to true by library touches, removals, copies and settings opens; the OK button saves
     * only when it is true and clears it first.
     */
    public boolean keysModified;

    public static final int NO_KEY_CODE = 0;

    // 动态设置游戏段映射的 范围
    public InterceptFrameLayout dragContainer;
    /**
     * Holds every non-rocker KeyView, while dragContainer holds the two rocker views; addKeyView
     * picks the container from the key code.
     */
    public InterceptFrameLayout secondDragContainer;

    // 遮罩层，教程和引导使用
    public InterceptFrameLayout overlayFrame;

    // 是否展开
    public boolean expanded = true;
    /**
     * Clicking this button collapses the panel through setExpanded(false), so the field name and
     * the resulting state are opposite.
     */
    public ImageView expandButton;

    /**
     * Shown only while the panel is collapsed; clicking it calls setExpanded(true).
     */
    public ImageView collapseButton;
    // 控制图标展开与收缩
    public RelativeLayout handleLayout;
    /**
     * Drop target for deleting placed keys; onViewRemove tests overlap against it and then hides
     * it again.
     */
    public ImageView recyclerBinButton;
    /**
     * Text area used by showToast and hidden by a delayed handler post.
     */
    public TextView toastView;

    /**
     * Evaluates to 120 after the int cast; createKeyConfig gives new Rocker configs this size.
     */
    public int defaultRockerSize = (int) (120 + 0.5f);
    /**
     * Pixel size of a placed rocker view, scaled by the vertical screen factor; with yScale 1.0 it
     * is (int)(297 + 0.5) = 297.
     */
    public int bigRockerSize;
    public int keySize;
    public int keyIconSize;
    /**
     * Passed negated to isViewOverlapping, which shrinks the recycle bin's hit circle by this many
     * pixels.
     */
    public int recycleBinMargin;

    // 按键的集合
    public List<KeyData> keyDataList = new ArrayList<>();

    // 普通按键拖拽图标
    public SparseArray<ImageView> keyIconViews = new SparseArray<>();
    // 编辑区里的控件view 集合
    public TreeMap<Integer, KeyView> keyViews = new TreeMap<>();

    //按键名到映射配置（Rocker、MultiFunctionKey、CopyNormalKey）
    public Map<String, Object> keyConfigs = new HashMap<>();

    // 是否支持的按键
    public int supportedKeys;

    // 控制数据
    public MyPagerAdapter pagerAdapter;

    // controller 拖拽视图
    public View keyLibraryView;
    /**
     * Icon and label updated by updateMappingVisibleIcon from the "mapping_visible" preference.
     */
    public ImageView mappingVisibleIcon;
    public TextView mappingVisibleText;

    // 控制器页面选择器
    public SlidingTabLayout tabLayout;
    /**
     * Scrolling is switched off on ACTION_DOWN in onTouch and back on at ACTION_UP, so a drag from
     * the library does not swipe pages.
     */
    public NoScrollViewPager viewPager;

    /**
     * Used only for JSON round-trip copies of config objects in applyTemplate.
     */
    public Gson gson = new Gson();

    /**
     * Bound to the main looper so the toast-hide runnable runs on the UI thread; its callbacks are
     * cleared on detach.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Primary code of the key being dragged out of the library, or -1 before the first
     * ACTION_DOWN; it is never reset, so it keeps the last dragged code after release.
     */
    public int activeKeyCode = -1;

    /**
     * Delegates to the four-argument constructor with default style 0.
     */
    public KeyMappingView(Context context, AttributeSet attrs, String pkgNm) {
        this(context, null, 0, pkgNm);
    }

    /**
     * Initialisation order matters: the views must exist before the key list is built, the library
     * grid needs keyDataList, and loadTemplate needs keyIconViews from the grid.
     */
    public KeyMappingView(Context context, AttributeSet attrs, int defStyleAttr, String pkgNm) {
        super(context, attrs, defStyleAttr);
        packageName = pkgNm;
        // Example: yScale 1.5 gives (int)(445.5 + 0.5) = 446 pixels.
        bigRockerSize = (int) (297 * InjectConfig.yScale + 0.5f);
        keySize = getResources().getDimensionPixelSize(R.dimen.px105);
        keyIconSize = getResources().getDimensionPixelSize(R.dimen.px83);
        recycleBinMargin = getResources().getDimensionPixelSize(R.dimen.px10);
        initViews();

        // Fills keyDataList from the device's supported-key bits; if those bits are 0 the list
        // stays empty and the library grid has no icons.
        initSupportedKeys();
        initKeyLibrary();

        // Runs before the template load; if the guide is shown, the drag containers are hidden
        // until it is dismissed.
        showFirstEnterGuide();

        // 加载控件按键映射的模版
        loadTemplate();
    }

    /**
     * Clears both containers and both maps, then makes every library icon visible again so each
     * key can be dragged out anew.
     */
    public final void resetKeyViews() {
        dragContainer.removeAllViews();
        secondDragContainer.removeAllViews();
        keyViews.clear();
        keyConfigs.clear();

        // Icons are hidden when their key is placed, so this loop undoes that for all of them.
        for (int i = 0; i < keyIconViews.size(); i++) {
            ImageView imageView = keyIconViews.valueAt(i);
            imageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds a fresh template from the current keyViews and keyConfigs, then stores it as both the
     * current and the saved template for packageName.
     */
    public final void saveTemplate() {
        // 创建新模版
        KeyMappingData.KeyTemplate template = new KeyMappingData.KeyTemplate();
        // Records the scale factors in effect when the positions were captured.
        template.setxScale(InjectConfig.xScale);
        template.setyScale(InjectConfig.yScale);
        template.setNormalKeyList(new ArrayList<>());
        template.setVirtualKeyList(new ArrayList<>());
        template.setRockerList(new ArrayList<>());
        template.setPackageName(packageName);
        // keyViews is a TreeMap, so entries come in ascending key code: primaries such as 1001
        // first, then copies in the 3000s and second copies in the 4000s.
        for (Map.Entry<Integer, KeyView> keyViewEntry : keyViews.entrySet()) {
            // 保存的坐标为按键中心点
            KeyView keyView = keyViewEntry.getValue();
            // Stored position is the view's centre; for example left 200 and width 105 give x =
            // 200 + 52 = 252.
            KeyMappingData.Position position = new KeyMappingData.Position(
                    keyView.getLeft() + keyView.getWidth() / 2,
                    keyView.getTop() + keyView.getHeight() / 2);

            String keyName = keyView.getKeyName();
            Object object = keyConfigs.get(keyName);
            // A key name with no keyConfigs entry matches none of the branches, so its view is not
            // saved.
            if (object instanceof KeyMappingData.Rocker) {
                KeyMappingData.Rocker rocker = (KeyMappingData.Rocker) object;
                rocker.setPosition(position);
                // Mode 0 is normalised to mode 3 with orientation 1 and a size of at least 120,
                // which is the same shape createKeyConfig gives new rockers.
                if (rocker.getRockerMode() == 0) {
                    rocker.setRockerMode(3);
                    if (rocker.getRockerSize() < 120) {
                        rocker.setRockerSize(120);
                    }
                    rocker.setOrientation(1);
                }
                template.getRockerList().add(rocker);
            } else if (object instanceof KeyMappingData.MultiFunctionKey) {
                KeyMappingData.MultiFunctionKey multiKey = (KeyMappingData.MultiFunctionKey) object;
                multiKey.setPosition(position);
                String baseKeyName = keyName;
                // A "_MULTI" suffix is cut off, so "KEY_A_MULTI" and "KEY_A" share one NormalKey.
                if (!TextUtils.isEmpty(keyName) && keyName.contains("_MULTI")) {
                    baseKeyName = keyName.substring(0, keyName.indexOf("_MULTI"));
                }
                // Looks for a NormalKey already added in this pass for the same base name, so
                // several MultiFunctionKeys can hang off one NormalKey.
                List<KeyMappingData.NormalKey> normalKeyList = template.getNormalKeyList();
                KeyMappingData.NormalKey normalKey = null;
                if (normalKeyList != null) {
                    for (KeyMappingData.NormalKey key : normalKeyList) {
                        if (key != null && key.getKeyName().equals(baseKeyName)) {
                            normalKey = key;
                            break;
                        }
                    }
                }
                // The new NormalKey takes its relateProp from the first MultiFunctionKey that
                // needs it.
                if (normalKey == null) {
                    // NormalKey 不存在,创建一个 NormalKey 并添加至 KeyTemplate
                    normalKey = new KeyMappingData.NormalKey();
                    if (!TextUtils.isEmpty(keyName) && keyName.contains("_MULTI")) {
                        keyName = keyName.substring(0, keyName.indexOf("_MULTI"));
                    }
                    normalKey.setKeyName(keyName);
                    normalKey.setRelateProp(multiKey.getRelateProp());
                    template.getNormalKeyList().add(normalKey);
                }

                // The MultiFunctionKey list is created lazily for the NormalKey.
                List<KeyMappingData.MultiFunctionKey> functionKeyList = normalKey.getMultiFunctionKeyList();
                if (functionKeyList == null) {
                    // MultiFunctionKeyList 不存在,创建一个 MultiFunctionKeyList
                    functionKeyList = new ArrayList<>();
                    normalKey.setMultiFunctionKeyList(functionKeyList);
                }
                // The same object stays in keyConfigs, so the copy branch below can still attach
                // copy links to it after it has been added here.
                functionKeyList.add(multiKey);
            } else if (object instanceof KeyMappingData.CopyNormalKey && keyName.contains("copy")) {
                // 去掉 copy/copy2 后缀得到原按键名
                String multiKeyName = keyName.substring(0, keyName.length() - 4);
                // Trace: "KEY_Acopy" minus 4 characters is "KEY_A"; for "KEY_Acopy2", minus 4
                // gives "KEY_Ac", so this re-cut by 5 gives "KEY_A".
                if (keyName.endsWith("copy2")) {
                    multiKeyName = keyName.substring(0, keyName.length() - 5);
                }
                // When the primary key has been removed, its name has no config and the copy is
                // dropped from the saved template.
                KeyMappingData.MultiFunctionKey multiKey = (KeyMappingData.MultiFunctionKey) keyConfigs.get(multiKeyName);
                if (multiKey == null) {
                    continue;
                }
                KeyMappingData.CopyNormalKey copyNormalKey = (KeyMappingData.CopyNormalKey) object;
                copyNormalKey.setPosition(position);
                // The suffix chooses which copy slot is filled, and the matching copy flag is set
                // to 1.
                if (keyName.endsWith("copy")) {
                    multiKey.setCopyNormalKey(copyNormalKey);
                    multiKey.setCopy(1);
                } else if (keyName.endsWith("copy2")) {
                    multiKey.setCopyNormalKey2(copyNormalKey);
                    multiKey.setCopy2(1);
                }
            }
        }

        // Notifies the environment before the manager's stored template changes.
        InjectEnv.onTemplateSaving();

        // 保存模版
        TemplateManager functionMgr = TemplateManager.Holder.INSTANCE;
        // The template becomes current and is also stored per package, so loadTemplate finds it on
        // the next open.
        functionMgr.setCurrentTemplate(template);
        functionMgr.putTemplate(packageName, template);
    }

    /**
     * Inflates the layout into this view and wires every button to onClick; must run before any
     * method that touches the container, overlay or toast fields.
     */
    public final void initViews() {
        // 控件映射（编辑按键分配）主体触控区域
        LayoutInflater.from(getContext()).inflate(R.layout.key_mapping_view, this);
        dragContainer = findViewById(R.id.drag_view_container);
        secondDragContainer = findViewById(R.id.drag_view_container2);

        // 重置按键 和 隐藏控制器显示
        findViewById(R.id.btn_preset).setOnClickListener(this);
        findViewById(R.id.btn_mappingVisible).setOnClickListener(this);
        findViewById(R.id.tv_key_tutorial).setOnClickListener(this);
        mappingVisibleIcon = findViewById(R.id.iv_mappingVisible);
        mappingVisibleText = findViewById(R.id.tv_mappingVisible);

        // 展开控制面板
        expandButton = findViewById(R.id.btn_expanded);
        expandButton.setOnClickListener(this);

        // 收缩控制面板
        collapseButton = findViewById(R.id.btn_collapse);
        collapseButton.setOnClickListener(this);

        // 控制区域 布局 隐藏的区域
        handleLayout = findViewById(R.id.handle_layout);

        recyclerBinButton = findViewById(R.id.btn_RecyclerBin);

        // 显示控制 区域
        RelativeLayout controller = findViewById(R.id.rl_keys_factory_container);
        // 控制器 tab 页
        tabLayout = findViewById(R.id.sliding);
        // 控制器 选项卡
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        // 遮罩View
        overlayFrame = findViewById(R.id.frame);
        // With interceptAll set, the overlay consumes touches while guides, tutorials or settings
        // views are shown on it.
        overlayFrame.interceptAll = true;

        toastView = findViewById(R.id.toast_content);
    }

    /**
     * 初始化 新加控件的资源
     */
    public final void initKeyLibrary() {
        // Requires mappingVisibleIcon and mappingVisibleText, so initViews must already have run.
        updateMappingVisibleIcon();
        // 创建按钮布局的视图容器
        keyLibraryView = LayoutInflater.from(getContext()).inflate(R.layout.keys_lib_nom, null);
        RelativeLayout rlKeyView = keyLibraryView.findViewById(R.id.key_library);
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.px113);
        // A local with the same dimension as the keyIconSize field, sizing the library icons.
        int keyIconSize = getContext().getResources().getDimensionPixelSize(R.dimen.px83);
        for (int i = 0; i < keyDataList.size(); i++) {
            KeyData keyData = keyDataList.get(i);
            // Lays icons out in rows of 7; for i = 9, column 9 % 7 = 2 and row 9 / 7 = 1, giving
            // leftMargin 2*margin and topMargin margin.
            int line = i % 7;
            int row = i / 7;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(keyIconSize, keyIconSize);
            lp.topMargin = row * margin;
            lp.leftMargin = line * margin;
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(keyData.imgRes);
            imageView.setOnTouchListener(this);
            // The tag holds the primary key code, which onTouch reads back to find the KeyData
            // behind the touched icon.
            imageView.setTag(keyData.multiCodes[0]);
            rlKeyView.addView(imageView, lp);
            // 保存
            keyIconViews.put(keyData.multiCodes[0], imageView);
        }

        // The pager has a single page, the key library, with one tab title.
        ArrayList<View> viewList = new ArrayList<>();
        String[] titles = new String[]{
                ResUtils.getString(R.string.key_routine)
        };

        viewList.add(keyLibraryView);
        pagerAdapter = new MyPagerAdapter(viewList, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        tabLayout.setViewPager(viewPager);
    }

    /**
     * 首次进入时显示引导页
     */
    public final void showFirstEnterGuide() {
        // 显示引导页
        if (DefaultSharePreModel.getInstance().getBoolean("key_is_first_enter_key_adapter_view", true)) {
            // Sets interceptTouch to false on both containers while the guide is shown.
            dragContainer.interceptTouch = false;
            secondDragContainer.interceptTouch = false;
            ArrayList<Integer> list = new ArrayList<>();
            list.add(R.mipmap.img_guide_1);

            // The flag is cleared as soon as the guide is built, so the guide appears at most once
            // whether or not it is finished.
            DefaultSharePreModel.getInstance().putBoolean("key_is_first_enter_key_adapter_view", false);

            GuideInjectView guideInjectView = new GuideInjectView(getContext(), null, list);
            // Dismissing the guide empties the overlay and brings the key containers back.
            guideInjectView.setOnItemClickListener(this::onOverlayDismissed);

            overlayFrame.addView(guideInjectView);
            overlayFrame.setVisibility(View.VISIBLE);
            hideKeyContainers();
        }
    }

    private void onOverlayDismissed() {
        clearOverlay();
        showKeyContainers();
    }

    /**
     * Popup dismiss listener; it sets interceptTouch back to false after showKeyPopup set it to
     * true.
     */
    private void disableDragContainers() {
        dragContainer.interceptTouch = false;
        secondDragContainer.interceptTouch = false;
    }

    /**
     * Removes every child of the overlay and hides it; shared by the guide, tutorial and settings
     * flows.
     */
    public final void clearOverlay() {
        overlayFrame.removeAllViews();
        overlayFrame.setVisibility(View.GONE);
    }

    private void hideToast() {
        toastView.setVisibility(GONE);
    }

    /**
     * The handle is made INVISIBLE only if it is VISIBLE, so a panel collapsed to GONE stays GONE.
     */
    public final void hideKeyContainers() {
        if (handleLayout.getVisibility() == View.VISIBLE) {
            handleLayout.setVisibility(View.INVISIBLE);
        }

        dragContainer.setVisibility(INVISIBLE);
        secondDragContainer.setVisibility(INVISIBLE);
    }

    /**
     * Shows both drag containers and brings the handle back only under showHandleLayout's
     * conditions.
     */
    public final void showKeyContainers() {
        showHandleLayout();
        // 显示左右工具窗口
        dragContainer.setVisibility(VISIBLE);
        secondDragContainer.setVisibility(VISIBLE);
    }

    /**
     * 显示控制器的部件
     */
    public final void showHandleLayout() {
        // Only an INVISIBLE handle is restored, and only when no overlay is showing; a handle
        // collapsed to GONE by setExpanded is left alone.
        if (handleLayout.getVisibility() == View.INVISIBLE && overlayFrame.getVisibility() != View.VISIBLE) {
            handleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化普通界面和复合界面需要显示的button
     */
    public final void initSupportedKeys() {
        // 当前手柄支持的键合集
        supportedKeys = DeviceInfo.supportKeys;
        // With no supported keys, keyDataList stays empty, and applyTemplate then places no key
        // views from any template.
        if (supportedKeys == 0) {
            LogUtils.e("There is no set support keys");
            return;
        }

        // Each KeyData holds three codes and names: index 0 is the primary key, 1 the first copy
        // and 2 the second copy; the last argument is the key's bit in the supported-keys mask.
        KeyData lbKeyData = new KeyData(new int[]{1009, 3009, 4009}, new String[]{"KEY_L1", "KEY_L1copy", "KEY_L1copy2"}, R.mipmap.key_lb_light, 4096);

        KeyData ltKeyData = new KeyData(new int[]{1010, 3010, 4010}, new String[]{"KEY_L2", "KEY_L2copy", "KEY_L2copy2"}, R.mipmap.key_lt_light, 8192);

        KeyData lsKeyData = new KeyData(new int[]{1011, 3011, 4011}, new String[]{"KEY_THUMB_L", "KEY_THUMB_Lcopy", "KEY_THUMB_Lcopy2"}, R.mipmap.key_ls_light, 16384);
        KeyData rbKeyData = new KeyData(new int[]{1012, 3012, 4012}, new String[]{"KEY_R1", "KEY_R1copy", "KEY_R1copy2"}, R.mipmap.key_rb_light, 256);


        KeyData rtKeyData = new KeyData(new int[]{1013, 3013, 4013}, new String[]{"KEY_R2", "KEY_R2copy", "KEY_R2copy2"}, R.mipmap.key_rt_light, 512);

        KeyData rsKeyData = new KeyData(new int[]{1014, 3014, 4014}, new String[]{"KEY_THUMB_R", "KEY_THUMB_Rcopy", "KEY_THUMB_Rcopy2"}, R.mipmap.key_rs_light, 1024);
        KeyData aKeyData = new KeyData(new int[]{1001, 3001, 4001}, new String[]{"KEY_A", "KEY_Acopy", "KEY_Acopy2"}, R.mipmap.key_a_light, 1);
        KeyData bKeyData = new KeyData(new int[]{1002, 3002, 4002}, new String[]{"KEY_B", "KEY_Bcopy", "KEY_Bcopy2"}, R.mipmap.key_b_light, 2);
        KeyData xKeyData = new KeyData(new int[]{1003, 3003, 4003}, new String[]{"KEY_X", "KEY_Xcopy", "KEY_Xcopy2"}, R.mipmap.key_x_light, 4);

        KeyData yKeyData = new KeyData(new int[]{1004, 3004, 4004}, new String[]{"KEY_Y", "KEY_Ycopy", "KEY_Ycopy2"}, R.mipmap.key_y_light, 8);
        KeyData cKeyData = new KeyData(new int[]{1020, 3020, 4020}, new String[]{"KEY_C", "KEY_Ccopy", "KEY_Ccopy2"}, R.mipmap.key_c, 524288);
        KeyData dKeyData = new KeyData(new int[]{1021, 3021, 4021}, new String[]{"KEY_D", "KEY_Dcopy", "KEY_Dcopy2"}, R.mipmap.key_d, 2097152);
        KeyData zKeyData = new KeyData(new int[]{1022, 3022, 4022}, new String[]{"KEY_Z", "KEY_Zcopy", "KEY_Zcopy2"}, R.mipmap.key_z, 1048576);

        KeyData attackKeyData = new KeyData(new int[]{1023, 3023, 4023}, new String[]{"KEY_ATTACK", "KEY_ATTACKcopy", "KEY_ATTACKcopy2"}, R.mipmap.key_attack, 4194304);
        KeyData upKeyData = new KeyData(new int[]{1005, 3005, 4005}, new String[]{"KEY_UP", "KEY_UPcopy", "KEY_UPcopy2"}, R.mipmap.key_up_light, 16);
        KeyData downKeyData = new KeyData(new int[]{1007, 3007, 4007}, new String[]{"KEY_DOWN", "KEY_DOWNcopy", "KEY_DOWNcopy2"}, R.mipmap.key_down_hight, 32);
        KeyData leftKeyData = new KeyData(new int[]{1026, 3026, 4026}, new String[]{"KEY_LEFT", "KEY_LEFTcopy", "KEY_LEFTcopy2"}, R.mipmap.key_left_light, 64);
        KeyData rightKeyData = new KeyData(new int[]{1008, 3008, 4008}, new String[]{"KEY_RIGHT", "KEY_RIGHTcopy", "KEY_RIGHTcopy2"}, R.mipmap.key_right_light, 128);

        KeyData backKeyData = new KeyData(new int[]{1015, 3015, 4015}, new String[]{"KEY_SELECT", "KEY_SELECTcopy", "KEY_SELECTcopy2"}, R.mipmap.key_back_light, 131072);
        // The two rocker entries have a single code and name, so they can never be copied; their
        // codes 1016 and 1017 are what the rest of the class tests for rockers.
        KeyData rockerLKeyData = new KeyData(new int[]{1016}, new String[]{"ROCKET_L"}, R.mipmap.key_l_light, 32768);
        KeyData rockerRKeyData = new KeyData(new int[]{1017}, new String[]{"ROCKET_R"}, R.mipmap.key_r_light, 2048);

        // This array order is the order of icons in the library grid.
        KeyData[] allKeys = new KeyData[]{aKeyData, bKeyData, xKeyData, yKeyData, cKeyData, dKeyData, zKeyData, attackKeyData, lbKeyData, ltKeyData, lsKeyData, rbKeyData, rtKeyData, rsKeyData, upKeyData, downKeyData, leftKeyData, rightKeyData, backKeyData, rockerLKeyData, rockerRKeyData,};

        for (int i = 0; i < allKeys.length; i++) {
            // A key is kept only when every bit of its keyBit is set in supportedKeys.
            if ((supportedKeys & allKeys[i].keyBit) == allKeys[i].keyBit) {
                keyDataList.add(allKeys[i]);
            }
        }

        // The right rocker is removed after filtering, so it gets no library icon and is never
        // placed from a template.
        if (InjectEnv.isRightRockerHidden()) {
            keyDataList.remove(rockerRKeyData);
        }
    }

    /**
     * 加载控件按键映射的模版
     */
    public final void loadTemplate() {
        KeyMappingData.KeyTemplate template = null;
        TemplateManager functionManager = TemplateManager.Holder.INSTANCE;
        // A template saved for this package takes priority over the defaults.
        template = functionManager.getSavedTemplate(packageName);
        // A saved template is applied with apply false, so it is not written back to the manager
        // here.
        if (template != null) {
            // 已经保存的模版
            applyTemplate(template, false);
            return;
        }
        // 使用默认模版
        Object defTemplateKey = InjectEnv.useAlternateTemplate() ? DefaultTemplateKeys.ALTERNATE : DefaultTemplateKeys.STANDARD;

        // 初始化构建默认模版
        template = functionManager.buildDefaultTemplate(InjectEnv.useAlternateTemplate() ? DefaultTemplateKeys.ALTERNATE : DefaultTemplateKeys.STANDARD, packageName);
        // The built default template is applied with apply true, which makes it current and stores
        // it for the package.
        if (template != null) {
            // 使用默认模版
            applyTemplate(template, true);
        } else {
            // Used when no default template can be built for this package.
            createEmptyTemplate();
        }
    }

    /**
     * Stores null for the package, then makes a fresh template carrying only the package name
     * current, so later saves still have a template to replace.
     */
    public final void createEmptyTemplate() {
        TemplateManager functionManager = TemplateManager.Holder.INSTANCE;
        // 无模版,如默认模版未适配过的游戏
        functionManager.putTemplate(packageName, null);
        // 新建空模版
        KeyMappingData.KeyTemplate template = new KeyMappingData.KeyTemplate();
        template.setPackageName(packageName);
        functionManager.setCurrentTemplate(template);
    }

    /**
     * Clears the editor, fills keyConfigs with copies of the template's key objects, then creates
     * a KeyView for each supported key name that has a config; apply decides whether the template
     * is also made current and stored.
     */
    public final void applyTemplate(KeyMappingData.KeyTemplate template, boolean apply) {
        // 应用模版，先清空已有按键，再根据模板设置位置+样式
        resetKeyViews();
        // The template is re-stamped with this editor's package name whatever name it carried.
        template.setPackageName(packageName);
        // 1.更新MultiFunctionKey
        List<KeyMappingData.NormalKey> allNormalKey = template.getNormalKeyList();
        if (allNormalKey != null) {
            for (KeyMappingData.NormalKey normalKey : allNormalKey) {
                if (normalKey == null) {
                    continue;
                }
                List<KeyMappingData.MultiFunctionKey> allMultiFunctionKey = normalKey.getMultiFunctionKeyList();
                if (allMultiFunctionKey != null) {
                    KeyMappingData.MultiFunctionKey copyMultiFunctionKey;
                    for (KeyMappingData.MultiFunctionKey multiFunctionKey : allMultiFunctionKey) {
                        if (multiFunctionKey != null) {
                            int keyMode = multiFunctionKey.getKeyMode();
                            // Mode 0 is changed to 1 on the template's own object, before it is
                            // copied.
                            if (keyMode == 0) {
                                multiFunctionKey.setKeyMode(1);
                            }

                            // A Gson round-trip gives keyConfigs its own copy, so edits in the
                            // editor never touch the template until saveTemplate builds a new one.
                            // In this copy both copy links are cleared, because copies get
                            // their own keyConfigs entries keyed by the copy's name.
                            copyMultiFunctionKey = gson.fromJson(gson.toJson(multiFunctionKey), KeyMappingData.MultiFunctionKey.class);
                            copyMultiFunctionKey.setIsCopy(0);
                            copyMultiFunctionKey.setCopyNormalKey(null);
                            copyMultiFunctionKey.setCopy2(0);
                            copyMultiFunctionKey.setCopyNormalKey2(null);
                            keyConfigs.put(copyMultiFunctionKey.getKeyName(), copyMultiFunctionKey);

                            // Copy entries are stored under the copy's own name, such as
                            // "KEY_Acopy", which is also what KeyData.multiNames holds at index 1
                            // and 2.
                            if (multiFunctionKey.isCopy() == 1) {
                                //设置CopyNormalKey1信息
                                KeyMappingData.CopyNormalKey copyNormalKey = multiFunctionKey.getCopyNormalKey();
                                keyConfigs.put(copyNormalKey.getKeyName(), gson.fromJson(gson.toJson(copyNormalKey), KeyMappingData.CopyNormalKey.class));
                            }

                            if (multiFunctionKey.isCopy2() == 1) {
                                //设置CopyNormalKey2信息
                                KeyMappingData.CopyNormalKey copyNormalKey = multiFunctionKey.getCopyNormalKey2();
                                keyConfigs.put(copyNormalKey.getKeyName(), gson.fromJson(gson.toJson(copyNormalKey), KeyMappingData.CopyNormalKey.class));
                            }
                        }

                    }
                }
            }
        }

        // 2.更新Rocker
        List<KeyMappingData.Rocker> allRocker = template.getRockerList();
        if (allRocker != null) {
            for (KeyMappingData.Rocker rocker : allRocker) {
                // Rockers with mode 0 are normalised on the template object to mode 3 and
                // orientation 1.
                if (rocker.getRockerMode() == 0) {
                    rocker.setRockerMode(3);
                    rocker.setOrientation(1);
                }

                // Keyed by rocker type, which matches multiNames[0] of the rocker KeyData because
                // createKeyConfig sets the type from that name.
                keyConfigs.put(rocker.getRockerType(), gson.fromJson(gson.toJson(rocker), KeyMappingData.Rocker.class));
            }
        }

        // 按照MultiFunctionKey数据来创建KeyView
        for (KeyData keyData : keyDataList) {
            // Only keys in keyDataList get views; configs for unsupported keys stay in keyConfigs,
            // but saveTemplate walks keyViews and so leaves them out.
            int keyCode = keyData.multiCodes[0];
            // A rocker with a config is placed at its stored centre and its library icon hidden;
            // otherwise the icon is shown.
            if (keyCode == 1016 || keyCode == 1017) {
                String rockerName = keyData.multiNames[0];
                KeyMappingData.Rocker rocker = (KeyMappingData.Rocker) keyConfigs.get(rockerName);
                if (rocker != null) {
                    KeyMappingData.Position position = rocker.getPosition();
                    addKeyView(keyData, 0, (int) position.getX(), (int) position.getY());
                    ImageView imageView = keyIconViews.get(keyData.multiCodes[0]);
                    imageView.setVisibility(GONE);
                } else {
                    ImageView icon = keyIconViews.get(keyData.multiCodes[0]);
                    icon.setVisibility(VISIBLE);
                }
            } else {
                // Tries all three names, so primary, copy and second copy each get a view when
                // their config exists.
                for (int i = 0; i < keyData.multiCodes.length; i++) {
                    String keyName = keyData.multiNames[i];
                    Object item = keyConfigs.get(keyName);
                    if (item instanceof KeyMappingData.MultiFunctionKey) {
                        KeyMappingData.Position position = ((KeyMappingData.MultiFunctionKey) item).getPosition();
                        addKeyView(keyData, i, (int) position.getX(), (int) position.getY());
                    } else if (item instanceof KeyMappingData.CopyNormalKey) {
                        KeyMappingData.Position position = ((KeyMappingData.CopyNormalKey) item).getPosition();
                        addKeyView(keyData, i, (int) position.getX(), (int) position.getY());
                    }
                }
                // Sets the library icon and the index badges from the views just created.
                updateKeyIndexVisibility(keyData);
            }
        }
        // The current scale factors are written onto the template after placement.
        template.setxScale(InjectConfig.xScale);
        template.setyScale(InjectConfig.yScale);

        // 保存模版
        TemplateManager functionManager = TemplateManager.Holder.INSTANCE;
        // Only a newly built default template is made current and stored.
        if (apply) {
            functionManager.setCurrentTemplate(template);
            functionManager.putTemplate(packageName, template);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a branch are ignored.
        if (v.getId() == R.id.btn_expanded) {
            setExpanded(false);
        } else if (v.getId() == R.id.btn_collapse) {
            setExpanded(true);
        } else if (v.getId() == R.id.btn_preset) {
            // Shows the restore-defaults prompt at the bottom of the overlay; a failure while
            // building it is only printed.
            try {
                ChangeKeyView changeKeyView = new ChangeKeyView(getContext());
                changeKeyView.setTvTitle(R.string.restore_default_tips);
                changeKeyView.setChangeKeyListener(new RestoreDefaultListener(this));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                changeKeyView.setLayoutParams(params);
                overlayFrame.addView(changeKeyView);
                overlayFrame.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.btn_mappingVisible) {
            // Toggles the stored flag: 0 becomes 1 and any other value becomes 0, then the icon is
            // refreshed.
            int visible = DefaultSharePreModel.getInstance().getInt("mapping_visible", 0);
            DefaultSharePreModel.getInstance().putInt("mapping_visible", (visible == 0 ? 1 : 0));
            updateMappingVisibleIcon();
        } else if (v.getId() == R.id.btn_close) {
            MappingWindow.close();
        } else if (v.getId() == R.id.btn_ok) {
            // Saves only when something changed, clearing the flag first, and closes the window
            // either way.
            if (keysModified) {
                keysModified = false;
                saveTemplate();
            }
            MappingWindow.close();
        } else if (v.getId() == R.id.tv_key_tutorial) {
            // Shows the tutorial on the overlay and hides the key containers until it is
            // dismissed.
            KeyTutorialView keyTutorialView = new KeyTutorialView(getContext(), null, InjectConfig.currPackName);
            keyTutorialView.setOnButtonClickListener(this::onTutorialDismissed);

            overlayFrame.addView(keyTutorialView);
            overlayFrame.setVisibility(View.VISIBLE);
            hideKeyContainers();
        }
    }

    private void onTutorialDismissed() {
        clearOverlay();
        showKeyContainers();
    }

    /**
     * Releases the editor's state when the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending callbacks are removed first so the delayed toast hide cannot run after toastView
        // is set to null.
        handler.removeCallbacksAndMessages(null);
        keyViews.clear();
        keyIconViews.clear();
        keyConfigs.clear();
        keyDataList.clear();
        dragContainer.removeAllViews();
        secondDragContainer.removeAllViews();
        overlayFrame.removeAllViews();
        // The adapter's lists are emptied and nulled, and the adapter notified, before the
        // reference is dropped.
        pagerAdapter.views.clear();
        pagerAdapter.views = null;
        pagerAdapter.titles = null;
        pagerAdapter.notifyDataSetChanged();
        expandButton.clearAnimation();

        // After this point the maps, containers and overlay are null, so any later call that uses
        // them throws.
        keyViews = null;
        keyConfigs = null;
        keyDataList = null;
        pagerAdapter = null;
        dragContainer = null;
        secondDragContainer = null;
        overlayFrame = null;
        handleLayout = null;
        tabLayout = null;
        keyLibraryView = null;
        gson = null;
        expandButton = null;
        toastView = null;

        // Requests a garbage collection; the runtime decides whether one actually runs.
        Runtime.getRuntime().gc();
    }

    /**
     * Only placed KeyViews get this listener; returning true consumes the long press so no click
     * follows.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v instanceof KeyView) {
            KeyView keyView = (KeyView) v;
            showKeyPopup(keyView);
            return true;
        }

        return false;
    }

    /**
     * 显示长按的复制和编辑pop
     */
    public final void showKeyPopup(KeyView keyView) {
        // Builds a popup with copy and settings buttons anchored to the key; any exception is
        // printed and no popup appears.
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            int[] position = new int[2];
            keyView.getLocationOnScreen(position);
            int width = getResources().getDimensionPixelOffset(R.dimen.px420);
            int height = getResources().getDimensionPixelOffset(R.dimen.px320);
            // Centres the popup on the key horizontally; for a key at x 500 and width 105 with
            // popup width 420, xOffSet = 500 + 52 - 210 = 342.
            int xOffSet = position[0] + keyView.getWidth() / 2 - width / 2;
            int yOffSet = position[1] + keyView.getHeight();
            // If the key's top is lower than screenHeight minus the popup height, the popup goes
            // above it; with height 1080 and popup 320, a key at y 800 puts the popup at y 480.
            if (position[1] > InjectConfig.screenHeight - height) {//显示在上方
                view = inflater.inflate(R.layout.copy_attr_pop_bottom, null);
                yOffSet = position[1] - height;
            } else {
                view = inflater.inflate(R.layout.copy_attr_pop_up, null);
            }

            final PopupWindow popupWindow = new PopupWindow(view, width, height);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Both buttons share one listener that also receives the key and the popup, so
            // onPopupItemClick can dismiss it.
            View.OnClickListener popupClickListener = v -> onPopupItemClick(keyView, popupWindow, v);

            ViewUtils.findViewAttachOnclick(view, R.id.btn_copy, popupClickListener);
            ViewUtils.findViewAttachOnclick(view, R.id.btn_attr, popupClickListener);

            popupWindow.setOnDismissListener(this::disableDragContainers);

            popupWindow.setAnimationStyle(R.style.popup_window_anim);
            ColorDrawable cd = new ColorDrawable(-1);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Not focusable but outside-touchable, so a touch outside dismisses it and the dismiss
            // listener runs.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.showAtLocation(keyView, Gravity.NO_GRAVITY, xOffSet, yOffSet);

            // Both containers intercept touches while the popup is up; disableDragContainers
            // clears this on dismiss.
            dragContainer.interceptTouch = true;
            secondDragContainer.interceptTouch = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the popup's copy and settings buttons for one key, then always dismisses the popup.
     */
    private void onPopupItemClick(KeyView keyView, PopupWindow popupWindow, View v) {
        if (v.getId() == R.id.btn_copy) {
            KeyData keyData = keyView.getKeyData();
            if (keyData != null) {
                int keyCode = keyView.getKeycode();
                // Rockers cannot be copied and only get a toast.
                boolean isRocker = (keyCode == 1016 || keyCode == 1017);
                if (isRocker) {
                    showToast(ResUtils.getString(R.string.keys_copy_2));
                } else {
                    int activeCopyIndex = -1;
                    // Finds the first free copy slot; for KEY_A with 3001 already placed, index 1
                    // is taken and index 2 ("KEY_Acopy2") is chosen.
                    for (int i = 1; i < keyData.multiCodes.length; i++) {
                        KeyView activeCopyKeyView = keyViews.get(keyData.multiCodes[i]);
                        if (activeCopyKeyView == null) {
                            activeCopyIndex = i;
                            break;
                        }
                    }

                    // Both copy slots are taken, so only a toast is shown.
                    if (activeCopyIndex == -1) {
                        showToast(ResUtils.getString(R.string.keys_copy_4));
                    } else {
                        keysModified = true;

                        // The copy's centre is a quarter of the key height above the original's
                        // centre, so it appears offset from it.
                        float x = keyView.getLeft() + keyView.getWidth() / 2;
                        float y = keyView.getTop() + keyView.getHeight() / 4;
                        String keyName = keyData.multiNames[activeCopyIndex];

                        // 复制操作
                        KeyMappingData.CopyNormalKey keyMode = new KeyMappingData.CopyNormalKey();
                        keyMode.setKeyMode(1);
                        keyMode.setKeyName(keyName);
                        keyMode.setSeriesClickTimes(0);

                        // The view is added before the config is stored, then the badges are
                        // refreshed so numbers appear on the original and its copies.
                        addKeyView(keyData, activeCopyIndex, (int) x, (int) y);
                        keyConfigs.put(keyName, keyMode);
                        updateKeyIndexVisibility(keyData);
                    }
                }
            }
        } else if (v.getId() == R.id.btn_attr) {
            // Opening settings counts as a modification even if the settings view is closed
            // unchanged.
            keysModified = true;
            float x = keyView.getLeft() + keyView.getWidth() / 2;
            float y = keyView.getTop() + keyView.getHeight() / 2;

            String keyName = keyView.getKeyName();
            int keyCode = keyView.getKeycode();
            boolean isRocker = (keyCode == 1016 || keyCode == 1017);
            if (isRocker) {
                hideKeyContainers();

                KeyData data = keyView.getKeyData();
                KeyMappingData.Rocker rocker = (KeyMappingData.Rocker) keyConfigs.get(keyName);

                Bitmap keyIcon = BitmapFactory.decodeResource(getContext().getResources(), data.imgRes);

                // Draws the current key view into a bitmap that the rocker settings view receives
                // together with the key's icon.
                Bitmap viewImg = Bitmap.createBitmap(keyView.getWidth(), keyView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(viewImg);
                keyView.draw(canvas);

                RockerSettingView rockerSettingView = new RockerSettingView(getContext(), keyName, keyIcon, viewImg, rocker, (int) x, (int) y, false);

                rockerSettingView.setKeySettingCallbackListener(new RockerSettingListener(this, keyName));
                overlayFrame.addView(rockerSettingView);
                overlayFrame.setVisibility(VISIBLE);
            } else {
                // A non-zero selectedIndex means a copy, which gets the copy settings view and a
                // CopyNormalKey config; index 0 gets the normal settings view and its
                // MultiFunctionKey.
                if (keyView.selectedIndex != 0) {
                    hideKeyContainers();

                    KeyData keyData = keyView.getKeyData();
                    String keyIndexStr = keyView.getKeyIndexStr();
                    Bitmap keyIcon = BitmapFactory.decodeResource(getContext().getResources(), keyData.imgRes);

                    KeyMappingData.CopyNormalKey copyNormalKey = (KeyMappingData.CopyNormalKey) keyConfigs.get(keyName);
                    KeySettingView copyKeySettingView = new KeySettingCopyView(getContext(), keyName, keyIndexStr, keyIcon, copyNormalKey, (int) x, (int) y, false, false);

                    copyKeySettingView.setKeySettingCallbackListener(new CopyKeySettingListener(this, keyName));
                    overlayFrame.addView(copyKeySettingView);
                    overlayFrame.setVisibility(VISIBLE);
                } else {
                    hideKeyContainers();

                    KeyData keyData = keyView.getKeyData();
                    String keyIndexStr = keyView.getKeyIndexStr();
                    Bitmap keyIcon = BitmapFactory.decodeResource(getContext().getResources(), keyData.imgRes);

                    KeyMappingData.MultiFunctionKey multiFunctionKey = (KeyMappingData.MultiFunctionKey) keyConfigs.get(keyName);
                    KeySettingView keySettingView = new KeySettingNomView(getContext(), keyName, keyIndexStr, keyIcon, multiFunctionKey, (int) x, (int) y, false, false);

                    keySettingView.setKeySettingCallbackListener(new NormalKeySettingListener(this, keyName));
                    overlayFrame.addView(keySettingView);
                    overlayFrame.setVisibility(VISIBLE);
                }
            }
        }
        // Runs for both buttons, including the toast-only paths.
        popupWindow.dismiss();
    }

    /**
     * 根据基础设置的参数，添加keyview
     */
    public final void addKeyView(KeyData keyData, int selectedIndex, int x, int y) {

        // Creates a KeyView for one of the key's code slots, centred on (x, y), and registers it
        // in keyViews under that slot's code; errors are logged and no view is added.
        try {
            KeyView keyView = new KeyView(getContext());

            int keyCode = keyData.multiCodes[selectedIndex];
            keyView.keyData = keyData;
            keyView.selectedIndex = selectedIndex;
            // The badge text is the slot number counted from 1, so a second copy shows "3".
            keyView.keyIndexText.setText("" + (selectedIndex + 1));
            keyView.setOnLongClickListener(this);
            keyView.setOnViewStatusChangeListener(this);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Rockers use the large rocker size and their own artwork, and go into dragContainer.
            if (keyCode == 1016) {
                params.width = bigRockerSize;
                params.height = bigRockerSize;
                keyView.setLimitMode(2);
                keyView.setIcon(R.mipmap.rocker_l_big, params.width, params.height);
                int margin = params.width / 2;
                // Margins place the view's centre at (x, y); with bigRockerSize 297, margin is
                // 148, so x 400 gives left margin 252.
                params.setMargins(x - margin, y - margin, x + margin, y + margin);
                dragContainer.addView(keyView, params);
            } else if (keyCode == 1017) {
                params.width = bigRockerSize;
                params.height = bigRockerSize;
                keyView.setLimitMode(2);
                keyView.setIcon(R.mipmap.rocker_r_big, params.width, params.height);
                int margin = params.width / 2;
                params.setMargins(x - margin, y - margin, x + margin, y + margin);
                dragContainer.addView(keyView, params);
            } else {
                // Normal keys and copies use keySize for the view and keyIconSize for the icon,
                // and go into secondDragContainer.
                params.width = keySize;
                params.height = keySize;
                keyView.setLimitMode(2);
                keyView.setIcon(keyData.imgRes, keyIconSize, keyIconSize);
                int margin = keySize / 2;
                params.setMargins(x - margin, y - margin, x + margin, y + margin);
                secondDragContainer.addView(keyView, params);
            }
            // One view is kept per code; adding the same code again replaces the map entry.
            keyViews.put(keyCode, keyView);
        } catch (Exception e) {
            LogUtils.e("KeyAdapterView addDrawView keys=" + keyData.multiCodes[selectedIndex] + ",e=" + e);
            e.printStackTrace();
        }
    }

    /**
     * Called when a placed key is released; it deletes the key if it overlaps the recycle bin,
     * then hides the bin and restores the handle.
     */
    @Override
    public void onViewRemove(KeyView view) {
        keysModified = true;
        if (isViewOverlapping(view, recyclerBinButton, -recycleBinMargin)) {
            KeyData keyData = view.getKeyData();
            // A non-zero selectedIndex marks a copy, which removes only its own config, map entry
            // and view.
            boolean isNormal = view.selectedIndex != 0;
            if (isNormal) {
                int keyCode = view.getKeycode();
                String keyName = view.getKeyName();
                keyConfigs.remove(keyName);
                keyViews.remove(keyCode);
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                updateKeyIndexVisibility(keyData);
            } else {
                // Removing a primary key also removes both of its copies and their configs.
                for (int i = 0; i < keyData.multiCodes.length; i++) {
                    int keyCode = keyData.multiCodes[i];
                    String keyName = keyData.multiNames[i];
                    keyConfigs.remove(keyName);
                    // 同时移除该按键的复制按键
                    KeyView codeView = keyViews.remove(keyCode);
                    // A slot with no map entry falls back to the dropped view; removing a view
                    // whose parent is already null is skipped.
                    if (codeView == null) {
                        codeView = view;
                    }
                    ViewGroup parent = (ViewGroup) codeView.getParent();
                    if (parent != null) {
                        parent.removeView(codeView);
                    }
                }
                updateKeyIndexVisibility(keyData);
            }
        }

        // The bin is hidden whether or not anything was deleted.
        recyclerBinButton.setVisibility(INVISIBLE);
        showHandleLayout();
    }

    /**
     * Hides the library icon when the primary view exists and shows it otherwise; with a primary
     * present, each placed copy shows its badge, and the primary shows its badge only if at least
     * one copy exists.
     */
    public final void updateKeyIndexVisibility(KeyData keyData) {
        KeyView keyView = keyViews.get(keyData.multiCodes[0]);
        if (keyView != null) {
            ImageView keyIcon = keyIconViews.get(keyData.multiCodes[0]);
            keyIcon.setVisibility(GONE);

            int visibleCount = 0;
            for (int i = 1; i < keyData.multiCodes.length; i++) {
                KeyView keyViewIndex = keyViews.get(keyData.multiCodes[i]);
                if (keyViewIndex != null) {
                    keyViewIndex.setKeyIndexVisible(true);
                    visibleCount++;
                }
            }
            // Example: KEY_A with only its first copy placed gives visibleCount 1, so both the
            // primary and the copy show numbers.
            keyView.setKeyIndexVisible(visibleCount > 0);
        } else {
            ImageView keyIcon = keyIconViews.get(keyData.multiCodes[0]);
            keyIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Handles touches on library icons: ACTION_DOWN creates a new placed key at the finger, and
     * later events are forwarded to that KeyView so the same gesture drags it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        keysModified = true;
        // Reads the primary code stored as the tag by initKeyLibrary and finds the KeyData whose
        // codes contain it.
        int keyCode = (int) v.getTag();
        KeyData keyData = null;
        for (KeyData data : keyDataList) {
            for (int key : data.multiCodes) {
                if (key == keyCode) {
                    keyData = data;
                    break;
                }
            }
            if (keyData != null) {
                break;
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 锁定 viewPager 不可拖动
                viewPager.setNoScroll(true);
                // Dragging an icon always places the primary slot, using the raw screen
                // coordinates of the touch.
                activeKeyCode = keyData.multiCodes[0];
                createKeyConfig(keyData, (int) event.getRawX(), (int) event.getRawY());
                updateKeyIndexVisibility(keyData);
                // The new view gets the DOWN event directly, since the finger is still on the
                // library icon.
                keyViews.get(activeKeyCode).onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeKeyCode != -1) {
                    keyViews.get(activeKeyCode).onTouchEvent(event);
                }
                // 刷新位置
                break;
            case MotionEvent.ACTION_UP:
                // 恢复可拖动状态
                viewPager.setNoScroll(false);
                if (activeKeyCode != -1) {
                    keyViews.get(activeKeyCode).onTouchEvent(event);
                }
                break;
        }
        // Returns true so the icon keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Makes a default config for a key's primary slot and places its view at (x, y); rockers get
     * mode 3, orientation 1 and the default size, and other keys get a MultiFunctionKey with mode
     * 1 and series click count 0.
     */
    public final void createKeyConfig(KeyData keyData, int x, int y) {
        if (keyData.multiCodes[0] == 1016 || keyData.multiCodes[0] == 1017) {
            KeyMappingData.Rocker rocker = new KeyMappingData.Rocker();
            rocker.setRockerSize(defaultRockerSize);
            rocker.setRockerMode(3);
            rocker.setRockerType(keyData.multiNames[0]);
            rocker.setOrientation(1);
            addKeyView(keyData, 0, x, y);
            keyConfigs.put(keyData.multiNames[0], rocker);
        } else {
            // 创建默认的MultiFunctionKey对象
            KeyMappingData.MultiFunctionKey keyMode = new KeyMappingData.MultiFunctionKey();
            keyMode.setKeyMode(1);
            keyMode.setKeyName(keyData.multiNames[0]);
            keyMode.setSeriesClickTimes(0);
            addKeyView(keyData, 0, x, y);
            keyConfigs.put(keyData.multiNames[0], keyMode);
        }
    }

    /**
     * Treats both views as circles sized by their widths and reports overlap when the centre
     * distance is at most the sum of radii; a negative margin shrinks the second circle.
     */
    public final boolean isViewOverlapping(View view1, View view2, int margin) {
        int radius1 = view1.getWidth() / 2;
        int radius2 = view2.getWidth() / 2 + margin;

        // Get center coordinates of the views
        int centerX1 = view1.getLeft() + radius1;
        int centerY1 = view1.getTop() + radius1;

        int centerX2 = view2.getLeft() + view2.getWidth() / 2;
        // The vertical centre of the second view is also taken from its width, as for the first
        // view.
        int centerY2 = view2.getTop() + view2.getWidth() / 2;

        // Calculate distance between centers
        double distance = Math.sqrt(Math.pow(centerX1 - centerX2, 2) + Math.pow(centerY1 - centerY2, 2));

        // Check if the distance is less than or equal to the sum of the radii
        return distance <= (radius1 + radius2);
    }

    /**
     * Ignores calls that repeat the current state; expanded shows the handle layout and hides the
     * collapse button, and collapsed does the reverse with GONE.
     */
    public final void setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        if (expanded) {
            handleLayout.setVisibility(View.VISIBLE);
            collapseButton.setVisibility(GONE);
        } else {
            handleLayout.setVisibility(View.GONE);
            collapseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the message and hides it after 1500 ms; each call posts its own hide, so an earlier
     * timer can hide a later message early.
     */
    public final void showToast(String message) {
        toastView.setText("" + message);
        toastView.setVisibility(View.VISIBLE);
        handler.postDelayed(this::hideToast, 1500);
    }

    /**
     * Reads the same "mapping_visible" preference that onClick toggles: 0 shows the eye-show icon
     * and text, and any other value shows the hide variants.
     */
    public final void updateMappingVisibleIcon() {
        int visible = DefaultSharePreModel.getInstance().getInt("mapping_visible", 0);
        if (visible == 0) {
            mappingVisibleIcon.setImageResource(R.mipmap.ic_eye_show);
            mappingVisibleText.setText(R.string.mapping_show);
        } else {
            mappingVisibleIcon.setImageResource(R.mipmap.ic_eye_hide);
            mappingVisibleText.setText(R.string.mapping_hide);
        }
    }
}

/*
 * Shows a list popup anchored to a view, with an arrow image pointing back at the anchor. show
 * inflates a fresh layout, binds the list and both arrows, attaches the caller's adapter and
 * builds a focusable, unclipped PopupWindow. It then calls configureWindowAndCalculateOffset,
 * which measures the bound views and picks a horizontal alignment. It places the popup below the
 * anchor, or above it when the measured height would run past the display bottom, and shows only
 * the matching arrow. dismiss and isShowing both work before any window exists, so callers can use
 * them at any time.
 */
package com.raltarex.popup;

import android.content.Context;
import android.graphics.Point;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class DexPopupMenu
{
    private static final String TAG = DexPopupMenu.class.getSimpleName();
    @BindView(R.id.rvPopupMenu)
    RecyclerView popupMenu;
    @BindView(R.id.ivPopupArrowUp)
    ImageView arrowUp;
    @BindView(R.id.ivPopupArrowDown)
    ImageView arrowDown;

    private View rootView;
    private PopupWindow popupWindow;
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * Only read inside show, so it must be set before show; setting it later does not reach a
     * window that is already open.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener)
    {
        this.onDismissListener = onDismissListener;
    }

    public void show(View anchor, RecyclerView.Adapter adapter, boolean isEndAlignment)
    {
        // Keeps a second call from replacing the open window and losing the reference needed to
        // dismiss it.
        if (isShowing())
        {
            return;
        }

        rootView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.dex_popup_menu, null);
        // Binding must come before the adapter is set and before the offset is computed, because
        // both steps use the bound fields.
        ButterKnife.bind(this, rootView);
        Context context = anchor.getContext();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        popupMenu.setLayoutManager(llm);
        popupMenu.setAdapter(adapter);
        popupWindow = new PopupWindow(
                rootView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setFocusable(true);
        // With clipping off, the popup may extend past the screen edges instead of being pushed
        // back inside them.
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(onDismissListener);

        // Runs after the window is built because it measures rootView and sets arrow visibility
        // before the window is shown.
        Point offset = configureWindowAndCalculateOffset(anchor, isEndAlignment);
        popupWindow.showAsDropDown(anchor, offset.x, offset.y, Gravity.START);
    }

    /**
     * Measures with UNSPECIFIED so each view reports its natural size. The height counts the list,
     * one arrow and the container padding on both sides, since only one arrow is ever visible. x
     * and y are offsets for showAsDropDown from the anchor's bottom-start corner.
     */
    protected Point configureWindowAndCalculateOffset(final View anchor, boolean isEndAlignment)
    {
        Context context = anchor.getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point windowSize = new Point();
        windowManager.getDefaultDisplay().getSize(windowSize);
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        arrowUp.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        arrowDown.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = rootView.getMeasuredWidth();
        int popupHeight = popupMenu.getMeasuredHeight() + arrowDown.getMeasuredHeight() + (int) (context.getResources().getDimension(R.dimen.dex_popup_menu_container_padding) * 2);
        boolean isRtl = CommonUiUtil.isGameLauncherRTL(anchor.getContext());

        // Determine X position and offset
        int x;
        int arrowOffsetX; // Based on RTL
        if (isEndAlignment)
        {
            // End alignment in left-to-right layouts: an anchor 200 px wide and a popup 300 px
            // wide give x = -100, so the popup's right edge lines up with the anchor's right edge.
            // The arrow is then shifted by 300 - 100 = 200 px, with the sign flipped for
            // right-to-left layouts.
            x = isRtl ? -anchor.getWidth() : anchor.getWidth() - popupWidth;
            arrowOffsetX = (isRtl ? -1 : 1) * (popupWidth - anchor.getWidth() / 2);
        }
        else
        {
            x = isRtl ? -popupWidth : 0;
            arrowOffsetX = (isRtl ? -1 : 1) * (anchor.getWidth() / 2);
        }

        // Determine Y position and offset
        int y;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The anchor's window position is compared with the display height. For example, top 900,
        // anchor 50 and popup 200 give 1150; against a display 1080 px high this is too low, so y
        // = -50 - 200 = -250 and the popup sits above the anchor.
        int windowYBottom = location[1] + popupHeight + anchor.getHeight();
        if (windowYBottom > windowSize.y)
        {
            y = -anchor.getHeight() - popupHeight; // Show on top of the anchor.
            arrowUp.setVisibility(View.GONE);
            arrowDown.setTranslationX(arrowOffsetX);
            arrowDown.setVisibility(View.VISIBLE);
        }
        else
        {
            y = 0; // Show below the anchor.
            arrowDown.setVisibility(View.GONE);
            arrowUp.setTranslationX(arrowOffsetX);
            arrowUp.setVisibility(View.VISIBLE);
        }

        return new Point(x, y);
    }

    /**
     * Does nothing until show has created a window. The dismiss listener still fires through the
     * window.
     */
    public void dismiss()
    {
        if (popupWindow != null)
        {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing()
    {
        return popupWindow != null && popupWindow.isShowing();
    }

}

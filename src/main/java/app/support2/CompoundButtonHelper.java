/*
 * Keeps a tint list and tint mode, each with a flag, and applies them to a CompoundButton's button
 * drawable or a CheckableTextView's check-mark drawable. It also loads the button drawable and
 * tint from XML attributes. A second constructor fills the same fields from a composition key,
 * value and policy, and getValue reads that value back. The apply methods mutate the drawable,
 * tint it, copy the view's state into it and set it back.
 */
package app.support2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.WeakHashMap;

import kotlin.KotlinNothingValueException;

import attrs.StyleableAttrs;
import com.bumptech.glide.c_2;
import composition.CompositionKey;
import composition.MutationPolicy;
import composition.RuntimeErrors;
import styling.TintedAttributes;
import viewcompat.ViewAttributes;
import viewcompat.ViewTagStore;

public final class CompoundButtonHelper {
    /**
     * When true, tintList is applied to the drawable; when false, tintList is ignored even if it
     * is set.
     */
    public boolean hasTint;
    public boolean hasTintMode;
    /**
     * Only the composition constructor sets this; the TextView constructor leaves it false.
     */
    public boolean initialized;
    public Object tintList;
    public Object tintMode;
    /**
     * The apply and load methods cast this to CompoundButton or CheckableTextView, so they must
     * only be called on an instance built from such a view.
     */
    public final Object view;

    public CompoundButtonHelper(TextView textView) {
        this.tintList = null;
        this.tintMode = null;
        this.hasTint = false;
        this.hasTintMode = false;
        this.view = textView;
    }

    /**
     * The key goes into view, the value into tintMode and the policy into tintList, so getValue
     * reads the value back from tintMode.
     */
    public CompoundButtonHelper(CompositionKey key, Object value, boolean hasTint, MutationPolicy policy, boolean hasTintMode) {
        this.view = key;
        this.hasTint = hasTint;
        this.tintList = policy;
        this.hasTintMode = hasTintMode;
        this.tintMode = value;
        this.initialized = true;
    }

    public void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Drawable buttonDrawable = compoundButton.getButtonDrawable();
        // Nothing happens when there is no drawable or when neither flag is set, so the drawable
        // is not mutated without need.
        if (buttonDrawable != null && (hasTint || hasTintMode)) {
            // mutate keeps the tint from spreading to other drawables that share the same constant
            // state.
            Drawable drawable = buttonDrawable.mutate();
            if (hasTint) {
                drawable.setTintList((ColorStateList) tintList);
            }
            if (hasTintMode) {
                drawable.setTintMode((PorterDuff.Mode) tintMode);
            }
            // Copies the view's current state so a stateful tint list picks the right color at
            // once, for example the checked color on a checked button.
            if (drawable.isStateful()) {
                drawable.setState(compoundButton.getDrawableState());
            }
            // Setting the mutated drawable back makes the button use and redraw the tinted
            // instance.
            compoundButton.setButtonDrawable(drawable);
        }
    }

    /**
     * Runs the same steps as applyButtonTint on the check-mark drawable of a CheckableTextView.
     */
    public void applyCheckMarkTint() {
        CheckableTextView textView = (CheckableTextView) this.view;
        Drawable checkMarkDrawable = textView.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (hasTint || hasTintMode)) {
            Drawable drawable = checkMarkDrawable.mutate();
            if (hasTint) {
                drawable.setTintList((ColorStateList) tintList);
            }
            if (hasTintMode) {
                drawable.setTintMode((PorterDuff.Mode) tintMode);
            }
            if (drawable.isStateful()) {
                drawable.setState(textView.getDrawableState());
            }
            textView.setCheckMarkDrawable(drawable);
        }
    }

    public Object getValue() {
        // When hasTint is set, this returns null without checking the stored value.
        if (hasTint) {
            return null;
        }
        Object value = this.tintMode;
        if (value == null) {
            // A null value is reported through RuntimeErrors.fail, and the throw ends the branch
            // for the compiler.
            RuntimeErrors.fail("Unexpected form of a provided value");
            throw new KotlinNothingValueException();
        }

        return value;
    }

    /**
     * Reads the button drawable and its tint from the compound-button styleable. The typed array
     * is recycled in finally, even if a setter throws.
     */
    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Context context = compoundButton.getContext();
        int[] styleable = StyleableAttrs.compoundButton;
        TintedAttributes attributes = TintedAttributes.obtain(context, attributeSet, styleable, defStyleAttr);
        TypedArray typedArray = (TypedArray) attributes.typedArray;
        Context context2 = compoundButton.getContext();
        TypedArray typedArray2 = (TypedArray) attributes.typedArray;
        WeakHashMap weakHashMap = ViewTagStore.tags;
        // Records attribute data for the view before any attribute is applied.
        ViewAttributes.saveAttributeData(compoundButton, context2, styleable, attributeSet, typedArray2, defStyleAttr, 0);
        try {
            loadButton: {
                // Index 1 takes priority over index 0. If its resource id is set and found, it is
                // applied and the block exits; if it is 0 or not found, the code falls through to
                // index 0.
                if (typedArray.hasValue(1)) {
                    int resourceId = typedArray.getResourceId(1, 0);
                    if (resourceId != 0) {
                        try {
                            compoundButton.setButtonDrawable(c_2.v(compoundButton.getContext(), resourceId));
                            break loadButton;
                        } catch (Resources.NotFoundException ignored) {
                            // Fall back to the drawable at index 0.
                        }
                    }
                }
                if (typedArray.hasValue(0)) {
                    int resourceId2 = typedArray.getResourceId(0, 0);
                    if (resourceId2 != 0) {
                        compoundButton.setButtonDrawable(c_2.v(compoundButton.getContext(), resourceId2));
                    }
                }
            }
            if (typedArray.hasValue(2)) {
                compoundButton.setButtonTintList(attributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // -1 is the default when no mode is stored, and parseTintMode gets null as its
                // fallback.
                compoundButton.setButtonTintMode(DrawableTintHelper.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            attributes.recycle();
        }
    }
}

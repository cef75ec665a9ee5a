package com.xiaomi.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Every constructor ends in the three-argument one, so null attrs and the theme's text view style
 * apply the superclass defaults.
 */
public class TextViewTtf extends AppCompatTextView {

    public TextViewTtf(Context context) {
        this(context, null);
    }

    public TextViewTtf(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewTtf(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}

package onetrust.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.m2_2;

/**
 * titleText starts null, and whoever creates this holder must assign it.
 */
public final class TextViewHolder extends m2_2 {
    public TextView titleText;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}

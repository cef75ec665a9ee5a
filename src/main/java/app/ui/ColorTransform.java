/*
 * Contract pairing a layout measure step over an untyped ArrayList with a long-to-long color
 * transform.
 */
package app.ui;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.ArrayList;

public interface ColorTransform {

    MeasureResult measure(MeasureScope scope, ArrayList measurables);
	
	long transformColor(long value);

}

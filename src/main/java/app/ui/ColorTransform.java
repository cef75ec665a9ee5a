package app.ui;

import java.util.ArrayList;

/**
 * One implementation both measures layout children and maps a color value.
 */
public interface ColorTransform {

    j2.w_2 measure(j2.k0_2 scope, ArrayList measurables);
	
	long transformColor(long value);

}

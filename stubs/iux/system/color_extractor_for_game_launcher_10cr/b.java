/*
 * Stand-in for Samsung's colour extractor library (iux color_extractor_for_game_launcher), which no
 * registry serves; its shrunk names are kept as the caller (utility/image/gradient/ColorExtractor)
 * names them. f(pixels) finds the two most populous colours of the pixels with androidx.palette.
 */
package iux.system.color_extractor_for_game_launcher_10cr;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b {
    /** The two colours found: a the most populous, b the next (a again when there is only one). */
    public static final class a {
        public final int a;
        public final int b;

        public a(int first, int second) {
            this.a = first;
            this.b = second;
        }
    }

    private b() {
    }

    /** Null when no pixel is visible (fully transparent pixels are skipped). */
    public static a f(int[] pixels) {
        int visible = 0;
        for (int pixel : pixels) {
            if ((pixel >>> 24) != 0) visible++;
        }
        if (visible == 0) return null;
        int[] row = new int[visible];
        int i = 0;
        for (int pixel : pixels) {
            if ((pixel >>> 24) != 0) row[i++] = pixel | 0xFF000000;
        }
        Bitmap bitmap = Bitmap.createBitmap(row, visible, 1, Bitmap.Config.ARGB_8888);
        Palette palette = Palette.from(bitmap).clearFilters().generate();
        bitmap.recycle();
        List<Palette.Swatch> swatches = new ArrayList<>(palette.getSwatches());
        if (swatches.isEmpty()) return null;
        Collections.sort(swatches, (l, r) -> Integer.compare(r.getPopulation(), l.getPopulation()));
        int first = swatches.get(0).getRgb();
        int second = swatches.size() > 1 ? swatches.get(1).getRgb() : first;
        return new a(first, second);
    }
}

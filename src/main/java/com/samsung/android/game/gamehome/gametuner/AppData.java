/*
 * Holds an app's package name, display name and icon. A nested comparator orders these records by
 * name, ignoring case, in ascending or descending order depending on its mode.
 */
package com.samsung.android.game.gamehome.gametuner;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.Comparator;

public class AppData {

    public final String pkgName;
    public final String name;
    public final Drawable icon;

    public AppData(String pkgName, String name, Drawable icon) {
        this.pkgName = pkgName;
        this.name = name;
        this.icon = icon;
    }

    public static class AppDataComparator implements Comparator<AppData>, Serializable {

        public enum MODE {
            NAME_ASC, NAME_DSC
        }

        /**
         * The constructor always replaces this default. A null mode falls through to the
         * descending branch in compare.
         */
        private MODE mode = MODE.NAME_ASC;

        public AppDataComparator(MODE mode) {
            this.mode = mode;
        }

        @Override
        public int compare(AppData lhs, AppData rhs) {
            // Descending order swaps the operands instead of negating the result. For names "b"
            // and "A", ascending returns a positive value, so "A" sorts first, while descending
            // returns a negative one, so "b" sorts first. A null name throws.
            if (mode == MODE.NAME_ASC) {
                return lhs.name.compareToIgnoreCase(rhs.name);
            } else {
                return rhs.name.compareToIgnoreCase(lhs.name);
            }
        }
    }
}

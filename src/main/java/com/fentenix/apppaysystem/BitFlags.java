package com.fentenix.apppaysystem;

/*
 * Helper methods for bit flag operations.
 */
public class BitFlags {
    public static final class BitOps {

        /*
         * Computes the integer part of log_2 of the given value using
         * log_2(N) = ln(N) / ln(2).
         */
        public static final int log2(int flag) {
            // For example, 8 gives 3, and 10 gives 3 because the fraction is dropped; 0 and
            // negative inputs give non-finite logs, which the cast turns into MIN_VALUE or 0.
            return (int)(Math.log((double)flag)/Math.log((double)2));
        }

        /*
         * Returns the control value with the given flags set.
         */
        public static final int setFlags(int control, int flags) {
            // Assigning to the parameter has no effect on the caller; only the returned value
            // counts.
            return control |= flags;
        }

        /*
         * Checks whether all bits of test are set in control.
         */
        public static final boolean hasFlag(int control, int test) {
            // A test value of 0 always yields true.
            int ret = control & test;
            return ret == test;
        }

        /*
         * Returns the control value with the bits of test cleared.
         */
        public static final int clearFlags(int control, int test) {
            // XOR with only the bits already set clears them, e.g. control 1101b and test 0110b
            // give 1001b.
            return control ^ ( test & control );
        }

    }
}

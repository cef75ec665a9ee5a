package com.samsung.android.mas.internal.cmpui;

/**
 * Adds only a package-visible `config` field to the superclass.
 */
public class CmpHost extends y4.s0_2 {

    OptionalListener config;
}

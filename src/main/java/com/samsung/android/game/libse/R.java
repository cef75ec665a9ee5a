package com.samsung.android.game.libse;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131756238;

        private string() {
        }
    }

}

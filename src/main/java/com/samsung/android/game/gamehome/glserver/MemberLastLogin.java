/*
 * Pairs an account id with its last-login value, kept as an unparsed String.
 */
package com.samsung.android.game.gamehome.glserver;

public class MemberLastLogin {
    private String account_id;

    private String last_login;

    public String getAccount_id() {
        return account_id;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }
}

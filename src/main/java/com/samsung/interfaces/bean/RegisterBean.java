/*
 * Holds the inputs for a registration request: a verification code, a login name, a password, a
 * token and an account type, each behind a plain getter and setter.
 */
package com.samsung.interfaces.bean;

public class RegisterBean {
    private String vCode;
    private String lName;
    private String pwd;
    /**
     * Defaults to "Ph" unless setType replaces it.
     */
    private String type="Ph";

    private String forToken;

    public String getForToken() {
        return forToken;
    }

    public void setForToken(String forToken) {
        this.forToken = forToken;
    }

    public String getVCode() {
        return vCode;
    }

    public void setVCode(String vCode) {
        this.vCode = vCode;
    }

    public String getLName() {
        return lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}

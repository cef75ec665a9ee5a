package com.samsung.android.mas.internal.request;

class User {

    // id of the user of the app
    private String id;

    void setId(String id) {
        this.id = id;
    }
}

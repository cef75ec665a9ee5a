/*
 * Groups a map from string keys to ApplicationInfo with two string lists, one for recently added
 * and one for recently opened entries.
 */
package com.selvato.sdk.bean;

import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

public class MineGameBean {
    private Map<String, ApplicationInfo> infos;
    private List<String> latelyAdd;
    private List<String> latelyOpen;

    public MineGameBean() {
    }

    public Map<String, ApplicationInfo> getInfos() {
        return infos;
    }

    public List<String> getLatelyAdd() {
        return latelyAdd;
    }

    public List<String> getLatelyOpen() {
        return latelyOpen;
    }

    public void setInfos(@NonNull Map<String, ApplicationInfo> infos) {
        this.infos = infos;
    }

    public void setLatelyAdd(@NonNull List<String> latelyAdd) {
        this.latelyAdd = latelyAdd;
    }

    public void setLatelyOpen(@NonNull List<String> latelyOpen) {
        this.latelyOpen = latelyOpen;
    }

    public MineGameBean(Map<String, ApplicationInfo> infos, List<String> latelyAdd, List<String> latelyOpen) {
        this.infos = infos;
        this.latelyAdd = latelyAdd;
        this.latelyOpen = latelyOpen;
    }
}

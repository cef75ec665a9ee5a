/*
 * Holds one game entry for a game list card: display name, package, icon string and two platform
 * ids, huyaId as a String and douyuId as a nullable Integer. The constructor fills every field and
 * the setters replace them one at a time; nothing is validated, so a null goes straight through to
 * the getters and to toString.
 */
package com.samsung.android.game.gamehome.live.recyclerview.genericitems;

import java.io.Serializable;

public class GenericGameListInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class.
     */
    private static final long serialVersionUID = (long) 42;

    private String mGameName;
    private String mGamePackage;
    private String mGameIcon;
    private String mhuyaId;
    private Integer mdouyuId;

    public GenericGameListInfo(String gameName, String gamePackage, String gameIcon, String huyaId, Integer douyuId) {
        mGameName = gameName;
        mGamePackage = gamePackage;
        mGameIcon = gameIcon;
        mhuyaId = huyaId;
        mdouyuId = douyuId;
    }

    @Override
    public String toString() {
        return "GameName=" + mGameName + ", GamePackage=" + mGamePackage + ", GameIcon=" + mGameIcon + ", huyaId=" + mhuyaId + ", douyuId=" + mdouyuId;
    }


    public void setGameName(String gameName) {
        mGameName = gameName;
    }

    public void setGamePackage(String gamePackage) {
        mGamePackage = gamePackage;
    }

    /**
     * The thumb setter and getter read and write mGameIcon, so setGameThumb and the constructor's
     * gameIcon argument set the same value.
     */
    public void setGameThumb(String gameThumb) {
        mGameIcon = gameThumb;
    }

    public void setHuyaId(String huyaId) {
        mhuyaId = huyaId;
    }

    public void setDouyuId(Integer douyuId) {
        mdouyuId = douyuId;
    }

    public String getGameName() {
        return mGameName;
    }

    public String getGamePackage() {
        return mGamePackage;
    }

    public String getGameThumb() {
        return mGameIcon;
    }

    public String getHuyaId() {
        return mhuyaId;
    }

    public Integer getDouyuId() {
        return mdouyuId;
    }
}

/*
 * Tracks one downloadable game as an XML-serializable record: its id, name and icon URL, retry
 * attempts, the APK lookup result, a completion flag and byte progress. Callers build it from
 * metadata or from progress counts through the two constructors, then update it through setters,
 * and getPercent turns the byte counts into a whole percentage.
 */
package com.samsung.android.game.gamehome.downloadable;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Root;

/**
 * Every field is mapped without per-field annotations, and required=false lets XML that lacks an
 * element load with that field left at its default.
 */
@Root
@Default(value = DefaultType.FIELD, required = false)
public class AppData {
    private String id;
    private String name;
    private String gameIconUrl;
    private int attempts;
    private APKInfo apkInfo;
    private boolean isDownloadCompleted;

    private long downloaded;
    private long total;

    /**
     * Simple XML creates the object through this no-argument constructor before filling its
     * fields.
     */
    public AppData() {

    }

    public AppData(String id, String name, String gameIconUrl){
        this.id = id;
        this.name = name;
        this.gameIconUrl = gameIconUrl;
    }

    public AppData(String id, long downloaded, long total) {
        this.id = id;
        this.downloaded = downloaded;
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameIconUrl() {
        return gameIconUrl;
    }

    public void setGameIconUrl(String gameIconUrl) {
        this.gameIconUrl = gameIconUrl;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public APKInfo getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(APKInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    public boolean isDownloadCompleted() {
        return isDownloadCompleted;
    }

    public void setDownloadCompleted(boolean downloadCompleted) {
        isDownloadCompleted = downloadCompleted;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public long getDownloaded() {
        return this.downloaded;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getTotal() {
        return this.total;
    }

    /**
     * Multiplies before dividing in long arithmetic so truncation happens once, e.g. 512 of 2048
     * bytes gives 51200 / 2048 = 25; a zero total returns 0 instead of dividing by zero.
     */
    public int getPercent() {
        if (total != 0) {
            return (int) (downloaded * 100 / total);
        }
        return 0;
    }
}

/*
 * Stand-in for the game record of the older game service's binder interface (see IGameService): one
 * game's package and its tuner settings, as the service hands them over a binder call.
 */
package com.dorlerio.gameservice;

import android.os.Parcel;
import android.os.Parcelable;

public class Game implements Parcelable {
    private final String packageName;
    private final int resolutionDefault;
    private final int resolutionPercent;
    private final int fps;
    private final int brightness;
    private final boolean isDtsOn;

    public Game(String packageName, int resolutionDefault, int resolutionPercent, int fps, int brightness,
            boolean isDtsOn) {
        this.packageName = packageName;
        this.resolutionDefault = resolutionDefault;
        this.resolutionPercent = resolutionPercent;
        this.fps = fps;
        this.brightness = brightness;
        this.isDtsOn = isDtsOn;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getResolutionDefault() {
        return resolutionDefault;
    }

    public int getResolutionPercent() {
        return resolutionPercent;
    }

    public int getFps() {
        return fps;
    }

    public int getBrightness() {
        return brightness;
    }

    public boolean getIsDtsOn() {
        return isDtsOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(resolutionDefault);
        dest.writeInt(resolutionPercent);
        dest.writeInt(fps);
        dest.writeInt(brightness);
        dest.writeInt(isDtsOn ? 1 : 0);
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };
}

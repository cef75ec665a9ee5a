/*
 * Names three tutorials, each with a string key such as "newGL"; getAll returns a fresh array of
 * them in declaration order.
 */
package com.samsung.android.game.gamehome.domain.model;

public enum TutorialType
{
    NEW_GL("newGL"),
    NEW_IP("newIP"),
    IP_UI("IP_UI");

    public final String key;

    TutorialType(String key)
    {
        this.key = key;
    }

    public final String getKey()
    {
        return key;
    }

    public static final TutorialType[] getAll()
    {
        return new TutorialType[]{NEW_GL, NEW_IP, IP_UI};
    }
}

/*
 * Stand-in for the consent vendor SDK's texts of its preference center (the SDK's UI, which no
 * registry serves): the preference center fills them from its data and builds its UI properties
 * from them.
 */
package app.content;

public class PreferenceCenterTexts {
    public final int screen;
    public final boolean tv;
    public String mainText = "";
    public String mainInfoText = "";
    public String logo = "";

    public PreferenceCenterTexts(int screen, boolean tv) {
        this.screen = screen;
        this.tv = tv;
    }
}

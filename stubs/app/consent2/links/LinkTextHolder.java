/*
 * Stand-in for the consent vendor SDK's link of its mobile screens (the SDK's UI, which no
 * registry serves), written once for the packages its screens import it from
 * (app.consent2.link/links): the link's text style.
 */
package app.consent2.links;

import org.json.JSONObject;

import styles.TextStyle;

public class LinkTextHolder {
    public TextStyle textStyle;

    public static LinkTextHolder parse(JSONObject link) {
        LinkTextHolder holder = new LinkTextHolder();
        holder.textStyle = TextStyle.parse(link);
        return holder;
    }
}

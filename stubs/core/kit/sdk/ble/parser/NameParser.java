/*
 * Stand-in for the gamepad SDK's pad-name parser under its shrunk name
 * (core.kit.sdk.ble.parser.NameParser); not in the tree. The SDK's table of pad names and their firmware
 * kinds is not in the tree either: no name is known, so handleType and scanMatch stay null.
 */
package core.kit.sdk.ble.parser;

public final class NameParser {
    public final String name;
    public String handleType;
    public String scanMatch;

    public NameParser(String name) {
        this.name = name;
    }
}

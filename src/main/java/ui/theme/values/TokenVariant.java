/*
 * Three stateless shared instances told apart only by identity; TokenFactory passes compact and
 * standard.
 */
package ui.theme.values;

public final class TokenVariant implements TokenShape {
    public static final TokenVariant standard = new TokenVariant();
    public static final TokenVariant compact = new TokenVariant();
    public static final TokenVariant wide = new TokenVariant();
}

package app.store;

/**
 * The rule that PackageLists.packageRules pairs with a package. It carries no settings: the one
 * rule is built with its default constructor.
 */
public final class PackageRule {
}

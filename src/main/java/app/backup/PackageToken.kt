/*
 * Pairs a package name with a token as one value, printed under the label Param.
 */
package app.backup

data class PackageToken(val packageName: String, val token: String){
    override fun toString(): String {
        return "Param(packageName=$packageName, token=$token)"
    }
}

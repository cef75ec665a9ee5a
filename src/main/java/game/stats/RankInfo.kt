/*
 * Immutable record of five String properties, none of them nullable.
 */
package game.stats

data class RankInfo (
    val classType:String,
    val title:String,
    val subTitle:String,
    val rcuId:String,
    val itemId:String
)

package app.model.text

/**
 * Where a promotion card's title comes from: NamedTextSource (a title and a summary) or the empty
 * source PromotionFeatureDelegate starts with. Callers only hold and test the type.
 */
interface TextSource

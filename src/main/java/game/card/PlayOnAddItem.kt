package game.card

/** The add-character button that ends the Play On card's row (ButtonAdapter). */
object PlayOnAddItem

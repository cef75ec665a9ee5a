package app.profile

/** The common type of the pieces of a Stella game profile that the profile viewer shows. */
interface StellaProfileState

package annotations

/** Marks an API kept only for callers of the legacy Stella account provider. */
@Retention(AnnotationRetention.BINARY)
annotation class LegacyApi

package app.net.annotation

/** Sends the field under this name instead of the field's own. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParamName(val value: String)

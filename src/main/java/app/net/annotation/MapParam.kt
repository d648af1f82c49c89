package app.net.annotation

/** The field is sent as a request header (a Map field: one header per entry). */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class MapParam

/*
 * Sealed root of the two service error types shown here.
 */
package app.errors

/**
 * Nothing is passed to RuntimeException, so the overridden property alone supplies the message.
 */
sealed class ServiceException(override val message: String) : RuntimeException()

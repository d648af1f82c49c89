/*
 * Another ServiceException subtype, also carrying its message text unchanged.
 */
package app.errors

class ServerErrorException(override val message: String): ServiceException(message)

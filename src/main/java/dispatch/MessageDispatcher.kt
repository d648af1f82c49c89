package dispatch

/**
 * What DispatchRunnable's default branch hands its String payload to: any mode without a branch of
 * its own.
 */
interface MessageDispatcher {
    fun dispatch(message: String)
}

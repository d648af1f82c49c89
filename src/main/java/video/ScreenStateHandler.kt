package video

/**
 * What TaskRunnable's default branch runs on its target: any kind without a branch of its own.
 */
interface ScreenStateHandler {
    fun handleScreenState()
}

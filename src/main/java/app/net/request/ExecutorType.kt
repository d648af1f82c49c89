package app.net.request

/** Where AppGlobals.execute runs a task. */
enum class ExecutorType {
    IO
}

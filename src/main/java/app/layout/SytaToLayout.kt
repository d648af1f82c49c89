package app.layout

/**
 * Layout of the link-mic (sytato) canvas.
 */
object SytaToLayout {
    /** The canvas the server lays seats out on: top offset as a fraction of the height, and size. */
    data class CanvasSpec(val displayTop: Float, val width: Int, val height: Int)
}

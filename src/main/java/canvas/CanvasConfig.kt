package canvas

/**
 * The live room's mixed-stream canvas: where the video area starts (a fraction of the height
 * from the top) and the canvas size in pixels.
 */
object CanvasConfig {

    data class Options(val displayTop: Float, val width: Int, val height: Int)
}

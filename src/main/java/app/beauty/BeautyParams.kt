package app.beauty

/**
 * Effect parameters built from the saved beauty values: per-id strengths (0..1) in [ranges], the
 * chosen 3D makeup and hair-dye ids, and the Makeup2D id with its filter and makeup strengths.
 */
data class BeautyParams(
    val beautyId: Int,
    val beautyAlpha: Float,
    val lutId: Int,
    val ranges: Map<Int, Float>,
    val makeup2dId: Int,
    val makeup2dAlpha: Float,
    val makeup2dAlphaAlt: Float,
)

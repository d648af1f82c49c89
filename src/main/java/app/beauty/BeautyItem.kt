package app.beauty

/**
 * Equality and hashing use only id, so level and children are ignored.
 */
class BeautyItem(
    val imageUrl: Int,
    val title: Int,
    val id: Int,
    var level: Int = 0,
    val children: List<BeautyItem> = emptyList()
) {

    fun getLevelRatio(): Float = level / 100f

    override fun equals(other: Any?) = other is BeautyItem && other.id == id

    override fun hashCode() = id
}

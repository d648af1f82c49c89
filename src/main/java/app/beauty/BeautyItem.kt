package app.beauty

/**
 * Equality and hashing use only id, so value and children are ignored.
 */
class BeautyItem(
    val imageUrl: Int,
    val title: Int,
    val id: Int,
    var value: Int = 0,
    val children: List<BeautyItem> = emptyList()
) {

    fun ratio(): Float = value / 100f

    override fun equals(other: Any?) = other is BeautyItem && other.id == id

    override fun hashCode() = id
}

package lifecycle.extras

/**
 * An extensible map of extras.
 * Values can be of any type.
 */
abstract class CreationExtras internal constructor() {

    /**
     * Keys and values may be null; equality, hashing and toString rely only on this map's entries.
     */
    internal val extras: MutableMap<Any?, Any?> = mutableMapOf()

    object Empty : CreationExtras()

    /**
     * Any two instances with the same entries are equal, whatever their concrete subclass.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras) return false
        return extras == other.extras
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}

package lifecycle.extras

/**
 * An extension of [CreationExtras] that holds its own copy of the extras.
 *
 * @param [initialExtras] allows to copy [CreationExtras.extras] to new instance of [MutableExtras].
 */
class MutableExtras internal constructor(initialExtras: CreationExtras = Empty) :
    CreationExtras() {

    init {
        // Entries are copied once here, so later changes to the source map's entries are not seen.
        extras.putAll(initialExtras.extras)
    }
}

// A member of CollectionFactory's companion that nothing in the app calls; it reaches an obfuscated
// internal of the DataStore protobuf runtime (k_2) that has no public API, so it cannot compile (see
// README).
package app.render

internal object CollectionFactoryLibraryBranches {
        @JvmStatic
        fun combineHash(i: Int, first: Int, second: Int): Int {
            return androidx.datastore.preferences.protobuf.k_2.k(i) + first + second
        }
}

// Stand-in for the permission library's ROM-info holder (XXPermissions-like, not served; the code
// reaches it under its obfuscated name s9.c_2). j holds the hash code of the vendor ROM name that
// the library's own ROM detection stores; that detection is library-internal and not part of this
// build, so nothing sets j and no ROM-specific settings extras are added.
package s9

object c_2 {
    @JvmField
    var j: Int = 0
}

/*
 * Holds one gift-wall entry; two entries are equal only when all five fields match.
 */
package com.syvonor.liveApp.ui.dialog.live

class GiftWallItem(
    val iconResId: Int,
    val name: String,
    val iconUrl: String?,
    val count: Int,
    val price: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftWallItem) return false
        if (iconResId != other.iconResId) return false
        if (name != other.name) return false
        if (count != other.count) return false
        if (price != other.price) return false
        if (iconUrl != other.iconUrl) return false
        return true
    }

    /**
     * Hashes the same five fields that equals compares, so equal items get equal hashes. E.g.
     * iconResId 2, count 3, price 5 and a null iconUrl give
     * (((2*31+name.hashCode())*31+3)*31+5)*31.
     */
    override fun hashCode(): Int {
        var result = iconResId.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + count.hashCode()
        result = result * 31 + price.hashCode()
        return result * 31 + (iconUrl?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "GiftWallItem(iconResId=$iconResId, name=$name, count=$count, price=$price, iconUrl=$iconUrl)"
    }
}

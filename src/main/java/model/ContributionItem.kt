package model

/**
 * A contributor row of a live-room contribution list: its rank (0 or below when unranked) and
 * the total amount given.
 */
data class ContributionItem(val rank: Int, val totalAmount: Long)

/*
 * Tests that ChainComparator applies its selectors in array order. The first selector whose keys
 * differ decides, a null key sorts first, and an empty selector array compares every pair as
 * equal.
 */
package app.compare

import org.junit.Assert.assertEquals
import org.junit.Test

class ChainComparatorTest {
    data class Row(val order: Int?, val name: String)

    @Test
    fun firstDifferingSelectorDecides() {
        val selectors = arrayOf<(Any?) -> Comparable<*>?>(
            { (it as Row).order },
            { (it as Row).name }
        )
        /**
         * Row(1, "z") sorts before both order-2 rows despite its name, because order is compared
         * first.
         */
        val rows = listOf(Row(2, "b"), Row(1, "z"), Row(2, "a"), Row(null, "n"))
        @Suppress("UNCHECKED_CAST")
        val sorted = rows.sortedWith(ChainComparator(selectors, 0) as Comparator<Row>)
        // A null key sorts first; equal orders fall through to the name.
        assertEquals(listOf(Row(null, "n"), Row(1, "z"), Row(2, "a"), Row(2, "b")), sorted)
    }

    @Test
    fun noSelectorsMeansEqual() {
        val cmp = ChainComparator(arrayOf<(Any?) -> Comparable<*>?>(), 0)
        assertEquals(0, cmp.compare(Row(1, "a"), Row(2, "b")))
    }
}

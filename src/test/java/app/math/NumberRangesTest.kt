package app.math

import org.junit.Assert.assertEquals
import org.junit.Test

class NumberRangesTest {
    @Test
    fun clampsIntoRange() {
        // FanClubHomeInfoCallback: intimacy 150 of 120 gives 125 %, shown as 100.
        assertEquals(100, 125.coerceIn(0, 100))
        assertEquals(0, (-5).coerceIn(0, 100))
        assertEquals(42, 42.coerceIn(0, 100))
        // MyFanClubAdapter: a Long beyond Int range is held at Int.MAX_VALUE before toInt().
        assertEquals(Int.MAX_VALUE, 3_000_000_000L.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt())
    }

    @Test(expected = IllegalArgumentException::class)
    fun emptyRangeThrows() {
        5.coerceIn(10, 1)
    }

    @Test
    fun stepKeepsDirection() {
        assertEquals(listOf(1, 4, 7, 10), (1..10).withStep(3).toList())
        assertEquals(IntRange.EMPTY, 0.until(Int.MIN_VALUE))
    }
}

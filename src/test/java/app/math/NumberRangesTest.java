/*
 * Checks that coerceInt clamps -5 to 0 and 250 to 100, passes 42 through, and maps 9 into the
 * one-value range 3..3 as 3. A maximum below the minimum throws IllegalArgumentException with the
 * exact message asserted.
 */
package app.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The int clamp the carnival countdown and party dialogs use (NumberRanges.coerceInt). */
public class NumberRangesTest {

    @Test
    public void clampsIntoTheRange() {
        assertEquals(0, NumberRanges.coerceInt(-5, 0, 100));
        assertEquals(100, NumberRanges.coerceInt(250, 0, 100));
        assertEquals(42, NumberRanges.coerceInt(42, 0, 100));
        assertEquals(3, NumberRanges.coerceInt(9, 3, 3));
    }

    @Test
    public void emptyRangeThrows() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> NumberRanges.coerceInt(1, 10, 5));
        assertEquals("Cannot coerce value to an empty range: maximum 5 is less than minimum 10.", e.getMessage());
    }
}

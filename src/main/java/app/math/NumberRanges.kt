/*
 * Range helpers. coerceIn clamps a value into [min, max] and throws IllegalArgumentException when
 * min exceeds max. withStep turns a range into a progression with a new positive step, and until
 * builds a half-open range.
 */
@file:JvmName("NumberRanges")

package app.math

fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
	if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".")
	if (this < minimumValue) return minimumValue
	if (this > maximumValue) return maximumValue
	return this
}

@JvmName("coerceInt")
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
	if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".")
	if (this < minimumValue) return minimumValue
	if (this > maximumValue) return maximumValue
	return this
}

fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
	if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
	if (this < minimumValue) return minimumValue
	if (this > maximumValue) return maximumValue
	return this
}

fun IntRange.withStep(step: Int): IntProgression {
	if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
	// The endpoints are kept and the last element is adjusted to the step: (1..10) with step 3
	// gives 1, 4, 7, 10, and (1..9) gives 1, 4, 7.
	return IntProgression.fromClosedRange(
		rangeStart = first,
		rangeEnd = last,
		step = if (this.step > 0) step else -step
	)
}

fun Int.until(to: Int): IntRange {
	// to - 1 would wrap around for Int.MIN_VALUE, so that case returns an empty range; 2.until(5)
	// is 2..4.
	return if (to <= Int.MIN_VALUE) IntRange.EMPTY else this .. (to - 1).toInt()
}

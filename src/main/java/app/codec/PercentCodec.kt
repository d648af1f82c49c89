/*
 * Percent-encodes and decodes a range of a string for URL components. Encoding scans code points
 * and, when none needs changing, returns the plain substring. At the first one that does, it
 * copies the prefix into an okio Buffer, and percentEncodeImplUtf8 writes the rest, turning each
 * flagged code point into one %XX per UTF-8 byte. Decoding works the same way: text before the
 * first '%' (or '+' with plusIsSpace) is copied as is, and percentDecodeImpl rebuilds raw bytes
 * from the escapes for readUtf8 to turn back into text.
 */
package app.codec

import okhttp3.internal.parseHexDigit
import okio.Buffer

fun String.percentCodec(
	beginIndex: Int = 0,
	endIndex: Int = this.length,
	encodeSet: String,
	alreadyEncoded: Boolean = false,
	strictPercent: Boolean = false,
	plusIsSpace: Boolean = false,
	allowNonAscii: Boolean = false,
): String {
	return percentEncodeImpl(
		pos = beginIndex,
		limit = endIndex,
		encodeSet = encodeSet,
		alreadyEncoded = alreadyEncoded,
		strictPercent = strictPercent,
		plusIsSpace = plusIsSpace,
		allowNonAscii = allowNonAscii
	)
}

fun String.percentEncodeImpl(
	pos: Int,
	limit: Int,
	encodeSet: String,
	alreadyEncoded: Boolean,
	strictPercent: Boolean,
	plusIsSpace: Boolean,
	allowNonAscii: Boolean,
): String {
	var i = pos
	while (i < limit) {
		val codePoint: Int = codePointAt(i)
		// Uses the same tests as the encoding branch below: controls, DEL, non-ASCII unless
		// allowed, encodeSet members, a '%' that is not kept, and '+' with plusIsSpace. A '%' is
		// kept only when alreadyEncoded is set and, under strictPercent, it starts a valid escape,
		// so "%41" stays and "%zz" becomes "%25zz".
		if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && !allowNonAscii) || encodeSet.contains(codePoint.toChar()) || (codePoint == '%'.code && (!alreadyEncoded || (strictPercent && !isPercentEncodedAt(i, limit)))) || (codePoint == '+'.toInt() && plusIsSpace)) {
			val out: Buffer = Buffer()
			out.writeUtf8(this, pos, i)
			out.percentEncodeImplUtf8(
				s = this,
				pos = i,
				limit = limit,
				encodeSet = encodeSet,
				alreadyEncoded = alreadyEncoded,
				strictPercent = strictPercent,
				plusIsSpace = plusIsSpace,
				allowNonAscii = allowNonAscii
			)
			return out.readUtf8()
		}
		i += Character.charCount(codePoint)
	}
	// Nothing needs changing, so no Buffer is created.
	return substring(pos, limit)
}

private fun Buffer.percentEncodeImplUtf8(
	s: String,
	pos: Int,
	limit: Int,
	encodeSet: String,
	alreadyEncoded: Boolean,
	strictPercent: Boolean,
	plusIsSpace: Boolean,
	allowNonAscii: Boolean,
) {
	var encodedCharBuffer: Buffer? = null
	var i = pos
	while (i < limit) {
		val codePoint = s.codePointAt(i)
		if (alreadyEncoded && (codePoint == 0x09 || codePoint == 0x0a || codePoint == 0x0c || codePoint == 0x0d)) {
			// Tab, line feed, form feed and carriage return are dropped
		} else if (codePoint == ' '.toInt() && encodeSet === " !\"#$&'()+,/:;<=>?@[\\]^`{|}~") {
			writeUtf8("+")
		} else if (codePoint == '+'.toInt() && plusIsSpace) {
			// '+' is escaped as %2B unless the input is already encoded, so a later decode with
			// plusIsSpace does not turn it into a space.
			writeUtf8(if (alreadyEncoded) "+" else "%2B")
		} else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && !allowNonAscii) || encodeSet.contains(codePoint.toChar()) || (codePoint == '%'.toInt() && (!alreadyEncoded || (strictPercent && !s.isPercentEncodedAt(i, limit))))) {
			if (encodedCharBuffer == null) encodedCharBuffer = Buffer()
			encodedCharBuffer.writeUtf8CodePoint(codePoint)
			// Each UTF-8 byte becomes %XX with uppercase hex, high nibble first: 'é' gives bytes
			// C3 A9, so "%C3%A9". The buffer is drained every time and reused.
			while (!encodedCharBuffer.exhausted()) {
				val b1 = encodedCharBuffer.readByte()
				writeByte('%'.code)
				writeByte(HEX_DIGITS[b1.toInt() and 0xff shr 4 and 0xf].code)
				writeByte(HEX_DIGITS[b1.toInt() and 0xf].code)
			}
		} else {
			writeUtf8CodePoint(codePoint)
		}
		i += Character.charCount(codePoint)
	}
}

val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

fun String.isPercentEncodedAt(index: Int, limit: Int) =
	index + 2 < limit && this[index] == '%' && this[index + 1].parseHexDigit() != -1 && this[index + 2].parseHexDigit() != -1

fun String.percentDecode(
	beginIndex: Int = 0,
	endIndex: Int = this.length,
	plusIsSpace: Boolean = false
): String {
	var i = beginIndex
	while (i < endIndex) {
		val c = this[i]
		if (c == '%' || c == '+' && plusIsSpace) {
			val out = Buffer()
			out.writeUtf8(this, beginIndex, i)
			out.percentDecodeImpl(this, i, endIndex, plusIsSpace)
			return out.readUtf8()
		}
		i++
	}
	return substring(beginIndex, endIndex)
}

private fun Buffer.percentDecodeImpl(
	encoded: String,
	pos: Int,
	limit: Int,
	plusIsSpace: Boolean,
) {
	var i = pos
	while (i < limit) {
		val codePoint = encoded.codePointAt(i)
		// A '%' with fewer than two characters after it, or followed by non-hex digits, falls
		// through and is written literally, so "%4" at the end stays as it is.
		if (codePoint == '%'.toInt() && i + 2 < limit) {
			val d1 = encoded[i + 1].parseHexDigit()
			val d2 = encoded[i + 2].parseHexDigit()
			if (d1 != -1 && d2 != -1) {
				writeByte((d1 shl 4) + d2)
				i += 2
				i += Character.charCount(codePoint)
				continue
			}
		} else if (codePoint == '+'.toInt() && plusIsSpace) {
			writeByte(' '.code)
			i++
			continue
		}
		writeUtf8CodePoint(codePoint)
		i += Character.charCount(codePoint)
	}
}

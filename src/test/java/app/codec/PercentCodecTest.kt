package app.codec

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PercentCodecTest {
    private val pathSet = " \"<>^`{}|/\\?#"

    @Test
    fun encodesReservedAndNonAscii() {
        assertEquals("a%20b%2Fc", "a b/c".percentCodec(encodeSet = pathSet))
        // "é" is two UTF-8 bytes, each written as %XX with upper-case digits.
        assertEquals("caf%C3%A9", "café".percentCodec(encodeSet = pathSet))
        // A string needing nothing comes back as the very same text.
        val plain = "plain"
        assertSame(plain, plain.percentCodec(encodeSet = pathSet))
    }

    @Test
    fun percentHandling() {
        assertEquals("100%25", "100%".percentCodec(encodeSet = pathSet))
        // Already encoded: a valid escape stays, a stray '%' is escaped only with strictPercent.
        assertEquals("a%2Fb", "a%2Fb".percentCodec(encodeSet = pathSet, alreadyEncoded = true))
        assertEquals("%25zz", "%zz".percentCodec(encodeSet = pathSet, alreadyEncoded = true, strictPercent = true))
        assertEquals("a%2Bb", "a+b".percentCodec(encodeSet = "", plusIsSpace = true))
    }

    @Test
    fun decodes() {
        assertEquals("O", "%4f".percentDecode())
        assertEquals("café", "caf%C3%A9".percentDecode())
        assertEquals("%4G", "%4G".percentDecode())
        assertEquals("a b", "a+b".percentDecode(plusIsSpace = true))
        assertEquals("a+b", "a+b".percentDecode())
    }
}

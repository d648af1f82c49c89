package app.json

import app.net.HttpGlobals
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test

/** Untyped numbers in a response body, as the request stack's Gson reads them. */
class ResponseNumberTest {

    private fun parse(json: String): Map<String, Any?> =
        HttpGlobals.gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)

    @Test
    fun wholeNumbersAreIntsUnlessOutOfIntRange() {
        val data = parse("""{"n":7,"neg":-2147483648,"id":3000000000,"exp":1.5E3}""")
        assertEquals(7, data["n"])
        assertEquals(Int.MIN_VALUE, data["neg"])
        assertEquals(3000000000L, data["id"])
        // A negative scale is a whole number.
        assertEquals(1500, data["exp"])
    }

    @Test
    fun fractionalNumbersAreDoubles() {
        val data = parse("""{"rate":1.50,"list":[0.25]}""")
        assertEquals(1.5, data["rate"])
        assertEquals(listOf(0.25), data["list"])
    }
}

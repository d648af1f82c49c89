/*
 * Runs under Robolectric and tests the live-room socket parsers on LiveRoomWsMessage. Messages are
 * built by msg with envelope room id "12" and timestamp 1_700_000_000_000. buildChatMessage trims
 * its text fields and returns null for data holding only a nickname. parseLuckyInfo,
 * buildGiftComboInfo and optFlag read gift and flag fields from JSONObject.
 */
package app.sytato

import app.live.message.MessageKind
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageParserTest {
    private fun msg(type: String, data: String) =
        LiveRoomWsMessage(type, JSONObject(data), "12", 5L, 1_700_000_000_000L)

    @Test
    fun chatMessageFromRoomSocket() {
        val chat = msg("chat", """{"content":"  hi  ","nickname":"Ann","user_id":" 8 ","nobility_level":"3",
            "level_thumb":"t.png","barrage_style":"gold","is_muted":"YES"}""").buildChatMessage()!!
        // The id joins the envelope timestamp with the trimmed user_id " 8 ".
        assertEquals("ws_chat_1700000000000_8", chat.id)
        assertEquals("hi", chat.content)
        // A positive nobility level makes the message noble and highlighted.
        assertEquals(MessageKind.CHAT_HIGHLIGHT, chat.kind)
        assertTrue(chat.isNoble)
        assertTrue(chat.isMuted)
        assertEquals("t.png", chat.level_thumb)
        assertEquals("gold", chat.nobilityBarrageStyle)
        // The envelope room id is used when data has none.
        assertEquals(12L, chat.roomId)
        assertNull(msg("chat", """{"nickname":"Ann"}""").buildChatMessage())
    }

    @Test
    fun luckyGiftAndFlags() {
        val json = JSONObject("""{"lucky_multiple":5,"total_price":100,"nickname":"Bo"}""")
        val lucky = json.parseLuckyInfo()!!
        // With lucky_multiple 5 and total_price 100, the total is 500 and the reward 400, the
        // total less the price. A multiple of 1 yields no lucky info.
        assertEquals(400L, lucky.rewardDiamonds)
        assertEquals(500L, lucky.totalDiamonds)
        assertNull(JSONObject("""{"lucky_multiple":1}""").parseLuckyInfo())

        val combo = LiveRoomWsMessage("gift", json, null, null, null).buildGiftComboInfo()!!
        assertEquals(100L, combo.totalPrice)
        assertEquals(5, combo.multiple)

        // "on" reads as false, while 2 and the padded " True " read as true.
        val flags = JSONObject("""{"a":"on","b":2,"c":" True "}""")
        assertFalse(flags.optFlag("a"))
        assertTrue(flags.optFlag("b"))
        assertTrue(flags.optFlag("c"))
    }
}

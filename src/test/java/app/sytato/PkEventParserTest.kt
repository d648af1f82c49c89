/*
 * Tests PkEventParser under Robolectric on messages for envelope room "9". The shared members list
 * has user 5 in room 9 on team 1 with score 300, and user 6 in room 10 on team 2 with score 200
 * and an empty nickname. The tests cover parseResult, computeStatusFlags for viewer 5 in room 9,
 * parseScore, buildSideSummary and formatClock.
 */
package app.sytato

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PkEventParserTest {
    private fun msg(type: String, data: String) =
        LiveRoomWsMessage(type, JSONObject(data), "9", 5L, 1_700_000_000_000L)

    private val members = """[
        {"user_id":5,"room_id":9,"team":1,"score":300,"seat_index":0,"nickname":"me"},
        {"user_id":6,"room_id":10,"team":2,"score":200,"seat_index":1,"nickname":""}]"""

    @Test
    fun resultWithWinnerRoomIdMarksMySide() {
        val r = PkEventParser.parseResult(msg("pk_result",
            """{"pk_id":77,"pk_mode":1,"room_id":9,"target_room_id":10,"winner_room_id":9,
                "punishment_end_time":1700000100,"members":$members}"""))!!
        assertEquals(77L, r.pkId)
        assertEquals(9L, r.winnerId)
        // Seconds are turned into milliseconds.
        assertEquals(1_700_000_100_000L, r.punishmentEndTimeMs)
        // winner_room_id 9 equals the viewer's roomId 9, so the result is no draw and selfLeft is
        // set. pk stays false for this pk_mode 1 result, while the pk_mode 2 case below sets it.
        val flags = PkEventParser.computeStatusFlags(r, meId = 5L, roomId = 9L)
        assertFalse(flags.draw)
        assertTrue(flags.selfLeft)
        assertFalse(flags.pk)
        // A pk_score message yields no result.
        assertNull(PkEventParser.parseResult(msg("pk_score", "{}")))
    }

    @Test
    fun teamDrawAndScores() {
        val r = PkEventParser.parseResult(msg("pk_result",
            """{"pk_mode":2,"team_scores":{"red":10,"blue":10},"members":$members}"""))!!
        val flags = PkEventParser.computeStatusFlags(r, 5L, 9L)
        // Equal team_scores of 10 and 10 give a draw.
        assertTrue(flags.draw)
        assertFalse(flags.selfLeft)
        assertTrue(flags.pk)

        val score = PkEventParser.parseScore(msg("pk_score",
            """{"left_score":"12","right_gift_score":4,"members":$members,
                "left_contributors":[{"user_id":1,"rank":0,"score":10},{"user_id":2,"rank":2},{"user_id":3,"rank":0,"score":50}]}"""))!!
        assertEquals(12L, score.leftGiftScore)
        assertEquals(4L, score.rightGiftScore)
        // The ranked contributor (user 2, rank 2) comes first, then rank-0 ones by score
        // descending: user 3 with 50 before user 1 with 10.
        assertEquals(listOf(2L, 3L, 1L), score.leftContributors.map { it.userId })

        // For user 6 with room 0, the left side is user 6's entry with score 200, named by the
        // fixed text asserted in place of its empty nickname. The right side is user 5's entry.
        val sides = PkEventParser.buildSideSummary(6L, 0L, score.members)!!
        assertEquals("主播", sides.leftName)
        assertEquals(200L, sides.leftScore)
        assertEquals("me", sides.rightName)
        // 125 seconds formats as minutes and seconds, 02:05.
        assertEquals("02:05", PkEventParser.formatClock(125))
    }
}

package model

/**
 * Room-scoped data handed to a live-room page together with a loaded list.
 */
class RoomData {

    /** The room a loaded list belongs to; a page drops lists for any other room. */
    data class Entry(val roomId: Long)
}

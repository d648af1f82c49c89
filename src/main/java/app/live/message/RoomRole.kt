package app.live.message

/**
 * The viewer's role in a live room; it travels between screens as its enum name.
 */
enum class RoomRole {
    HOST,
    ADMIN,
    NORMAL
}

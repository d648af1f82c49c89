package app.live.message

/**
 * What a public-screen message is: the parsers pick it and PublicScreenAdapter draws by it.
 */
enum class MessageKind {
    CHAT,
    CHAT_HIGHLIGHT,
    USER_ENTER,
    GIFT,
    SYSTEM
}

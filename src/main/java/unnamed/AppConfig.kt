package unnamed

/**
 * Keys of the chat's entries in the encrypted store: the group chat open now (its group id, empty
 * when none is open) and the signed-in user's id.
 */
object AppConfig {
    fun currentRoomKey(): String = "currentRoomId"

    fun userIdKey(): String = "s_userIdKey"
}

/*
 * Groups a nullable user id, nickname and avatar with a nested, also nullable, equipment payload.
 */
package app.sytato

data class LiveEnterPayload(
    val userId: Long?,
    val nickname: String?,
    val avatar: String?,
    val equipment: LiveEnterEquipmentPayload?
)

/*
 * Holds seven nullable text fields describing an entrant's equipment, so any of them may be
 * absent.
 */
package app.sytato

data class LiveEnterEquipmentPayload(
    val vehicleIcon: String?,
    val vehicleName: String?,
    val vehicleResourceUrl: String?,
    val entryEffect: String?,
    val frameIcon: String?,
    val bubbleStyle: String?,
    val liangNumber: String?
)

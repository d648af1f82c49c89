package com.syvonor.liveApp.im

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Business events pushed through IM messages, for the screens that follow them.
 */
object MessageFlows {

    private val businessEventFlow = MutableSharedFlow<BusinessPushEvent>(extraBufferCapacity = 16)

    val businessEvents: SharedFlow<BusinessPushEvent> = businessEventFlow

    fun emitBusinessEvent(event: BusinessPushEvent) {
        businessEventFlow.tryEmit(event)
    }
}

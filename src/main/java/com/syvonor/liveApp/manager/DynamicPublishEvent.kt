package com.syvonor.liveApp.manager

/**
 * Posted on the event bus after a dynamic has been published.
 */
class DynamicPublishEvent

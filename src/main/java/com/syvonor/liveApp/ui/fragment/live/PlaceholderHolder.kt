/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.syvonor.liveApp.ui.fragment.live

class PlaceholderHolder

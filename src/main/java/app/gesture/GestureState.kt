package app.gesture

/** Where the last double tap landed; doubleTapFlag is 1 while it waits to be handled. */
class GestureState {
    var doubleTapX = 0f
    var doubleTapY = 0f
    var doubleTapFlag = 0
}

/*
 * Listener for slide position changes, settling, opening and closing, each position event flagged
 * by whether the user caused it.
 */
package app.callback;

public interface SlideCallback {
    void onPositionChanged(float position, boolean byUser);
    void onPositionSettled(float position, boolean byUser);
    void onOpen();
    void onClose();
}

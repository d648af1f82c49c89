/*
 * Slide callback that also reports minimum and maximum width and height bounds.
 */
package app.callback;

public interface Dimensions extends SlideCallback {
    int getMinWidth();
    int getMinHeight();
    int getMaxWidth();
    int getMaxHeight();
}

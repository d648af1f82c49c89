/*
 * Holds only a nested listener that is told a new width and height.
 */
package app.camera2;


public interface CameraOptions {
    interface SizeListener {
        void onSizeChanged(int mWidth, int mHeight);
    }
}

package app.camera2;

import androidx.camera.core.impl.o1_2;

public interface CameraOptions extends o1_2 {
    /**
     * Receives width and height together in a single call.
     */
    interface SizeListener {
        void onSizeChanged(int mWidth, int mHeight);
    }
}

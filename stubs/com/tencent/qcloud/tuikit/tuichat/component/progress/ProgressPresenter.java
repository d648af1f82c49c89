// Stand-in for Tencent TUIKit (not served): hands upload/download progress to its listeners.
package com.tencent.qcloud.tuikit.tuichat.component.progress;

public class ProgressPresenter {
    public interface ProgressListener {
        void onProgress(int progress);
    }

    public static void notifyProgress(ProgressListener listener, Integer progress) {
        listener.onProgress(progress == null ? 0 : progress);
    }
}

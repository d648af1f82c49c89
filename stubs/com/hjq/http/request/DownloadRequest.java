// Stands in for EasyHttp's (com.hjq.http) DownloadRequest, which no reachable registry serves: it
// downloads a URL into a file with the shared OkHttp client, resuming a partial file when asked,
// and reports start, progress, success or failure, and end to the listener on the download
// thread. Called members only.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.net.HttpGlobals;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {

    private final String mTag;
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private boolean mResumable;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        // Tagged like the owner's other requests, so RequestCanceler stops it when the owner ends.
        mTag = owner == null ? null : owner.toString();
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest resumableTransfer(boolean resumable) {
        mResumable = resumable;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        HttpGlobals.getExecutor().execute(this::download);
    }

    /**
     * Every listener call, from start to end, runs on the HttpGlobals executor thread that does
     * the transfer, unlike EasyHttp, whose download callbacks go to the main thread by default.
     */
    private void download() {
        mListener.onDownloadStart(mFile);
        try {
            long offset = mResumable && mFile.exists() ? mFile.length() : 0;
            Request.Builder builder = new Request.Builder().url(mUrl).method(mMethod.name(), null);
            if (offset > 0) builder.header("Range", "bytes=" + offset + "-");
            if (mTag != null) builder.tag(mTag);
            try (Response response = HttpGlobals.get().getClient().newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("download failed: HTTP " + response.code());
                }
                boolean append = offset > 0 && response.code() == 206;
                long done = append ? offset : 0;
                long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile, append)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) mListener.onDownloadProgressChange(mFile, (int) (done * 100 / total));
                    }
                }
            }
            mListener.onDownloadSuccess(mFile);
        } catch (Exception e) {
            mListener.onDownloadFail(mFile, e);
        } finally {
            mListener.onDownloadEnd(mFile);
        }
    }
}

/*
 * Callback contract for a download: preparation, success with a path, or failure with its cause.
 */
package com.bralalor.ridesync.utils.manager;

public interface AndroidDownloadManagerListener {
    public void onPrepare();
    public void onSuccess(String path);
    public void onFailed(Throwable e);
}

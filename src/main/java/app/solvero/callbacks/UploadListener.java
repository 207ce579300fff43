/*
 * Receives compression events for one media item in UploadActivity and forwards them. Failure,
 * progress and cancellation each run their handling on the UI thread through a Runnable, while
 * success starts the upload of the compressed file directly on the calling thread.
 */
package app.solvero.callbacks;

import app.solvero.UploadActivity;
import app.solvero.data.MediaItem;
import app.solvero.data.Post;
import app.dispatch4.ActionRunnable;
import app.compressor.CompressionListener;

import java.io.File;

public final class UploadListener implements CompressionListener {
	public final UploadActivity activity;
	public final MediaItem uploader;
	
	public UploadListener(UploadActivity activity, MediaItem uploader) {
		this.activity = activity;
		this.uploader = uploader;
	}
	
	@Override
	public void onFailure(String data) {
		Runnable runnable = new BackgroundTask(this, 5, data);
		activity.runOnUiThread(runnable);
	}
	
	@Override
	public void onProgress(float percent) {
		Runnable runnable = new ProgressRunnable(this, percent);
		activity.runOnUiThread(runnable);
	}
	
	@Override
	public void onCancelled() {
		Runnable runnable = new ActionRunnable(this, 29);
		activity.runOnUiThread(runnable);
	}
	
	@Override
	public void onSuccess(int index, String localPath) {
		// A null path goes through onFailure, which also hops to the UI thread, and nothing is
		// uploaded.
		if (localPath == null) {
			onFailure("no path");
			return;
		}
		// The compressed file at localPath is uploaded for the same MediaItem this listener was
		// created with.
		File uploadFile = new File(localPath);
		Post post = UploadActivity.pendingPost;
		activity.uploadFile(uploadFile, uploader);
	}
}

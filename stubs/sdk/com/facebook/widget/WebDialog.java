// Stand-in for the Facebook SDK 3.x (the service is not rebuilt here): the feed dialog, once
// shown, completes as posted and hands back the new post's id.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {
	private static int posts = 0;
	private OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {
		private final WebDialog dialog = new WebDialog();

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			dialog.listener = listener;
			return this;
		}

		public WebDialog build() {
			return dialog;
		}
	}

	/**
	 * Completes before show() returns; the SDK's dialog waits for the user.
	 */
	public void show() {
		Bundle values = new Bundle();
		values.putString("post_id", "post_" + (++posts));
		if (listener != null) {
			listener.onComplete(values, null);
		}
	}
}

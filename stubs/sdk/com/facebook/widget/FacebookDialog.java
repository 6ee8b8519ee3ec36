// Stand-in for the Facebook SDK 3.x (the service is not rebuilt here): there is no native Facebook
// app, so the share dialog can never be presented and the game uses the web feed dialog.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FacebookDialog {
	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class PendingCall {
	}

	public static class ShareDialogBuilder {
		public ShareDialogBuilder(Activity activity) {
		}

		/**
		 * The link, name and description are dropped, where the SDK keeps them.
		 */
		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	public static String getNativeDialogCompletionGesture(Bundle result) {
		return result.getString("completionGesture");
	}

	public PendingCall present() {
		return new PendingCall();
	}
}

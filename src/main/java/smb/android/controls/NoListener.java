/*
 * Negative-button handler for showConfirmDialog that reports false to the BoolCallback.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class NoListener implements android.content.DialogInterface.OnClickListener {

	final SMBActivityBase activity;
	private final BoolCallback callback;

	NoListener(SMBActivityBase activity, BoolCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onResult(false);
	}

}

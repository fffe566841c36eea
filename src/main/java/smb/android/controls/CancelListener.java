/*
 * Negative-button handler for the input dialog; it does nothing, so cancelling just closes the
 * dialog and the StringCallback is never called.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class CancelListener implements android.content.DialogInterface.OnClickListener {

	final SMBActivityBase activity;

	CancelListener(SMBActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 点着取消按钮，啥都不做
	}

}

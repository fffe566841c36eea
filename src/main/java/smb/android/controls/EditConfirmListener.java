/*
 * Positive-button handler for SMBActivityBase.showInputDialog that reads the EditText's current
 * text on click and passes it to the StringCallback.
 */
package smb.android.controls;

import android.content.DialogInterface;
import android.widget.EditText;

final class EditConfirmListener implements android.content.DialogInterface.OnClickListener {

	final SMBActivityBase activity;
	private final EditText input;
	private final StringCallback callback;

	EditConfirmListener(SMBActivityBase activity, EditText input, StringCallback callback) {
		this.activity = activity;
		this.input = input;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A cleared field yields an empty string, and the callback is still called with it.
		String value = input.getText().toString();
		callback.onText(value);
	}

}

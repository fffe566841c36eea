/*
 * Handler for the single button of showNoticeDialog that reports true to the BoolCallback.
 */
package smb.android.controls;

import android.content.DialogInterface;

final class OkListener implements android.content.DialogInterface.OnClickListener {

	final SMBActivityBase activity;
	private final BoolCallback callback;
	
	OkListener(SMBActivityBase activity,BoolCallback callback){
		this.activity = activity;
		this.callback = callback;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onResult(true);
	}

}

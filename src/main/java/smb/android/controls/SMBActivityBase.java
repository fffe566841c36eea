/*
 * Activity base that adds dialog helpers: a spinner progress dialog, a plain message, a text input
 * prompt, a yes/no confirmation and a one-button notice. The dialog buttons use this package's
 * listener classes, which forward the result to a BoolCallback or a StringCallback. The progress
 * dialog is kept in a field so dismissProgress can close it later.
 */
package smb.android.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.WelteMex.LEDBLESuperBulb.R;

public class SMBActivityBase extends Activity {

	
	private ProgressDialog progressDialog;
	
	public final void showProgress(String msg) {
		// Only the latest progress dialog is tracked, so call dismissProgress before showing
		// another.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(msg);
		// Back cannot close it; it stays until dismissProgress runs.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	// 对话框+消息提示
	public final void showMessage(String title, String message) {

		// The OK button has no listener and only closes the dialog; it cannot be cancelled any
		// other way.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", null).show();
	}
	
	
	public final void showInputDialog(String title, String message, String value,
			StringCallback callback) {
		EditText input = new EditText(this);
		input.setText(value);
		// This dialog stays cancelable, so dismissing it with back or an outside tap calls neither
		// listener.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setView(input)
				.setPositiveButton(R.string.str_confirm, new EditConfirmListener(this, input, callback))
				.setNegativeButton(R.string.str_cancel, new CancelListener(this)).show();
	}
	
	
	
	public final SMBActivityBase getSelf() { // 获得当前的ActivityBase对象
		return this;
	}

	public final void showConfirmDialog(String title, String message, BoolCallback callback) {
		// Not cancelable, so the callback always gets true or false once a button is pressed.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton(getString(R.string.str_Yes), new YesListener(this, callback))
				.setNegativeButton(getString(R.string.str_No), new NoListener(this, callback)).show();
	}

	
	/**
	 * @param callback 点确认后回调
	 */
	public final void showNoticeDialog(String title, String message,BoolCallback callback){
		// Its only button sits in the negative slot but still reports true.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
		.setNegativeButton("OK", new OkListener(this, callback)).show();
	}
		
	/**
	 * 撤去Progress界面
	 */
	public final synchronized void dismissProgress() {  
		// The null check and reset make repeated dismiss calls harmless.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
	
}

/*
 * The same progress-dialog helper for FragmentActivity subclasses: showProgress stores a
 * non-cancelable spinner, and dismissProgress closes and clears it, so extra dismiss calls do
 * nothing.
 */
package smb.android.controls;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

public class SMBFragmentActivity extends FragmentActivity {
	
	private ProgressDialog progressDialog;
	
	public final SMBFragmentActivity getSelf() { // 获得当前的Activity对象
		return this;
	}
	
	
	public final void showProgress(String msg) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * 撤去Progress界面
	 */
	public final synchronized void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
	
}

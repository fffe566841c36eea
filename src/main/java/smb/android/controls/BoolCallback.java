/*
 * Callback interface that receives the yes or no outcome of a dialog from OkListener, YesListener
 * or NoListener.
 */
package smb.android.controls;

public interface BoolCallback {
	public void onResult(boolean result);
}

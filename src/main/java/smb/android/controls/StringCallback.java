/*
 * Callback interface that receives the text entered in showInputDialog when it is confirmed.
 */
package smb.android.controls;

public interface StringCallback {
	public void onText(String value);
}

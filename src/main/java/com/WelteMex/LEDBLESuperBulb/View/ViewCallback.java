package com.WelteMex.LEDBLESuperBulb.View;

/**
 * Told that the user changed a view.
 */
public interface ViewCallback {
	/**
	 * Carries no details; implementers read the view's state themselves.
	 */
	void onAction();
}

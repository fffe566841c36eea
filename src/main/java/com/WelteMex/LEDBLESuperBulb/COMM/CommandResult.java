package com.WelteMex.LEDBLESuperBulb.COMM;

/**
 * Outcome of one command: code 200 with its data on success, otherwise an error message.
 */
public final class CommandResult {
	/**
	 * code stays 0 until setResult. setError leaves it unchanged, so callers test code == 200 and
	 * never the message.
	 */
	int code;
	Object data;
	String message;

	public final int getCode() {
		return code;
	}

	public final Object getData() {
		return data;
	}

	public final void setResult(Object data) {
		this.data = data;
		this.code = 200;
	}

	public final void setError(String message) {
		this.message = message;
	}

	public final String getMessage() {
		return message;
	}
}

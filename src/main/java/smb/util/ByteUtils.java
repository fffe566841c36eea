package smb.util;

/**
 * Byte helpers for the frames sent to and read from the bulbs.
 */
public final class ByteUtils {

	/**
	 * Two hex digits per byte, separated by spaces, e.g. {0x66, 0x99} gives "66 99".
	 */
	public static String toHexString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			if (sb.length() > 0)
				sb.append(' ');
			// Masked so a negative byte prints as two digits, e.g. -1 gives FF.
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	/**
	 * Reads four bytes little-endian, e.g. E8 07 00 00 gives 2024.
	 */
	public static int bytesToInt(byte[] data) {
		// Needs at least four bytes; any beyond the fourth are ignored.
		return (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24;
	}
}

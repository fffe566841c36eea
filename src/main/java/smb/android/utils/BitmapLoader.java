/*
 * Decodes a drawable resource into a Bitmap, which is null if BitmapFactory cannot decode it.
 */
package smb.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader {

	public static Bitmap loadBitmap(Context context,int resourceId){
		return BitmapFactory.decodeResource(context.getResources(), resourceId);
	}
	
}

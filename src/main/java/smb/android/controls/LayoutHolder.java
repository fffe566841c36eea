/*
 * Base for objects that own an inflated layout. Construct with a Context, call inflate with a
 * layout resource, and then getView returns the root view, which stays null until inflate runs.
 */
package smb.android.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/***
 * 视图持有类<br />
 * 必须首先调用inflate
 * 
 */
public abstract class LayoutHolder {

	private Context context;
	private LayoutInflater inflater;
	private View view;

	/**
	 * @param context
	 */
	public LayoutHolder(Context context) {
		this.context = context;
	}

	/**
	 * 获取上下文对象
	 * @return
	 */
	public final Context getContext() {
		return context;
	}

	/**
	 * 初始化获取视图
	 * 
	 * @param layoutResourceId
	 *            需要读取的XML布局文件资源id
	 */
	public final void inflate(int layoutResourceId) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the root's layout_ attributes from the XML are not applied until the
		// view is added somewhere; each call replaces the held view.
		view = inflater.inflate(layoutResourceId, null);
	}

	public final View getView() {
		return view;
	}

}

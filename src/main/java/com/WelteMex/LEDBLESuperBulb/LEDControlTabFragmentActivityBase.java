/*
 * Base for the tabbed control screens of a group of devices. onCreate reads the device IDs and
 * title from the launching intent, sets up the tab host and header view, then calls the subclass's
 * initTabs, where tabs can be added through addTab. Only after that does it move the tab strip
 * into a horizontal scroller and set the width of every tab. setDevicesPower and applyToDevices
 * send work for the devices through the shared connection manager.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandSender;
import com.WelteMex.LEDBLESuperBulb.COMM.GattConnection;
import com.WelteMex.LEDBLESuperBulb.UserControl.LEDHeadView;

import java.util.ArrayList;

import smb.android.controls.SMBFragmentActivity;

public abstract class LEDControlTabFragmentActivityBase extends SMBFragmentActivity
{
	LEDControlTabFragmentActivityBase activity=this;
	String[] deviceUniIds;
	private LayoutInflater inflater;
	private FragmentTabHost tabHost;
	private String title;
	LEDHeadView headView;

	/**
	 * Drops the connections beyond the devices, then switches them on or off from a task, with a
	 * loading message shown meanwhile.
	 */
	void setDevicesPower(ArrayList deviceIds, boolean powerOn)
	{
		BleConnectionManager.getInstance().disconnectExcess(deviceIds);
		showProgress(getString(R.string.txt_Loading));
		new SendCommandTask(this, deviceIds, powerOn).execute();
	}
	
	public final LEDHeadView getHeadView()
	{
		return headView;
	}

	public final void addTab(String itemText, String tag, int imageResId, Class fragment,
			Bundle bundle)
	{
		// The inflater and tab host are assigned in onCreate, so tabs can only be added from
		// initTabs or later. The bundle goes to the tab host along with the fragment class, and
		// the tab host creates the fragment with those arguments.
		View tabItemView = inflater.inflate(R.layout.uc_tab_item, null);
		ImageView ivImage = (ImageView) tabItemView.findViewById(R.id.ivImage);
		TextView tvItemText = (TextView) tabItemView.findViewById(R.id.tvItemText);
		ivImage.setImageResource(imageResId);
		tvItemText.setText(itemText);
		
		TabHost.TabSpec spec;
		spec = tabHost.newTabSpec(tag);
		spec.setIndicator(tabItemView);
		tabHost.addTab(spec, fragment, bundle);
	}
	
	/**
	 * The connection type is checked on the first stored device, not on the passed array; the clock is
	 * synced only for connections that are not GattConnection.
	 */
	public final void applyToDevices(String[] deviceUniIDs)
	{
		// The comparison is on the exact class, so a subclass of GattConnection would still take
		// the clock-sync path.
		if (BleConnectionManager.getInstance().getConnection(deviceUniIds[0]).getClass() != GattConnection.class)
		{
			CommandSender.syncClock(deviceUniIDs);
		}
	}

	protected abstract void initTabs();
	protected abstract void openTimerList();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);
		ArrayList<String> idList = getIntent().getStringArrayListExtra("DeviceUniIDs");
		deviceUniIds = new String[idList.size()];
		deviceUniIds = idList.toArray(deviceUniIds);
		this.title = getIntent().getStringExtra("Title");

		inflater = LayoutInflater.from(this);

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		headView=(LEDHeadView) findViewById(R.id.headerView);
		headView.setTitle(title);
		headView.setListener(new ControlCallbacks(this));

		// This runs after the tab host is set up and before the tab count is read below, so the
		// width step sees every tab the subclass added.
		initTabs();

		// 把TabWidget放进HorizontalScrollView，使tab可以横向滚动
		TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		LinearLayout tabLayout = (LinearLayout) tabWidget.getParent();

		HorizontalScrollView hs = new HorizontalScrollView(this);
		hs.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		// The scroller becomes the first child of the parent that held the tab widget.
		tabLayout.addView(hs, 0);

		// The widget must leave its old parent before it can be added to the scroller, because a
		// view may have only one parent.
		tabLayout.removeView(tabWidget);
		hs.addView(tabWidget);

		hs.setHorizontalScrollBarEnabled(false);

		//均分tab
		int count = tabHost.getTabWidget().getChildCount();
		int w = getWindowManager().getDefaultDisplay().getWidth();
		// At most five tabs share the screen width. With more than five, each tab keeps a fifth of
		// the width and the rest scroll. On a 1080-pixel screen three tabs get 360 each, and eight
		// tabs get 216 each.
		if (count <= 5)
		{
			w = w / count;
		}
		else
		{
			w = w / 5;
		}
		for (int i = 0; i < count; i++)
		{
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = w;
		}
	}
}

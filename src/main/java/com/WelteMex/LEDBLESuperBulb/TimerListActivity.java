/*
 * Lists the timers stored on a device and launches TimerEditActivity to add or change one.
 * onCreate reads the device IDs, type and minimum version, then loadTimers starts LoadTimerTask
 * for the first device ID, and showTimerList installs the result in a new adapter. Adding, editing
 * and deleting all work on the full list. The editor receives the list and the IDs, and
 * deleteTimer saves the list minus one item. When the editor returns result code 1, the list is
 * loaded again from the device.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import com.WelteMex.LEDBLESuperBulb.adapter.TimerItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import smb.android.controls.SMBActivityBase;

public class TimerListActivity extends SMBActivityBase {

    LinearLayout rootLayout;
    ImageButton backButton;
    TextView titleView;
    TextView deviceTimeView;
    Button addTimerButton;
    ListView timerListView;
    
    int deviceType;
    String[] deviceUniIds;
    /**
     * Last list shown by showTimerList; replaced on each load and passed whole to the editor.
     */
    ArrayList timerItems;
    TimerItemAdapter adapter;
    
    TimerListActivity activity = this;
    
    /**
     * Forwarded to the editor, which uses it to choose the legacy default timer; 0xFF when the
     * extra is not provided.
     */
    int minDeviceVersion=0xFF;
   
    /**
     * Launching without EditUniID makes the editor create a new timer.
     */
    static void openAddTimer(TimerListActivity activity)
    {
        Intent intent=new Intent(activity, TimerEditActivity.class);
        intent.putStringArrayListExtra("DeviceUniIDs", new ArrayList<>(Arrays.asList(activity.deviceUniIds)));
        intent.putParcelableArrayListExtra("TimerItems", activity.timerItems);
        intent.putExtra("DeviceType", activity.deviceType);
        intent.putExtra("MinDeviceVersion", activity.minDeviceVersion);
        // Request code 1; onActivityResult checks only the result code, not this request code.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Same extras as openAddTimer plus the timer's ID, which the editor matches case-insensitively
     * against the list.
     */
    static void openEditTimer(TimerListActivity activity, TimerDetailItem timerItem)
    {
        Intent intent=new Intent(activity, TimerEditActivity.class);
        intent.putStringArrayListExtra("DeviceUniIDs", new ArrayList<>(Arrays.asList(activity.deviceUniIds)));
        intent.putParcelableArrayListExtra("TimerItems", activity.timerItems);
        intent.putExtra("EditUniID", timerItem.uniId);
        intent.putExtra("DeviceType", activity.deviceType);
        intent.putExtra("MinDeviceVersion", activity.minDeviceVersion);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Shows a loading text in the time field while LoadTimerTimeTask runs for the given device.
     */
    static void refreshDeviceTime(TimerListActivity activity, String deviceUniId)
    {
        activity.deviceTimeView.setText(activity.getString(R.string.txt_Loading));
        new LoadTimerTimeTask(activity).execute(new String[]{deviceUniId});
    }

    /**
     * Builds a new adapter around the new list rather than updating the old one, then sets the add
     * button from the new size.
     */
    static void showTimerList(TimerListActivity activity, ArrayList items)
    {
        activity.timerItems=items;
        activity.adapter=new TimerItemAdapter(activity.activity, items, activity.deviceType);
        activity.timerListView.setAdapter(activity.adapter);
        //at most 6 timers can be added
        if(activity.timerItems.size()<6)
        {
            // With five timers or fewer the button stays visible. At six or more it becomes
            // INVISIBLE, which keeps its layout space.
            activity.addTimerButton.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.addTimerButton.setVisibility(View.INVISIBLE);
        }
    }

    static void deleteTimer(TimerListActivity activity, String[] uniIds, TimerDetailItem timerItem)
    {
        // The list is copied so the shown list is not changed here; remove drops the first element
        // equal to timerItem.
        ArrayList list=new ArrayList<>(activity.timerItems);
        list.remove(timerItem);
        activity.showProgress(activity.getString(R.string.txt_Loading));
        // The remaining timers go as a whole to SaveTimersTask together with the device IDs.
        new SaveTimersTask(activity, list, uniIds).execute(new String[0]);
    }

    static void confirmDelete(TimerListActivity activity, TimerDetailItem timerItem)
    {
        // The dialog's answer is handled by DeleteTimerConfirmListener, which is given the timer
        // to delete.
        activity.showConfirmDialog(activity.getString(R.string.str_Note), activity.getString(R.string.TIMER_Item_Delete_Ask),
                new DeleteTimerConfirmListener(activity, timerItem));
    }
    
    final void loadTimers(String deviceUnIId)
    {
        showProgress(getString(R.string.txt_Loading));
        // The device ID is given both to the task's constructor and to execute.
        LoadTimerTask lTask=new LoadTimerTask(this, deviceUnIId);
        lTask.execute(deviceUnIId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        if(resultCode==1)//request update list from Timer View;
        {
            // Only the first device ID is reloaded, whatever the request code was.
            loadTimers(deviceUniIds[0]);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timerlist);
        Intent intent=getIntent();
        deviceType=intent.getIntExtra("DeviceType", DeviceModel.DEFAULT_TYPE);
        ArrayList deviceUniIDLst=intent.getStringArrayListExtra("DeviceUniIDs");
        deviceUniIds=new String[deviceUniIDLst.size()];
        deviceUniIds=(String[])deviceUniIDLst.toArray(deviceUniIds);
        minDeviceVersion=intent.getIntExtra("MinDeviceVersion", 0xff);
        
        BleConnectionManager manager = BleConnectionManager.getInstance();
        if (manager == null)// closed
        {
            Intent devidceListIntent = new Intent(this, DeviceListActivity.class);
            devidceListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(devidceListIntent);
            finish();
            
        }
        else 
        {
            rootLayout=(LinearLayout)findViewById(R.id.layoutRoot);
            backButton=(ImageButton)findViewById(R.id.btnBack);
            titleView=(TextView)findViewById(R.id.tvTitle);
            deviceTimeView=(TextView)findViewById(R.id.tvDeviceTime);
            addTimerButton=(Button)findViewById(R.id.btnAddTimer);
            timerListView=(ListView)findViewById(R.id.list);
            
            // The list shows the android.R.id.empty view whenever it has no items.
            View emptyView=findViewById(android.R.id.empty);
            timerListView.setEmptyView(emptyView);
            
            backButton.setOnClickListener(new TimerListCancelClickListener(this));
            addTimerButton.setOnClickListener(new TimerListAddClickListener(this));
            timerListView.setOnItemClickListener(new TimerListItemClickListener(this));
            deviceTimeView.setOnClickListener(new TimerListTimeClickListener(this));

            // The first load happens only when a connection manager exists, after all listeners
            // are attached.
            loadTimers(deviceUniIds[0]);
        }
    }
}

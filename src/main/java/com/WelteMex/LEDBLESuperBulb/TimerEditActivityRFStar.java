/*
 * Edits one CDTimer and saves the full timer list through SaveRFStarTimersTask. onCreate takes the
 * device IDs, type and timer list from the intent and selects the timer matching EditUniID, or
 * creates a default one. It then binds views and listeners and renders the timer with showTimer.
 * Unlike TimerEditActivity, a timer here is either every day or a single date, shown by one repeat
 * checkbox, and there is no mode section.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;
import com.WelteMex.LEDBLESuperBulb.UserControl.TimerPicker;
import com.WelteMex.LEDBLESuperBulb.View.MySwitch;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import smb.android.controls.SMBActivityBase;

public class TimerEditActivityRFStar extends SMBActivityBase {

    LinearLayout rootLayout;
    Button cancelButton;
    Button saveButton;
    TextView titleView;
    TextView timeView;
    ImageButton timeButton;
    
    TextView dayInfoView;
    CheckBox repeatCheckBox;
    
    TextView powerInfoView;
    MySwitch powerSwitch;

    int deviceType;
    String[] deviceUniIds;
    
    ArrayList timerItems;
    /**
     * For an existing timer this is the same object held in timerItems, so the copy made in
     * saveTimers already carries the edits.
     */
    CDTimer editTimer;
    
    TimerEditActivityRFStar activity = this;
    
    /**
     * True when editTimer was created here and must be appended on save.
     */
    boolean isNewTimer=false;
    
    private void showTimer(CDTimer timerItem){
        DecimalFormat df=new DecimalFormat("00");
        // Padded to two digits, e.g. 9 and 30 show as 09:30.
        timeView.setText(new StringBuilder(String.valueOf(df.format(timerItem.getHour()))).append(":").append(df.format(timerItem.getMinute())).toString());
        
        // Only two cases exist here: every day, or one date. The date is built from year, month
        // and day, each padded to at least two digits, with the year used exactly as returned and
        // no offset added.
        if(timerItem.isEveryDay())
        {
            dayInfoView.setText(getString(R.string.TIMER_Every_Day));
        }
        else 
        {
            dayInfoView.setText(new StringBuilder(String.valueOf(df.format(timerItem.getYear()))).append("-")
                    .append(df.format(timerItem.getMonth())).append("-").append(df.format(timerItem.getDay())).toString());
        }
        // The checkbox and power switch are reset from the timer on each render, so they stay in
        // step after updateView.
        repeatCheckBox.setChecked(timerItem.isEveryDay());
        powerSwitch.setChecked(timerItem.isTurnNo());
        if(timerItem.isTurnNo())
        {
            powerInfoView.setText(getString(R.string.TIMER_Will_Trun_ON));
        }
        else 
        {
            powerInfoView.setText(getString(R.string.TIMER_Will_Trun_OFF));
        }
    }

    static void showTimePicker(TimerEditActivityRFStar activity)
    {
        TimerPicker popup=new TimerEditRFStarTimePickerListener(activity, activity);
        popup.setTime(activity.editTimer.getHour(), activity.editTimer.getMinute());
        popup.show(activity.rootLayout);
    }

    static void updateView(TimerEditActivityRFStar activity, CDTimer timerItem)
    {
        activity.showTimer(timerItem);
    }

    /**
     * Copies timerItems and appends editTimer only for a new timer. Unlike TimerEditActivity, no
     * device IDs are passed to the save task.
     */
    static void saveTimers(TimerEditActivityRFStar activity)
    {
        ArrayList list=new ArrayList<>(activity.timerItems);
        if(activity.isNewTimer)
        {
            list.add(activity.editTimer);
        }
        activity.showProgress(activity.getString(R.string.txt_Loading));
        new SaveRFStarTimersTask(activity, list).execute(new String[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_timer_edit_rfstar);
        
        Intent intent=getIntent();
        deviceType=intent.getIntExtra("DeviceType", DeviceModel.DEFAULT_TYPE);
        ArrayList deviceUniIDLst=intent.getStringArrayListExtra("DeviceUniIDs");
        deviceUniIds=new String[deviceUniIDLst.size()];
        deviceUniIds=(String[])deviceUniIDLst.toArray(deviceUniIds);
        timerItems =intent.getParcelableArrayListExtra("TimerItems");
        String editUniId=intent.getStringExtra("EditUniID");
        CDTimer timerItem=null;
        if(editUniId!=null)
        {
            for(Iterator it= timerItems.iterator();it.hasNext();)
            {
                CDTimer innerTimerItem=(CDTimer)it.next();
                // Case-insensitive match on the timer ID; the first hit is edited.
                if(innerTimerItem.getUniID().equalsIgnoreCase(editUniId))
                {
                    timerItem=innerTimerItem;
                    break;
                }
            }
        }
        editTimer=timerItem;
        
        // An ID that matches nothing also leads to a new default timer.
        if(editUniId==null||editTimer==null)//add new timer
        {
            editTimer=CDTimer.createDefault();
            isNewTimer=true;
        }

        BleConnectionManager manager = BleConnectionManager.getInstance();
        // Without a connection manager the screen returns to the device list and finishes without
        // binding any views.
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
            cancelButton=(Button)findViewById(R.id.btnCancel);
            saveButton=(Button)findViewById(R.id.btnSave);
            titleView=(TextView)findViewById(R.id.tvTitle);
            
            timeView=(TextView)findViewById(R.id.tvTime);
            timeButton=(ImageButton)findViewById(R.id.btnTime);
            
            dayInfoView=(TextView)findViewById(R.id.tvDayInfo);
            repeatCheckBox=(CheckBox)findViewById(R.id.chkRepeat);
            
            powerInfoView=(TextView)findViewById(R.id.tvPowerInfo);
            powerSwitch=(MySwitch)findViewById(R.id.switchPower);
            
            
            powerSwitch.setOnCheckedChangeListener(new TimerEditRFStarPowerListener(this));
            
            timeButton.setOnClickListener(new TimerEditRFStarTimeClickListener(this));
            this.cancelButton.setOnClickListener(new TimerEditRFStarCancelClickListener(this));
            saveButton.setOnClickListener(new TimerEditRFStarSaveClickListener(this));
            repeatCheckBox.setOnClickListener(new TimerEditRFStarRepeatClickListener(this));
            
            // Called last, after all views it writes to have been found.
            showTimer(editTimer);
        }
    }


}

/*
 * Edits a single timer for one or more devices and writes the whole timer list back. onCreate
 * reads the device IDs, device type, minimum version and current timer list from the launching
 * intent. It then picks the timer whose ID matches EditUniID, or builds a fresh one, binds the
 * views and listeners, and renders the timer through showTimer. The static helpers take the
 * activity explicitly and open pickers anchored on rootLayout. updateView re-renders the timer,
 * and saveTimers hands a copied list to SaveTimerTask. editItem is the shared state that the
 * pickers seed from and that showTimer displays.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.UserControl.MultiPickerPopup;
import com.WelteMex.LEDBLESuperBulb.UserControl.TimerModePicker;
import com.WelteMex.LEDBLESuperBulb.UserControl.TimerPicker;
import com.WelteMex.LEDBLESuperBulb.View.MySwitch;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import smb.android.controls.SMBActivityBase;

/**
 * Screen for creating or editing one timer of a device group; the edited list of timers is written
 * back as a whole by SaveTimerTask.
 */
public class TimerEditActivity extends SMBActivityBase {

    LinearLayout rootLayout;
    Button cancelButton;
    Button saveButton;
    TextView titleView;
    TextView timeView;
    ImageButton timeButton;
    
    TextView dayInfoView;
    ImageButton weekButton;
    
    TextView rgbLabelView;
    TextView wwInfoView;
    
    TextView powerInfoView;
    MySwitch powerSwitch;
    
    TextView runModeView;
    TextView staticColorView;
    
    LinearLayout modeInfoLayout;
    ImageButton modeChangeButton;
    
    LinearLayout modeLayout;

    int deviceType;
    String[] deviceUniIds;
    /**
     * Lowest firmware version among the target devices, as sent by the caller. It is 0xFF when the
     * extra is absent, which keeps the legacy branch in onCreate from being taken.
     */
    int minDeviceVersion=0xFF;
    
    /**
     * Timers as passed in by the caller; saveTimers works on a copy and never adds to this list
     * directly.
     */
    ArrayList timerItems;
    /**
     * For an existing timer this is the same object held in timerItems, so changes made to it show
     * up in the shallow copy that saveTimers builds.
     */
    TimerDetailItem editItem;
    
    TimerEditActivity activity = this;
    
    /**
     * Set in onCreate when no matching timer was found; saveTimers then appends editItem because
     * it is not yet in timerItems.
     */
    boolean isNewTimer=false;
    
    /**
     * Renders a timer into every field and is called again through updateView after each change.
     * It therefore sets both the shown and the hidden state of each view rather than only changing
     * what differs.
     */
    private void showTimer(TimerDetailItem timerItem){
        DecimalFormat df=new DecimalFormat("00");
        // Both parts are padded to two digits, e.g. hour 7 and minute 5 show as 07:05.
        timeView.setText(new StringBuilder(String.valueOf(df.format(timerItem.hour))).append(":").append(df.format(timerItem.minute)).toString());
        
        boolean[] daysOfWeek=timerItem.getWeekDays();
        if(TimerDetailItem.isNoRepeat(daysOfWeek))//one-time timer, year is stored as offset from 2000
        {
            dayInfoView.setText(new StringBuilder(String.valueOf(df.format(timerItem.year+2000))).append("-")
                    .append(df.format(timerItem.month)).append("-").append(df.format(timerItem.day)).toString());
        }
        else if(TimerDetailItem.isEveryDay(daysOfWeek))//repearl Everyday
        {
            dayInfoView.setText(getString(R.string.TIMER_Every_Day));
        }
        else 
        {
            String itemV="";
            // Index 0 is Monday through index 6 Sunday. Chosen days are appended as plain text and
            // the others are wrapped in a light grey font tag, each label followed by a space. All
            // seven days stay visible and only their colour marks the selection.
            for(int i=0;i<daysOfWeek.length;i++)
            {
                boolean v=daysOfWeek[i];
                String itemLabel="";
                if(i==0)
                    itemLabel=new StringBuilder(getString(R.string.TIMER_Mo)).append(" ").toString();
                else if(i==1)
                    itemLabel=new StringBuilder(getString(R.string.TIMER_Tu)).append(" ").toString();
                else if(i==2)
                    itemLabel=new StringBuilder(getString(R.string.TIMER_We)).append(" ").toString();
                else if(i==3)
                    itemLabel=new StringBuilder(getString(R.string.TIMER_Th)).append(" ").toString();
                else if(i==4)
                    itemLabel=new StringBuilder(getString(R.string.TIMER_Fr)).append(" ").toString();
                else if(i==5)
                    itemLabel=new StringBuilder(getString(R.string.TIMER_Sa)).append(" ").toString();
                else if(i==6)
                    itemLabel=new StringBuilder(getString(R.string.TIMER_Su)).append(" ").toString();
                if(v)
                    itemLabel=new StringBuilder(itemV).append(itemLabel).toString();
                else 
                    itemLabel=new StringBuilder(itemV).append("<font color=\"#d9dce3\">"+itemLabel+"</font>").toString();
                itemV=itemLabel;
            }
            // Html.fromHtml makes the font tags render as colour instead of appearing as literal
            // text.
            dayInfoView.setText(Html.fromHtml(itemV));
        }
        
        // An off timer has no mode to show, so the whole mode section is removed from the layout.
        if(!timerItem.isOn)
        {
            powerSwitch.setChecked(false);
            modeLayout.setVisibility(View.GONE);
            powerInfoView.setText(R.string.TIMER_Will_Trun_OFF);
        }
        else 
        {
            powerSwitch.setChecked(true);
            modeLayout.setVisibility(View.VISIBLE);
            powerInfoView.setText(R.string.TIMER_Will_Trun_ON);
            // Mode 0 hides the details with INVISIBLE, which keeps their space so the rest of the
            // screen does not shift.
            if(timerItem.mode==0)
            {
                modeInfoLayout.setVisibility(View.INVISIBLE);
            }
            else if(timerItem.mode==0x41)//static color with warm white level
            {
                modeInfoLayout.setVisibility(View.VISIBLE);
                staticColorView.setVisibility(View.VISIBLE);
                rgbLabelView.setVisibility(View.VISIBLE);
                wwInfoView.setVisibility(View.VISIBLE);
                runModeView.setVisibility(View.GONE);
                // Masking with 0xFF keeps each channel in 0..255 even if the field holds a signed
                // byte, e.g. -1 becomes 255.
                staticColorView.setBackgroundColor(Color.rgb(0xFF&timerItem.red,0xFF&timerItem.green,0xFF&timerItem.blue));
                // Warm white is shown as a share of 255, e.g. 128 gives 128/255 = 0.502, which
                // rounds to 50%.
                float v=((float)(0xFF&timerItem.warmWhite))/0xFF;
                wwInfoView.setText(new StringBuilder(getString(R.string.TIMER_WW_Lable)).append(" ").append(String.valueOf(Math.round(v*100))).append("%").toString());
            }
            else 
            {
                // Any other mode is looked up among the known mode options and its payload is
                // shown as the mode text. An unknown mode hides the details the same way mode 0
                // does.
                Packet pkt=CustomModeManager.findModeOption(timerItem.mode,this);
                if(pkt!=null)
                {
                    modeInfoLayout.setVisibility(View.VISIBLE);
                    staticColorView.setVisibility(View.GONE);
                    rgbLabelView.setVisibility(View.GONE);
                    wwInfoView.setVisibility(View.GONE);
                    runModeView.setVisibility(View.VISIBLE);
                    runModeView.setText(pkt.payload);
                }
                else
                {
                    modeInfoLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Seeds the picker with the edited timer's current hour and minute and anchors the popup on
     * the root layout.
     */
    static void showTimePicker(TimerEditActivity activity)
    {
        TimerPicker popup=new TimerEditTimePickerListener(activity, activity);
        popup.setTime(activity.editItem.hour, activity.editItem.minute);
        popup.show(activity.rootLayout);
    }

    /**
     * Static entry point into the private showTimer, used to re-render after the timer changes.
     */
    static void updateView(TimerEditActivity activity, TimerDetailItem timerItem)
    {
        activity.showTimer(timerItem);
    }

    /**
     * Builds the list to send from a copy, so the activity's own timerItems stays unchanged. A new
     * timer is appended at the end, while an edited one is already in the list. The progress
     * indicator is shown before the task starts.
     */
    static void saveTimers(TimerEditActivity activity, String[] uniIds)
    {
        ArrayList list=new ArrayList<>(activity.timerItems);
        if(activity.isNewTimer)
        {
            list.add(activity.editItem);
        }
        activity.showProgress(activity.getString(R.string.txt_Loading));
        new SaveTimerTask(activity, list, uniIds).execute(new String[0]);
    }

    static void showRepeatDialog(TimerEditActivity activity)
    {
        ArrayList list=new ArrayList<>();
        boolean[] daysOfWeek=activity.editItem.getWeekDays();
        // Builds seven checkable entries with ids 1 (Monday) to 7 (Sunday). Entry i takes its
        // checked state from daysOfWeek[i-1], so the week array needs at least seven values.
        for(int i=1;i<=7;i++)
        {
            String dayName="";
            switch(i)
            {
                case 1:
                    dayName=activity.getString(R.string.TIMER_Monday);
                    break;
                case 2:
                    dayName=activity.getString(R.string.TIMER_Tuesday);
                    break;
                case 3:
                    dayName=activity.getString(R.string.TIMER_Wednesday);
                    break;
                case 4:
                    dayName=activity.getString(R.string.TIMER_Thursday);
                    break;
                case 5:
                    dayName=activity.getString(R.string.TIMER_Friday);
                    break;
                case 6:
                    dayName=activity.getString(R.string.TIMER_Saturday);
                    break;
                case 7:
                    dayName=activity.getString(R.string.TIMER_Sunday);
                    break;
                default:
                    break;
            }
            Packet dayItem=new Packet(i, dayName);
            dayItem.setDone(daysOfWeek[i-1]);
            list.add(dayItem);
        }
        MultiPickerPopup popup=new TimerEditWeekPickerListener(activity, activity);
        popup.setTitle(activity.getString(R.string.TIMER_EditRepeat));
        popup.setItems(list);
        popup.show(activity.rootLayout);
    }

    static void showModeDialog(TimerEditActivity activity)
    {
        TimerModePicker popup=new TimerEditModePickerListener(activity, activity, activity.deviceType);
        popup.setTitle("Select Mode");
        popup.show(activity.rootLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_timer_edit);
        
        Intent intent=getIntent();
        // A missing extra falls back to DeviceModel.DEFAULT_TYPE here and to 0xFF for the version
        // below.
        deviceType=intent.getIntExtra("DeviceType", DeviceModel.DEFAULT_TYPE);
        ArrayList deviceUniIDLst=intent.getStringArrayListExtra("DeviceUniIDs");
        deviceUniIds=new String[deviceUniIDLst.size()];
        deviceUniIds=(String[])deviceUniIDLst.toArray(deviceUniIds);
        minDeviceVersion=intent.getIntExtra("MinDeviceVersion", 0xff);
        timerItems =intent.getParcelableArrayListExtra("TimerItems");
        String editUniId=intent.getStringExtra("EditUniID");
        TimerDetailItem timerItem=null;
        if(editUniId!=null)
        {
            // IDs are compared ignoring case, and the first match becomes the edited timer.
            for(Iterator it= timerItems.iterator();it.hasNext();)
            {
                TimerDetailItem innerTimerItem=(TimerDetailItem)it.next();
                if(innerTimerItem.uniId.equalsIgnoreCase(editUniId))
                {
                    timerItem=innerTimerItem;
                    break;
                }
            }
        }
        editItem=timerItem;
        
        // An ID that matches no timer is treated like no ID at all, so the screen switches to
        // creating a new timer.
        if(editUniId==null||editItem==null)//add new timer
        {
            // Legacy devices at version 0x04 or lower get the legacy default item. Any other
            // device, or an absent version (0xFF), gets the standard one.
            if (deviceType == DeviceModel.LEGACY_TYPE && minDeviceVersion <= 0x04)
            {
                editItem=TimerDetailItem.newLegacyItem();
            }

            else
            {
                editItem=TimerDetailItem.newItem();
            }
            isNewTimer=true;
        }

        BleConnectionManager manager = BleConnectionManager.getInstance();
        // Without a connection manager the screen returns to the device list, clearing activities
        // above it. It finishes before any view is bound or any listener attached.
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
            weekButton=(ImageButton)findViewById(R.id.btnWeekInfo);
            
            powerInfoView=(TextView)findViewById(R.id.tvPowerInfo);
            powerSwitch=(MySwitch)findViewById(R.id.switchPower);
            
            runModeView=(TextView)findViewById(R.id.tvRunMode);
            staticColorView=(TextView)findViewById(R.id.tvStaticColor);
            rgbLabelView=(TextView)findViewById(R.id.tvRGBLable);
            wwInfoView=(TextView)findViewById(R.id.tvWWInfo);
            
            modeInfoLayout=(LinearLayout)findViewById(R.id.layoutToModeInfo);
            modeChangeButton=(ImageButton)findViewById(R.id.btnModeChange);
            
            modeLayout=(LinearLayout)findViewById(R.id.layoutMode);
            
            
            // The colour detail views start hidden; showTimer reveals them only for the static
            // colour mode.
            staticColorView.setVisibility(View.GONE);
            rgbLabelView.setVisibility(View.GONE);
            wwInfoView.setVisibility(View.GONE);
            
            powerSwitch.setOnCheckedChangeListener(new TimerEditPowerListener(this));
            
            timeButton.setOnClickListener(new TimerEditTimeClickListener(this));
            weekButton.setOnClickListener(new TimerEditWeekClickListener(this));
            modeChangeButton.setOnClickListener(new TimerEditModeClickListener(this));
            
            this.cancelButton.setOnClickListener(new TimerEditCancelClickListener(this));
            saveButton.setOnClickListener(new TimerEditSaveClickListener(this));
            
            // Rendering comes last because showTimer writes into the views found above.
            showTimer(editItem);
        }
    }


}

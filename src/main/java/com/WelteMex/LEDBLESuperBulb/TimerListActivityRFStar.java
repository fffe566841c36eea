/*
 * Lists the pending timers of the selected devices and opens the timer editor to add or edit them.
 * onCreate reads the device type and the id list from the intent, binds the views and listeners,
 * and calls loadTimers for the first id. loadTimers keeps only pending timers, rebuilds the
 * adapter, allows adding only below six timers, and starts a background read of the device clock.
 * An editor result of 1 reloads the list; deletion asks for confirmation and then runs a
 * background task with the remaining timers, and a progress dialog is shown before each task
 * starts.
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
import com.WelteMex.LEDBLESuperBulb.Data.CDTimer;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.adapter.CDTimerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import smb.android.controls.SMBActivityBase;

public class TimerListActivityRFStar extends SMBActivityBase {
    // <editor-fold desc="╔════════  UI截面  ══════════╗">
    LinearLayout layoutRoot;
    ImageButton backButton;
    TextView titleText;
    TextView deviceTimeText;
    Button addTimerButton;
    ListView timerListView;
    Button syncTimersButton;
    /**
     * Filled from the intent; only the first id drives loading and the clock read, while the whole
     * list goes to the editor.
     */
    String[] deviceUniIds;
    int deviceType;
    CDTimerAdapter adapter;

    /**
     * Holds the pending timers from the last load; it is replaced on every loadTimers and sent to
     * the editor as a parcelable extra.
     */
    ArrayList timerItems;

    /**
     * Alias of this activity, passed as the context and owner to listeners, adapters and tasks.
     */
    TimerListActivityRFStar self = this;
    // </editor-fold>

    static void addTimer(TimerListActivityRFStar star) {
        // Both add and edit pass the ids, the current timer list and the device type under request
        // code 1; onActivityResult does not check the request code.
        Intent intent = new Intent(star, TimerEditActivityRFStar.class);
        intent.putStringArrayListExtra("DeviceUniIDs", new ArrayList<String>(Arrays.asList(star.deviceUniIds)));
        intent.putParcelableArrayListExtra("TimerItems", star.timerItems);
        intent.putExtra("DeviceType", star.deviceType);
        star.startActivityForResult(intent, 1);
    }

    static void editTimer(TimerListActivityRFStar star, CDTimer timer) {
        Intent intent = new Intent(star, TimerEditActivityRFStar.class);
        intent.putStringArrayListExtra("DeviceUniIDs", new ArrayList<String>(Arrays.asList(star.deviceUniIds)));
        intent.putParcelableArrayListExtra("TimerItems", star.timerItems);
        // EditUniID tells the editor which timer to change; addTimer leaves it out.
        intent.putExtra("EditUniID", timer.getUniID());
        intent.putExtra("DeviceType", star.deviceType);
        star.startActivityForResult(intent, 1);
    }

    /**
     * The progress dialog is shown before the task starts; SyncTimersTask dismisses it.
     */
    static void syncTimers(TimerListActivityRFStar star) {
        star.showProgress(star.getString(R.string.txt_Loading));
        // SyncTimersTask takes its inputs from the activity, so it is started with an empty
        // argument array.
        new SyncTimersTask(star).execute(new String[0]);
    }

    // 删除前先询问用户
    static void confirmDeleteTimer(TimerListActivityRFStar star, CDTimer timer) {
        star.showConfirmDialog(star.getString(R.string.str_Note), star.getString(R.string.TIMER_Item_Delete_Ask),
                new TimerConfirmCallback(star, timer));
    }

    final void loadTimers(String deviceUniId) {
        // All stored timers for the id are read, and only those reporting isPending are kept for
        // display.
        ArrayList<CDTimer> all = CustomModeManager.listTimers(deviceUniId, self);
        ArrayList<CDTimer> pending = new ArrayList<CDTimer>();
        for (CDTimer one : all) {
            if (one.isPending()) {
                pending.add(one);
            }
        }
        timerItems = pending;
        // A new adapter is built on each load instead of updating the old one.
        adapter = new CDTimerAdapter(self, timerItems, deviceType);
        timerListView.setAdapter(adapter);

        // 最多定时数为6条
        if (timerItems.size() < 6)
            addTimerButton.setVisibility(View.VISIBLE);
        else addTimerButton.setVisibility(View.INVISIBLE);

        // Every load also restarts the device clock read, so the clock label refreshes after each
        // edit.
        refreshDeviceTime(deviceUniId);
    }

    static void deleteTimer(TimerListActivityRFStar star, CDTimer timer) {
        // The removal works on a copy, so timerItems and the list on screen stay unchanged until
        // the task finishes; remove drops the first equal timer, and nothing is dropped if the
        // timer is absent.
        ArrayList<CDTimer> remaining = new ArrayList<CDTimer>(star.timerItems);
        remaining.remove(timer);
        star.showProgress(star.getString(R.string.txt_Loading));
        new DeleteRFStarTimerTask(star, remaining, timer).execute(new String[0]);
    }

    final void refreshDeviceTime(String deviceUniId) {
        // The loading text stays until the clock task replaces it; the id goes to the task both in
        // its constructor and as its execute argument.
        deviceTimeText.setText(getString(R.string.txt_Loading));

        new LoadDeviceTimeTask(this, deviceUniId).execute(deviceUniId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 triggers a reload; the returned intent is not read here.
        if (resultCode == 1) {
            loadTimers(deviceUniIds[0]);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timerlist_rfstar);

        Intent intent = getIntent();
        // DEFAULT_TYPE applies when the intent carries no device type.
        deviceType = intent.getIntExtra("DeviceType", DeviceModel.DEFAULT_TYPE);
        // The id list extra is dereferenced at once, so the intent must carry it.
        ArrayList<String> currentIdsArr = intent.getStringArrayListExtra("DeviceUniIDs");
        deviceUniIds = new String[currentIdsArr.size()];
        // toArray fills the presized array, so deviceUniIds has exactly as many entries as the
        // list.
        deviceUniIds = currentIdsArr.toArray(deviceUniIds);

        // 一些常规检查
        if (null == BleConnectionManager.getInstance()) {
            // With no connection manager the activity returns to the device list, clearing the
            // screens above it, and stops before any view is bound.
            Intent listIntent = new Intent(self, DeviceListActivity.class);
            listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(listIntent);
            finish();
            return;
        }

        // 初始化UI组件事件
        layoutRoot = (LinearLayout) self.findViewById(R.id.layoutRoot);
        backButton = (ImageButton) self.findViewById(R.id.btnBack);
        titleText = (TextView) self.findViewById(R.id.tvTitle);
        deviceTimeText = (TextView) self.findViewById(R.id.tvDeviceTime);
        addTimerButton = (Button) self.findViewById(R.id.btnAddTimer);
        syncTimersButton = (Button) self.findViewById(R.id.btnSynchTimers);
        timerListView = (ListView) findViewById(R.id.list);

        // 隐去从APP同步到硬件的按钮
        syncTimersButton.setVisibility(View.GONE);

        // 初始化定时列表的空数据View
        View emptyView = findViewById(android.R.id.empty);
        // The empty view shows whenever the adapter has no pending timers.
        timerListView.setEmptyView(emptyView);

        backButton.setOnClickListener(new TimerListRFStarCancelClickListener(self));
        addTimerButton.setOnClickListener(new TimerListRFStarAddClickListener(self));
        timerListView.setOnItemClickListener(new TimerListRFStarItemClickListener(self));
        // The sync button keeps its listener even though it is hidden.
        syncTimersButton.setOnClickListener(new TimerListRFStarSyncClickListener(self));

        // 执行加载数据的准备活动
        loadTimers(deviceUniIds[0]);
    }
}

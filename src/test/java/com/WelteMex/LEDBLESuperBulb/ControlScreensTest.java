/*
 * Drives the bulb control screens under Robolectric. Start.launch opens the device list with the
 * given bulbs, and a row or group is tapped to open an LEDControlTabFragmentActivityBase. Tests
 * then touch wheels, release seek bars, switch tabs and click buttons, and read the StandInBulb
 * fields back after settle(). The helpers here only wrap the view calls; waiting, clicking and
 * dialogs go through Drive.
 */
package com.WelteMex.LEDBLESuperBulb;

import static com.WelteMex.LEDBLESuperBulb.Drive.click;
import static com.WelteMex.LEDBLESuperBulb.Drive.known;
import static com.WelteMex.LEDBLESuperBulb.Drive.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.Data.DeviceManager;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfoDao;
import com.WelteMex.LEDBLESuperBulb.View.Color16View;
import com.WelteMex.LEDBLESuperBulb.View.Wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVisualizer;

import standin.StandInBulb;
import standin.StandInMediaStore;
import standin.Start;

@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {

    /** Opens the first row or group of the device list, as a tap does, and waits for the state. */
    static LEDControlTabFragmentActivityBase open(boolean group, StandInBulb... bulbs) {
        // Tapping a group view opens every bulb of the first group; tapping child 0 of group 0
        // opens one bulb.
        DeviceListActivity list = (DeviceListActivity) Start.launch(true, bulbs);
        click(group ? list.adapter.getGroupView(0, true, null, list.deviceList)
                : list.adapter.getChildView(0, 0, false, null, list.deviceList));
        // Waits for the tap to start an activity before Drive.next() takes it, then waits for the
        // dialog to close so that the bulb state is shown before any assert.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LEDControlTabFragmentActivityBase screen = (LEDControlTabFragmentActivityBase) Drive.next();
        until(() -> !Drive.dialog().isShowing());
        return screen;
    }

    static LEDControlTabFragmentActivityBase open(StandInBulb bulb, String name) {
        // known() gets a null group id here, while the group test passes a real one.
        return open(false, known(bulb, name, null));
    }

    static StandInBulb bulb(int type) {
        // The type is put into the address, so bulbs of different types opened in one test get
        // different addresses.
        return new StandInBulb("LEDBLE-" + type, "C4:BE:84:00:03:0" + type, type, 4);
    }

    static <T extends View> T tab(Activity screen, String tag, int id) {
        ((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // Idles after the tab switch so that the tab's fragment has made its views before
        // findViewById looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(id);
    }

    static void touchTop(View wheel) {
        // ACTION_DOWN at the top centre, x = width / 2 and y = 0. On the colour wheel this gives a
        // mostly green colour; on the white wheels it gives about half level, near 127.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, 0, 0));
    }

    static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand,
        // as on a finger lift, since that call triggers the send.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static void settle(StandInBulb bulb) {
        // Runs the queued UI work first so that the frame is written before the bulb settles.
        shadowOf(Looper.getMainLooper()).idle();
        bulb.settle();
    }

    @Test
    public void eachScreenShowsTheBulbStateOnOpen() {
        int[] types = { DeviceModel.TYPE_RGBW, DeviceModel.TYPE_RGB, DeviceModel.TYPE_CCT_ALL_1, DeviceModel.TYPE_CCT_BULB, DeviceModel.TYPE_BRIGHTNESS_1 };
        for (int type : types) {
            StandInBulb bulb = bulb(type);
            // Every bulb opens switched off, so the screen must show the off button whatever its
            // type.
            bulb.powerOn = false;
            bulb.red = 200;
            bulb.green = 40;
            bulb.blue = 40;
            LEDControlTabFragmentActivityBase screen = open(bulb, "Bulb " + type);
            assertEquals("Bulb " + type, ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.btnPowerOff).getVisibility());
            if (type == DeviceModel.TYPE_RGBW || type == DeviceModel.TYPE_RGB)
                assertEquals("R 200  G 40  B 40", ((TextView) screen.findViewById(R.id.rGBView1)).getText().toString());
        }
    }

    @Test
    public void headerPowerSwitchesEveryBulbAndMenuLeaves() {
        DeviceManager.createGroup("Pair", RuntimeEnvironment.getApplication());
        String id = ((GroupInfo) new GroupInfoDao(RuntimeEnvironment.getApplication()).listAll().get(0)).getUniId();
        StandInBulb one = known(bulb(DeviceModel.TYPE_RGB), "One", id);
        // One LEDBLE and one RFStar bulb in the same group, so the header switch must reach both
        // link kinds.
        StandInBulb two = known(new StandInBulb("RFStar-RGB", "C4:BE:84:00:03:11", DeviceModel.TYPE_RGB, 4), "Two", id);
        LEDControlTabFragmentActivityBase screen = open(true, one, two);
        // The bulbs start on and btnPowerOn is the button shown, so clicking it turns them off,
        // after which btnPowerOff is shown and turns them on again.
        click(screen.findViewById(R.id.btnPowerOn));
        until(() -> !one.powerOn && !two.powerOn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnPowerOff).getVisibility());
        click(screen.findViewById(R.id.btnPowerOff));
        until(() -> one.powerOn && two.powerOn);
        click(screen.findViewById(R.id.btnMenu));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void colourWheelAndBrightnessBarSetTheColour() {
        StandInBulb bulb = bulb(DeviceModel.TYPE_RGBW);
        bulb.red = 255;
        LEDControlTabFragmentActivityBase screen = open(bulb, "Desk");
        touchTop(screen.findViewById(R.id.hSVColorWheel1));
        settle(bulb);
        // Touching the wheel sends a colour frame with mode 0x41, moving the bulb from pure red to
        // a mostly green colour.
        assertEquals(0x41, bulb.mode);
        assertTrue(bulb.green > 200 && bulb.red < 160 && bulb.blue < 10);
        int green = bulb.green;
        release(screen.findViewById(R.id.seekBarLight), 50);
        settle(bulb);
        // Brightness 50 halves the colour, within 3; for example green 240 becomes 120.
        assertEquals(green / 2, bulb.green, 3);
    }

    @Test
    public void whiteTabsSetTheWhiteLevelInTheFrameOfEachType() {
        StandInBulb rgbw = bulb(DeviceModel.TYPE_RGBW);
        LEDControlTabFragmentActivityBase screen = open(rgbw, "Desk");
        touchTop(tab(screen, "TAB_RGB_WARM", R.id.hSVCoolColor));
        settle(rgbw);
        // The top of the white wheel gives warm near half, 127 within 4; the warm button gives 255
        // and the black button 2.
        assertEquals(127, rgbw.warm, 4);
        click(screen.findViewById(R.id.imgbtnWarm));
        settle(rgbw);
        assertEquals(255, rgbw.warm);
        click(screen.findViewById(R.id.imgbtnBlack));
        settle(rgbw);
        assertEquals(2, rgbw.warm);

        StandInBulb cct = bulb(DeviceModel.TYPE_CCT_BULB);
        screen = open(cct, "Lamp");
        touchTop(tab(screen, "TAB_CCT_COOL", R.id.hSVCoolColor));
        settle(cct);
        // On a CCT bulb the cool tab sets only the cool level and leaves warm at 0.
        assertEquals(0, cct.warm);
        assertEquals(127, cct.cool, 4);
        click(tab(screen, "TAB_RGB_WARM", R.id.imgbtnWarm));
        settle(cct);
        assertEquals(255, cct.warm);

        StandInBulb dimmer = bulb(DeviceModel.TYPE_BRIGHTNESS_1);
        screen = open(dimmer, "Hall");
        click(screen.findViewById(R.id.imgbtnWarm));
        settle(dimmer);
        // A brightness-only bulb takes these same controls as its single level: 255 from the warm
        // button, about 127 from the wheel top.
        assertEquals(255, dimmer.level);
        touchTop(screen.findViewById(R.id.hSVCoolColor));
        settle(dimmer);
        assertEquals(127, dimmer.level, 4);
    }

    /**
     * Shared by both CCT types. At brightness 100 the wheel top gives warm and cool near 128 each;
     * brightness 50 then halves both to about 64.
     */
    static void mix(StandInBulb bulb, LEDControlTabFragmentActivityBase screen) {
        release(screen.findViewById(R.id.seekBar), 100);
        touchTop(screen.findViewById(R.id.hSVCoolColor));
        settle(bulb);
        assertEquals(128, bulb.warm, 4);
        assertEquals(128, bulb.cool, 4);
        release(screen.findViewById(R.id.seekBar), 50);
        settle(bulb);
        assertEquals(64, bulb.warm, 3);
        assertEquals(64, bulb.cool, 3);
    }

    @Test
    public void cctTabsSetTheWarmCoolMixAndBrightness() {
        StandInBulb panel = bulb(DeviceModel.TYPE_CCT_ALL_2);
        LEDControlTabFragmentActivityBase screen = open(panel, "Panel");
        click(screen.findViewById(R.id.imgbtnWarm));
        settle(panel);
        // On the panel type the warm button sets both channels to 255, and black sets both to 0.
        assertEquals(255, panel.warm);
        assertEquals(255, panel.cool);
        mix(panel, screen);
        click(screen.findViewById(R.id.imgbtnBlack));
        settle(panel);
        assertEquals(0, panel.warm + panel.cool);

        StandInBulb bulb = bulb(DeviceModel.TYPE_CCT_BULB);
        screen = open(bulb, "Lamp");
        click(screen.findViewById(R.id.imgbtnWarm));
        settle(bulb);
        // On the CCT bulb the same buttons act the other way: warm gives warm 0 and cool 255,
        // black gives warm 255 and cool 0.
        assertEquals(0, bulb.warm);
        assertEquals(255, bulb.cool);
        click(screen.findViewById(R.id.imgbtnBlack));
        settle(bulb);
        assertEquals(255, bulb.warm);
        assertEquals(0, bulb.cool);
        mix(bulb, screen);
    }

    @Test
    public void functionsRunABuiltInEffectAtASpeed() {
        StandInBulb bulb = bulb(DeviceModel.TYPE_RGB);
        LEDControlTabFragmentActivityBase screen = open(bulb, "Strip");
        WheelView wheel = tab(screen, "TAB_RGB_FUNCTIONS", R.id.pickWheelView1);
        release(screen.findViewById(R.id.seekBarSpeed), 100);
        settle(bulb);
        // Releasing the speed bar sends the wheel's first effect, 0x25; bar 100 gives speed 2 and
        // bar 0 gives speed 31.
        assertEquals(0x25, bulb.effect);
        assertEquals(2, bulb.speed);
        click(screen.findViewById(R.id.btnNext));
        settle(bulb);
        assertEquals(0x26, bulb.effect);
        click(screen.findViewById(R.id.btnPrev));
        click(screen.findViewById(R.id.btnPrev));
        settle(bulb);
        // One step forward to 0x26, then two back wraps from the first effect to the last, 0x38.
        // 0x38 - 0x25 = 19, so the wheel sits at index 19, shown as number 20.
        assertEquals(0x38, bulb.effect);
        until(() -> wheel.getCurrentItem() == 19);
        assertEquals("20 Seven-colour change", ((TextView) screen.findViewById(R.id.tvModelName)).getText().toString());
        release(screen.findViewById(R.id.seekBarSpeed), 0);
        settle(bulb);
        assertEquals(31, bulb.speed);
    }

    @Test
    public void customModesAreListedEditedSavedSentAndDeleted() {
        StandInBulb bulb = bulb(DeviceModel.TYPE_RGBW);
        LEDControlTabFragmentActivityBase screen = open(bulb, "Desk");
        ListView modes = tab(screen, "TAB_RGB_CUSTOMS", R.id.lstView);
        // One custom mode is listed before any is added.
        assertEquals(1, modes.getAdapter().getCount());

        click(modes.getAdapter().getView(0, null, modes).findViewById(R.id.btnSend));
        settle(bulb);
        // Sending it writes blue into colour slot 2, leaves slot 4 at 0 and uses speed 10.
        assertEquals(0xFF0000FF, bulb.customColors[2]);
        assertEquals(0, bulb.customColors[4]);
        assertEquals(10, bulb.customSpeed);

        click(screen.findViewById(R.id.btnAdd));
        CustomEditModeActivity editor = (CustomEditModeActivity) Drive.next();
        assertEquals("New mode", ((TextView) editor.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) editor.findViewById(R.id.txtName)).setText("Party");
        Color16View colours = editor.findViewById(R.id.colorView1);
        // The x position, 4.5/8 of the width, falls mid-way into the fifth of eight equal columns,
        // and the assert shows slot 4 taking the colour picked in the dialog.
        colours.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, colours.getWidth() * 4.5f / 8, 1, 0));
        Drive.press(DialogInterface.BUTTON_POSITIVE);
        settle(bulb);
        assertEquals(0xFFFF0000, bulb.customColors[4]);
        click(editor.findViewById(R.id.rb_Strobe));
        settle(bulb);
        // Each change in the editor is sent to the bulb at once, before Save: the strobe choice
        // and the speed 20.
        assertEquals(CustomModeManager.RUN_MODE_1, bulb.customRunMode);
        release(editor.findViewById(R.id.seekBarSpeed), 20);
        settle(bulb);
        assertEquals(20, bulb.customSpeed);
        click(editor.findViewById(R.id.btnSave));
        assertTrue(editor.isFinishing());

        // Switching away and back rebuilds the list, so the saved mode appears as a second row.
        tab(screen, "TAB_RGB_COLORS", R.id.lstView);
        modes = tab(screen, "TAB_RGB_CUSTOMS", R.id.lstView);
        assertEquals(2, modes.getAdapter().getCount());
        View party = modes.getAdapter().getView(1, null, modes);
        assertEquals("Party", ((TextView) party.findViewById(R.id.tvModeName)).getText().toString());
        click(party.findViewById(R.id.btnDelete));
        assertEquals(1, modes.getAdapter().getCount());
        // Delete removes the mode from the adapter and from storage, leaving the one mode first
        // listed.
        assertEquals(1, CustomModeManager.listCustomModes(screen).size());
    }

    @Test
    public void musicPlaysTheChosenSongsAndItsLevelsReachTheBulbs() {
        // The ringtone has 0 in its last field and is left out, so the song list holds two
        // entries.
        StandInMediaStore.install(new Object[] { "Blue", "Band", "/music/blue.mp3", 180000, 1 },
                new Object[] { "Alarm", "Phone", "/ringtones/alarm.ogg", 3000, 0 },
                new Object[] { "Amber", "Band", "/music/amber.mp3", 200000, 1 });
        StandInBulb bulb = bulb(DeviceModel.TYPE_RGB);
        LEDControlTabFragmentActivityBase screen = open(bulb, "Strip");
        List<Runnable> loading = new ArrayList<>();
        // Queued tasks are collected without being run, so confirming the dialog before the songs
        // load leaves the name empty; the executor is reset afterwards.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        click(tab(screen, "TAB_RGB_MUSIC", R.id.btnSelectMusic));
        Drive.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((TextView) screen.findViewById(R.id.tvmusicName)).getText().toString());
        ShadowPausedAsyncTask.overrideExecutor(null);

        click(screen.findViewById(R.id.btnSelectMusic));
        until(() -> ((MusicListDialog) ShadowDialog.getLatestDialog()).adapter != null);
        MusicListDialog songs = (MusicListDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, songs.listView.getAdapter().getCount());
        for (int i = 0; i < 2; i++)
            click(songs.listView.getAdapter().getView(i, null, songs.listView).findViewById(R.id.checkBox1));
        assertTrue(((CheckBox) songs.listView.getAdapter().getView(0, null, songs.listView).findViewById(R.id.checkBox1)).isChecked());
        Drive.press(DialogInterface.BUTTON_POSITIVE);
        // Both songs are checked and Amber is the one shown and played, with the stop button
        // visible.
        assertEquals("Amber", ((TextView) screen.findViewById(R.id.tvmusicName)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnStop).getVisibility());

        LEDMusicFragment music = (LEDMusicFragment) screen.getSupportFragmentManager().findFragmentByTag("TAB_RGB_MUSIC");
        ShadowVisualizer visualizer = shadowOf(music.visualizer);
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveForm) {
                // Wave bytes 12 and 4 with green as the colour and Jazz mode must drive the bulb
                // to green above 100 with red at 0.
                waveForm[0] = 12;
                waveForm[1] = 4;
                return 0;
            }
        });
        music.pendingColor = 0xFF00FF00;
        music.modeGroup.check(R.id.rdbtnJazz);
        visualizer.triggerDataCapture();
        until(() -> bulb.green > 0);
        assertEquals(0, bulb.red);
        assertTrue(bulb.green > 100);

        click(screen.findViewById(R.id.btnStop));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnPlay).getVisibility());
        // Next goes from Amber to Blue and Prev back again, showing the two chosen songs in that
        // order.
        click(screen.findViewById(R.id.btnNext));
        assertEquals("Blue", ((TextView) screen.findViewById(R.id.tvmusicName)).getText().toString());
        click(screen.findViewById(R.id.btnPrev));
        assertEquals("Amber", ((TextView) screen.findViewById(R.id.tvmusicName)).getText().toString());

        MediaPlayer player = music.mediaPlayer;
        tab(screen, "TAB_RGB_FUNCTIONS", R.id.pickWheelView1);
        // Leaving the music tab puts the player in the END state, so playback does not go on
        // outside the tab.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}

/*
 * Drives lights from music playback. onCreateView reads the device ids, type and lowest firmware
 * version from the arguments, builds a MediaPlayer with a Visualizer bound to its audio session,
 * starts a 20-second Timer task and opens a DeviceConnection. The button listeners step through
 * the playlist by currentIndex and call playItem, playNext, playPrevious or seekAndPlay, while
 * updateControls keeps the play and stop buttons and the title in step with the player. Colours
 * reach the devices only through sendColor, which needs connection to be non-null. onDestroyView
 * tears all of this down, so these members are usable only between the two callbacks.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.WelteMex.LEDBLESuperBulb.Data.Mode;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.COMM.DeviceConnection;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.View.CircleView;
import com.WelteMex.LEDBLESuperBulb.View.SegmentedRadioGroup;
import com.common.util.SilentMediaPlayer;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Music-driven lighting screen. It plays a playlist through a MediaPlayer, captures its waveform
 * with a Visualizer, and streams colours to the devices over a DeviceConnection. Its lifetime
 * matches the view's.
 */
public class LEDMusicFragment extends Fragment {

    String[] deviceIds;
    int deviceType;
	LEDMusicFragment self = this;
    /**
     * Lowest firmware version among the target devices. It stays 255 when no arguments are given,
     * which makes sendColor use the direct frames meant for version 2 and above.
     */
    int minDeviceVersion = 255;

    SegmentedRadioGroup modeGroup;
    Button selectMusicButton;
    ImageButton playButton;
    ImageButton nextButton;
    ImageButton prevButton;
    ImageButton stopButton;
    TextView musicNameView;

    /**
     * Each entry's getImageName is shown as the title and its getIconName is passed to
     * setDataSource.
     */
    ArrayList<Mode> playlist = new ArrayList<Mode>();
    MediaPlayer mediaPlayer;
    private MediaPlayer cachedPlayer;
    /**
     * Index into playlist of the item shown and played; it points at a real item only while it is
     * below playlist.size().
     */
    int currentIndex = 0;
    CircleView circleView;
    Visualizer visualizer;
    Timer timer;
    /**
     * Reset to 0 whenever playNext or playPrevious moves to another item.
     */
    int position = 0;

    // Squared magnitude of the first two waveform bytes, truncated to a byte.
    static byte waveformLevel(byte[] waveform) {
        // Only waveform[0] and waveform[1] are read, so the array must hold at least two bytes. The
        // cast keeps the low 8 bits: 10 and 10 give 200, which wraps to -56.
        return (byte) (waveform[0] * waveform[0] + waveform[1] * waveform[1]);
    }

    /**
     * Rewinds the playlist index without touching playback or the title.
     */
    static void resetCurrentIndex(LEDMusicFragment fragment) {
        fragment.currentIndex = 0;
    }

    /**
     * Converts a packed colour to a device command and writes it over connection. Each colour in
     * colorPalette uses only the channel values 0, 128 and 255, so none of them is dropped by the
     * check below.
     */
    static void sendColor(LEDMusicFragment fragment, int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Colors with any channel at one of these values are not sent.
        if (red != 221 && green != 221 && blue != 221 && red != 204 && green != 204 && blue != 204 && red != 187
                && green != 187 && blue != 187 && red != 153 && green != 153 && blue != 153 && red != 136
                && green != 136 && blue != 136 && red != 86 && green != 86 && blue != 86 && fragment.connection != null) {
            // Version 2 and above get a hand-built frame with the channels in bytes 1 to 3: six
            // bytes for RGB and seven for the three RGBW types. Older devices use CommandBuilder.
            // Any other device type sends nothing on either path.
            if (fragment.minDeviceVersion >= 2) {
                if (fragment.deviceType == DeviceModel.TYPE_RGB) {
                    byte[] data = {120, (byte) red, (byte) green, (byte) blue, 0, -18};
                    fragment.connection.send(data);
                } else if (fragment.deviceType == DeviceModel.TYPE_RGBW || fragment.deviceType == DeviceModel.TYPE_RGBW_BULB
                        || fragment.deviceType == DeviceModel.TYPE_RGBW_STRIP) {
                    byte[] data = {120, (byte) red, (byte) green, (byte) blue, 0, -16, -18};
                    fragment.connection.send(data);
                }
            } else if (fragment.deviceType == DeviceModel.TYPE_RGB) {
                byte[] data = CommandBuilder.buildRgb(red, green, blue);
                fragment.connection.send(data);
            } else if (fragment.deviceType == DeviceModel.TYPE_RGBW || fragment.deviceType == DeviceModel.TYPE_RGBW_BULB
                    || fragment.deviceType == DeviceModel.TYPE_RGBW_STRIP) {
                byte[] data = CommandBuilder.buildRgbForRgbw(red, green, blue);
                fragment.connection.send(data);
            }
        }
    }


    /**
     * Shows the stop button while the player is playing and the play button otherwise, so it must
     * be called after each change of state. With an empty playlist the index check fails (0 <= -1
     * is false) and the title is left as it was.
     */
    void updateControls(){
        if(mediaPlayer.isPlaying()){
            playButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
        }else{
            playButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
        }

        if(currentIndex<=playlist.size()-1) {
            Mode item = playlist.get(currentIndex);
            musicNameView.setText(item.getImageName());
        }

    }

    void playPrevious(){
        if(currentIndex>0) {
            currentIndex--;
            position = 0;
            playItem(playlist.get(currentIndex));
        }else{
            Toast.makeText(self.getActivity(), "This is the first one!", Toast.LENGTH_SHORT).show();
        }
    }

    void playNext(){
        // For a three-item playlist the index can go from 0 to 1 to 2. At 2 the check 2 < 2 fails
        // and only the toast is shown. An empty playlist also lands in the toast.
        if(currentIndex<playlist.size()-1) {
            currentIndex++;
            position = 0;
            playItem(playlist.get(currentIndex));
        }else{
            Toast.makeText(self.getActivity(), "This is the last one!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * reset returns the player to its idle state, so a new data source can be set even while a
     * track plays. prepare is synchronous, so start runs on a ready player. The visualizer is
     * enabled first so that capture covers the whole track, and the completion listener is set
     * again for every item.
     */
    void playItem(Mode item){
        try {
            visualizer.setEnabled(true);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(item.getIconName());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new LEDMusicCompletionListener(this));
        }catch (Exception e){

        }
    }

    /**
     * Resumes the current item at pos milliseconds, turning capture back on before start.
     */
    void seekAndPlay(int pos){
        mediaPlayer.seekTo(pos);
        visualizer.setEnabled(true);
        mediaPlayer.start();
    }

    int pendingColor;
    int lastLevel=0;
    /**
     * Eleven fully saturated hues in steps round the colour wheel: red through orange, yellow,
     * green, cyan, blue and violet, then back towards red.
     */
    int[] colorPalette = new int[]{
            Color.rgb(255,0,0),
            Color.rgb(255,128,0),
            Color.rgb(255,255,0),

            Color.rgb(128,255,0),
            Color.rgb(0,255,0),
            Color.rgb(0,255,128),

            Color.rgb(0,255,255),
            Color.rgb(0,128,255),
            Color.rgb(0,0,255),

            Color.rgb(128,0,255),

            Color.rgb(255,0,128),
    };


    @Override
	public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
		View content = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_music, null);
        if(getArguments()!=null) {
            ArrayList<String> deviceUniIds = getArguments().getStringArrayList("DeviceUniIDs");
            // The array is sized first so that toArray fills it in place.
            deviceIds = new String[deviceUniIds.size()];
            deviceIds = deviceUniIds.toArray(deviceIds);
            deviceType = getArguments().getInt("DeviceType");
            minDeviceVersion = getArguments().getInt("MinDeviceVersion");
        }

        selectMusicButton = (Button)content.findViewById(R.id.btnSelectMusic);
        playButton        = (ImageButton)content.findViewById(R.id.btnPlay);
        nextButton        = (ImageButton)content.findViewById(R.id.btnNext);
        prevButton        = (ImageButton)content.findViewById(R.id.btnPrev);
        stopButton        = (ImageButton)content.findViewById(R.id.btnStop);
        musicNameView     = (TextView)content.findViewById(R.id.tvmusicName);
        modeGroup         = (SegmentedRadioGroup)content.findViewById(R.id.segment_Group);
        circleView        = (CircleView)content.findViewById(R.id.circleView1);


        modeGroup.check(R.id.rdbtnRock);
        musicNameView.setText("");
        selectMusicButton.setOnClickListener(new LEDMusicListClickListener(this));




        // Kept in cachedPlayer so that onDestroyView can release it.
        cachedPlayer = SilentMediaPlayer.createSilentPlayer(getActivity());

        mediaPlayer = new MediaPlayer();
        // The Visualizer is tied to this player's audio session, so the player must exist before
        // it.
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());

        // Uses the largest capture size the platform supports. Waveform capture is on and FFT is
        // off, at half the maximum rate.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(new LEDMusicVisualizerListener(this),
                Visualizer.getMaxCaptureRate() / 2, true, false);

        // Called once before any playback, so the play button is shown.
        updateControls();

        timer = new Timer();
        int dur = 20000;
        // The first run is immediate (delay 0) and then repeats every 20000 ms. It runs on the
        // Timer's own thread rather than the UI thread.
        timer.schedule(new LEDMusicRandomTask(self), 0, dur);

        playButton.setOnClickListener(new LEDMusicPlayListener(self));
        nextButton.setOnClickListener(new LEDMusicNextListener(self));
        stopButton.setOnClickListener(new LEDMusicPauseListener(self));
        prevButton.setOnClickListener(new LEDMusicPrevListener(self));



        // Any connection left from an earlier view is stopped first, so the fragment runs only one
        // at a time.
        if(connection!=null){
            connection.stop();
            connection = null;
        }
        // LEDMusicDataListener serves as the connection and is started before the view is
        // returned.
        connection= new LEDMusicDataListener(self);
        connection.start();


		return content;
	}



    @Override
    public void onDestroyView() {

        // Stops playback and releases the visualizer while its audio session still exists, before
        // the player itself is released below.
        mediaPlayer.stop();
        visualizer.release();

        // Cancelling the timer ends the periodic task so that it cannot run after the views are
        // gone.
        if(timer!=null) {
            timer.cancel();
            timer = null;
        }

        // Clearing connection turns any later sendColor call into a no-op through its null check.
        if(connection!=null){
            connection.stop();
            connection = null;
        }
        // Both players are made anew in onCreateView.
        mediaPlayer.release();
        if(cachedPlayer!=null) {
            cachedPlayer.release();
        }
        super.onDestroyView();
    }

    /**
     * Shared by sendColor and the lifecycle callbacks. It is non-null only between onCreateView
     * and onDestroyView.
     */
    DeviceConnection connection;



}

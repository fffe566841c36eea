/*
 * Colour-wheel screen for RGBW devices, with separate brightness and warm-white bars. onCreateView
 * reads the device ids and type, then attaches LEDRGBWBothColorListener to the wheel and a
 * listener to each bar. sendColor packs a colour and a white level into one buildRgbw command for
 * all selected devices. showColor only updates the RGB readout and the preview swatch.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.View.BorderTextView;
import com.WelteMex.LEDBLESuperBulb.View.HSVColorRingWheel;
import com.WelteMex.LEDBLESuperBulb.View.RGBView;

import java.util.ArrayList;

public class LEDRGBWBothFragment extends Fragment {

	HSVColorRingWheel colorWheel;
    RGBView rgbView;
    BorderTextView colorPreview;
    SeekBar lightSeekBar;
    TextView lightValueView;

    String[] deviceIds;
    int deviceType;

    /**
     * Both bar listeners are built along with the fragment and attached once the bars are found in
     * onCreateView.
     */
    SeekBar.OnSeekBarChangeListener lightListener = new LEDRGBWBothBrightnessListener(this);

    SeekBar warmSeekBar;
    TextView warmValueView;
    SeekBar.OnSeekBarChangeListener warmListener = new LEDRGBWBothWarmListener(this);

    /**
     * The colour picked last, before the brightness scales it.
     */
    int currentColor =0;

    // The white channel is the given level (0..1) scaled to 0..255.
    static void sendColor(LEDRGBWBothFragment fragment, int color, float whiteLevel) {
        // Example: a whiteLevel of 0.5 gives 127.5, which the cast cuts to 127; 1.0 gives 255. The
        // same command goes to every id in deviceIds.
        byte[] data = CommandBuilder.buildRgbw(Color.red(color), Color.green(color), Color.blue(color),
                (int) (255.0F * whiteLevel));
        BleConnectionManager.getInstance().writeToDevices(fragment.deviceIds, data);
    }

    /**
     * Updates only the display; nothing is sent to the devices.
     */
    static void showColor(LEDRGBWBothFragment fragment, Integer color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        fragment.rgbView.setRGB(red, green, blue);
        fragment.colorPreview.setBackgroundColor(color);
    }


	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View content = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_rgbw_both_wheel, null);
        // Without arguments deviceIds stays null and deviceType stays 0.
        if(getArguments()!=null) {
            ArrayList<String> deviceUniIds = getArguments().getStringArrayList("DeviceUniIDs");
            deviceIds = new String[deviceUniIds.size()];
            deviceIds = deviceUniIds.toArray(deviceIds);
            deviceType = getArguments().getInt("DeviceType");
        }
        colorWheel = (HSVColorRingWheel) content.findViewById(R.id.hSVColorWheel1);
        rgbView    = (RGBView)content.findViewById(R.id.rGBView1);
        colorPreview = (BorderTextView)content.findViewById(R.id.tvColorPrivew);
        lightSeekBar = (SeekBar)content.findViewById(R.id.seekBarLight);
        lightValueView  = (TextView)content.findViewById(R.id.tvLightValue);
        warmSeekBar = (SeekBar)content.findViewById(R.id.seekBarWarm);
        warmValueView  = (TextView)content.findViewById(R.id.tvWarmValue);
        lightSeekBar.setOnSeekBarChangeListener(lightListener);
        warmSeekBar.setOnSeekBarChangeListener(warmListener);


        colorWheel.setListener(new LEDRGBWBothColorListener((this)));
		return content;
	}


    @Override
    public void onDestroyView() {



        super.onDestroyView();
    }

}

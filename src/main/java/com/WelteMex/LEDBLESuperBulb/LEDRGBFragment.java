/*
 * Colour-wheel screen for RGB and RGBW devices. onCreateView reads the device ids and type from
 * the arguments, then attaches LEDRGBColorListener to the wheel and LEDRGBBrightnessListener to
 * the brightness bar. sendColor writes a colour to every selected device through the shared
 * BleConnectionManager, while showColor and applyColor update the RGB readout and the preview
 * swatch. onColorEvent takes a reported state back into the wheel, the swatch and the brightness
 * bar.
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
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.entity.FullState;
import com.WelteMex.LEDBLESuperBulb.View.BorderTextView;
import com.WelteMex.LEDBLESuperBulb.View.HSVColorRingWheel;
import com.WelteMex.LEDBLESuperBulb.View.RGBView;

import java.util.ArrayList;

public class LEDRGBFragment extends Fragment {

	HSVColorRingWheel colorWheel;
    RGBView rgbView;
    BorderTextView colorPreview;
    SeekBar lightSeekBar;
    TextView lightValueView;
    /**
     * Last colour taken from a FullState in onColorEvent.
     */
    int currentColor = 0;

    String[] deviceIds;
    int deviceType;

    /**
     * Built along with the fragment, before any view exists, and attached to the bar in
     * onCreateView.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new LEDRGBBrightnessListener(this);


    // Closes the activity when the command could not be sent.
    static void sendColor(LEDRGBFragment fragment, int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only RGB and the three RGBW types are handled; any other type writes nothing.
        if (fragment.deviceType == DeviceModel.TYPE_RGB) {
            byte[] data = CommandBuilder.buildRgb(red, green, blue);
            if (!BleConnectionManager.getInstance().writeToDevices(fragment.deviceIds, data)) {
                fragment.getActivity().finish();
            }
        } else if (fragment.deviceType == DeviceModel.TYPE_RGBW || fragment.deviceType == DeviceModel.TYPE_RGBW_BULB
                || fragment.deviceType == DeviceModel.TYPE_RGBW_STRIP) {
            byte[] data = CommandBuilder.buildRgbForRgbw(red, green, blue);
            if (!BleConnectionManager.getInstance().writeToDevices(fragment.deviceIds, data)) {
                fragment.getActivity().finish();
            }
        }
    }

    /**
     * Static entry point that forwards to the private applyColor.
     */
    static void showColor(LEDRGBFragment fragment, Integer color) {
        fragment.applyColor(color);
    }


    /**
     * Splits the packed colour into channels for the RGB readout and uses it whole for the swatch.
     */
    private void applyColor(Integer color){
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        rgbView.setRGB(red, green, blue);
        colorPreview.setBackgroundColor(color);
    }

    /**
     * The FullState hue is used as a packed colour. Brightness comes from the HSV value:
     * rgb(128,0,0) has V = 128/255, about 0.502, which is shown as 50. Pure black has V = 0, which
     * is changed to 1, so the bar reads 100 rather than 0.
     */
    public final void onColorEvent(FullState colorEvent){
        int color = colorEvent.getHue();
        applyColor(color);

        colorWheel.setColor(color);
        currentColor = color;

        float[] hsv = new float[3];
        Color.colorToHSV(color,hsv);
        float valueV = hsv[2];
        if(valueV==0)
            valueV = 1;
        // The bar and the label get the same rounded percentage.
        lightSeekBar.setProgress(Math.round(valueV * 100));
        lightValueView.setText(String.valueOf(Math.round(valueV * 100)));
    }


	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View content = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_rgb_wheel, null);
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
        lightSeekBar.setOnSeekBarChangeListener(seekBarListener);
        colorWheel.setListener(new LEDRGBColorListener((this)));
		return content;
	}


    @Override
    public void onDestroyView() {



        super.onDestroyView();
    }

}

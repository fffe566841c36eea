/*
 * Brightness screen for white-capable lights. A brightness wheel and two image buttons feed their
 * listeners. sendBrightness turns a level from 0 to 1 into the command each device type expects,
 * and showBrightness paints a yellow preview at that level with a percentage label. onCreateView
 * reads the device ids and type from the arguments and shows the lowest level before any input.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.BleConnectionManager;
import com.WelteMex.LEDBLESuperBulb.COMM.CommandBuilder;
import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.View.BorderTextView;
import com.WelteMex.LEDBLESuperBulb.View.HSVBrightnessWheel;

import java.util.ArrayList;

import smb.android.utils.ColorUtils;

public class LEDWarmWhileFragment extends Fragment {

    HSVBrightnessWheel brightnessWheel;
    BorderTextView colorPreview;
    TextView valueView;
    ImageButton blackButton;
    ImageButton warmButton;

    String[] deviceIds;
    int deviceType;

    // Sends the brightness (0..1) in the command format of the device type.
    static void sendBrightness(LEDWarmWhileFragment fragment, float brightness) {
        // Zero is raised to 0.01, so the lowest value sent is (int)(0.01 * 255) = 2 rather than 0;
        // a level of 0.5 sends 127.
        if (brightness == 0)
            brightness = 0.01f;

        if (fragment.deviceType == DeviceModel.TYPE_WHITE) {
            byte[] data = CommandBuilder.buildRgbw(0, 0, 0, (int) (brightness * 255));
            BleConnectionManager.getInstance().writeToDevices(fragment.deviceIds, data);
        } else if (fragment.deviceType == DeviceModel.TYPE_RGBW || fragment.deviceType == DeviceModel.TYPE_RGBW_BULB
                || fragment.deviceType == DeviceModel.TYPE_RGBW_STRIP) {
            // For the three RGBW types the level goes into byte 4 of a hand-built seven-byte
            // frame.
            int level = (int) (brightness * 255);
            byte[] data = {86, 0, 0, 0, (byte) level, 15, -86};
            BleConnectionManager.getInstance().writeToDevices(fragment.deviceIds, data);
        } else if (fragment.deviceType == DeviceModel.TYPE_DIMMER || fragment.deviceType == DeviceModel.TYPE_WARM_COOL) {
            byte[] data = CommandBuilder.buildWhite((int) (brightness * 255), 0);
            BleConnectionManager.getInstance().writeToDevices(fragment.deviceIds, data);
        } else if (fragment.deviceType == DeviceModel.TYPE_CCT) {
            byte[] data = CommandBuilder.buildWhite((int) (brightness * 255), 0);
            BleConnectionManager.getInstance().writeToDevices(fragment.deviceIds, data);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View content = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_warmwhite, null);

        if(getArguments()!=null) {
            ArrayList<String> deviceUniIds = getArguments().getStringArrayList("DeviceUniIDs");
            deviceIds = new String[deviceUniIds.size()];
            deviceIds = deviceUniIds.toArray(deviceIds);
            deviceType = getArguments().getInt("DeviceType");
        }

        brightnessWheel = (HSVBrightnessWheel) content.findViewById(R.id.hSVCoolColor);
        colorPreview = (BorderTextView) content.findViewById(R.id.tvColorPrivew);
        valueView = (TextView) content.findViewById(R.id.tvLightValue);
        blackButton = (ImageButton) content.findViewById(R.id.imgbtnBlack);
        warmButton = (ImageButton) content.findViewById(R.id.imgbtnWarm);

        brightnessWheel.setListener(new LEDWarmWhileWheelListener(this));
        blackButton.setOnClickListener(new LEDWarmWhileMinListener(this));
        warmButton.setOnClickListener(new LEDWarmWhileMaxListener(this));

        // Starts the display at the lowest value, so the label reads 1%.
        showBrightness(0);
        return content;
    }


    @Override
    public void onDestroyView() {


        super.onDestroyView();
    }

    /**
     * Uses the same 0-to-0.01 floor as sendBrightness. The label is truncated, so 0.5 shows 50%
     * and 0.999 shows 99%.
     */
    final void showBrightness(float brightness){

        if(brightness==0)
            brightness = 0.01f;

        // ColorUtils.withBrightness applies the level to Color.YELLOW for the swatch.
        int color = ColorUtils.withBrightness(Color.YELLOW, brightness);
        colorPreview.setBackgroundColor(color);
        valueView.setText(String.valueOf((int)(brightness*100))+"%");
    }


}

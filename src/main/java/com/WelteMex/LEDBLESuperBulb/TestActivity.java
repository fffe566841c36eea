/*
 * Shows the current Wi-Fi SSID, BSSID and IP in text views and classifies the connection. onStart
 * fills the views before calling the superclass and chooses one of four status messages. The cases
 * are Wi-Fi off, all three values present and matching fixed prefixes, all present but not
 * matching, or any value missing or empty.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.Bundle;
import android.widget.TextView;

import com.common.util.IpUtils;
import com.common.util.WifiInfoHelper;

import smb.android.controls.SMBActivityBase;

public class TestActivity extends SMBActivityBase
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void onStart()
    {
        TextView tvSSID = (TextView) findViewById(R.id.tvSSID);
        TextView tvbSSID = (TextView) findViewById(R.id.tvbSSID);
        TextView tvIP = (TextView) findViewById(R.id.tvIP);
        TextView tvConnectionInfo = (TextView) findViewById(R.id.tvConnectionInfo);

        WifiInfoHelper wifiInfoHelper = new WifiInfoHelper(this);

        // With Wi-Fi off, no lookups are made and the labels are shown without values.
        if (wifiInfoHelper.isWifiEnabled() == false)
        {
            tvSSID.setText("SSID:");
            tvbSSID.setText("BSSID:");
            tvIP.setText("IP:");
            tvConnectionInfo.setText("Status:the user is connected to nothing");
        }
        else
        {
            String ssid = wifiInfoHelper.getSsid();
            String bssid = wifiInfoHelper.getBssid();
            if (bssid != null)
            {
                // Upper-cased before the prefix test, which is written in upper-case hex, so a
                // lower-case BSSID still matches.
                bssid = bssid.toUpperCase();
            }
            String ip = IpUtils.intToIp(wifiInfoHelper.getIpAddress());

            if (ssid != null && !ssid.isEmpty()
                    && bssid != null && !bssid.isEmpty()
                    && ip != null && !ip.isEmpty())
            {
                // All three prefixes must match; a matching SSID on another IP range falls through
                // to the not-controller message.
                if (ssid.startsWith("Philips")
                        && bssid.startsWith("AC:CF:23:")
                        && ip.startsWith("10.10.123."))
                {
                    tvSSID.setText("SSID:" + ssid);
                    tvbSSID.setText("BSSID:" + bssid);
                    tvIP.setText("IP:" + ip);
                    tvConnectionInfo.setText("Status:the user is connected to a Illuminate control box");
                }
                else
                {
                    tvSSID.setText("SSID:" + ssid);
                    tvbSSID.setText("BSSID:" + bssid);
                    tvIP.setText("IP:" + ip);
                    tvConnectionInfo.setText("Status:the user is connected to a Wi-Fi connection that is not the Illuminate controller box.");
                }
            }
            else
            {
                // A null value is concatenated as the text null, so for example a missing SSID
                // shows SSID:null.
                tvSSID.setText("SSID:" + ssid);
                tvbSSID.setText("BSSID:" + bssid);
                tvIP.setText("IP:" + ip);
                tvConnectionInfo.setText("Status:Can not detect if the user is connected to a control box");
            }
        }

        super.onStart();
    }
}

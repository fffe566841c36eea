/*
 * Shows the help page named by a string resource from the app's bundled assets, together with the
 * app version taken from App.getInstance().versionName. The back button and the version label each
 * get a listener object holding this activity.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.Common.App;

import smb.android.controls.AutofitTextView;
import smb.android.controls.SMBActivityBase;

public class HelpActivity extends SMBActivityBase {
	ImageButton backButton;
	TextView versionView;
	WebView webView;
	AutofitTextView titleView;
	HelpActivity self = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		this.titleView = (AutofitTextView)findViewById(R.id.tvTitle);
		this.webView = (WebView) findViewById(R.id.webView1);
		this.versionView = (TextView) findViewById(R.id.tvAppVer);
		this.backButton = (ImageButton) findViewById(R.id.btnBack);
		this.backButton.setOnClickListener(new HelpCloseListener(this));
		this.versionView.setOnClickListener(new HelpVersionListener(this));
		// The file name comes from a string resource, so each locale can point to its own help
		// page.
		this.webView.loadUrl("file:///android_asset/"
				+ getString(R.string.HelpValue_HelpFile));
		this.versionView.setText(getString(R.string.HELP_App_version) + " " + App.getInstance().versionName);
	}
}

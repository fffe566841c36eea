/*
 * Android Application subclass that runs once at process start. It records the device model, the
 * OS release and the app's version name, installs the crash handler and stores itself as the
 * shared instance. It then reads the screen density and binds the settings store to the default
 * shared preferences. Static readers see default values until onCreate has run.
 */
package com.WelteMex.LEDBLESuperBulb.Common;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

public class App extends Application
{
	static App instance;
	/**
	 * Fallback factor for scaleByDensity until onCreate replaces it with the display density. For
	 * example, at density 2.0 a value of 10 becomes 20.
	 */
	private static float density = 1.5f; 

	public String phoneModel = "", osVersion = "", versionName = "";
	public static float scaleByDensity(float value)
	{
		return density * value;
	}
	public static App getInstance()
	{
		return instance;
	}
    @Override      
    public void onConfigurationChanged(Configuration newConfig)
    {      
        super.onConfigurationChanged(newConfig);      
    }      

    @Override      
    public void onCreate()
    {      
    	this.phoneModel = Build.MODEL;
    	this.osVersion = Build.VERSION.RELEASE;
    	try {
			// When the package lookup fails, versionName keeps its empty-string default.
			versionName = this.getPackageManager().getPackageInfo("com.WelteMex.LEDBLESuperBulb", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
    	
    	CrashHandler crashHandler = CrashHandler.getInstance(); 
        //注册crashHandler 
        crashHandler.init(getApplicationContext());
        
    	instance = this;    	
        density = getResources().getDisplayMetrics().density;
        
        
        SettingsStore.getInstance(PreferenceManager.getDefaultSharedPreferences(this));
        
        super.onCreate();      
    }      

    @Override      
    public void onLowMemory()
    {      
       super.onLowMemory();      
    }      

    @Override      
    public void onTerminate()
    {      
      super.onTerminate();      
    }
}

/*
 * Sets up a fragment tab host on the layout's real tab content area and then makes its tab strip
 * horizontally scrollable. onCreate must create tabHost before makeTabsScrollable runs, because
 * that method counts tabs through it.
 */
package com.WelteMex.LEDBLESuperBulb;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import smb.android.controls.SMBFragmentActivity;

public class TestTabActivity extends SMBFragmentActivity
{
    private FragmentTabHost tabHost;
    private LayoutInflater layoutInflater;

    // moves the tab widget into a horizontal scroll view and sizes the tabs so at most five fit on screen
    private void makeTabsScrollable()
    {
        final TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        // Requires the tab widget's parent to be a LinearLayout, or this cast throws.
        final LinearLayout tabsContainer = (LinearLayout) tabWidget.getParent();
        final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The scroll view is inserted at index 0 to take the strip's place. The widget is removed
        // from its old parent before being added, since a view can have only one parent.
        tabsContainer.addView(horizontalScrollView, 0);
        tabsContainer.removeView(tabWidget);
        horizontalScrollView.addView(tabWidget);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        final int tabCount = this.tabHost.getTabWidget().getChildCount();
        if (tabCount == 0)
        {
            return;
        }

        final int deviceWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        int minimumTabWidth;
        if (tabCount <= 5)
        {
            // Example: a 1080-pixel screen with 3 tabs gives 360 each; with 8 tabs each gets 216,
            // so five show and the rest scroll.
            minimumTabWidth = deviceWidth / tabCount;
        }
        else
        {
            minimumTabWidth = deviceWidth / 5;
        }

        for (int i = 0; i < tabCount; ++i)
        {
            this.tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = minimumTabWidth;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testtab);

        this.layoutInflater = LayoutInflater.from(this);
        this.tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        this.tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        final Bundle arguments = new Bundle();
        arguments.putString("key", "COLOR");

        makeTabsScrollable();
    }

}

package com.galridor.converter.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TabHost;

import com.galridor.converter.R;
import com.galridor.xmeasure.commons.CommonUtils;

/**
 * Hosts the two converter activities as tabs, with the first tab selected at start.
 */
public class ConvertToolsTabsActivity extends TabActivity {

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.convert_tools_tabs);

        Resources res = getResources(); // Resource object to get Drawables
        TabHost tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Resusable TabSpec for each tab
        Intent intent;  // Reusable Intent for each tab

        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent().setClass(this, ConvertTools1Activity.class);

        spec = tabHost.newTabSpec("tools1").setIndicator(getString(R.string.convertmuichieu),
                res.getDrawable(R.drawable.ic_tab_convert_tools1))
                .setContent(intent);
        tabHost.addTab(spec);

        // Do the same for the other tabs
        intent =  new Intent().setClass(this, ConvertTools2Activity.class);
        spec = tabHost.newTabSpec("tools2").setIndicator("tools 2",
                res.getDrawable(R.drawable.ic_tab_convert_tools2))
                .setContent(intent);
        tabHost.addTab(spec);

        tabHost.setCurrentTab(0);
        
        // The colors of every tab are recomputed through CommonUtils on each switch; tabId is not
        // used.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tabId)
            {
            	CommonUtils.setTabColor(getTabHost());                
            }
        });
        
        // The initial colors are set by hand because the listener fires only on a later switch.
        // Indexes 0 and 1 follow the order the tabs were added, so adding or reordering tabs means
        // updating these lines.
        tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor("#B43104"));
        tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor("#808080"));
        
    }
 
}

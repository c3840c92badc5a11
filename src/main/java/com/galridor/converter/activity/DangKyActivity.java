package com.galridor.converter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galridor.converter.R;
import com.galridor.xmeasure.commons.Verification;

public class DangKyActivity extends Activity {
	
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dang_ky_activity);
	
        
        //Kiem tra va dat thong tin cho text view lbl huong dan1
        if(Verification.isVERIFICATION()){
        	// buoc 1 tren table tablet
			TextView huongdan1 = (TextView) findViewById(R.id.lblHuongDan1);
				// The instruction text is replaced only when Verification reports true; otherwise
				// the layout's own text stays.
				huongdan1.setText(this.getString(R.string.lblHuongDan1Dangky));        	
			
        }
    }
    
    /**
     * Hien thi setting local
     * @param v
     */
    public void handleTurnLocalSetting(View v) {
    	// Opens the system locale settings with request code 0.
    	startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCALE_SETTINGS), 0);
	}
}

/*
 * Start screen with two buttons that both open the picture screen: raffica starts it in timed mode
 * and now starts it in shake mode.
 */
package it.calnedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class StartActivity extends Activity implements OnClickListener {
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_layout);
        findViewById(R.id.raffica).setOnClickListener(this);
        findViewById(R.id.now).setOnClickListener(this);
    }
    
    /**
     * Starts next activity according to the mode chosen
     */
    public void onClick(View v) {
    	// The mode is passed as an int extra under EXTRA_MODE and read back in the picture
    	// screen's onCreate.
    	Intent intent = new Intent(this, SaintActivity.class);
    	if (v.getId() == R.id.raffica) {
    		intent.putExtra(SaintActivity.EXTRA_MODE, SaintActivity.MODE_HEILSTORM);
    	} else if (v.getId() == R.id.now) {
    		intent.putExtra(SaintActivity.EXTRA_MODE, SaintActivity.MODE_SHAKE);
    	}
    	startActivity(intent);
    }
}

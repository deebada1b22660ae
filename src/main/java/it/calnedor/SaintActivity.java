/*
 * Shows a full-screen picture picked at random from the 43 drawables i01 to i43 and replaces it
 * with another one, which slides in from the right, either every 2.5 seconds or when the device is
 * shaken, depending on the mode in the launching intent. onCreate sets up the chosen mode and the
 * switcher's animations and shows the first picture; onResume starts the timer or the sensor
 * readings, and onStop ends them. In shake mode the listener unregisters itself on each reading.
 * It is registered again at once when no shake is seen, or when the outgoing picture's slide-out
 * animation ends, so shakes are not counted while a change runs.
 */
package it.calnedor;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ViewSwitcher;

import java.util.Timer;
import java.util.TimerTask;

public class SaintActivity extends Activity {
	
    public static final String EXTRA_MODE = "extra_mode";
	public static final int MODE_HEILSTORM = 0;
    public static final int MODE_SHAKE = 1;
    
    private ViewSwitcher saintFlipper;
    /**
     * -1 matches no offset, so the first draw is always accepted.
     */
    private int lastRandomOffset = -1;
    private int mode;
    private Timer timer;
    private Handler handler;
    private SensorManager mSensorManager;
    private static final long HEILSTORM_DELAY = 2500;
    
    private float mAccel; // acceleration apart from gravity
    private float mAccelCurrent; // current acceleration including gravity
    private float mAccelLast; // last acceleration including gravity
    /**
     * Compared against the filtered acceleration, which is in m/s² like the accelerometer values.
     */
    private static final long SHAKE_THRESHOLD = 7;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saint_layout);
        
        // A mode other than the two constants sets up neither the timer nor the sensor.
        mode = getIntent().getExtras().getInt(EXTRA_MODE);

        if (mode == MODE_HEILSTORM) {
            findViewById(R.id.label).setVisibility(View.GONE);
	        handler = new Handler();
        } else if (mode == MODE_SHAKE) {
            findViewById(R.id.label).setVisibility(View.VISIBLE);
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        	Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        	mSensorManager.registerListener(mSensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        	mAccel = 0.00f;
            // Both magnitudes start at gravity, so a device at rest gives a delta near zero on its
            // first reading.
            mAccelCurrent = SensorManager.GRAVITY_EARTH;
            mAccelLast = SensorManager.GRAVITY_EARTH;
        }
        
        saintFlipper = findViewById(R.id.saint_flipper);

        Animation slideInRight = AnimationUtils.loadAnimation(this, 
                R.anim.slide_in_right);
        saintFlipper.setInAnimation(slideInRight);
        Animation slideOutLeft = AnimationUtils.loadAnimation(this, 
                R.anim.slide_out_left);
        // After a shake the listener stays unregistered; this callback brings it back only once
        // the old picture has fully slid out.
        slideOutLeft.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) {
				// register again to get values in SensorEventListener handler
				if (mode == MODE_SHAKE) {
		            mSensorManager.registerListener(mSensorListener, 
		            		mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 
		            		SensorManager.SENSOR_DELAY_NORMAL);
				}
			}
        });
        saintFlipper.setOutAnimation(slideOutLeft);
        
        showRandomSaint(true);
    }
    
    private void showRandomSaint(boolean start) {
    	
    	if (!start) {
    		// Index 0 holds the picture shown before the last switch. Removing it keeps the
    		// switcher at two children, the most a ViewSwitcher accepts, before the new one is
    		// added.
    		saintFlipper.removeViewAt(0);
    	}

        int randomOffset = lastRandomOffset;
        
        // Draws again until the offset differs from the last one, so the same picture never shows
        // twice in a row.
        while (randomOffset == lastRandomOffset) {
        	randomOffset = (int)(Math.random() * 43);
        	randomOffset = randomOffset == 43 ? 42 : randomOffset; // die, float... die!
        }
        
        lastRandomOffset = randomOffset;

        // On the first call a blank image goes in first, so that showNext slides the chosen
        // picture in over it.
        if (start) {
            ImageView tmpImg = new ImageView(this);
            tmpImg.setLayoutParams(
            		new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));        		
            tmpImg.setScaleType(ScaleType.CENTER_INSIDE);
            saintFlipper.addView(tmpImg);
        }
        
        ImageView rndImg = new ImageView(this);
        rndImg.setLayoutParams(
        		new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));        		
        rndImg.setScaleType(ScaleType.CENTER_INSIDE);        
        // Relies on i01 to i43 having consecutive ids: offset 5 gives 0x7f020002 + 5 = 0x7f020007,
        // which is i06.
        rndImg.setImageResource(R.drawable.i01 + randomOffset);        		
        saintFlipper.addView(rndImg);        	
        saintFlipper.showNext();
    }
    
    private final SensorEventListener mSensorListener = new SensorEventListener() {

        public void onSensorChanged(SensorEvent se) {
        	// Readings stop on every event; each branch below decides when they resume.
        	mSensorManager.unregisterListener(mSensorListener);
        	
          float x = se.values[0];
          float y = se.values[1];
          float z = se.values[2];
          mAccelLast = mAccelCurrent;
          mAccelCurrent = (float)Math.sqrt(x*x + y*y + z*z);
          float delta = mAccelCurrent - mAccelLast;
          // Example: from rest, with mAccel 0 and both magnitudes at 9.81, a reading of magnitude
          // 18 gives a delta of 8.19 and mAccel 8.19. That is above 7, so a new picture is shown.
          // The 0.9 factor lets earlier changes fade away.
          mAccel = mAccel * 0.9f + delta; // perform low-cut filter
          
          if (mAccel > SHAKE_THRESHOLD) {
        	  showRandomSaint(false);
          } else {            	
        	  mSensorManager.registerListener(mSensorListener, 
        			  mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 
        			  SensorManager.SENSOR_DELAY_NORMAL);
          }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        
        }
      };
      
      @Override
      protected void onResume() {
    	  super.onResume();
    	  
			if (mode == MODE_HEILSTORM) {
				// A cancelled Timer cannot take new tasks, so each resume builds a new one; the
				// first change comes 2500 ms later. A pause without a stop leaves the old one
				// running, so it is cancelled first.
				if (timer != null) timer.cancel();
				timer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask(){
						public void run() {
							// The TimerTask runs on the timer's own thread. Posting to the handler
							// created in onCreate on the main thread makes the view change run
							// there.
							handler.post(new Runnable() {
								public void run() {
									showRandomSaint(false);
								}
							});
						}
					}, HEILSTORM_DELAY, HEILSTORM_DELAY);
			} else if (mode == MODE_SHAKE) {
				// Resumes the readings that onStop unregistered.
				mSensorManager.registerListener(mSensorListener,
						mSensorManager
								.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_NORMAL);
			}
      }
      
      @Override
      protected void onStop() {
    	  if (mode == MODE_HEILSTORM) {
    		  // Stops the picture changes while the screen is not visible; onResume builds a new
    		  // timer.
    		  timer.cancel();
    	  } else if (mode == MODE_SHAKE){
    		  mSensorManager.unregisterListener(mSensorListener);
    	  }
    	  super.onStop();
      }

}

/*
 * Shows a splash layout whose image is resized to a square. A background thread waits 200 ms and
 * then starts MainActivity. onPause finishes this activity once the next one takes over, so Back
 * does not return to the splash.
 */
package org.example.CalculatorSimple;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Splash extends Activity {

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.splash);
			// Must follow setContentView, because findViewById needs the inflated layout to find
			// the image view.
			setSplashImage(null);

	        // Create new Thread
	        Thread timer = new Thread(){
	        	
	        	public void run(){
	        		try {
	        			// The finally block starts MainActivity even when the sleep is
	        			// interrupted.
	        			sleep(200);
	        		} catch (InterruptedException e) {
	        			e.printStackTrace();
	        		}	
	        		finally
	        		{
	        			Intent myIntent = new Intent(Splash.this, MainActivity.class);	
	        	        startActivity(myIntent);
	        		}
	        	}
	        };
	        // start  
	        timer.start();
	    }

	    
		@Override
		protected void onPause() {
			super.onPause();
			// Finishing here ends the splash as soon as it leaves the foreground.
			finish();
		}
	    
		
		 public void setSplashImage(View v) {
		        ImageView imgView = findViewById(R.id.imageViewSplash);

		        imgView.setImageResource(R.mipmap.splash8);

		        final int width = getWindowManager().getDefaultDisplay().getWidth();
		        final int height = getWindowManager().getDefaultDisplay().getHeight();

		        final int orientation = getResources().getConfiguration().orientation;

		        // In portrait the side is half the screen width, in landscape half the height,
		        // e.g. a 1080 px wide portrait screen gives a 540×540 image.
		        if (orientation == Configuration.ORIENTATION_PORTRAIT)
		        {
		            int dimenSize = width / 2;
		            imgView.getLayoutParams().height = dimenSize;
		            imgView.getLayoutParams().width = dimenSize;
		        }
		        else
		        {
		            int dimenSize = height / 2;
		            imgView.getLayoutParams().height = dimenSize;
		            imgView.getLayoutParams().width = dimenSize;
		        }

		    }
}

/*
 * Shows one full-screen promotional image and, when it is tapped, opens that image's store link in
 * a new task; a close button just finishes the activity. Which image and link are shown comes from
 * the static fields image and url, which the launcher sets before it starts this activity.
 */
package com.rennero.adclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.rennero.mouserun.R;

public class LocalAd extends Activity {

		protected static final String TAG = "KM" ;
		/**
		 * images, urls and apps are read as parallel arrays: the launcher picks one random index
		 * and uses it in all three, so they must keep the same length and order.
		 */
		public static int [] images = {R.drawable.gamead_bikergirl,R.drawable.gamead_elephantbike,R.drawable.gamead_football,R.drawable.gamead_policechase,R.drawable.gamead_trafficcow,R.drawable.gamead_zombierun,R.drawable.gamead_penguinrun};
		public static String [] urls = {"market://details?id=com.rennero.bicyclerun","market://details?id=com.rennero.elephantcycle","market://details?id=com.rennero.santarun","market://details?id=com.rennero.policerun","market://details?id=com.rennero.trafficcow","market://details?id=com.rennero.zombiegorun","market://details?id=com.rennero.penguinrun"};
		public static String [] apps = {"com.rennero.bicyclerun","com.rennero.elephantcycle","com.rennero.santarun","com.rennero.policerun","com.rennero.trafficcow","com.rennero.zombiegorun","com.rennero.penguinrun"};
		/**
		 * Shared static selection that onCreate and onAdClick read; it defaults to entry 0 until a
		 * caller overwrites it.
		 */
		public static String url = urls[0];
		public static int image = images[0];
		

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		    setContentView(R.layout.localad);

		    ImageView fullPage = findViewById(R.id.fullscreen);
		    
		    // The image is fixed when the activity is created, so the launcher must change image
		    // before starting it.
		    fullPage.setImageResource(image);
	
		}
		
		
		
		public void onClose(View v) {
			this.finish();
		}

		public void onAdClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// FLAG_ACTIVITY_NEW_TASK opens the market view in its own task, separate from the
			// game's.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		
		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onStop() {
			super.onStop();
		}
		
}

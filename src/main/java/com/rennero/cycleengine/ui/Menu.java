/*
 * Level-select screen for a native cocos2dx game: it loads the "game" library, asks native code
 * how many levels are unlocked, lights up the matching buttons, and on a tap stores the chosen
 * level natively and starts MouseRun. onCreate also decides on an ad. If showAd is set, it either
 * loads an interstitial, at most once per 70 seconds using a timestamp in the "ADS" preferences,
 * or launches LocalAd for a randomly chosen promoted app that is not installed. A banner is loaded
 * on every creation, and the pause, resume and destroy callbacks are forwarded to it.
 */
package com.rennero.cycleengine.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennero.adclient.LocalAd;
import com.rennero.cycleengine.MouseRun;
import com.rennero.mouserun.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Menu extends Cocos2dxActivity {

	
	
	static {
		// Runs when the class loads, so the native getMaxLevel and setCurrentLevel are bound
		// before onCreate calls them.
		System.loadLibrary("game");
	}
	
	/**
	 * When false, onCreate skips the ad step once and resets it to true, so a single false value
	 * suppresses only one ad decision.
	 */
	public static boolean showAd = true;
	/**
	 * Count of unlocked levels beyond the first; level n is playable when levels >= n-1. For
	 * example, levels = 3 enables levels 2 to 4.
	 */
	public static int levels = 0;
	RelativeLayout layoutFirst, layoutSecond;
	AdView adView = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.levelmenu);
		String packageName = this.getApplication().getPackageName();
        super.setPackageName(packageName);
        
        
        // Must run before the button images below and the level handlers, which all read levels.
        levels = getMaxLevel();
        
        
        layoutFirst = findViewById(R.id.firstscreen);
		layoutSecond = findViewById(R.id.secondscreen);
        
        
        if(levels>0)((ImageView)findViewById(R.id.levelbtn2)).setImageResource(R.drawable.level2_enable);
        if(levels>1)((ImageView)findViewById(R.id.levelbtn3)).setImageResource(R.drawable.level3_enable);
        if(levels>2)((ImageView)findViewById(R.id.levelbtn4)).setImageResource(R.drawable.level4_enable);
        if(levels>3)((ImageView)findViewById(R.id.levelbtn5)).setImageResource(R.drawable.level5_enable);
        if(levels>4)((ImageView)findViewById(R.id.levelbtn6)).setImageResource(R.drawable.level6_enable);
        if(levels>5)((ImageView)findViewById(R.id.levelbtn7)).setImageResource(R.drawable.level7_enable);
        if(levels>6)((ImageView)findViewById(R.id.levelbtn8)).setImageResource(R.drawable.level8_enable);
        if(levels>7)((ImageView)findViewById(R.id.levelbtn9)).setImageResource(R.drawable.level9_enable);
        if(levels>8)((ImageView)findViewById(R.id.levelbtn10)).setImageResource(R.drawable.level10_enable);
        if(levels>9)((ImageView)findViewById(R.id.levelbtn11)).setImageResource(R.drawable.level11_enable);
        if(levels>10)((ImageView)findViewById(R.id.levelbtn12)).setImageResource(R.drawable.level12_enable);
        
        // Once levels exceeds 5 (level 7 or later unlocked), the menu opens on the second screen;
        // passing null works because onScreenTwo never reads its view.
        if(levels>5)onScreenTwo(null);
        
		
		if(showAd){
		
		SharedPreferences adprefs = this.getSharedPreferences("ADS", MODE_PRIVATE);
		
		
		// The default of 0 makes the first run always exceed the 70-second gap, so the first ad is
		// an interstitial.
		long lastad = adprefs.getLong("lastad", 0);
		// Show an interstitial at most once every 70 seconds, otherwise a local ad
		if((System.currentTimeMillis() -lastad)>70000){

		
		// final so the anonymous listener can capture it and call show on the same instance.
		final InterstitialAd interstitial;
		
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		final AdRequest adr = new AdRequest.Builder().build();
		
		interstitial.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		    	
		    	// Shown as soon as loading finishes, on top of whatever is on screen at that
		    	// moment.
		    	interstitial.show();
		    }
		});
		
		
		interstitial.loadAd(adr);
		
	
		
		// The timestamp is saved when the load is requested, not when the ad is shown, so a load
		// that fails still starts a new 70-second window.
		SharedPreferences.Editor adprefer = adprefs.edit();
		adprefer.putLong("lastad", System.currentTimeMillis());
		adprefer.commit();
		
		}
		else{
			
			final Random random = new Random();
			// Gives an index from 0 to images.length-1, which is also used to index apps and urls.
			int rand = random.nextInt(LocalAd.images.length);
			String appid = LocalAd.apps[rand];
			// Only advertise apps that are not installed yet
			boolean cont = true;
			try {
				// Throws NameNotFoundException when the package is not installed. If the app is
				// installed, no ad is shown this time and no other app is tried.
				getPackageManager().getPackageInfo(appid, 0);
				cont = false;
			} catch (PackageManager.NameNotFoundException e) {
				cont = true;
			}
			
			if(cont){
			
			// The statics are set before startActivity because LocalAd reads them in its onCreate.
			LocalAd.image = LocalAd.images[rand];
			LocalAd.url = LocalAd.urls[rand];
			
			Intent eintent = new Intent(this, LocalAd.class);
			this.startActivity(eintent);
			}
			
		}
		
		
		
		
		}
		
		else{
			showAd = true;
		}
		
		// The banner loads on every creation, whichever ad branch ran above.
		adView = this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	      .build();
	    adView.loadAd(adRequest);
		
	}
	

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	// Note: The package portion of the path must match the package for 
	// this app. The directory must match the name of the class.

	private static native int getMaxLevel();
	
	/**
	 * Passes the 1-based level chosen in the handlers below to native code, before MouseRun
	 * starts.
	 */
	private static native void setCurrentLevel(int curlev);
	
	/**
	 * Level 1 has no unlock check.
	 */
	public void onLevel1(View v){
		setCurrentLevel(1);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
	}
	/**
	 * Each handler for level n starts the game only when levels >= n-1; otherwise the tap does
	 * nothing.
	 */
	public void onLevel2(View v){
		if(levels>=1){
			setCurrentLevel(2);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel3(View v){
		if(levels>=2){
			setCurrentLevel(3);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel4(View v){
		if(levels>=3){
			setCurrentLevel(4);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel5(View v){
		if(levels>=4){
			setCurrentLevel(5);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel6(View v){
		if(levels>=5){
			setCurrentLevel(6);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel7(View v){
		if(levels>=6){
			setCurrentLevel(7);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel8(View v){
		if(levels>=7){
			setCurrentLevel(8);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel9(View v){
		if(levels>=8){
			setCurrentLevel(9);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel10(View v){
		if(levels>=9){
			setCurrentLevel(10);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel11(View v){
		if(levels>=10){
			setCurrentLevel(11);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	public void onLevel12(View v){
		if(levels>=11){
			setCurrentLevel(12);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}
	}
	/**
	 * Buttons for levels 13 to 18 keep their layout image, because onCreate only updates buttons 2
	 * to 12.
	 */
	public void onLevel13(View v){
		if(levels>=12){
			setCurrentLevel(13);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);}
		}
	public void onLevel14(View v){
		if(levels>=13){
			setCurrentLevel(14);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);}
		}
	public void onLevel15(View v){
		if(levels>=14){
			setCurrentLevel(15);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);}
		}
	public void onLevel16(View v){
		if(levels>=15){
			setCurrentLevel(16);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);}
		}
	public void onLevel17(View v){
		if(levels>=16){
			setCurrentLevel(17);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);
		}}
	public void onLevel18(View v){
		if(levels>=17){
			setCurrentLevel(18);
		Intent intent = new Intent(this, MouseRun.class);
		startActivity(intent);}
	}

	/**
	 * The two screens switch visibility so that exactly one of the two layouts shows.
	 */
	public void onScreenOne(View v){
		
		
		layoutSecond.setVisibility(View.GONE);
		layoutFirst.setVisibility(View.VISIBLE);
	}
	
	public void onScreenTwo(View v){
		layoutFirst.setVisibility(View.GONE);
		layoutSecond.setVisibility(View.VISIBLE);
	}
	
	
	@Override
	public void onPause() {
	  // adView stays null until onCreate assigns it, so each lifecycle call to it checks for null
	  // first.
	  if (adView != null) {
	    adView.pause();
	  }
	  super.onPause();
	}

	@Override
	public void onResume() {
	  super.onResume();
	  if (adView != null) {
	    adView.resume();
	  }
	}

	@Override
	public void onDestroy() {
	  if (adView != null) {
	    // The banner is destroyed before super.onDestroy while the activity is still valid.
	    adView.destroy();
	  }
	  super.onDestroy();
	}
}

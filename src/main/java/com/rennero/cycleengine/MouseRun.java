package com.rennero.cycleengine;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen that Menu starts once the chosen level is stored; the gameplay is the native game.
 */
public class MouseRun extends Cocos2dxActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String packageName = this.getApplication().getPackageName();
		super.setPackageName(packageName);
	}
}

/*
 * Stand-in for the cocos2d-x engine's activity. The engine and its renderer are not rebuilt here:
 * this is a plain Activity that keeps the package name the game hands it.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	protected String packageName;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}

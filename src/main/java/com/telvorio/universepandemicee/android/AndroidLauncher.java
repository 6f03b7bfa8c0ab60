/*
 * Android activity that starts the libGDX game. It sets up an immersive configuration with a wake
 * lock and no compass or accelerometer, puts the game view inside a RelativeLayout, and starts the
 * billing controller. It releases the billing controller again in onDestroy.
 */
package com.telvorio.universepandemicee.android;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.billing.BillingController;
import app.lifecycle.GameLifecycleAdapter;

public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useCompass = false;
		config.useImmersiveMode = true;
		config.useAccelerometer =false;
		config.useWakelock = true;

		final RelativeLayout layout = new RelativeLayout(this);

		View gameView = initializeForView(new GameLifecycleAdapter(), config);

		layout.addView(gameView);
		setContentView(layout);

		// The billing singleton is tied to this activity, which is why onDestroy releases it.
		BillingController.getInstance().init(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BillingController.getInstance().release();
	}
}

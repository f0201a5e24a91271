package com.obverix.my_tawaaf_final;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

import com.obverix.my_tawaaf.R;
import com.obverix.my_tawaaf.services.SaveLocationsToRemoteServer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Starts the background upload service, then opens the home screen after a short delay and closes
 * itself.
 */
public class SplashMyTawaaf extends Activity {

	Timer myTimer;

	/**
	 * Created on the main thread, so posted runnables touch the UI there while the Timer thread
	 * only counts.
	 */
	final Handler myHandler = new Handler();

	int seconds;

	Context serviceContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_my_tawaaf);

		serviceContext = getApplicationContext();

		// Save records in background
		Intent saveDataToRemoteServer = new Intent(serviceContext,
				SaveLocationsToRemoteServer.class);
		serviceContext.startService(saveDataToRemoteServer);

		// Start home application
		myTimer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				UpdateGUI();
			}
		};
		myTimer.schedule(timerTask, 0, 1000); // 1 second
	}

	private void UpdateGUI() {
		seconds++;
		myHandler.post(myRunnable);
	}

	final Runnable myRunnable = new Runnable() {
		public void run() {
			// The first tick runs at once, so seconds reaches 5 on the fifth tick, about 4 s in.
			// Setting it to 10 makes the next tick (11) finish this screen instead of opening home
			// again.
			if (seconds == 5) {
				Intent intent = new Intent(SplashMyTawaaf.this,
						HomeMyTawaaf.class);
				startActivity(intent);
				seconds = 10;
			} else if (seconds > 6) {
				myTimer.cancel();
				finish();
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash_my_tawaaf, menu);
		return true;
	}
}

package com.obverix.my_tawaaf_final;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.obverix.my_tawaaf.R;
import com.obverix.my_tawaaf.gps.GPSTracker;
import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocation;
import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocationManager;

/**
 * Entry screen after the splash. It routes to the history screen, the settings screen or the
 * tracking screen.
 */
public class HomeMyTawaaf extends Activity {

	GPSTracker gpsTracker;
	MtaafLocation gpsLocation;
	MtaafLocationManager mtaafLocationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_my_tawaaf);

		mtaafLocationManager = new MtaafLocationManager();
	}

	/**
	 * Shared click handler for the three buttons, chosen by view id. A new GPS tracker and
	 * location object are built on every click, even for buttons that never read them.
	 */
	public void onClick(View v) {
		gpsTracker = new GPSTracker(getApplicationContext());
		gpsLocation = new MtaafLocation();

		switch (v.getId()) {
		case R.id.buttton_my_history:
			Intent intentHistory = new Intent(HomeMyTawaaf.this,
					HistoryMyTawaaf.class);
			startActivity(intentHistory);
			break;

		case R.id.button_settings:
			Intent intentSettings = new Intent(HomeMyTawaaf.this,
					SettingsMyTawaaf.class);
			startActivity(intentSettings);
			break;

		case R.id.button_start:
			if (gpsTracker.canGetLocation()) { // gps enabled
				gpsLocation.setLatitude(gpsTracker.getLatitude());
				gpsLocation.setLongitude(gpsTracker.getLongitude());

				// Tracking starts only from inside the area accepted by
				// MtaafLocationManager.isInside. Outside it the user gets a toast and stays on
				// this screen.
				if (MtaafLocationManager.isInside(gpsLocation)) {
					Intent intent = new Intent(HomeMyTawaaf.this,
							StartMyTawaaf.class);
					startActivity(intent);
				}

				else {
					Toast.makeText(getApplicationContext(),
							R.string.not_inside_mtaaf_dialogue,
							Toast.LENGTH_LONG).show();
				}
			}
			else {
				showSettingsAlert();
			}
			break;
		}
	}

	/**
	 * The positive button opens the system location settings. The negative button only dismisses,
	 * so location stays off.
	 */
	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle(R.string.gps_message_title);
		alertDialog.setMessage(R.string.gps_message);
		alertDialog.setIcon(R.drawable.app_icon);

		alertDialog.setPositiveButton(R.string.gps_positive_button,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(intent);
					}
				});

		alertDialog.setNegativeButton(R.string.gps_negative_button,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home_my_tawaaf, menu);
		return true;
	}

}

package com.obverix.my_tawaaf_final;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obverix.my_tawaaf.R;
import com.obverix.my_tawaaf.db.MtaafLocationDbAdapter;
import com.obverix.my_tawaaf.gps.GPSTracker;
import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocation;
import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Map view of the walk. Every 30 s, while inside the area, it shows the current position on a
 * Google map and stores it in the location database.
 */
public class StartMapMyTawaaf extends Activity {

	private GoogleMap googleMap;
	private GPSTracker gpsTracker;
	private MtaafLocation currentLocation;
	Timer myTimer;
	private TimerTask timerTask;

	/**
	 * Built with the activity on the main thread. Timer ticks post here, so map and dialog work
	 * never runs on the Timer thread.
	 */
	private final Handler myHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_map_my_tawaaf);

		myTimer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				UpdateLocation();
			}
		};
		// The delay of 0 makes the first tick fire immediately; the period is in milliseconds.
		myTimer.schedule(timerTask, 0, 30 * 1000); // 30 sec

		try {
			// Loading map
			initializeMap();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// update the GUI in main thread
	private void UpdateLocation() {
		myHandler.post(myRunnable);
	}

	final Runnable myRunnable = new Runnable() {
		public void run() {

			MtaafLocation latestLocation = getLocation();

			// Readings outside the area, or taken with GPS off, are neither shown nor saved.
			if (latestLocation != null && MtaafLocationManager.isInside(latestLocation)) {
				// Display location on map
				displayLocation(latestLocation);

				// Save data to location database
				saveDatabase(latestLocation);
			}
		}
	};

	private void initializeMap() {
		MtaafLocation latestLocation = getLocation();

		if (latestLocation != null && MtaafLocationManager.isInside(latestLocation)) {
			// Display location on map
			displayLocation(latestLocation);

			// Save data to location database
			saveDatabase(latestLocation);
		}

	}

	/**
	 * Returns null when GPS cannot give a location, after showing the settings dialog. With the 30
	 * s timer, the dialog appears again on each tick until location is turned on.
	 */
	public MtaafLocation getLocation() {

		gpsTracker = new GPSTracker(getApplicationContext());
		currentLocation = new MtaafLocation();

		// check if GPS enabled
		if (gpsTracker.canGetLocation()) {
			// Get information
			currentLocation.setLatitude(gpsTracker.getLatitude());
			currentLocation.setLongitude(gpsTracker.getLongitude());
			currentLocation.setImei(getDeviceID());
			currentLocation.setTime(showCurrentTime());
		} else {
			// can't get location
			// GPS or Network is not enabled
			// Ask user to enable GPS/network in settings
			showSettingsAlert();
			return null;
		}

		return currentLocation;
	}

	protected void saveDatabase(MtaafLocation location) {

		// Open the database
		MtaafLocationDbAdapter databaseAdapter = new MtaafLocationDbAdapter(
				getApplicationContext());
		databaseAdapter.open();

		// Add record
		databaseAdapter.createRecord(location.getImei(), location.getTime(),
				location.getLatitude(), location.getLongitude());

		// Close the database
		databaseAdapter.close();
	}

	protected void displayLocation(MtaafLocation location) {

		LatLng newLocation = new LatLng(location.getLatitude(),
				location.getLongitude());

		// The map is fetched lazily. If it still cannot be created, nothing is drawn on this tick
		// and the next tick tries again.
		if (googleMap == null) {
			googleMap = ((MapFragment) getFragmentManager().findFragmentById(
					R.id.start_map)).getMap();

			// check if map is created successfully or not
			if (googleMap == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_LONG)
						.show();
				return;
			}
		}

		// Clearing first keeps a single marker on the map.
		googleMap.clear();
		googleMap.addMarker(new MarkerOptions()
				.position(newLocation)
				.title("Mtaaf ")
				.snippet("You are here now")
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.moving_marker32)));

		// Centres on the new position at zoom level 19.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(newLocation, 19));
	}

	/**
	 * A decimal IMEI as it reads; a CDMA MEID is read as hexadecimal, and no id (a device without
	 * telephony) gives 0.
	 */
	public long getDeviceID() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String device_id = tm.getDeviceId();

		try {
			return Long.valueOf(device_id);
		} catch (NumberFormatException e) {
			return device_id == null ? 0 : Long.parseLong(device_id, 16);
		}
	}

	/**
	 * Local device time as day/month/year with 24-hour hours, minutes and seconds.
	 */
	private String showCurrentTime() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Calendar cal = Calendar.getInstance();

		return dateFormat.format(cal.getTime());
	}

	/**
	 * True when either Wi-Fi or mobile data is connected.
	 */
	public Boolean checkNetwork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = connectivityManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();
		// null on a device without mobile data hardware
		NetworkInfo mobile = connectivityManager.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State cellular = mobile == null ? null : mobile.getState();

		if ((wifi != NetworkInfo.State.CONNECTED) && (cellular != NetworkInfo.State.CONNECTED)) {
			return false;
		}

		return true;
	}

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

	/**
	 * Cancelling the task stops later ticks from saving records. finish removes this screen, so
	 * Back does not return to it.
	 */
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.display_image_view:
			Intent imageIntent = new Intent(StartMapMyTawaaf.this,
					StartMyTawaaf.class);
			startActivity(imageIntent);

			// Stop saving location records into database
			timerTask.cancel();

			finish();
			break;

		default:
			break;

		}
	}

	@Override
	protected void onDestroy() {
		myTimer.cancel();
		myHandler.removeCallbacks(myRunnable);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.start_map_my_tawaaf, menu);
		return true;
	}

}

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
import android.widget.ImageView;
import android.widget.Toast;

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
 * Image view of the walk. Every 30 s, while inside the area, it picks the image for the current
 * rectangle and stores the position.
 */
public class StartMyTawaaf extends Activity {

	GPSTracker gpsTracker;
	MtaafLocation currentLocation;
	ImageView mapImg;

	Timer myTimer;
	TimerTask timerTask;

	/**
	 * Built with the activity on the main thread. Timer ticks post here, so view and dialog work
	 * never runs on the Timer thread.
	 */
	final Handler myHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_image_my_tawaaf);

		mapImg = findViewById(R.id.map_img);

		myTimer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				UpdateLocation();
			}
		};
		// The delay of 0 makes the first tick fire immediately; the period is in milliseconds.
		myTimer.schedule(timerTask, 0, 30 * 1000); // 30 sec

		// Open the database
		MtaafLocationDbAdapter databaseAdapter = new MtaafLocationDbAdapter(
				getApplicationContext());
		databaseAdapter.open();
		databaseAdapter.close();
	}

	// update the GUI in main thread
	private void UpdateLocation() {
		myHandler.post(myRunnable);
	}

	final Runnable myRunnable = new Runnable() {
		public void run() {
			MtaafLocation latestLocation = getLocation();

			MtaafLocationManager mtaaf = new MtaafLocationManager();
			// Outside the area, or with GPS off, the image is left unchanged and nothing is saved.
			if (latestLocation != null && MtaafLocationManager.isInside(latestLocation)) {
				String rectangle = mtaaf.checkMtaafLocation(latestLocation);
				// Display location on map
				displayLocation(rectangle);

				// Save data to location database
				saveDatabase(latestLocation);
			}
		}
	};

	/**
	 * Returns null when GPS cannot give a location, after showing the settings dialog; the dialog
	 * then reappears on every 30 s tick.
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

	/**
	 * Rectangles R1 to R16 map, in groups of four, to four images. Any other value, including the
	 * empty string, leaves the current background in place.
	 */
	protected void displayLocation(String rectangle) {

		if (rectangle.equals("R1") || rectangle.equals("R2")
				|| rectangle.equals("R3") || rectangle.equals("R4")) {
			mapImg.setBackgroundResource(R.drawable.rect_1_2_3_4);
		}

		else if (rectangle.equals("R5") || rectangle.equals("R6")
				|| rectangle.equals("R7") || rectangle.equals("R8")) {
			mapImg.setBackgroundResource(R.drawable.rect_5_6_7_8);
		} else if (rectangle.equals("R9") || rectangle.equals("R10")
				|| rectangle.equals("R11") || rectangle.equals("R12")) {
			mapImg.setBackgroundResource(R.drawable.rect_9_10_11_12);
		} else if (rectangle.equals("R13") || rectangle.equals("R14")
				|| rectangle.equals("R15") || rectangle.equals("R16")) {
			mapImg.setBackgroundResource(R.drawable.rect_13_14_15_16);
		}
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

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.display_map:
			// The map screen needs a network connection. Without one, this screen stays open and
			// keeps tracking.
			if (checkNetwork()) {
				Intent mapIntent = new Intent(StartMyTawaaf.this,
						StartMapMyTawaaf.class);
				startActivity(mapIntent);

				// Stop saving location records into database
				timerTask.cancel();

				finish();
			} else {
				Toast.makeText(getApplicationContext(),
						R.string.not_connected_to_internet, Toast.LENGTH_LONG)
						.show();
			}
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
		getMenuInflater().inflate(R.menu.start_my_tawaaf, menu);
		return true;
	}

}

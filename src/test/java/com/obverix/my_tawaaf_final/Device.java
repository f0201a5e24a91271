package com.obverix.my_tawaaf_final;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.obverix.my_tawaaf.db.MtaafLocationDbAdapter;
import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocation;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

/**
 * What the device tells the app in the tests: its id, its location, and the time that passes.
 */
class Device {

	static final long IMEI = 356938035643809L;

	static void setLocation(boolean on, double latitude, double longitude) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(String.valueOf(IMEI));
		ShadowLocationManager locationManager = shadowOf(
				(LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** Runs the main looper, as the device would, until done or 10 s have passed. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Cancels a screen's Timer ticks, so that none reaches a later test; true when they were still
	 * running.
	 */
	static boolean stopTicks(Activity screen) throws IllegalAccessException {
		boolean ticking = false;
		for (Field field : screen.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			Object value = field.get(screen);
			if (value instanceof TimerTask) {
				ticking = ((TimerTask) value).cancel();
			} else if (value instanceof Timer) {
				((Timer) value).cancel();
			}
		}
		return ticking;
	}

	static ArrayList<MtaafLocation> records() {
		MtaafLocationDbAdapter databaseAdapter = new MtaafLocationDbAdapter(
				RuntimeEnvironment.getApplication()).open();
		ArrayList<MtaafLocation> records = databaseAdapter.fetchAllRecords();
		databaseAdapter.close();
		return records;
	}
}

package com.obverix.my_tawaaf.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GPSTrackerTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowLocationManager locationManager = shadowOf(
			(LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

	private void setLastKnown(String provider, double latitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(39.8262);
		locationManager.setLastKnownLocation(provider, location);
	}

	@Test
	public void gpsComesFirstThenTheNetworkThenZero() {
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertFalse(new GPSTracker(app).canGetLocation());
		assertEquals(0, new GPSTracker(app).getLatitude(), 0);

		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		setLastKnown(LocationManager.NETWORK_PROVIDER, 21.4226);
		assertTrue(new GPSTracker(app).canGetLocation());
		assertEquals(21.4226, new GPSTracker(app).getLatitude(), 0);

		setLastKnown(LocationManager.GPS_PROVIDER, 21.4225);
		assertEquals(21.4225, new GPSTracker(app).getLatitude(), 0);
		assertEquals(39.8262, new GPSTracker(app).getLongitude(), 0);
	}
}

package com.obverix.my_tawaaf.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's location providers once, when it is built.
 */
public class GPSTracker {

	private final boolean canGetLocation;
	private Location location;

	public GPSTracker(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		canGetLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// The last known position, from GPS first, else from the network provider
		location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
	}

	/**
	 * True when the GPS or the network provider is enabled.
	 */
	public boolean canGetLocation() {
		return canGetLocation;
	}

	/**
	 * 0 when no provider knows a position.
	 */
	public double getLatitude() {
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? 0 : location.getLongitude();
	}
}

/*
 * Stand-in for the Google Maps Android API, which needs Google Play services on a device and is
 * not served here: only the members that the app calls.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}

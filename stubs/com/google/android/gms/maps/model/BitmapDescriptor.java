/*
 * Stand-in for the Google Maps Android API, which needs Google Play services on a device and is
 * not served here: only the members that the app calls.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}

/* Stand-in for Google Maps, which needs Google Play services: only the members called. */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}

/* Stand-in for Google Maps, which needs Google Play services: only the members called. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing: it keeps the markers added and where the camera is.
 */
public class GoogleMap {

	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public LatLng cameraTarget;
	public float cameraZoom;

	public void clear() {
		markers.clear();
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void moveCamera(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}
}

package com.obverix.my_tawaaf.mtaaf_locations;

/**
 * One position of the device: its IMEI, the local time of the reading (dd/MM/yyyy HH:mm:ss) and
 * the coordinates.
 */
public class MtaafLocation {

	private long imei;
	private String time;
	private double latitude;
	private double longitude;

	public long getImei() {
		return imei;
	}

	public void setImei(long imei) {
		this.imei = imei;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * The one-line form written to the dump file and sent to the remote server.
	 */
	@Override
	public String toString() {
		return imei + ", " + time + ", " + latitude + ", " + longitude;
	}
}

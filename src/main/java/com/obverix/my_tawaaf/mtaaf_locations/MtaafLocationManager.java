package com.obverix.my_tawaaf.mtaaf_locations;

/**
 * The Mtaaf area: a box split into a 4 x 4 grid of rectangles, R1 to R4 the northmost row from
 * west to east, R13 to R16 the southmost.
 */
public class MtaafLocationManager {

	static final double NORTH = 21.4231;
	static final double SOUTH = 21.4219;
	static final double WEST = 39.8256;
	static final double EAST = 39.8268;

	/**
	 * True inside the box, edges included.
	 */
	public static boolean isInside(MtaafLocation location) {
		return location.getLatitude() >= SOUTH && location.getLatitude() <= NORTH
				&& location.getLongitude() >= WEST && location.getLongitude() <= EAST;
	}

	/**
	 * The rectangle holding the location, "R1" to "R16", or "" outside the area. A point on the
	 * east or south edge belongs to the last column or row.
	 */
	public String checkMtaafLocation(MtaafLocation location) {
		if (!isInside(location)) {
			return "";
		}
		int row = Math.min(3, (int) ((NORTH - location.getLatitude()) * 4 / (NORTH - SOUTH)));
		int column = Math.min(3, (int) ((location.getLongitude() - WEST) * 4 / (EAST - WEST)));
		return "R" + (row * 4 + column + 1);
	}
}

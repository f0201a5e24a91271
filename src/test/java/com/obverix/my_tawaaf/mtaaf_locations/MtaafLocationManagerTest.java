package com.obverix.my_tawaaf.mtaaf_locations;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MtaafLocationManagerTest {

	@Test
	public void areaHoldsSixteenRectanglesEdgesIncluded() {
		Object[][] cases = {
				// corners
				{ 21.4231, 39.8256, "R1" }, { 21.4231, 39.8268, "R4" },
				{ 21.4219, 39.8256, "R13" }, { 21.4219, 39.8268, "R16" },
				// edges
				{ 21.4231, 39.82615, "R2" }, { 21.42265, 39.8268, "R8" },
				{ 21.4219, 39.82615, "R14" }, { 21.42235, 39.8256, "R9" },
				// inside
				{ 21.42295, 39.82575, "R1" }, { 21.42265, 39.82665, "R8" },
				{ 21.42235, 39.82605, "R10" }, { 21.42205, 39.82635, "R15" },
				// just outside
				{ 21.42311, 39.8262, "" }, { 21.42189, 39.8262, "" },
				{ 21.4225, 39.82559, "" }, { 21.4225, 39.82681, "" } };
		MtaafLocationManager manager = new MtaafLocationManager();
		for (Object[] point : cases) {
			MtaafLocation location = new MtaafLocation();
			location.setLatitude((Double) point[0]);
			location.setLongitude((Double) point[1]);
			String where = point[0] + ", " + point[1];
			assertEquals(where, point[2], manager.checkMtaafLocation(location));
			assertEquals(where, !point[2].equals(""), MtaafLocationManager.isInside(location));
		}
	}
}

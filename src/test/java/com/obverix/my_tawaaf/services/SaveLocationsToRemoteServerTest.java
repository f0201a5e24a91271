package com.obverix.my_tawaaf.services;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.obverix.my_tawaaf.R;
import com.obverix.my_tawaaf.db.MtaafLocationDbAdapter;
import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import server.RemoteServer;

@RunWith(RobolectricTestRunner.class)
public class SaveLocationsToRemoteServerTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final Intent intent = new Intent(app, SaveLocationsToRemoteServer.class);
	private final SaveLocationsToRemoteServer service = Robolectric
			.buildIntentService(SaveLocationsToRemoteServer.class, intent).create().get();
	private MtaafLocationDbAdapter databaseAdapter;

	private List<String> stored() {
		List<String> lines = new ArrayList<String>();
		for (MtaafLocation record : databaseAdapter.fetchAllRecords()) {
			lines.add(record.toString());
		}
		return lines;
	}

	@Before
	public void storeTwoRecords() {
		databaseAdapter = new MtaafLocationDbAdapter(app).open();
		databaseAdapter.createRecord(356938035643809L, "16/12/2026 10:00:00", 21.4225, 39.8262);
		databaseAdapter.createRecord(356938035643809L, "16/12/2026 10:00:30", 21.4226, 39.8263);
	}

	@Test
	public void uploadDeliversTheStoredRecordsOnceEach() throws Exception {
		RemoteServer server = new RemoteServer(
				new URL(app.getString(R.string.remote_server_url)).getPort());
		try {
			service.onHandleIntent(intent);
			assertEquals(stored(), new ArrayList<String>(server.records));
			service.onHandleIntent(intent);
			assertEquals(stored(), new ArrayList<String>(server.records));
		} finally {
			server.stop();
		}
	}

	@Test
	public void uploadWithNoServerKeepsTheRecords() {
		List<String> before = stored();
		service.onHandleIntent(intent);
		assertEquals(2, before.size());
		assertEquals(before, stored());
	}
}

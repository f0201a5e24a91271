package com.obverix.my_tawaaf.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.obverix.my_tawaaf.R;
import com.obverix.my_tawaaf.db.MtaafLocationDbAdapter;
import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocation;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Sends every location record stored on the phone to the remote server, one record a line, in a
 * background thread. A failed upload is logged; the records stay stored either way.
 */
public class SaveLocationsToRemoteServer extends IntentService {

	private static final String TAG = "SaveLocationsToRemoteServer";

	public SaveLocationsToRemoteServer() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		MtaafLocationDbAdapter databaseAdapter = new MtaafLocationDbAdapter(
				getApplicationContext());
		databaseAdapter.open();
		ArrayList<MtaafLocation> records = databaseAdapter.fetchAllRecords();
		databaseAdapter.close();
		if (records.isEmpty()) {
			return;
		}

		StringBuilder body = new StringBuilder();
		for (MtaafLocation record : records) {
			body.append(record).append("\n");
		}

		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					getString(R.string.remote_server_url)).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			Log.i(TAG, "Server answered " + connection.getResponseCode());
			connection.disconnect();
		} catch (IOException e) {
			Log.e(TAG, "Upload failed: " + e.toString());
		}
	}
}

package com.obverix.my_tawaaf_final;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.widget.TextView;

import com.obverix.my_tawaaf.R;
import com.obverix.my_tawaaf.db.MtaafLocationDbAdapter;
import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * When the screen opens, it dumps every stored location record into a text file on external
 * storage.
 */
public class SettingsMyTawaaf extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_my_tawaaf);

		TextView dbView = findViewById(R.id.db);

		// Get all location records from database
		MtaafLocationDbAdapter databaseAdapter = new MtaafLocationDbAdapter(
				getApplicationContext());
		databaseAdapter.open();
		ArrayList<MtaafLocation> records = databaseAdapter.fetchAllRecords();
		// With no records, nothing is written and the text view keeps its layout text.
		if (records.size() > 0) {

			String userInfo = "";
			for (int i = 0; i < records.size(); i++) {
				// One record per line, using each record's string form.
				userInfo = userInfo + records.get(i) + "\n";
			}

			boolean saved = writeToFile(userInfo);
			// Must match the folder and file name used in writeToFile.
			File path = new File(Environment.getExternalStorageDirectory()
					+ "/VolunteerDBFolder/tawaafData.txt");
			dbView.setText((saved ? "All the data has been saved in the file at:"
					: "The data could not be saved in the file at:") + path);
		}
		databaseAdapter.close();
	}

	private boolean writeToFile(String data) {
		try {
			File path = new File(Environment.getExternalStorageDirectory()
					+ "/VolunteerDBFolder/");
			if (!path.exists()) {
				path.mkdirs();
			}

			File myFile = new File(path + "/tawaafData.txt");
			myFile.createNewFile();
			// Passing false overwrites the file, so each visit replaces it with the full current
			// dump.
			FileOutputStream fOut = new FileOutputStream(myFile, false);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fOut);
			outputStreamWriter.write(data);
			outputStreamWriter.close();
			return true;
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings_my_tawaaf, menu);
		return true;
	}

}

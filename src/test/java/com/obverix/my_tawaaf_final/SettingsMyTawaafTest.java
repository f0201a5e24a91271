package com.obverix.my_tawaaf_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.widget.TextView;

import com.obverix.my_tawaaf.R;
import com.obverix.my_tawaaf.db.MtaafLocationDbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsMyTawaafTest {

	private final File dump = new File(Environment.getExternalStorageDirectory(),
			"VolunteerDBFolder/tawaafData.txt");

	private String shownText() {
		SettingsMyTawaaf screen = Robolectric.buildActivity(SettingsMyTawaaf.class).setup().get();
		return ((TextView) screen.findViewById(R.id.db)).getText().toString();
	}

	@Test
	public void settingsReplacesTheDumpWithEveryStoredRecord() throws Exception {
		dump.getParentFile().mkdirs();
		Files.write(dump.toPath(), "an earlier and longer dump of the records\n\n\n".getBytes());
		MtaafLocationDbAdapter databaseAdapter = new MtaafLocationDbAdapter(
				RuntimeEnvironment.getApplication()).open();
		databaseAdapter.createRecord(Device.IMEI, "16/12/2026 10:00:00", 21.4225, 39.8262);
		databaseAdapter.createRecord(Device.IMEI, "16/12/2026 10:00:30", 21.4226, 39.8263);
		databaseAdapter.close();

		assertEquals("All the data has been saved in the file at:" + dump, shownText());
		assertEquals(Device.IMEI + ", 16/12/2026 10:00:00, 21.4225, 39.8262\n"
				+ Device.IMEI + ", 16/12/2026 10:00:30, 21.4226, 39.8263\n",
				new String(Files.readAllBytes(dump.toPath())));

		dump.delete();
		dump.mkdir();
		assertEquals("The data could not be saved in the file at:" + dump, shownText());
	}

	@Test
	public void settingsWithNoRecordsWritesNothing() {
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_records),
				shownText());
		assertFalse(dump.exists());
	}
}

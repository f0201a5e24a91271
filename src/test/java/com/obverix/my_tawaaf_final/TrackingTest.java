package com.obverix.my_tawaaf_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obverix.my_tawaaf.R;
import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

	@Test
	public void imageTickShowsTheRectangleGroupsImageAndStoresThePosition() throws Exception {
		Device.setLocation(true, 21.4225, 39.8262);
		StartMyTawaaf screen = Robolectric.buildActivity(StartMyTawaaf.class).setup().get();
		int[] images = { R.drawable.rect_1_2_3_4, R.drawable.rect_5_6_7_8,
				R.drawable.rect_9_10_11_12, R.drawable.rect_13_14_15_16 };
		for (int row = 0; row < 4; row++) {
			double latitude = 21.42295 - row * 0.0003, longitude = 39.82575 + row * 0.0003;
			Device.setLocation(true, latitude, longitude);
			screen.myRunnable.run();
			assertEquals(images[row], shadowOf(screen.mapImg.getBackground()).getCreatedFromResId());

			ArrayList<MtaafLocation> records = Device.records();
			MtaafLocation stored = records.get(records.size() - 1);
			assertEquals(Device.IMEI, stored.getImei());
			assertTrue(stored.getTime().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
			assertEquals(latitude, stored.getLatitude(), 0);
			assertEquals(longitude, stored.getLongitude(), 0);
		}
		shadowOf(screen.getSystemService(TelephonyManager.class)).setDeviceId(null);
		screen.myRunnable.run();
		ArrayList<MtaafLocation> records = Device.records();
		assertEquals(0, records.get(records.size() - 1).getImei());
		Device.stopTicks(screen);
	}

	@Test
	public void imageTickOutsideTheAreaOrWithLocationOffChangesNothing() throws Exception {
		Device.setLocation(true, 21.4232, 39.8262);
		StartMyTawaaf screen = Robolectric.buildActivity(StartMyTawaaf.class).setup().get();
		screen.myRunnable.run();
		assertNull(screen.mapImg.getBackground());

		Device.setLocation(false, 21.4225, 39.8262);
		screen.myRunnable.run();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(screen.mapImg.getBackground());
		assertTrue(Device.records().isEmpty());
		Device.stopTicks(screen);
	}

	@Test
	public void mapButtonOpensTheMapOnlyWhenConnected() throws Exception {
		Device.setLocation(false, 0, 0);
		StartMyTawaaf screen = Robolectric.buildActivity(StartMyTawaaf.class).setup().get();
		ConnectivityManager network = screen.getSystemService(ConnectivityManager.class);
		shadowOf(network.getNetworkInfo(ConnectivityManager.TYPE_MOBILE))
				.setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		screen.findViewById(R.id.display_map).performClick();
		assertEquals(screen.getString(R.string.not_connected_to_internet),
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());

		shadowOf(network.getNetworkInfo(ConnectivityManager.TYPE_WIFI))
				.setConnectionStatus(NetworkInfo.State.CONNECTED);
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		screen.findViewById(R.id.display_map).performClick();
		assertEquals(StartMapMyTawaaf.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertFalse(Device.stopTicks(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void mapShowsAndStoresThePositionWhenItOpensAndOnEachTick() throws Exception {
		Device.setLocation(true, 21.4226, 39.8263);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setDeviceId("A1000012345678");
		StartMapMyTawaaf screen = Robolectric.buildActivity(StartMapMyTawaaf.class).setup().get();
		Device.waitFor(() -> Device.records().size() == 2);

		GoogleMap map = ((MapFragment) screen.getFragmentManager()
				.findFragmentById(R.id.start_map)).getMap();
		assertEquals(1, map.markers.size());
		MarkerOptions marker = map.markers.get(0);
		assertEquals(21.4226, marker.position.latitude, 0);
		assertEquals(39.8263, marker.position.longitude, 0);
		assertEquals("Mtaaf ", marker.title);
		assertEquals("You are here now", marker.snippet);
		assertEquals(R.drawable.moving_marker32, marker.icon.resourceId);
		assertEquals(marker.position, map.cameraTarget);
		assertEquals(19, map.cameraZoom, 0);
		assertEquals(21.4226, Device.records().get(1).getLatitude(), 0);
		assertEquals(0xA1000012345678L, Device.records().get(1).getImei());
		Device.stopTicks(screen);
	}

	@Test
	public void imageButtonLeavesTheMapForTheImage() throws Exception {
		Device.setLocation(false, 0, 0);
		StartMapMyTawaaf screen = Robolectric.buildActivity(StartMapMyTawaaf.class).setup().get();
		screen.findViewById(R.id.display_image_view).performClick();
		assertEquals(StartMyTawaaf.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertFalse(Device.stopTicks(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void leavingWithBackStopsTheTicks() {
		Device.setLocation(false, 0, 0);
		for (Timer timer : new Timer[] {
				Robolectric.buildActivity(StartMyTawaaf.class).setup().destroy().get().myTimer,
				Robolectric.buildActivity(StartMapMyTawaaf.class).setup().destroy().get().myTimer }) {
			assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 0));
		}
	}
}

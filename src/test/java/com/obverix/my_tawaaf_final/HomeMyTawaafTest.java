package com.obverix.my_tawaaf_final;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import com.obverix.my_tawaaf.R;
import com.obverix.my_tawaaf.services.SaveLocationsToRemoteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeMyTawaafTest {

	private final HomeMyTawaaf home = Robolectric.buildActivity(HomeMyTawaaf.class).setup().get();

	private String clickAndGetStarted(int button) {
		home.findViewById(button).performClick();
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashStartsTheUploadAndOpensHomeAfterItsDelayThenFinishes() throws Exception {
		ActivityController<SplashMyTawaaf> splash = Robolectric
				.buildActivity(SplashMyTawaaf.class).setup();
		assertEquals(SaveLocationsToRemoteServer.class.getName(), shadowOf(splash.get().getApplication())
				.getNextStartedService().getComponent().getClassName());
		Device.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
		assertEquals(HomeMyTawaaf.class.getName(), shadowOf(splash.get())
				.getNextStartedActivity().getComponent().getClassName());
		assertFalse(splash.get().isFinishing());
		Device.waitFor(splash.get()::isFinishing);
		Device.stopTicks(splash.get());
	}

	@Test
	public void historyAndSettingsButtonsOpenTheirScreens() {
		assertEquals(HistoryMyTawaaf.class.getName(), clickAndGetStarted(R.id.buttton_my_history));
		assertEquals(SettingsMyTawaaf.class.getName(), clickAndGetStarted(R.id.button_settings));
	}

	@Test
	public void startInsideTheAreaOpensTracking() {
		Device.setLocation(true, 21.4225, 39.8262);
		assertEquals(StartMyTawaaf.class.getName(), clickAndGetStarted(R.id.button_start));
	}

	@Test
	public void startOutsideTheAreaOnlyToasts() {
		Device.setLocation(true, 21.4232, 39.8262);
		home.findViewById(R.id.button_start).performClick();
		assertEquals(home.getString(R.string.not_inside_mtaaf_dialogue),
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void startWithLocationOffAsksForTheSettings() {
		Device.setLocation(false, 21.4225, 39.8262);
		home.findViewById(R.id.button_start).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());

		home.findViewById(R.id.button_start).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(home).getNextStartedActivity().getAction());
	}

	@Test
	public void everyScreensOptionsMenuInflates() throws Exception {
		Device.setLocation(false, 0, 0);
		for (Class<? extends Activity> screen : new Class[] { SplashMyTawaaf.class,
				HomeMyTawaaf.class, HistoryMyTawaaf.class, SettingsMyTawaaf.class,
				StartMyTawaaf.class, StartMapMyTawaaf.class }) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
			Device.stopTicks(activity);
		}
	}
}

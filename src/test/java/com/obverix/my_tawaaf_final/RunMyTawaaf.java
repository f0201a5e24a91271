package com.obverix.my_tawaaf_final;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obverix.my_tawaaf.services.SaveLocationsToRemoteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app with Robolectric as its device: mvn -B -q test -Dtest=RunMyTawaaf
 */
@RunWith(RobolectricTestRunner.class)
public class RunMyTawaaf {

	@Test
	public void run() throws Exception {
		ActivityController<SplashMyTawaaf> splash = Robolectric
				.buildActivity(SplashMyTawaaf.class).setup();

		// Start the upload service that the splash asked for
		Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildIntentService(SaveLocationsToRemoteServer.class, upload).create()
				.startCommand(0, 1);

		Intent[] home = new Intent[1];
		Device.waitFor(() -> (home[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
		HomeMyTawaaf screen = Robolectric.buildActivity(HomeMyTawaaf.class, home[0]).setup().get();

		ViewGroup content = screen.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		System.out.println(screen.getTitle());
		for (int i = 0; i < layout.getChildCount(); i++) {
			System.out.println("[" + ((TextView) layout.getChildAt(i)).getText() + "]");
		}
	}
}

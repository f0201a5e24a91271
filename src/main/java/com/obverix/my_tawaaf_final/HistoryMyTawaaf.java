package com.obverix.my_tawaaf_final;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.obverix.my_tawaaf.R;

/**
 * Screen that only shows its layout and options menu; it keeps no state and reads no data.
 */
public class HistoryMyTawaaf extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_my_tawaaf);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.history_my_tawaaf, menu);
		return true;
	}

}

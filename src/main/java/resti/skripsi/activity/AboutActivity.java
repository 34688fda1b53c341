package resti.skripsi.activity;

import android.app.Activity;
import android.os.Bundle;

import resti.skripsi.permainanmobile.R;

/**
 * Shows the about text of the application.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}

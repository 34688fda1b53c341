/*
 * Main menu screen. Each of the three image buttons starts another activity: the category list,
 * about or video. Pressing back opens a confirmation dialog instead of leaving straight away.
 */
package resti.skripsi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import resti.skripsi.permainanmobile.R;

public class MenuActivity extends Activity{	

	/**
	 * Holds this same activity; onBackPressed uses it as the dialog builder's context.
	 */
	final Context context = this;
	/**
	 * Shared by all three click listeners; each click overwrites it just before starting the
	 * activity.
	 */
	Intent i;

	ImageView btnKategori, btnVideo, btnAbout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_menu);		

		btnKategori = (ImageView) findViewById(R.id.btnKategori);
		btnAbout = (ImageView) findViewById(R.id.btnAbout);
		btnVideo = (ImageView) findViewById(R.id.btnVideo);

		btnKategori.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				i = new Intent(MenuActivity.this, KategoriActivity.class);
				startActivity(i);
			}
		});

		btnAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				i = new Intent(MenuActivity.this, AboutActivity.class);
				startActivity(i);
			}
		});

		btnVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				i = new Intent(MenuActivity.this, VideoActivity.class);
				startActivity(i);
			}
		});
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder aDialog = new AlertDialog.Builder(context);
		aDialog.setTitle("Do you want to exit application?");
		// With cancelable false, neither back nor a touch outside closes the dialog, so the user
		// must pick Yes or No.
		aDialog.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				finish();
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {							
				// Closes only the dialog and leaves the menu open.
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = aDialog.create();
		alertDialog.show();
	}
}

/*
 * Shows the detail screen for one game, built entirely from string extras of the launching Intent.
 * onCreate reads every extra into fields and looks up the views, then calls bintang(), which turns
 * six ratings into star images sized from the screen density. That call needs both the rating
 * fields and the image views to be set first. Afterwards the category id picks the top and bottom
 * backgrounds, the text views get labelled values, the photo goes to ImgLoader, and the
 * how-to-play text is wrapped in an HTML page for the WebView.
 */
package resti.skripsi.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import resti.skripsi.image.ImgLoader;
import resti.skripsi.permainanmobile.R;

public class PermainanActivity extends Activity {

	/**
	 * Raw copies of the Intent extras, plus the HTML template, MIME type and encoding used for the
	 * WebView. The six rating fields are expected to hold "0" through "5". These fields and id are
	 * dereferenced with equals, so all of those extras must be present.
	 */
	String id, nama, ketangkasan, strategi, kepemimpinan, wawasan, kerjasama, kejujuran, pemain, alat, tempat, cara_bermain, asal,
	html, mime, encoding, foto;
	/**
	 * Edge length in pixels of one star: 15 density-independent pixels times the screen density.
	 * It is set in onCreate before bintang() reads it.
	 */
	float h;
	Typeface font;
	LinearLayout linearPermainanTop, linearPermainanBottom;
	TextView titlePermainan, textPemain, textAlat, textTempat, textAsal;
	ImageView ivFoto, imageKetangkasan, imageStrategi, imageKepemimpinan, imageWawasan, imageKerjasama, imageKejujuran;
	ImgLoader imageLoader;
	WebView wvCaraBermain;
	WebSettings settingCaraBermain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_permainan);
		// The custom typeface is loaded from the app assets and is applied only to the title.
		font = Typeface.createFromAsset(getAssets(), "fancy.ttf");
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// For example, a density of 1.5 gives 22.5, which bintang() truncates to 22 before
		// multiplying.
		h = 15 * metrics.density;
		// Page template whose single %s receives cara_bermain, with the body text justified.
		// String.format inserts the text verbatim, and a null extra becomes the word null.
		html = "<html><body style=\"text-align:justify\"> %s </body></Html>";
		mime = "text/html";
		encoding = "UTF-8";

		imageLoader = new ImgLoader(getApplicationContext());

		// Every value shown on this screen comes from the launching Intent, and nothing is fetched
		// here.
		id = getIntent().getStringExtra("id");
		nama = getIntent().getStringExtra("nama");
		ketangkasan = getIntent().getStringExtra("ketangkasan");
		strategi = getIntent().getStringExtra("strategi");
		kepemimpinan = getIntent().getStringExtra("kepemimpinan");
		wawasan = getIntent().getStringExtra("wawasan");
		// The extra key is kerja_sama, with an underscore, unlike the field name.
		kerjasama = getIntent().getStringExtra("kerja_sama");
		kejujuran = getIntent().getStringExtra("kejujuran");
		pemain = getIntent().getStringExtra("pemain");
		alat = getIntent().getStringExtra("alat");
		tempat = getIntent().getStringExtra("tempat");
		cara_bermain = getIntent().getStringExtra("cara_bermain");
		asal = getIntent().getStringExtra("asal");
		foto = getIntent().getStringExtra("foto");

		titlePermainan = (TextView) findViewById(R.id.titlePermainan);
		textPemain = (TextView) findViewById(R.id.textPemain);
		textAlat = (TextView) findViewById(R.id.textAlat);
		textTempat = (TextView) findViewById(R.id.textTempat);
		textAsal = (TextView) findViewById(R.id.textAsal);
		ivFoto = (ImageView) findViewById(R.id.imageFoto);
		imageKetangkasan = (ImageView) findViewById(R.id.imageKetangkasan);
		imageStrategi = (ImageView) findViewById(R.id.imageStrategi);
		imageKepemimpinan = (ImageView) findViewById(R.id.imageKepemimpinan);
		imageWawasan = (ImageView) findViewById(R.id.imageWawasan);
		imageKerjasama = (ImageView) findViewById(R.id.imageKerjasama);
		imageKejujuran = (ImageView) findViewById(R.id.imageKejujuran);

		wvCaraBermain = (WebView) findViewById(R.id.wvCaraBermain);

		// Must run after the six rating fields are read and the six image views are found, since
		// it dereferences both.
		bintang();

		linearPermainanTop = (LinearLayout) findViewById(R.id.linearPermainanTop);
		linearPermainanBottom = (LinearLayout) findViewById(R.id.linearPermainanBottom);
		// Category ids 1 to 4 pick matching top and bottom backgrounds. Any other value leaves the
		// backgrounds defined by the layout.
		if (id.equals("1")) {
			linearPermainanTop.setBackgroundResource(R.drawable.bg_outdoor_top);
			linearPermainanBottom.setBackgroundResource(R.drawable.bg_outdoor_bottom);
		} else if (id.equals("2")) {
			linearPermainanTop.setBackgroundResource(R.drawable.bg_indoor_top);
			linearPermainanBottom.setBackgroundResource(R.drawable.bg_indoor_bottom);
		} else if (id.equals("3")) {
			linearPermainanTop.setBackgroundResource(R.drawable.bg_agustus_top);
			linearPermainanBottom.setBackgroundResource(R.drawable.bg_agustus_bottom);
		} else if (id.equals("4")) {
			linearPermainanTop.setBackgroundResource(R.drawable.bg_suit_top);
			linearPermainanBottom.setBackgroundResource(R.drawable.bg_suit_bottom);
		}

		settingCaraBermain = wvCaraBermain.getSettings();
		// Set before loadDataWithBaseURL, so the page is first rendered at this size.
		settingCaraBermain.setDefaultFontSize(12);

		titlePermainan.setText(nama);
		titlePermainan.setTypeface(font);
		// Each label is joined with the raw extra, so a missing extra shows as null after the
		// label.
		textPemain.setText("Pemain : " + pemain);
		textAlat.setText("Alat/Bahan : " + alat);
		textTempat.setText("Tempat : " + tempat);
		textAsal.setText("Asal Daerah : " + asal);
		// Passes the photo reference from the extras, together with the target view, to the
		// loader.
		imageLoader.DisplayImage(foto, ivFoto);

		// Made transparent so whatever sits behind the WebView shows through instead of a white
		// page.
		wvCaraBermain.setBackgroundColor(Color.TRANSPARENT);
		// With a null base URL, the formatted string is loaded as a standalone page in the given
		// MIME type and encoding.
		wvCaraBermain.loadDataWithBaseURL(null, String.format(html, cara_bermain), mime, encoding, null);
	}

	/**
	 * Sets each rating image to the drawable for its star count and resizes it to one star high
	 * and as many stars wide as the count. Values are matched as exact strings. "0" uses the
	 * no_bintang drawable at one star's width, and anything outside "0" to "5" leaves that view's
	 * drawable and size as the layout defines them. The six blocks repeat the same pattern for
	 * ketangkasan, strategi, kepemimpinan, wawasan, kerjasama and kejujuran.
	 */
	private void bintang() {
		// Ketangkasan
		if (ketangkasan.equals("0")) {
			imageKetangkasan.setBackgroundResource(R.drawable.no_bintang);
			// The layout params are changed in place. Because this runs from onCreate before the
			// first layout pass, the new sizes apply when the screen is first measured.
			imageKetangkasan.getLayoutParams().height = (int) h;
			// The cast binds before the multiplication. With h at 22.5 the width is 22 times the
			// star count, so three stars are 66 pixels wide, not 67.
			imageKetangkasan.getLayoutParams().width = (int) h * 1;
		} else if (ketangkasan.equals("1")) {
			imageKetangkasan.setBackgroundResource(R.drawable.bintang1);
			imageKetangkasan.getLayoutParams().height = (int) h;
			imageKetangkasan.getLayoutParams().width = (int) h * 1;
		} else if (ketangkasan.equals("2")) {
			imageKetangkasan.setBackgroundResource(R.drawable.bintang2);
			imageKetangkasan.getLayoutParams().height = (int) h;
			imageKetangkasan.getLayoutParams().width = (int) h * 2;
		} else if (ketangkasan.equals("3")) {
			imageKetangkasan.setBackgroundResource(R.drawable.bintang3);
			imageKetangkasan.getLayoutParams().height = (int) h;
			imageKetangkasan.getLayoutParams().width = (int) h * 3;
		} else if (ketangkasan.equals("4")) {
			imageKetangkasan.setBackgroundResource(R.drawable.bintang4);
			imageKetangkasan.getLayoutParams().height = (int) h;
			imageKetangkasan.getLayoutParams().width = (int) h * 4;
		} else if (ketangkasan.equals("5")) {
			imageKetangkasan.setBackgroundResource(R.drawable.bintang5);
			imageKetangkasan.getLayoutParams().height = (int) h;
			imageKetangkasan.getLayoutParams().width = (int) h * 5;
		}
		// Strategi
		if (strategi.equals("0")) {
			imageStrategi.setBackgroundResource(R.drawable.no_bintang);
			imageStrategi.getLayoutParams().height = (int) h;
			imageStrategi.getLayoutParams().width = (int) h * 1;
		} else if (strategi.equals("1")) {
			imageStrategi.setBackgroundResource(R.drawable.bintang1);
			imageStrategi.getLayoutParams().height = (int) h;
			imageStrategi.getLayoutParams().width = (int) h * 1;
		} else if (strategi.equals("2")) {
			imageStrategi.setBackgroundResource(R.drawable.bintang2);
			imageStrategi.getLayoutParams().height = (int) h;
			imageStrategi.getLayoutParams().width = (int) h * 2;
		} else if (strategi.equals("3")) {
			imageStrategi.setBackgroundResource(R.drawable.bintang3);
			imageStrategi.getLayoutParams().height = (int) h;
			imageStrategi.getLayoutParams().width = (int) h * 3;
		} else if (strategi.equals("4")) {
			imageStrategi.setBackgroundResource(R.drawable.bintang4);
			imageStrategi.getLayoutParams().height = (int) h;
			imageStrategi.getLayoutParams().width = (int) h * 4;
		} else if (strategi.equals("5")) {
			imageStrategi.setBackgroundResource(R.drawable.bintang5);
			imageStrategi.getLayoutParams().height = (int) h;
			imageStrategi.getLayoutParams().width = (int) h * 5;
		}
		// Kepemimpinan
		if (kepemimpinan.equals("0")) {
			imageKepemimpinan.setBackgroundResource(R.drawable.no_bintang);
			imageKepemimpinan.getLayoutParams().height = (int) h;
			imageKepemimpinan.getLayoutParams().width = (int) h * 1;
		} else if (kepemimpinan.equals("1")) {
			imageKepemimpinan.setBackgroundResource(R.drawable.bintang1);
			imageKepemimpinan.getLayoutParams().height = (int) h;
			imageKepemimpinan.getLayoutParams().width = (int) h * 1;
		} else if (kepemimpinan.equals("2")) {
			imageKepemimpinan.setBackgroundResource(R.drawable.bintang2);
			imageKepemimpinan.getLayoutParams().height = (int) h;
			imageKepemimpinan.getLayoutParams().width = (int) h * 2;
		} else if (kepemimpinan.equals("3")) {
			imageKepemimpinan.setBackgroundResource(R.drawable.bintang3);
			imageKepemimpinan.getLayoutParams().height = (int) h;
			imageKepemimpinan.getLayoutParams().width = (int) h * 3;
		} else if (kepemimpinan.equals("4")) {
			imageKepemimpinan.setBackgroundResource(R.drawable.bintang4);
			imageKepemimpinan.getLayoutParams().height = (int) h;
			imageKepemimpinan.getLayoutParams().width = (int) h * 4;
		} else if (kepemimpinan.equals("5")) {
			imageKepemimpinan.setBackgroundResource(R.drawable.bintang5);
			imageKepemimpinan.getLayoutParams().height = (int) h;
			imageKepemimpinan.getLayoutParams().width = (int) h * 5;
		}
		// Wawasan
		if (wawasan.equals("0")) {
			imageWawasan.setBackgroundResource(R.drawable.no_bintang);
			imageWawasan.getLayoutParams().height = (int) h;
			imageWawasan.getLayoutParams().width = (int) h * 1;
		} else if (wawasan.equals("1")) {
			imageWawasan.setBackgroundResource(R.drawable.bintang1);
			imageWawasan.getLayoutParams().height = (int) h;
			imageWawasan.getLayoutParams().width = (int) h * 1;
		} else if (wawasan.equals("2")) {
			imageWawasan.setBackgroundResource(R.drawable.bintang2);
			imageWawasan.getLayoutParams().height = (int) h;
			imageWawasan.getLayoutParams().width = (int) h * 2;
		} else if (wawasan.equals("3")) {
			imageWawasan.setBackgroundResource(R.drawable.bintang3);
			imageWawasan.getLayoutParams().height = (int) h;
			imageWawasan.getLayoutParams().width = (int) h * 3;
		} else if (wawasan.equals("4")) {
			imageWawasan.setBackgroundResource(R.drawable.bintang4);
			imageWawasan.getLayoutParams().height = (int) h;
			imageWawasan.getLayoutParams().width = (int) h * 4;
		} else if (wawasan.equals("5")) {
			imageWawasan.setBackgroundResource(R.drawable.bintang5);
			imageWawasan.getLayoutParams().height = (int) h;
			imageWawasan.getLayoutParams().width = (int) h * 5;
		}
		// Kerjasama
		if (kerjasama.equals("0")) {
			imageKerjasama.setBackgroundResource(R.drawable.no_bintang);
			imageKerjasama.getLayoutParams().height = (int) h;
			imageKerjasama.getLayoutParams().width = (int) h * 1;
		} else if (kerjasama.equals("1")) {
			imageKerjasama.setBackgroundResource(R.drawable.bintang1);
			imageKerjasama.getLayoutParams().height = (int) h;
			imageKerjasama.getLayoutParams().width = (int) h * 1;
		} else if (kerjasama.equals("2")) {
			imageKerjasama.setBackgroundResource(R.drawable.bintang2);
			imageKerjasama.getLayoutParams().height = (int) h;
			imageKerjasama.getLayoutParams().width = (int) h * 2;
		} else if (kerjasama.equals("3")) {
			imageKerjasama.setBackgroundResource(R.drawable.bintang3);
			imageKerjasama.getLayoutParams().height = (int) h;
			imageKerjasama.getLayoutParams().width = (int) h * 3;
		} else if (kerjasama.equals("4")) {
			imageKerjasama.setBackgroundResource(R.drawable.bintang4);
			imageKerjasama.getLayoutParams().height = (int) h;
			imageKerjasama.getLayoutParams().width = (int) h * 4;
		} else if (kerjasama.equals("5")) {
			imageKerjasama.setBackgroundResource(R.drawable.bintang5);
			imageKerjasama.getLayoutParams().height = (int) h;
			imageKerjasama.getLayoutParams().width = (int) h * 5;
		}
		// Kejujuran
		if (kejujuran.equals("0")) {
			imageKejujuran.setBackgroundResource(R.drawable.no_bintang);
			imageKejujuran.getLayoutParams().height = (int) h;
			imageKejujuran.getLayoutParams().width = (int) h * 1;
		} else if (kejujuran.equals("1")) {
			imageKejujuran.setBackgroundResource(R.drawable.bintang1);
			imageKejujuran.getLayoutParams().height = (int) h;
			imageKejujuran.getLayoutParams().width = (int) h * 1;
		} else if (kejujuran.equals("2")) {
			imageKejujuran.setBackgroundResource(R.drawable.bintang2);
			imageKejujuran.getLayoutParams().height = (int) h;
			imageKejujuran.getLayoutParams().width = (int) h * 2;
		} else if (kejujuran.equals("3")) {
			imageKejujuran.setBackgroundResource(R.drawable.bintang3);
			imageKejujuran.getLayoutParams().height = (int) h;
			imageKejujuran.getLayoutParams().width = (int) h * 3;
		} else if (kejujuran.equals("4")) {
			imageKejujuran.setBackgroundResource(R.drawable.bintang4);
			imageKejujuran.getLayoutParams().height = (int) h;
			imageKejujuran.getLayoutParams().width = (int) h * 4;
		} else if (kejujuran.equals("5")) {
			imageKejujuran.setBackgroundResource(R.drawable.bintang5);
			imageKejujuran.getLayoutParams().height = (int) h;
			imageKejujuran.getLayoutParams().width = (int) h * 5;
		}
	}

}

/*
 * Shows the games of one category: the launching intent supplies a category id and name, the id
 * picks the header and footer backgrounds, and the name becomes the title in a font loaded from
 * assets. If the connection check passes, a background task downloads that category's games into
 * arrayDetailKategori, one string map per game. Only after the task returns does onPostExecute
 * wrap that list in the adapter on the UI thread. The search field filters that adapter as the
 * user types, and onPostExecute also applies any text typed before the list arrived.
 */
package resti.skripsi.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resti.skripsi.adapter.DetailKategoriAdapter;
import resti.skripsi.connection.CheckConnection;
import resti.skripsi.connection.JSONParser;
import resti.skripsi.permainanmobile.R;

public class DetailKategoriActivity extends Activity {

	/**
	 * TAG names the array inside the response; the download appends "?id_kategori=" and the
	 * category id to URL, so id "2" requests detail_kategori.php?id_kategori=2.
	 */
	private final String TAG = "data_permainan", URL = "http://game-catalog.example/json/detail_kategori.php";
	/**
	 * Each name is used twice: as the field read from every JSON game object and as the key under
	 * which that value is stored in the game's map.
	 */
	public static final String NAMA = "nama", KETANGKASAN = "ketangkasan",
			KEPEMIMPINAN = "kepemimpinan", KERJA_SAMA = "kerja_sama",
			STRATEGI = "strategi", WAWASAN = "wawasan",
			KEJUJURAN = "kejujuran", PEMAIN = "pemain", ALAT = "alat",
			TEMPAT = "tempat", CARA_BERMAIN = "cara_bermain", ASAL = "asal",
			FOTO = "foto";

	TextView tvTitle;

	DetailKategoriAdapter adapter;
	LinearLayout linearKategoriTop, linearKategoriBottom;
	Typeface font;

	EditText textSearchKategori;
	CheckConnection checkConnection;
	ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> arrayDetailKategori;
	ListView lvDetailKategori;
	JSONObject jsonobject;
	JSONArray jsonarray;
	/**
	 * Both come from the intent extras "id" and "nama"; id chooses the backgrounds, is sent as the
	 * query parameter and is handed to the adapter.
	 */
	String id, nama;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_kategori);

		font = Typeface.createFromAsset(getAssets(), "fancy.ttf");

		tvTitle = (TextView) findViewById(R.id.titleKategori);
		lvDetailKategori = (ListView) findViewById(R.id.lvDetailKategori);
		linearKategoriTop = (LinearLayout) findViewById(R.id.linearKategoriTop);
		linearKategoriBottom = (LinearLayout) findViewById(R.id.linearKategoriBottom);
		textSearchKategori = (EditText) findViewById(R.id.textSearchKategori);

		pDialog = new ProgressDialog(this);
		arrayDetailKategori = new ArrayList<HashMap<String, String>>();

		checkConnection = new CheckConnection(getApplicationContext());
		// The "id" extra must be present, because id.equals is called on it just below.
		id = getIntent().getStringExtra("id");
		nama = getIntent().getStringExtra("nama");

		// Ids "1" to "4" each select a matching top and bottom drawable; any other id keeps the
		// backgrounds set in the layout.
		if (id.equals("1")) {
			linearKategoriTop.setBackgroundResource(R.drawable.bg_outdoor_top);
			linearKategoriBottom.setBackgroundResource(R.drawable.bg_outdoor_bottom);
		} else if (id.equals("2")) {
			linearKategoriTop.setBackgroundResource(R.drawable.bg_indoor_top);
			linearKategoriBottom.setBackgroundResource(R.drawable.bg_indoor_bottom);
		} else if (id.equals("3")) {
			linearKategoriTop.setBackgroundResource(R.drawable.bg_agustus_top);
			linearKategoriBottom.setBackgroundResource(R.drawable.bg_agustus_bottom);
		} else if (id.equals("4")) {
			linearKategoriTop.setBackgroundResource(R.drawable.bg_suit_top);
			linearKategoriBottom.setBackgroundResource(R.drawable.bg_suit_bottom);
		}

		tvTitle.setText(nama);
		tvTitle.setTypeface(font);

		// Offline, only the toast is shown and no download starts, so the adapter stays null and
		// typed search text ends in the catch below.
		if (!checkConnection.checkInternetConnection())
			Toast.makeText(getApplicationContext(), "No Internet Connection",
					Toast.LENGTH_SHORT).show();
		else
			new DownloadDetailKategori().execute();

		textSearchKategori.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
									  int arg3) {

				// The adapter exists only after the download finishes; text typed earlier throws a
				// NullPointerException that is caught here, and the download applies the text.
				try {
					if (arrayDetailKategori != null)
						adapter.getFilter().filter(cs);
				} catch (NullPointerException exc) {
					exc.printStackTrace();
				} catch (Exception exc) {
					exc.printStackTrace();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	private class DownloadDetailKategori extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the worker thread, so the network request does not block the UI.
			jsonobject = JSONParser.getJSONfromURL(URL + "?id_kategori=" + id);

			try {
				// A missing key or unreadable field throws JSONException, which ends the loop;
				// games added to the list before that point are still shown.
				jsonarray = jsonobject.getJSONArray(TAG);
				for (int i = 0; i < jsonarray.length(); i++) {
					// The jsonobject field is reused to hold the current array element once the
					// response object is no longer needed.
					jsonobject = jsonarray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					
					map.put(NAMA, jsonobject.getString(NAMA));
					map.put(KETANGKASAN, jsonobject.getString(KETANGKASAN));
					map.put(KEPEMIMPINAN, jsonobject.getString(KEPEMIMPINAN));
					map.put(KERJA_SAMA, jsonobject.getString(KERJA_SAMA));
					map.put(STRATEGI, jsonobject.getString(STRATEGI));
					map.put(WAWASAN, jsonobject.getString(WAWASAN));
					map.put(KEJUJURAN, jsonobject.getString(KEJUJURAN));
					
					map.put(PEMAIN, jsonobject.getString(PEMAIN));
					map.put(ALAT, jsonobject.getString(ALAT));
					map.put(TEMPAT, jsonobject.getString(TEMPAT));
					map.put(CARA_BERMAIN, jsonobject.getString(CARA_BERMAIN));
					
					map.put(ASAL, jsonobject.getString(ASAL));
					map.put(FOTO, jsonobject.getString(FOTO));
					
					// Every map added here holds all thirteen keys, each with a string value.
					arrayDetailKategori.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.setTitle("Please Wait!");
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// Cancelable lets the user dismiss the dialog while the download is still running.
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected void onPostExecute(Void args) {
			// The dialog is cancelable; if the user dismissed it the list is still shown, and
			// text typed before it came is applied.
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// The adapter receives the list filled by doInBackground, plus the category id.
			adapter = new DetailKategoriAdapter(
					DetailKategoriActivity.this, arrayDetailKategori, id);
			lvDetailKategori.setAdapter(adapter);
			adapter.getFilter().filter(textSearchKategori.getText().toString());
		}
	}
}

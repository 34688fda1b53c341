/*
 * Lists the game categories. When the connection check passes, a background task downloads one
 * JSON object and copies each element of its "data_kategori" array into a map holding "id" and
 * "kategori". onPostExecute then attaches a KategoriAdapter over that list. The list is written
 * only on the worker thread and handed to the adapter only after the task finishes, so the adapter
 * never sees it while it is still growing.
 */
package resti.skripsi.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resti.skripsi.adapter.KategoriAdapter;
import resti.skripsi.connection.CheckConnection;
import resti.skripsi.connection.JSONParser;
import resti.skripsi.permainanmobile.R;

public class KategoriActivity extends Activity {

	/**
	 * Unlike the detail screen, this URL is requested with no query parameters; TAG names the
	 * array in the response.
	 */
	private String TAG = "data_kategori", URL = "http://game-catalog.example/json/kategori.php";
	/**
	 * These keys are used both to read each JSON category and to store its values in the map given
	 * to the adapter.
	 */
	public static final String ID = "id", KATEGORI = "kategori";
	
	KategoriAdapter adapter;
	CheckConnection checkConnection;
	ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> arrayKategori;
	ListView lvKategori;
	JSONObject jsonobject;
	JSONArray jsonarray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kategori);
		
		lvKategori = (ListView) findViewById(R.id.lvKategori);
		arrayKategori = new ArrayList<HashMap<String, String>>();
		pDialog = new ProgressDialog(this);

		checkConnection = new CheckConnection(getApplicationContext());

		// Offline, only a toast appears and no adapter is set, so the list stays empty.
		if (!checkConnection.checkInternetConnection())
			Toast.makeText(getApplicationContext(), "No Internet Connection",
					Toast.LENGTH_SHORT).show();
		else
			new DownloadKategori().execute();
	}

	private class DownloadKategori extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			jsonobject = JSONParser.getJSONfromURL(URL);
			
			try {
				// A JSONException stops the loop, but categories already added are still passed to
				// the adapter.
				jsonarray = jsonobject.getJSONArray(TAG);
				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					// The jsonobject field is overwritten with the current array element on each
					// pass.
					jsonobject = jsonarray.getJSONObject(i);
					map.put(ID, jsonobject.getString(ID));
					map.put(KATEGORI, jsonobject.getString(KATEGORI));
					arrayKategori.add(map);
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
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected void onPostExecute(Void args) {
			// The dialog can be cancelled; the list is attached either way.
			if (pDialog.isShowing()) {
				pDialog.dismiss();				
			}
			adapter = new KategoriAdapter(KategoriActivity.this, arrayKategori);
			lvKategori.setAdapter(adapter);
		}
	}
}

/*
 * Downloads a list of videos as JSON on a background thread and turns each entry into a map of id,
 * title and YouTube id. The maps are shown in a ListView through VideoAdapter, and a text field
 * filters the list as the user types. arrayVideo is created in onCreate, filled only in
 * doInBackground, and handed to the adapter in onPostExecute. Without a connection only a toast
 * appears, the download never starts and the adapter stays null.
 */
package resti.skripsi.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resti.skripsi.adapter.VideoAdapter;
import resti.skripsi.connection.CheckConnection;
import resti.skripsi.connection.JSONParser;
import resti.skripsi.permainanmobile.R;

public class VideoActivity extends Activity {

	/**
	 * These strings serve both as the field names read from each JSON object and as the keys of
	 * the maps given to the adapter.
	 */
	public static final String TITLE = "title";
	public static final String ID = "id";
	public static final String ID_YOUTUBE = "id_youtube";

	ArrayList<HashMap<String, String>> arrayVideo;
	VideoAdapter adapter;
	ListView lvVideo;
	EditText textSearchVideo;
	// url to get all videos list
	private String URL = "http://games-server.example/json/video.php";
	/**
	 * Name of the array inside the returned JSON object.
	 */
	private String TAG = "data_video";
	JSONObject jsonobject;
	JSONArray jsonarray;
	CheckConnection checkConnection;
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);

		lvVideo = (ListView) findViewById(R.id.lvVideo);
		textSearchVideo = (EditText) findViewById(R.id.textSearchVideo);
		pDialog = new ProgressDialog(VideoActivity.this);
		arrayVideo = new ArrayList<HashMap<String, String>>();
		checkConnection = new CheckConnection(getApplicationContext());
		// Checked only once, in onCreate, so connecting later does not start the download until
		// the activity is created again.
		if (!checkConnection.checkInternetConnection()) {
			Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
		} else {
			new DownloadVideo().execute();
		}
		textSearchVideo.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering works through the adapter, which exists only after the download
				// finishes. Typing before then throws, and the exception is caught here; the
				// download applies the text when it ends.
				try {
					if (arrayVideo != null) {
						adapter.getFilter().filter(s);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	private class DownloadVideo extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.setTitle("Please Wait!");
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// Cancelable, so back hides the dialog while the download keeps running.
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The shared jsonobject field first holds the whole response, then is overwritten by
			// each array element in turn.
			jsonobject = JSONParser.getJSONfromURL(URL);
			try {
				jsonarray = jsonobject.getJSONArray(TAG);
				for (int i = 0; i < jsonarray.length(); i++) {
					jsonobject = jsonarray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();

					map.put(ID, jsonobject.getString(ID));
					map.put(TITLE, jsonobject.getString(TITLE));
					map.put(ID_YOUTUBE, jsonobject.getString(ID_YOUTUBE));
					arrayVideo.add(map);
				}
			} catch (JSONException e) {
				// A malformed entry stops the loop. Entries already added stay in the list, and
				// the adapter still shows them.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// The adapter is created only here, on the UI thread, after the list is fully
			// built, also when back has cancelled the dialog. Text typed before then is applied.
			adapter = new VideoAdapter(VideoActivity.this, arrayVideo);
			lvVideo.setAdapter(adapter);
			adapter.getFilter().filter(textSearchVideo.getText().toString());
		}
	}
}

package resti.skripsi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import resti.skripsi.permainanmobile.R;

/**
 * Plays one game video. The title and the YouTube id arrive as String extras; the video plays in a
 * WebView showing YouTube's embed page for that id.
 */
public class DetailVideoActivity extends Activity {

	private String URL = "https://www.youtube.com/embed/";

	String title, id_youtube;
	TextView textTitle;
	WebView yv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_video);

		title = getIntent().getStringExtra("title");
		id_youtube = getIntent().getStringExtra("id_youtube");

		textTitle = (TextView) findViewById(R.id.textTitle);
		yv = (WebView) findViewById(R.id.yv);

		textTitle.setText(title);
		// The embed page plays the video with JavaScript; the chrome client lets it play inline.
		yv.getSettings().setJavaScriptEnabled(true);
		yv.setWebChromeClient(new WebChromeClient());
		yv.loadUrl(URL + id_youtube);
	}
}

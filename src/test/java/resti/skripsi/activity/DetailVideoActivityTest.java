package resti.skripsi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import resti.skripsi.permainanmobile.R;

@RunWith(RobolectricTestRunner.class)
public class DetailVideoActivityTest extends CatalogueServerTest {

	@Test
	public void aTappedVideoShowsItsTitleAndLoadsItsEmbedPage() throws Exception {
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
		loaded(video, R.id.lvVideo).getAdapter().getView(2, null, null).performClick();
		DetailVideoActivity detail = next(video, DetailVideoActivity.class);
		assertEquals("Cara Bermain Congklak", ((TextView) detail.findViewById(R.id.textTitle)).getText().toString());
		WebView yv = (WebView) detail.findViewById(R.id.yv);
		assertEquals("https://www.youtube.com/embed/cngklkMain3", shadowOf(yv).getLastLoadedUrl());
	}
}

package resti.skripsi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import resti.skripsi.adapter.DetailKategoriAdapter;
import resti.skripsi.permainanmobile.R;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends CatalogueServerTest {

	static String text(ListView lv, int position) {
		return ((TextView) lv.getAdapter().getView(position, null, lv)).getText().toString();
	}

	static void search(Activity activity, int box, ListView lv, String s, int count) throws InterruptedException {
		((EditText) activity.findViewById(box)).setText(s);
		idleUntil(() -> lv.getAdapter().getCount() == count);
		assertEquals(count, lv.getAdapter().getCount());
	}

	@Test
	public void categoriesListTheServerCategoriesAndATapOpensThatCategory() throws Exception {
		KategoriActivity kategori = Robolectric.buildActivity(KategoriActivity.class).setup().get();
		ListView lv = loaded(kategori, R.id.lvKategori);
		assertEquals(4, lv.getAdapter().getCount());
		TextView row = (TextView) lv.getAdapter().getView(1, null, lv);
		assertEquals("Permainan Indoor", row.getText().toString());
		ShadowTypeface font = (ShadowTypeface) shadowOf(row.getTypeface());
		assertEquals("fancy.ttf", font.getFontDescription().getFamilyName());

		row.performClick();
		Intent intent = shadowOf(kategori).peekNextStartedActivity();
		assertEquals("2", intent.getStringExtra("id"));
		assertEquals("Permainan Indoor", intent.getStringExtra("nama"));
	}

	@Test
	public void gamesOfACategoryAreSearchableAndAFoundGameOpensWithItsRatings() throws Exception {
		KategoriActivity kategori = Robolectric.buildActivity(KategoriActivity.class).setup().get();
		loaded(kategori, R.id.lvKategori).getAdapter().getView(1, null, null).performClick();
		DetailKategoriActivity games = next(kategori, DetailKategoriActivity.class);
		assertEquals("Permainan Indoor", ((TextView) games.findViewById(R.id.titleKategori)).getText().toString());
		assertEquals(R.drawable.bg_indoor_top,
				shadowOf(games.findViewById(R.id.linearKategoriTop).getBackground()).getCreatedFromResId());
		ListView lv = loaded(games, R.id.lvDetailKategori);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("Congklak", text(lv, 0));
		assertEquals("Bekel", text(lv, 1));

		search(games, R.id.textSearchKategori, lv, "BEK", 1);
		assertEquals("Bekel", text(lv, 0));
		// the filter thread fills a list of its own; the one the UI thread reads is not emptied
		assertEquals(2, games.arrayDetailKategori.size());
		search(games, R.id.textSearchKategori, lv, "sodor", 0);
		search(games, R.id.textSearchKategori, lv, "", 2);
		search(games, R.id.textSearchKategori, lv, "klak", 1);
		lv.getAdapter().getView(0, null, lv).performClick();
		Intent intent = shadowOf(games).getNextStartedActivity();
		assertEquals("Congklak", intent.getStringExtra("nama"));
		assertEquals("5", intent.getStringExtra("strategi"));
		assertEquals("0", intent.getStringExtra("kerja_sama"));
	}

	@Test
	public void videosAreSearchableAndAFoundVideoOpensWithItsId() throws Exception {
		// The download waits until back has cancelled the loading dialog; the list still comes.
		ArrayList<Runnable> download = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(download::add);
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
		ShadowDialog.getLatestDialog().cancel();
		download.forEach(Runnable::run);
		ListView lv = loaded(video, R.id.lvVideo);
		assertEquals(5, lv.getAdapter().getCount());
		search(video, R.id.textSearchVideo, lv, "balap", 1);
		assertEquals(5, video.arrayVideo.size());
		lv.getAdapter().getView(0, null, lv).performClick();
		Intent intent = shadowOf(video).getNextStartedActivity();
		assertEquals(DetailVideoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Lomba Balap Karung 17 Agustus", intent.getStringExtra("title"));
		assertEquals("blpKarung17", intent.getStringExtra("id_youtube"));
	}

	/**
	 * The KMP search: a match may start inside a failed partial match, case is ignored, a string
	 * found nowhere empties the list and an empty one shows all.
	 */
	@Test
	public void searchMatchesAnyPartOfTheNameInAnyCase() throws Exception {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (String nama : new String[] { "Aabab", "abaab", "xaab" }) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("nama", nama);
			rows.add(row);
		}
		DetailKategoriAdapter adapter = new DetailKategoriAdapter(RuntimeEnvironment.getApplication(), rows, "1");
		String[][] cases = { { "ABAB", "Aabab" }, { "aab", "Aabab abaab xaab" }, { "baa", "abaab" }, { "aabb", "" },
				{ "", "Aabab abaab xaab" } };
		for (String[] c : cases) {
			boolean[] done = { false };
			adapter.getFilter().filter(c[0], count -> done[0] = true);
			idleUntil(() -> done[0]);
			String shown = "";
			for (int i = 0; i < adapter.getCount(); i++)
				shown += (i > 0 ? " " : "") + ((TextView) adapter.getView(i, null, null)).getText();
			assertEquals(c[0], c[1], shown);
		}
	}

	@Test
	public void offlineEachScreenSaysSoAndLoadsNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent games = new Intent().putExtra("id", "1").putExtra("nama", "Permainan Outdoor");
		Activity[] screens = { Robolectric.buildActivity(KategoriActivity.class).setup().get(),
				Robolectric.buildActivity(DetailKategoriActivity.class, games).setup().get(),
				Robolectric.buildActivity(VideoActivity.class).setup().get() };
		int[] lists = { R.id.lvKategori, R.id.lvDetailKategori, R.id.lvVideo };
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < screens.length; i++) {
			assertNull(((ListView) screens[i].findViewById(lists[i])).getAdapter());
		}
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anUnreachableServerGivesAnEmptyList() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			KategoriActivity kategori = Robolectric.buildActivity(KategoriActivity.class).setup().get();
			assertEquals(0, loaded(kategori, R.id.lvKategori).getAdapter().getCount());
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
	}
}

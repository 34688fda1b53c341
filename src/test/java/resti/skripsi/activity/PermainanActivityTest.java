package resti.skripsi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTypeface;

import resti.skripsi.permainanmobile.R;

@RunWith(RobolectricTestRunner.class)
public class PermainanActivityTest extends CatalogueServerTest {

	static String text(PermainanActivity game, int view) {
		return ((TextView) game.findViewById(view)).getText().toString();
	}

	static void assertStars(PermainanActivity game, int view, int drawable, int stars) {
		View image = game.findViewById(view);
		int h = (int) (15 * game.getResources().getDisplayMetrics().density);
		assertEquals(drawable, shadowOf(image.getBackground()).getCreatedFromResId());
		assertEquals(h, image.getLayoutParams().height);
		assertEquals(h * stars, image.getLayoutParams().width);
	}

	static boolean showsNoImg(ImageView photo) {
		return shadowOf(photo.getDrawable()).getCreatedFromResId() == R.drawable.no_img;
	}

	/** The intent of a tap on Egrang, the second game of the first category. */
	static Intent tapOnEgrang() throws Exception {
		KategoriActivity kategori = Robolectric.buildActivity(KategoriActivity.class).setup().get();
		loaded(kategori, R.id.lvKategori).getAdapter().getView(0, null, null).performClick();
		DetailKategoriActivity games = next(kategori, DetailKategoriActivity.class);
		loaded(games, R.id.lvDetailKategori).getAdapter().getView(1, null, null).performClick();
		return shadowOf(games).getNextStartedActivity();
	}

	@Test
	public void aTappedGameShowsItsDetailsRatingsRulesAndPhoto() throws Exception {
		PermainanActivity game = Robolectric.buildActivity(PermainanActivity.class, tapOnEgrang()).setup().get();

		assertEquals("Egrang", text(game, R.id.titlePermainan));
		ShadowTypeface font = (ShadowTypeface) shadowOf(((TextView) game.findViewById(R.id.titlePermainan)).getTypeface());
		assertEquals("fancy.ttf", font.getFontDescription().getFamilyName());
		assertEquals("Pemain : 1 orang atau lebih", text(game, R.id.textPemain));
		assertEquals("Alat/Bahan : Sepasang bambu berpijakan", text(game, R.id.textAlat));
		assertEquals("Tempat : Halaman", text(game, R.id.textTempat));
		assertEquals("Asal Daerah : Jawa Barat", text(game, R.id.textAsal));
		assertStars(game, R.id.imageKetangkasan, R.drawable.bintang5, 5);
		assertStars(game, R.id.imageKepemimpinan, R.drawable.no_bintang, 1);
		assertStars(game, R.id.imageKerjasama, R.drawable.bintang1, 1);
		assertStars(game, R.id.imageStrategi, R.drawable.bintang2, 2);
		assertStars(game, R.id.imageWawasan, R.drawable.bintang1, 1);
		assertStars(game, R.id.imageKejujuran, R.drawable.bintang3, 3);
		assertTrue(shadowOf((WebView) game.findViewById(R.id.wvCaraBermain)).getLastLoadDataWithBaseURL().data
				.contains("<p>Pemain naik ke pijakan bambu"));
		assertEquals(R.drawable.bg_outdoor_top,
				shadowOf(game.findViewById(R.id.linearPermainanTop).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bg_outdoor_bottom,
				shadowOf(game.findViewById(R.id.linearPermainanBottom).getBackground()).getCreatedFromResId());

		ImageView photo = (ImageView) game.findViewById(R.id.imageFoto);
		idleUntil(() -> !showsNoImg(photo));
		// egrang.png in the stand-in's images folder is one solid colour
		assertEquals(0xFF6D4C41, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void aFailedPhotoDownloadKeepsNoImg() throws Exception {
		Intent intent = tapOnEgrang().putExtra("foto", "http://games.example/adminwebsite/images/none.png");
		// the download runs at once, so its result is posted before the looper idles
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		PermainanActivity game = Robolectric.buildActivity(PermainanActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(showsNoImg((ImageView) game.findViewById(R.id.imageFoto)));
	}
}

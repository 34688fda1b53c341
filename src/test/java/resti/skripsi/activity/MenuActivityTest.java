package resti.skripsi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import resti.skripsi.permainanmobile.R;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	private MenuActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("resti.skripsi.permainanmobile");
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
	}

	private String opened(MenuActivity menu, int button) {
		menu.findViewById(button).performClick();
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void buttonsOpenTheirScreensAndBackAsksBeforeExit() {
		MenuActivity menu = launch();
		assertEquals(KategoriActivity.class.getName(), opened(menu, R.id.btnKategori));
		assertEquals(VideoActivity.class.getName(), opened(menu, R.id.btnVideo));
		assertEquals(AboutActivity.class.getName(), opened(menu, R.id.btnAbout));

		menu.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit application?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aboutShowsTheAboutText() {
		MenuActivity menu = launch();
		menu.findViewById(R.id.btnAbout).performClick();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.about),
				View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		assertTrue(found.get(0).isShown());
	}
}

package resti.skripsi.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import catalog.CatalogServer;

/**
 * Starts the stand-in catalogue server and points the app's http requests at it through the
 * JVM's proxy setting, as the README does.
 */
public abstract class CatalogueServerTest {

	static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = CatalogServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the main looper, while background downloads go on, until done or about ten seconds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	static ListView loaded(Activity activity, int list) throws InterruptedException {
		ListView lv = (ListView) activity.findViewById(list);
		idleUntil(() -> lv.getAdapter() != null);
		assertNotNull(lv.getAdapter());
		return lv;
	}

	/** Opens the activity that the given one started last, with the intent it was started with. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}
}

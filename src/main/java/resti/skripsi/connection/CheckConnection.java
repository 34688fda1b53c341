package resti.skripsi.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before a screen downloads its data.
 */
public class CheckConnection {

	Context context;

	public CheckConnection(Context context) {
		this.context = context;
	}

	public boolean checkInternetConnection() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

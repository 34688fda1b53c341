package resti.skripsi.connection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Downloads a JSON object from the server with an HTTP GET.
 */
public class JSONParser {

	/**
	 * Returns the body of url as a JSONObject. A failed request or a body that is no JSON object
	 * gives an empty JSONObject, so the caller's getJSONArray throws its JSONException.
	 */
	public static JSONObject getJSONfromURL(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			reader.close();
			connection.disconnect();
			return new JSONObject(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}
}

package resti.skripsi.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import resti.skripsi.permainanmobile.R;

/**
 * Loads a picture from the server into an ImageView, showing no_img until it arrives.
 */
public class ImgLoader {

	Context context;

	public ImgLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		imageView.setImageResource(R.drawable.no_img);
		new DownloadImage(imageView).execute(url);
	}

	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
		ImageView imageView;

		DownloadImage(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				InputStream is = new URL(params[0]).openStream();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A failed download or an undecodable picture keeps no_img.
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
		}
	}
}

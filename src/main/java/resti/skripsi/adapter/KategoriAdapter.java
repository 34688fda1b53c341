/*
 * Shows one list row per map in the given list, with its "kategori" value as the row text. Tapping
 * a row opens DetailKategoriActivity, passing that map's "id" and "kategori" values as the "id"
 * and "nama" extras.
 */
package resti.skripsi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import resti.skripsi.activity.DetailKategoriActivity;
import resti.skripsi.permainanmobile.R;

public class KategoriAdapter extends BaseAdapter{

	Context context;
	ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;
	Intent i;
	Typeface font;
	
	/**
	 * The list is kept by reference, not copied, so getCount and getView read whatever it holds at
	 * the time they run.
	 */
	public KategoriAdapter(Context context, ArrayList<HashMap<String, String>> arrayKategori) {
		this.context = context;
		data = arrayKategori;
	}

	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * convertView is ignored, so each call inflates a new row and loads the font asset again.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		font = Typeface.createFromAsset(context.getAssets(), "fancy.ttf");
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.list_kategori, parent, false);
		HashMap<String, String> result = data.get(position);
		TextView tvList = (TextView) row.findViewById(R.id.listKategori);
		tvList.setText(result.get("kategori"));
		tvList.setTypeface(font);
		tvList.setTextColor(Color.BLACK);
		/*
		 * Method onClick digunakan ketika user mengklik salah satu kategori pada ListView
		 * dan akan menampilkan layout detail kategori setelah di-intial pada layout detail kategori
		 */
		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map is read again when the row is tapped, using the position captured when
				// the row was built.
				HashMap<String, String> result = data.get(position);
				i = new Intent(context, DetailKategoriActivity.class);
				i.putExtra("id", result.get("id"));
				i.putExtra("nama", result.get("kategori"));
				context.startActivity(i);
			}
		});
		
		return row;
	}

}

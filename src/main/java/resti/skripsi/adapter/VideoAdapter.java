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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import resti.skripsi.activity.DetailVideoActivity;
import resti.skripsi.permainanmobile.R;

/**
 * List adapter for game videos, searchable by title with a KMP substring match.
 */
public class VideoAdapter extends BaseAdapter implements Filterable {
	
	Context context;
	ArrayList<HashMap<String, String>> data;
	ArrayList<HashMap<String, String>> allData;		// data untuk menyimpan data asli yang digunakan untuk disimpan filtered value
	private ItemsFilter mFilter;					// untuk menyimpan filtered value
	LayoutInflater inflater;
	Intent i;
	Typeface font;
	
	String[] arrayKMP;
	private int[] failure;							// menyimpan header kmp sebagai jumlah "kesalahan terbaik"
	
	/*
	 * Pada method construktor adapter hasil get data di bawah akan ditampung ke dalam variabel data
	 */
	public VideoAdapter(Context context, ArrayList<HashMap<String, String>> arrayVideo){
		this.context = context;
		data = arrayVideo;
		// clone() makes a shallow copy, so allData keeps every row whatever data later
		// holds. The maps inside are shared by both lists.
		allData = (ArrayList<HashMap<String, String>>) data.clone();	// menyimpan salinan data untuk melakukan filter via pencarian searchview
	}
	
	// method getCount untuk memberikan nilai ukuran kepada variabel data
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no row data, so callers read rows from data directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	// variabel View digunakan untuk mengenali layout tiap list row
	// tiap list row pada layout dikenali oleh adapter sebagai View
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		font = Typeface.createFromAsset(context.getAssets(), "fancy.ttf");
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.list_video, parent, false);
		TextView tvListVideo = (TextView) row.findViewById(R.id.listVideo);
		HashMap<String, String> result = data.get(position);
		tvListVideo.setText(result.get("title"));
		tvListVideo.setTypeface(font);
		tvListVideo.setTextColor(Color.BLACK);
		/*
		 * Method onClick digunakan ketika user mengklik salah satu video permainan pada ListView
		 * dan akan menampilkan layout detail video setelah di-intial pada layout detail video
		 */
		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is looked up when the user clicks, so it follows whatever data holds at
				// that moment. Only its title and id_youtube are passed on.
				HashMap<String, String> result = data.get(position);
				i = new Intent(context, DetailVideoActivity.class);
				i.putExtra("title", result.get("title"));
				i.putExtra("id_youtube", result.get("id_youtube"));
				context.startActivity(i);
			}
		});
		return row;
	}
	
	/*
	 * method getFilter() dan kelas ItemsFilter merupakan method bawaan dari kelas Filterable
	 * yang telah di-implementasikan ke dalam adapter
	 * dengan class ItemsFilter sebagai pewarisnya (inheritance)
	 *  */
	@Override
	public Filter getFilter() {
		if (mFilter == null){
			// The filter is created once and reused, so repeated calls share one filter instance.
			mFilter = new ItemsFilter();
		}
		return mFilter;
	}
	
	private class ItemsFilter extends Filter{
		
		 /*
		 * method convertResultToString digunakan untuk mengkonversi hasil filter
		 * (HashMap) menjadi tipe data String
		 */
		public String convertResultToString(Object resultValue) {
			// Returns the row's title string, or null if the map has no "title" key.
			return ((HashMap<String, String>) resultValue).get("title");
        }
		
		/*
		 * method performFiltering digunakan untuk melakukan filter apabila user mengisikan
		 * keyword ke dalam SearchView
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (constraint != null) {
                ArrayList<HashMap<String, String>> tmpAllData = allData;
                // The rows found go into a new list, so data, which the ListView reads on the UI
                // thread, stays as it is until publishResults swaps the list in.
                ArrayList<HashMap<String, String>> tmpDataShown = new ArrayList<HashMap<String, String>>();
          
                // arrayKMP[j] holds the title of allData row j, so both indexes stay aligned.
                arrayKMP = new String[tmpAllData.size()];
                for (int j=0; j<tmpAllData.size(); j++){
                	arrayKMP[j] = tmpAllData.get(j).get("title");
                }
              
                if (constraint.length() > 0) {
                	// menghitung panjang karakter yang di-input
	            		for (int j=0; j<tmpAllData.size(); j++){
	            			// failure needs one slot per pattern character, and fail must fill it
	            			// before posMatch reads it. Both strings are lowercased, so the match
	            			// ignores case.
	            			failure = new int[constraint.length()];
	            			// menyimpan kemungkinan pencarian header KMP
	            			fail(constraint.toString().toLowerCase());	
	            			//memanggil method KMP di bawah
	        				int k = posMatch(arrayKMP[j].toLowerCase(), constraint.toString().toLowerCase());
	        				// apabila nilai pengecekan fungsi posmatch tidak sama dengan -1, 
	        				// maka baris utuh dari allData akan disimpan ke dalam list row
	        				if (k != -1){
	        					tmpDataShown.add(tmpAllData.get(j));
	        				}
	        				
	            		}
					
				} else {
					// apabila user tidak mengisikan keyword, maka data yang telah ada sebelumnya akan dimasukkan
                    // ke dalam list row, tampungan tmpDataShown akan diisi terlebih dahulu
                    // dan tampungan ini akan ditampilkan ke dalam ListView
                    for (int l=0; l<tmpAllData.size(); l++){
                        // An empty constraint is contained in every string, so this branch puts
                        // every title back.
                        if (arrayKMP[l].toLowerCase().contains(constraint.toString().toLowerCase())){
        					// baris utuh yang telah ada dimasukkan ke dalam list row untuk ditampilkan ke dalam ListView
        					tmpDataShown.add(tmpAllData.get(l));
                        }
                    }
				}
                filterResults.values = tmpDataShown;
                filterResults.count = tmpDataShown.size();
                
            } else {
                filterResults = new FilterResults();
            }
            
            return filterResults;
        }

		/*
		 * method publishResults digunakan untuk menampilkan data ke dalam ListView
		 * dengan notifyDataSetChanged
		 */
		@Override
		protected void publishResults(CharSequence constraint,
                FilterResults results) {
            data = (ArrayList<HashMap<String, String>>) results.values;
           
            // When no rows match, the list is invalidated instead of just refreshed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
            	notifyDataSetInvalidated();
            }
        }

    }
	
	// KMP adalah algoritma yang digunakan untuk melakukan matching karakter ke karakter secara efisien
	
	/*
	 * FAIL PATTERN
	 */
		private void fail(CharSequence pat) {
			// Builds the KMP table. failure[j] is the last index of the longest proper prefix of
			// pat[0..j] that is also its suffix, or -1 if there is none. For "aab" the table is
			// [-1, 0, -1]. The pattern must have at least one character, because failure[0] is
			// written unconditionally.
			int n = pat.length();
			int j, i;
			failure[0] = -1;
			for (j = 1; j < n; j++) {
				i = failure[j - 1];
				// i never drops below -1, so pat.charAt(i + 1) stays in range even though it is
				// evaluated before the i >= 0 test.
				while ((pat.charAt(j) != pat.charAt(i + 1))
						&& (i >= 0))
					i = failure[i];
				if (pat.charAt(j) == pat.charAt(i + 1)) {
					failure[j] = i + 1;
				} else {
					failure[j] = -1;
				}
			}
		}

	/*
	 * STRING MATCH
	 */		
		private int posMatch(String text, CharSequence pat) {
			// Returns the start index of the first occurrence of pat in text, or -1 if there is
			// none. After a partial match fails, only j falls back, to failure[j - 1] + 1, and i
			// never moves backwards. For text "aaab" and pat "aab", j drops from 2 to 1 at the
			// third character, and the result is 1.
			int i = 0;
			int j = 0;
			int lens = text.length();
			int lenp = pat.length();
			while (i < lens && j < lenp) {
				if (text.charAt(i) == pat.charAt(j)) {
					i++;
					j++;
				} else if (j == 0)
					i++;
				else
					j = failure[j - 1] + 1;
			}
			// j reaching lenp means a full match that ends just before i.
			return ((j == lenp) ? (i - lenp) : -1);
		}

}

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

import resti.skripsi.activity.PermainanActivity;
import resti.skripsi.permainanmobile.R;

/**
 * List adapter for the games of one category. It implements Filterable so a search box can narrow
 * the rows by name using a KMP substring match.
 */
public class DetailKategoriAdapter extends BaseAdapter implements Filterable {
	
	Context context;
	ArrayList<HashMap<String, String>> data;
	ArrayList<HashMap<String, String>> allData;		// data untuk menyimpan data asli yang digunakan untuk disimpan filtered value
	private ItemsFilter mFilter;					// untuk menyimpan filtered value
	LayoutInflater inflater;
	Intent i;
	Typeface font;
	String id;
	String path = "http://games.example/adminwebsite/images/";
	
	String[] arrayKMP;
	private int[] failure;							// menyimpan header kmp sebagai jumlah "kesalahan terbaik"
	
	/*
	 * Pada method construktor adapter hasil get data di bawah akan ditampung ke dalam variabel data
	 */
	public DetailKategoriAdapter(Context context, ArrayList<HashMap<String, String>> arrayDetailKategori, String id){
		this.context = context;
		this.id = id;
		data = arrayDetailKategori;
		// clone() makes a shallow copy of the list, so allData keeps every row whatever data
		// later holds. The maps inside are shared by both lists.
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
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.list_detail_kategori, parent, false);
		TextView tvListDetailKategori = (TextView) row.findViewById(R.id.listDetailKategori);
		tvListDetailKategori.setTypeface(font);
		tvListDetailKategori.setTextColor(Color.BLACK);
		HashMap<String, String> result = data.get(position);
		tvListDetailKategori.setText(result.get("nama"));
		
		/*
		 * Method onClick digunakan ketika user mengklik salah satu kategori pada ListView
		 * dan akan menampilkan layout detail permainan setelah di-intial pada layout detail permainan
		 */
		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is looked up when the user clicks, not when it is bound, so it follows
				// whatever data holds at that moment.
				HashMap<String, String> result = data.get(position);
				i = new Intent(context, PermainanActivity.class);
				// Every row sends the same category id, the one passed to the constructor.
				i.putExtra("id", id);
				i.putExtra("nama", result.get("nama"));
				i.putExtra("ketangkasan", result.get("ketangkasan"));
				i.putExtra("kepemimpinan", result.get("kepemimpinan"));
				i.putExtra("kerja_sama", result.get("kerja_sama"));
				i.putExtra("strategi", result.get("strategi"));
				i.putExtra("wawasan", result.get("wawasan"));
				i.putExtra("kejujuran", result.get("kejujuran"));
				i.putExtra("pemain", result.get("pemain"));
				i.putExtra("alat", result.get("alat"));
				i.putExtra("tempat", result.get("tempat"));
				i.putExtra("cara_bermain", result.get("cara_bermain"));
				i.putExtra("asal", result.get("asal"));
				// The stored file name is appended to the images base path in path to form the
				// full picture address.
				i.putExtra("foto", path+result.get("foto"));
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
		// The filter is created once and reused, so repeated calls share one filter instance.
		if (mFilter == null){
			mFilter = new ItemsFilter();
		}
		return mFilter;
	}
	
	private class ItemsFilter extends Filter {
		
		/*
		 * method convertResultToString digunakan untuk mengkonversi hasil filter
		 * (HashMap) menjadi tipe data String
		 */
		public String convertResultToString(Object resultValue) {
			// Returns the row's name string, or null if the map has no "nama" key.
			return ((HashMap<String, String>) resultValue).get("nama");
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
          
                // arrayKMP[j] holds the name of allData row j, so both indexes stay aligned.
                arrayKMP = new String[tmpAllData.size()];
                for (int j=0; j<tmpAllData.size(); j++){
                	arrayKMP[j] = tmpAllData.get(j).get("nama");
                	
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
                        // every name back.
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
			// pat[0..j] that is also its suffix, or -1 if there is none. For "abab" the table is
			// [-1, -1, 0, 1]. The pattern must have at least one character, because failure[0] is
			// written unconditionally.
			int n = pat.length();
			int j, i;
			failure[0] = -1;
			for (j = 1; j < n; j++) {
				i = failure[j - 1];
				// i never drops below -1, so pat.charAt(i + 1) stays in range even though it is
				// evaluated before the i >= 0 test.
				while ((pat.charAt(j) != pat.charAt(i + 1))
						&& (i >= 0)) {
					i = failure[i];
					System.out.println("Nilai i : "+i);
				}
				if (pat.charAt(j) == pat.charAt(i + 1)) {
					failure[j] = i + 1;
					System.out.println("failure ["+j+"] : "+failure[j]);
				} else {
					failure[j] = -1;
					System.out.println("failure "+failure[j]);
				}
			}
		}

	/*
	 * STRING MATCH
	 */
	private int posMatch(String text, CharSequence pat) {
		// Returns the start index of the first occurrence of pat in text, or -1 if there is none.
		// After a partial match fails, only j falls back, to failure[j - 1] + 1, and i never moves
		// backwards. For text "aabab" and pat "abab" the result is 1.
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

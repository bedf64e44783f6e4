/*
 * Loads every shop from the server and lists its name, address and description, then opens Detail
 * for the tapped row. onCreate starts the AmbilData task at once, which sends a POST with no
 * parameters and turns each element of the response's "login" array into a map of six string
 * fields. The shared listtoko field links the pieces: the background step fills it, onPostExecute
 * binds it to the list, and the row-click handler reads from it by position. The back button
 * returns to HomeUser, and both exits close this activity.
 */
package riri.userbuku;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CekActivity extends ListActivity {
    /**
     * Reused for every row while parsing, so after the loop they hold only the last row's values;
     * the rows themselves live in listtoko.
     */
    String shopName,shopAddress,shopDescription,shopLongitude,shopLatitude;
    int shopId;
    /**
     * One map per shop with keys nama, alamat, deskripsi, longitude, latitude and id_toko; the
     * list index equals the row position the click handler receives.
     */
    ArrayList<HashMap<String, String>> listtoko;
    JSONArray wisata = null;

    ProgressDialog pDialog;

    // alamat script PHP untuk menampilkan daftar toko
    private static final String url_daftar_toko = "http://bookstore.example/buku/tampil.php";

    JSONParser jsonParser = new JSONParser();
     Button back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cek_activity);

        // Starts empty so the field is not null before AmbilData puts its own freshly parsed list
        // here.
        listtoko = new ArrayList<HashMap<String, String>>();
        // The load runs off the UI thread, and the list stays empty on screen until onPostExecute
        // sets the adapter.
        new AmbilData().execute();
        back= (Button) findViewById(R.id.kembali);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CekActivity.this,HomeUser.class);
                startActivity(i);
                // finish() removes this list, so going back from HomeUser does not return here.
                finish();
            }
        });

        ListView lv = getListView();
        // The adapter is built from listtoko, so position indexes the same map that the tapped row
        // shows.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                Intent i = new Intent(getApplicationContext(), Detail.class);
                String nama = listtoko.get(position).get("nama");
                String alamat = listtoko.get(position).get("alamat");
                String deskripsi= listtoko.get(position).get("deskripsi");
                String longitude= listtoko.get(position).get("longitude");
                String latitude= listtoko.get(position).get("latitude");
                // id_toko was written from getInt, so it is always integer text and the parse
                // succeeds; it goes back into the bundle as text.
                int id_toko= Integer.parseInt(listtoko.get(position).get("id_toko"));
                Bundle bundle = new Bundle();
                bundle.putString("nama", nama);
                bundle.putString("alamat", alamat);
                bundle.putString("deskripsi", deskripsi);
                bundle.putString("longitude", longitude);
                bundle.putString("latitude", latitude);
                bundle.putString("id_toko", ""+id_toko);
                i.putExtras(bundle);
                startActivity(i);
                // The list closes when a shop opens, so leaving Detail does not come back to it.
                finish();
            }
        });
    }
  // Loads the shop list from the server and shows it in the list
    public class AmbilData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled and blocks the screen until onPostExecute dismisses
            // it.
            pDialog = new ProgressDialog(CekActivity.this);
            pDialog.setMessage("Loading Data...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            JSONObject json = jsonParser.makeHttpRequest(url_daftar_toko, "POST", params);
            Log.d("Respon", json.toString());

            try {
                // A new list for each load, so running the task again never adds duplicate rows.
                listtoko = new ArrayList<HashMap<String, String>>();
                JSONArray pesanArray = json.getJSONArray("login");
                // Each element must have all six keys; a missing key throws and jumps to the
                // catch, so if element 2 of 5 lacks latitude, only rows 0 and 1 remain.
                for (int i = 0; i < pesanArray.length(); i++) {
                    shopName=pesanArray.getJSONObject(i).getString("nama_toko");
                    shopAddress = pesanArray.getJSONObject(i).getString("alamat");
                    shopDescription = pesanArray.getJSONObject(i).getString("deskripsi");
                    shopLongitude = pesanArray.getJSONObject(i).getString("longitude");
                    shopLatitude = pesanArray.getJSONObject(i).getString("latitude");
                    shopId=pesanArray.getJSONObject(i).getInt("id_toko");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("nama", shopName);
                    map.put("alamat", shopAddress);
                    map.put("deskripsi", shopDescription);
                    map.put("longitude", shopLongitude);
                    map.put("latitude", shopLatitude);
                    // The map holds strings only, so the id is stored as decimal text, for example
                    // 7 becomes "7".
                    map.put("id_toko", ""+shopId);
                    listtoko.add(map);
                }
            } catch (Exception e) {
                // A non-null result tells onPostExecute that the response failed to parse.
                return "GAGAL";
            }
            return null;
        }
        @Override
        protected void onPostExecute(String hasil) {
            pDialog.dismiss();
            // A failed or malformed answer still shows the rows read so far, and says so.
            if (hasil != null)
                Toast.makeText(getApplicationContext(), "Gagal Memuat Data", Toast.LENGTH_LONG).show();
            // Only nama, alamat and deskripsi go to the three text views of list_item; the other
            // keys stay in the maps for the click handler.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ListAdapter adapter = new SimpleAdapter(CekActivity.this, listtoko, R.layout.list_item,
                            new String[]{"nama","alamat", "deskripsi"},
                            new int[]{R.id.na,R.id.al, R.id.desk});
                    setListAdapter(adapter);
                }
            });
        }
    }
}

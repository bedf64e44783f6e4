/*
 * Searches for a shop by the name typed in and opens Detail2 with its data. A click with non-blank
 * input stores the text in dbnama and starts CariToko, which posts it as nama_toko and reads the
 * first element of the response's "login" array into the shop fields. The outcome is kept in the
 * hasiltxt field rather than returned, and onPostExecute uses it either to show a toast or to open
 * Detail2. The name is passed under nama_toko, unlike the nama key that Detail reads.
 */
package riri.userbuku;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CekNama extends AppCompatActivity {
    EditText Nama2;
    /**
     * Shared between the background step, which fills them, and onPostExecute, which reads them
     * after the task ends.
     */
    String shopName,shopAddress,shopDescription,dbnama,shopLongitude,shopLatitude,hasiltxt;
    int shopId;
    ProgressDialog pDialog;
    private static String url_cari_toko= "http://bookstore.example/buku/search.php";
    Button search2;
    JSONParser jsonParser = new JSONParser();
    //Search Shop Name
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.near_shop_nama);

        Nama2=(EditText) findViewById(R.id.fNama);
        search2=(Button) findViewById(R.id.buttonCari);
        search2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank check trims the text, but dbnama keeps the untrimmed text, so "  abc
                // " is sent with its spaces.
                if(Nama2.getText().toString().trim().length() > 0){
                    dbnama=Nama2.getText().toString();
                    new CariToko().execute();
                }
                else
                    Toast.makeText(getApplicationContext(), "Isi Untuk Mencari Toko", Toast.LENGTH_LONG).show();
            }
        });
    }
    // Searches the shop by name and opens its details
    class CariToko extends  AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(CekNama.this);
            pDialog.setMessage("Mencari...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The server receives the typed name as the only POST parameter, nama_toko.
            params.add(new BasicNameValuePair("nama_toko", dbnama));
            JSONObject json = jsonParser.makeHttpRequest(url_cari_toko, "POST", params);
            Log.d("Respon", json.toString());
            try {
                // Only element 0 is read, so extra matches are ignored; a missing array, element
                // or key throws and ends in GAGAL.
                shopId=json.getJSONArray("login").getJSONObject(0).getInt("id_toko");
                shopName=json.getJSONArray("login").getJSONObject(0).getString("nama_toko");
                shopAddress=json.getJSONArray("login").getJSONObject(0).getString("alamat");
                shopDescription=json.getJSONArray("login").getJSONObject(0).getString("deskripsi");
                shopLongitude=json.getJSONArray("login").getJSONObject(0).getString("longitude");
                shopLatitude=json.getJSONArray("login").getJSONObject(0).getString("latitude");
                System.out.println(shopId);
                System.out.println(shopName);
                System.out.println(shopAddress);
                System.out.println(shopDescription);
                System.out.println(shopLongitude);
                System.out.println(shopLatitude);

                // Success needs every field parsed and sukses equal to 1; a response without
                // sukses throws and also gives GAGAL.
                if (json.getInt("sukses")==1)
                    hasiltxt = "SUKSES";
                else
                hasiltxt = "GAGAL";
            } catch (Exception e) {
                hasiltxt = "GAGAL";
            }
            // The result is left in hasiltxt, so onPostExecute ignores its hasil argument.
            return null;
        }

        @Override
        protected void onPostExecute(String hasil) {
            pDialog.dismiss();
            // Detail2 opens only on SUKSES; otherwise the search screen stays and says so.
            if (!hasiltxt.equals("SUKSES")) {
                Toast.makeText(getApplicationContext(), "Toko Tidak Ditemukan", Toast.LENGTH_LONG).show();
                return;
            }
            Intent i = new Intent(getApplicationContext(), Detail2.class);
            Bundle bundle = new Bundle();
            // Detail2 reads the name under nama_toko, not nama.
            bundle.putString("nama_toko", shopName);
            bundle.putString("alamat", shopAddress);
            bundle.putString("deskripsi", shopDescription);
            bundle.putString("longitude", shopLongitude);
            bundle.putString("latitude", shopLatitude);
            bundle.putString("id_toko", ""+shopId);
            i.putExtras(bundle);
            startActivity(i);
            // The search screen closes once a shop opens.
            finish();
        }
    }
}

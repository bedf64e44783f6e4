/*
 * Shows one shop's name, address, description and coordinates taken from the intent extras that
 * CekActivity sends. The values sit in static fields that the image button's listener reads later
 * to open DetailLoc with the longitude, latitude and name. Each time the activity is created,
 * these shared static values are overwritten.
 */
package riri.userbuku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class Detail extends AppCompatActivity {
    TextView nama,alamat,deskripsi,longi,lati;
    public static String nama_tw,alamat_tw,deskripsi_tw,longitude,latitude,id;

    ImageButton next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        nama= (TextView) findViewById(R.id.nama);
        alamat= (TextView) findViewById(R.id.longi1);
        deskripsi= (TextView) findViewById(R.id.deskripsi);
        longi= (TextView) findViewById(R.id.longii);
        lati= (TextView) findViewById(R.id.Lati);
        next= (ImageButton) findViewById(R.id.LLokasi);

        // Reads the keys that CekActivity writes; the id is stored but is neither shown nor passed
        // on.
        Bundle b = getIntent().getExtras();
        id = b.getString("id_toko");
        nama_tw = b.getString("nama");
        alamat_tw = b.getString("alamat");
        deskripsi_tw = b.getString("deskripsi");
        longitude = b.getString("longitude");
        latitude = b.getString("latitude");

        nama.setText(nama_tw);
        alamat.setText(alamat_tw);
        deskripsi.setText(deskripsi_tw);
        longi.setText(longitude);
        lati.setText(latitude);

        // Sends coordinates as text and the name under nama_tw, the keys DetailLoc reads; this
        // screen stays open behind the map.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Detail.this, DetailLoc.class);
                Bundle bundle = new Bundle();
                bundle.putString("longitude", longitude);
                bundle.putString("latitude", latitude);
                bundle.putString("nama_tw", nama_tw);
                i.putExtras(bundle);
                startActivity(i);
            }
        });


    }
}

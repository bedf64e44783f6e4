/*
 * Shows the shop found by CekNama, reading the name under nama_toko and the other fields under the
 * same keys as Detail. The values are kept in static fields, and the image button's listener reads
 * them to open DetailLoc2 with the longitude, latitude and name. Each time the activity is
 * created, these static values are overwritten.
 */
package riri.userbuku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class Detail2 extends AppCompatActivity {
    TextView nama,alamat,deskripsi,longi,lati;
    public static String nama_tw,alamat_tw,deskripsi_tw,longitude,latitude,id;

    ImageButton next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity2);
        nama= (TextView) findViewById(R.id.nama2);
        alamat= (TextView) findViewById(R.id.longi12);
        deskripsi= (TextView) findViewById(R.id.deskripsi2);
        longi= (TextView) findViewById(R.id.longii2);
        lati= (TextView) findViewById(R.id.Lati2);
        next= (ImageButton) findViewById(R.id.LLokasi2);

        // The keys must match CekNama's bundle; id_toko is stored but is neither shown nor passed
        // on.
        Bundle b = getIntent().getExtras();
        id = b.getString("id_toko");
        nama_tw = b.getString("nama_toko");
        alamat_tw = b.getString("alamat");
        deskripsi_tw = b.getString("deskripsi");
        longitude = b.getString("longitude");
        latitude = b.getString("latitude");

        nama.setText(nama_tw);
        alamat.setText(alamat_tw);
        deskripsi.setText(deskripsi_tw);
        longi.setText(longitude);
        lati.setText(latitude);

        // Passes the coordinates as text and the name under nama_tw, the keys DetailLoc2 reads,
        // and leaves this screen on the stack.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Detail2.this, DetailLoc2.class);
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

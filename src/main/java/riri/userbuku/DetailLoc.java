/*
 * Shows a shop on a map. The coordinate strings from the extras are parsed as doubles, and a
 * marker titled with the shop name goes there. The camera first opens at the fixed point maps2
 * with zoom 11, not at the shop. A tap on the map clears all markers, the shop's included, turns
 * on my-location, terrain, the UI controls and traffic, animates to the tapped point and adds a
 * marker titled with its coordinates.
 */
package riri.userbuku;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class DetailLoc extends FragmentActivity {
    public static String nama_tw,longitude,latitude,id;
    GoogleMap googleMap;
    /**
     * A fixed starting point for the camera, independent of the shop shown.
     */
    static final LatLng maps2 = new LatLng(0.5139625,101.3711348);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_loc_activity);
        Bundle b = getIntent().getExtras();

        longitude = b.getString("longitude");
        latitude = b.getString("latitude");
        nama_tw = b.getString("nama_tw");

        SupportMapFragment myMAPF = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_tekan);
        googleMap = myMAPF.getMap();

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(maps2, 11));
        // LatLng takes latitude first; parseDouble throws on non-numeric text, so "1.5" works but
        // an empty string stops onCreate.
        LatLng maps3 = new LatLng(Double.parseDouble(b.getString("latitude")),Double.parseDouble(b.getString("longitude")));

        MarkerOptions marker = new MarkerOptions();
        marker.position(maps2);
        marker.title(latitude+ " : "+longitude);

        googleMap.addMarker(new MarkerOptions().position(maps3).title(nama_tw));

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener(){
            @Override
            public void onMapClick(LatLng maps) {
                MarkerOptions marker = new MarkerOptions();
                marker.position(maps);
                marker.title(maps.latitude+ " : "+maps.longitude);

                // clear() also removes the shop's marker, so after the first tap only the tapped
                // marker is left.
                googleMap.clear();
                googleMap.setMyLocationEnabled(true);
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.getUiSettings().setCompassEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                googleMap.getUiSettings().setAllGesturesEnabled(true);
                googleMap.setTrafficEnabled(true);

                googleMap.animateCamera(CameraUpdateFactory.newLatLng(maps));
                googleMap.addMarker(marker);
            }
        });
    }
}

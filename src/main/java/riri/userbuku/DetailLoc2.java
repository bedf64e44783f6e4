/*
 * Works like DetailLoc, centring the camera first on its own fixed point maps2 at zoom 11 and
 * marking the shop from the parsed extras. Its map-tap handler also clears all markers, turns on
 * my-location, terrain, controls and traffic, and marks the tapped point. It then calls
 * moveToCurrentLocation, which zooms the camera in closely on the tapped point.
 */
package riri.userbuku;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class DetailLoc2 extends FragmentActivity {
    public static String nama_tw,longitude,latitude,id;
    GoogleMap googleMap;
    /**
     * A fixed starting point for the camera, independent of the shop shown.
     */
    static final LatLng maps2 = new LatLng(0.527706, 101.436197);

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
        // Latitude goes first; either string failing parseDouble throws during onCreate, before
        // the tap listener is set.
        LatLng maps3 = new LatLng(Double.parseDouble(b.getString("latitude")),Double.parseDouble(b.getString("longitude")));

        MarkerOptions marker = new MarkerOptions();
        marker.position(maps2);
        marker.title(latitude+ " : "+longitude);

        googleMap.addMarker(new MarkerOptions().position(maps3).title(nama_tw));

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng maps) {
                MarkerOptions marker = new MarkerOptions();
                marker.position(maps);
                marker.title(maps.latitude+ " : "+maps.longitude);

                // The shop's marker is removed along with the rest, so only the newly tapped
                // marker stays.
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
                // Runs after the animation at the line above starts, so the camera ends up at this
                // method's zoom on the same point.
                moveToCurrentLocation(maps);
            }
        });
    }

    /**
     * For a tap, the camera jumps to the point at zoom 15, steps to 16, then animates to 17; the
     * null callback means nothing is told when the animation ends.
     */
    private void moveToCurrentLocation(LatLng currentLocation)
    {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation,15));
        // Zoom in one level.
        googleMap.moveCamera(CameraUpdateFactory.zoomIn());
        // Animate to zoom level 17 with a duration of 2 seconds.
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(17), 2000, null);

    }

}

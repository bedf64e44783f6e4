/*
 * Robolectric tests that drive the app's screens against a local HTTP server, which is started for
 * each test over a temporary file of two shops. The proxy properties send every plain-http URL the
 * app opens to that server. AsyncTask work runs synchronously, but its results arrive only when a
 * test idles the main looper. The helpers pop the next recorded activity start and read TextView
 * text.
 */
package riri.userbuku;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bukuserver.BukuServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, against the shop server stand-in reached through the JVM's HTTP proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class UserBukuTest {
    /**
     * Gives each test a fresh folder that is deleted afterwards, so the data file never outlives
     * its test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Each line is tab-separated in the server's field order: id, name, address, description,
        // latitude, longitude.
        Path data = folder.newFile("toko.tsv").toPath();
        Files.write(data, Arrays.asList(
                "7\tToko Buku Melati\tJl. Sudirman 1\tNovel dan komik\t0.5071\t101.4478",
                "8\tPustaka Riau\tJl. Ahmad Yani 2\tBuku pelajaran\t0.5365\t101.447"), StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and the real port is read back for the proxy
        // setting.
        server = BukuServer.start(0, data);
        // With the proxy set, every http request reaches this server whatever host its URL names,
        // and the server answers by path alone.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        // doInBackground runs where execute() is called; onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, freeing its port before the next test starts
        // another.
        server.stop(0);
    }

    /**
     * Each call consumes one recorded start, so consecutive calls check consecutive starts in
     * order. If nothing was started, getComponent on null fails the test.
     */
    private static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeIsTheLauncherAndOpensListAndSearch() {
        // Resolving the launch intent checks that the manifest declares HomeUser as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("riri.userbuku");
        assertEquals(HomeUser.class.getName(), launch.getComponent().getClassName());
        HomeUser home = Robolectric.buildActivity(HomeUser.class, launch).setup().get();

        home.findViewById(R.id.daftarToko).performClick();
        started(home, CekActivity.class);
        home.findViewById(R.id.cariToko).performClick();
        started(home, CekNama.class);
    }

    @Test
    public void kembaliGoesHome() {
        CekActivity list = Robolectric.buildActivity(CekActivity.class).setup().get();
        list.findViewById(R.id.kembali).performClick();
        started(list, HomeUser.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void listShowsShopsAndRowOpensDetailThenMap() {
        CekActivity list = Robolectric.buildActivity(CekActivity.class).setup().get();
        // Runs the onPostExecute posted by the list task; the adapter only gets its rows after
        // this.
        shadowOf(getMainLooper()).idle();
        ListView lv = list.getListView();
        assertEquals(2, lv.getAdapter().getCount());
        // Position 1 is Pustaka Riau, the second line of the file, so the rows keep the server's
        // order.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("Pustaka Riau", ((TextView) row.findViewById(R.id.na)).getText().toString());
        assertEquals("Jl. Ahmad Yani 2", ((TextView) row.findViewById(R.id.al)).getText().toString());
        assertEquals("Buku pelajaran", ((TextView) row.findViewById(R.id.desk)).getText().toString());

        lv.performItemClick(row, 1, 1);
        // Building Detail from the recorded intent lets it read the extras CekActivity put there.
        Detail detail = Robolectric.buildActivity(Detail.class, started(list, Detail.class)).setup().get();
        assertTrue(list.isFinishing());
        assertEquals("Pustaka Riau", text(detail, R.id.nama));
        assertEquals("Jl. Ahmad Yani 2", text(detail, R.id.longi1));
        assertEquals("Buku pelajaran", text(detail, R.id.deskripsi));
        // The server sends latitude and longitude as JSON strings, so "101.447" arrives unchanged.
        assertEquals("101.447", text(detail, R.id.longii));
        assertEquals("0.5365", text(detail, R.id.Lati));
        // Detail.id is static and holds "8" as text, although the server sends id_toko as a JSON
        // number.
        assertEquals("8", Detail.id);

        detail.findViewById(R.id.LLokasi).performClick();
        Intent loc = started(detail, DetailLoc.class);
        assertEquals("101.447", loc.getStringExtra("longitude"));
        assertEquals("0.5365", loc.getStringExtra("latitude"));
        assertEquals("Pustaka Riau", loc.getStringExtra("nama_tw"));
    }

    @Test
    public void noServerGivesEmptyAnswerAndEmptyList() {
        // The proxy properties still point at the stopped server's port, so the connection fails
        // and makeHttpRequest returns an empty object with length 0. The list then has zero rows
        // rather than crashing.
        server.stop(0);
        assertEquals(0, new JSONParser().makeHttpRequest("http://bookstore.example/buku/tampil.php", "POST",
                new ArrayList<NameValuePair>()).length());
        CekActivity list = Robolectric.buildActivity(CekActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list.getListView().getAdapter().getCount());
    }

    /**
     * Types the name, clicks search, then idles the looper so the task's toast or activity start
     * happens before returning.
     */
    private CekNama search(String name) {
        CekNama cari = Robolectric.buildActivity(CekNama.class).setup().get();
        ((EditText) cari.findViewById(R.id.fNama)).setText(name);
        cari.findViewById(R.id.buttonCari).performClick();
        shadowOf(getMainLooper()).idle();
        return cari;
    }

    @Test
    public void searchOpensDetail2ThenMapZoomsToTap() {
        // The server matches case-insensitively by substring, so "pustaka r" finds only Pustaka
        // Riau.
        CekNama cari = search("pustaka r");
        Detail2 detail = Robolectric.buildActivity(Detail2.class, started(cari, Detail2.class)).setup().get();
        assertTrue(cari.isFinishing());
        assertEquals("Pustaka Riau", text(detail, R.id.nama2));
        assertEquals("Jl. Ahmad Yani 2", text(detail, R.id.longi12));
        assertEquals("0.5365", text(detail, R.id.Lati2));

        detail.findViewById(R.id.LLokasi2).performClick();
        DetailLoc2 loc = Robolectric.buildActivity(DetailLoc2.class, started(detail, DetailLoc2.class)).setup().get();
        GoogleMap map = loc.googleMap;
        // The first marker is the shop itself, placed from the latitude that Detail2 passed on.
        assertEquals(0.5365, map.markers.get(0).getPosition().latitude, 0);
        assertEquals("Pustaka Riau", map.markers.get(0).getTitle());
        LatLng point = new LatLng(0.52, 101.44);
        // On a tap, DetailLoc2 moves the camera to the tapped point at zoom 17.
        map.tap(point);
        assertEquals(point, map.target);
        assertEquals(17, map.zoom, 0);
    }

    @Test
    public void searchWithoutMatchOpensNothing() {
        // A blank entry shows the prompt toast and no dialog appears.
        CekNama blank = search("   ");
        assertEquals("Isi Untuk Mencari Toko", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Neither shop name contains "Toko Komik", so the server answers with sukses 0 and an
        // empty list. The screen shows the not-found toast, starts nothing and stays open.
        CekNama unknown = search("Toko Komik");
        assertEquals("Toko Tidak Ditemukan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void detailLocMarksShopThenTappedPoint() {
        // The extras are strings, in the same form that Detail puts them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailLoc.class)
                .putExtra("longitude", "101.4478").putExtra("latitude", "0.5071").putExtra("nama_tw", "Toko Buku Melati");
        GoogleMap map = Robolectric.buildActivity(DetailLoc.class, intent).setup().get().googleMap;
        assertEquals(1, map.markers.size());
        MarkerOptions shop = map.markers.get(0);
        assertEquals(0.5071, shop.getPosition().latitude, 0);
        assertEquals(101.4478, shop.getPosition().longitude, 0);
        assertEquals("Toko Buku Melati", shop.getTitle());
        // On setup the camera goes to the static DetailLoc.maps2 at zoom 11.
        assertEquals(DetailLoc.maps2, map.target);
        assertEquals(11, map.zoom, 0);

        LatLng point = new LatLng(0.5, 101.25);
        map.tap(point);
        // The count stays 1, so the tap clears the shop marker before adding one at the point,
        // titled "latitude : longitude".
        assertEquals(1, map.markers.size());
        assertEquals(point, map.markers.get(0).getPosition());
        assertEquals("0.5 : 101.25", map.markers.get(0).getTitle());
        assertEquals(point, map.target);
        // The zoom stays 11 because the tap moves only the camera target.
        assertEquals(11, map.zoom, 0);
        // The terrain map type and traffic layer are both set up when the map is created.
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.mapType);
        assertTrue(map.trafficEnabled);
    }
}

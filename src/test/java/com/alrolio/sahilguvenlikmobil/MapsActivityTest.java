/*
 * Tests the screen that sends the user's position (MapsActivity) under the Turkish locale. The
 * GoogleMap used here exposes its markers, camera target, zoom and my-location state as fields,
 * which the tests read through the activity's private map field. Location fixes are fed in as
 * simulated GPS positions on the platform LocationManager, which the stub FusedLocationProviderApi
 * listens to. The tests cover sending a position with a phone number to the local UploadService,
 * and the GPS-settings and permission prompts. They also cover a permission result that arrives
 * before the map, the map-type and zoom controls, and phone validation with failed sends.
 */
package com.alrolio.sahilguvenlikmobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.sun.net.httpserver.HttpsServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import upload.UploadService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class MapsActivityTest {
    /**
     * The only permission these tests request, grant or deny.
     */
    private static final String[] FINE_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};
    private HttpsServer service;

    @After
    public void stopTheService() {
        if (service != null) {
            service.stop(0);
        }
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static MapsActivity openTheMap() throws Exception {
        MapsActivity maps = AppRun.open(AppRun.launch(), R.id.haritaservisi);
        shadowOf(Looper.getMainLooper()).idle();
        return maps;
    }

    private static GoogleMap map(MapsActivity maps) {
        // Reads the activity's private map field, which stays null until the map has been
        // delivered.
        return ReflectionHelpers.getField(maps, "map");
    }

    private static void arrive(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The stub FusedLocationProviderApi registers on the GPS provider, so this simulated fix
        // reaches the activity's listener once the main looper is idled.
        shadowOf(locationManager()).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(MapsActivity maps, String phone) {
        ((EditText) maps.findViewById(R.id.et_tel2)).setText(phone);
        maps.findViewById(R.id.gonder).performClick();
    }

    @Test
    public void sendsMyPositionWithMyPhone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE_LOCATION);
        UploadService.OUTBOX.clear();
        service = UploadService.start("stubs/upload-server.p12");
        // locationText is static and so outlives a test; resetting it keeps an earlier test's
        // position from being sent before this test's fix arrives.
        MapsActivity.locationText = null;
        MapsActivity maps = openTheMap();
        GoogleMap map = map(maps);
        assertEquals(4, map.getMapType());
        assertTrue(map.myLocationEnabled);

        send(maps, "05321234567");
        // With no position yet, sending shows the same no-connection toast as being offline, even
        // though the service is running.
        assertTrue(ShadowToast.showedCustomToast("İnternet bağlantısı yok", R.id.text));
        arrive(41.0, 29.0);
        assertEquals(1, map.markers.size());
        // The first fix adds one marker titled Current Position and moves the camera to it at zoom
        // 11.
        assertEquals("Current Position", map.markers.get(0).options.title);
        assertEquals(41.0, map.target.latitude, 0);
        assertEquals(29.0, map.target.longitude, 0);
        assertEquals(11f, map.zoom, 0);
        String position = "Enlem: 41.0, Boylam: 29.0";
        TextView shown = maps.findViewById(R.id.tv_location);
        assertEquals(position, shown.getText().toString());
        // A second fix at 38.0, 27.0 leaves the shown text at the first position, so only the
        // first fix is kept.
        arrive(38.0, 27.0);
        assertEquals(position, shown.getText().toString());

        send(maps, "05321234567");
        AppRun.awaitToast();
        assertTrue(ShadowToast.showedCustomToast("Gönderildi", R.id.text));
        Map<String, String> sent = UploadService.OUTBOX.get(0);
        // The body is the shown position line followed by the phone line, sent to a fixed address
        // with a fixed subject.
        assertEquals(position + "\nTel :05321234567", sent.get("text"));
        assertEquals("acilkonum@example.org", sent.get("rec"));
        assertEquals("Mobil Uygulama Acil Durum Konum Bilgisi", sent.get("subject"));
    }

    @Test
    public void asksForGpsAndPermissionAndBuildsTheClientOnlyOnceGranted() throws Exception {
        // With GPS off, opening the map shows a non-cancelable dialog whose positive button opens
        // the location settings.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MapsActivity maps = openTheMap();

        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(gps).isCancelable());
        // Drops the intents started while the screen opened, so the next check sees only the
        // dialog button's intent.
        shadowOf(maps).clearNextStartedActivities();
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(maps).getNextStartedActivity().getAction());

        // The activity asks for the permission with request code 99, and the results below are
        // sent back with the same code.
        assertEquals(99, shadowOf(maps).getLastRequestedPermission().requestCode);
        assertEquals(4, map(maps).getMapType());
        assertNull(maps.apiClient);
        maps.onRequestPermissionsResult(99, FINE_LOCATION, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial shows a plain toast and builds no client, and my-location stays off.
        assertTrue(ShadowToast.showedToast("permission denied"));
        assertNull(maps.apiClient);
        assertFalse(map(maps).myLocationEnabled);

        // Also grants the permission on the application, so a check of the permission agrees with
        // the granted result passed in next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE_LOCATION);
        maps.onRequestPermissionsResult(99, FINE_LOCATION, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNotNull(maps.apiClient);
        assertTrue(map(maps).myLocationEnabled);
        // Once granted, the client is built, my-location is on, and updates are requested every
        // 1000 ms with the priority the activity set.
        assertEquals(1000L, maps.locationRequest.interval);
        assertEquals(102, maps.locationRequest.priority);
    }

    @Test
    public void permissionGrantedBeforeTheMapArrives() throws Exception {
        // Only create() is called, so the map has not been delivered yet and the map field is
        // still null.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).create().get();
        assertNull(map(maps));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE_LOCATION);
        maps.onRequestPermissionsResult(99, FINE_LOCATION, new int[] {PackageManager.PERMISSION_GRANTED});
        // Idling lets the map arrive after the grant, and my-location is still turned on, so an
        // early grant is applied once the map shows up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map(maps).myLocationEnabled);
    }

    @Test
    public void mapTypeTogglesAndZoomStepsInAndOut() throws Exception {
        MapsActivity maps = openTheMap();
        GoogleMap map = map(maps);
        // Three clicks on the map-type button give 1, 2, 1: the first click leaves the starting
        // type, and after that the clicks alternate between two types.
        int[] types = new int[3];
        for (int i = 0; i < types.length; i++) {
            maps.findViewById(R.id.harita_turu).performClick();
            types[i] = map.getMapType();
        }
        assertEquals("[1, 2, 1]", java.util.Arrays.toString(types));

        float zoom = map.zoom;
        maps.findViewById(R.id.zoom_in).performClick();
        // Each zoom button moves the zoom by exactly one step, so +1 followed by two -1 steps ends
        // one below the start.
        assertEquals(zoom + 1, map.zoom, 0);
        maps.findViewById(R.id.zoom_out).performClick();
        maps.findViewById(R.id.zoom_out).performClick();
        assertEquals(zoom - 1, map.zoom, 0);
    }

    @Test
    public void phoneRulesAndSendFailures() throws Exception {
        // Ten or twelve digits, a non-digit or an empty string fail; the 11-digit number passes.
        assertFalse(MapsActivity.isValidPhone(""));
        assertFalse(MapsActivity.isValidPhone("0532123456"));
        assertFalse(MapsActivity.isValidPhone("053212345678"));
        assertFalse(MapsActivity.isValidPhone("0532123456x"));
        assertTrue(MapsActivity.isValidPhone("05321234567"));

        UploadService.OUTBOX.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE_LOCATION);
        MapsActivity maps = openTheMap();
        arrive(41.0, 29.0);
        send(maps, "12345");
        assertTrue(ShadowToast.showedCustomToast("Geçersiz telefon numarası", R.id.text));

        // No upload service runs in this test, so a send that reaches the upload fails with the
        // retry toast.
        send(maps, "");
        AppRun.awaitToast();
        assertTrue(ShadowToast.showedCustomToast("Gönderilemedi, tekrar deneyin", R.id.text));

        AppRun.goOffline(maps);
        send(maps, "05321234567");
        assertTrue(ShadowToast.showedCustomToast("İnternet bağlantısı yok", R.id.text));
        // OUTBOX stays empty because no service ran and the offline send stops before any upload.
        assertTrue(UploadService.OUTBOX.isEmpty());
    }
}

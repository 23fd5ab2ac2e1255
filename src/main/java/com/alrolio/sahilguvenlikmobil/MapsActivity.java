/*
 * This activity shows a Google map, takes one location fix from the fused location API, shows its
 * coordinates, and on a button press posts them with an optional phone number to a fixed HTTPS
 * endpoint. onCreate checks GPS and the permission and asks for the map; onMapReady builds the API
 * client when permission is held; onConnected registers for updates; onLocationChanged places a
 * marker, fills the static locationText and unregisters. The send button builds message from
 * locationText, and sendRequest posts it through Volley over httpStack. progressDialog is shared
 * between the click handler and the Volley callbacks, which dismiss it.
 */
package com.alrolio.sahilguvenlikmobil;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Stays null until onMapReady receives the map object.
     */
    private GoogleMap map;
    /**
     * Built in buildApiClient and stays null until onMapReady or onRequestPermissionsResult builds
     * it; onLocationChanged checks it before unregistering.
     */
    GoogleApiClient apiClient;
    LocationRequest locationRequest;
    Location lastLocation;
    /**
     * Holds the one marker on the map; onLocationChanged removes the previous one before adding
     * the next.
     */
    Marker marker;
    /**
     * Shown by the send button handler and dismissed either there or in one of sendRequest's
     * callbacks, which rely on it being non-null because sendRequest is called only after it is
     * shown.
     */
    ProgressDialog progressDialog = null;
    /**
     * Set in onCreate; httpStack reads it each time a connection is created, so requests depend on
     * onCreate having run.
     */
    Context context = null;
    EditText phoneEditText;
    /**
     * message is built by the send button and address is set in onCreate; getParams reads both
     * when Volley builds the request body.
     */
    String phone,subject="Mobil Uygulama Acil Durum Konum Bilgisi",message,address;
    /**
     * Static, so it is shared by every instance of this class in the process; it is null until the
     * first fix, and the send button treats null as having no location.
     */
    public static String  locationText;
    String uploadUrl="https://portal.example/mailservice/mobile/upload.jsp";
    /**
     * Every connection Volley opens through this stack gets the socket factory from
     * createSslSocketFactory; the cast means uploadUrl must be an https URL, since an http
     * connection would throw ClassCastException.
     */
    HurlStack httpStack = new HurlStack(){
        @Override
        protected HttpURLConnection createConnection(URL url) throws IOException {
            HttpsURLConnection urlConnection=(HttpsURLConnection)super.createConnection(url);
            try {
                // The factory is rebuilt for each connection, reading the certificate resource
                // again; if building fails, the stack trace is printed and the connection keeps
                // its default socket factory.
                urlConnection.setSSLSocketFactory(createSslSocketFactory(context));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return urlConnection;
        }
    };
    /**
     * GPS'in etkin olmadığını kullanıcıya bildirir.
     */
    private void showGpsDisabledDialog() {
        // The dialog cannot be cancelled from outside, so only its two buttons close it; the
        // positive one opens the system location settings and the negative one cancels.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
        builder.setMessage("GPS'iniz devre dışı görünüyor, etkinleştirmek istiyor musunuz?")
                .setCancelable(false)
                .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        onRestart();
                    }
                })
                .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Returns the static text written by onLocationChanged, or null before the first fix.
     */
    public static String getLocationText(){
        return locationText;
    }
    /**
     * Trust decisions come from a key store holding one CA certificate read from a raw resource;
     * any read, parse or init failure is thrown to httpStack, which catches it.
     */
    private SSLSocketFactory createSslSocketFactory(Context context) throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = context.getResources().openRawResource(R.raw.gscar);
            Certificate ca = cf.generateCertificate(caInput);
            caInput.close();

            // Creates an empty BKS key store; load with null arguments initialises it so the
            // certificate entry can be added.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            TrustManager[] trustManagers = createTrustManagers(tmf.getTrustManagers());

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null random source makes
        // the context use its default.
        sslContext.init(null, trustManagers, null);

        return sslContext.getSocketFactory();
    }

    // Wraps the trust manager built from the bundled CA and logs rejected certificates.
    private TrustManager[] createTrustManagers(TrustManager[] trustManagers) {
        // The first trust manager from the factory is cast to X509TrustManager; the wrapper below
        // delegates every call to it.
        final X509TrustManager defaultTrustmanager = (X509TrustManager)trustManagers[0];

        // Each check delegates and rethrows after logging, so acceptance and rejection are exactly
        // those of the wrapped manager.
        X509TrustManager x509TrustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                try {
                    defaultTrustmanager.checkClientTrusted(x509Certificates, s);
                } catch (CertificateException e) {
                    Log.w("checkClientTrusted", e.toString());
                    throw e;
                }
            }


            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                try {
                    defaultTrustmanager.checkServerTrusted(x509Certificates, s);
                } catch (CertificateException e) {
                    Log.w("checkServerTrusted", e.toString());
                    throw e;
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return defaultTrustmanager.getAcceptedIssuers();
            }
        };
        return new TrustManager[]{x509TrustManager};
    }

    /**
     * Geçerli telefon numarasıı kontrol eder.
     *
     * @param phone String
     * @return boolean
     */
    public static final boolean isValidPhone(CharSequence phone) {
        // Null and empty input both return false here. For example "01234567890" has 11 characters
        // and passes on to the pattern, while the 10-character "1234567890" fails the length test
        // before the pattern runs.
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            if (phone.length() != 11) {
                return false;
            } else {
                return android.util.Patterns.PHONE.matcher(phone).matches();
            }
        }
    }

    /**
     * Registers this activity for both connection callbacks, adds only the location services API
     * and connects at once; onConnected follows asynchronously.
     */
    protected synchronized void buildApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        apiClient.connect();
    }

    /**
     * Returns true only if the permission is already granted; otherwise both branches start the
     * same request with code 99, whose answer arrives later in onRequestPermissionsResult, and
     * false is returned.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
            return false;
        } else return true;

    }

    public void sendRequest() {
        // Both strings are read here so the anonymous listeners below can capture them.
        String okText = getString(R.string.S36);
        String failText = getString(R.string.S45);
        // Either callback shows a custom long toast with its own layout and text and then
        // dismisses progressDialog.
        Request<String> request = new StringRequest(Request.Method.POST, uploadUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.toastok,
                        findViewById(R.id.custom_toast_container));

                    TextView text = layout.findViewById(R.id.text);
                    text.setText(okText);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);

                    toast.show();
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.toastcancel,
                        findViewById(R.id.custom_toast_container));

                TextView text = layout.findViewById(R.id.text);
                text.setText(failText);
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                progressDialog.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the form body, so the values are read at send
                // time rather than when the request is created.
                Map<String, String> params = new HashMap<>();

                params.put("text", message);
                params.put("rec", getAddress());
                params.put("subject", subject);
                return params;
            }
        };
        // Timeout 20000 ms with one retry; with the default backoff multiplier of 1 the retry's
        // timeout grows to 20000 + 20000 × 1 = 40000 ms, so a failure can take about 60 seconds
        // before onErrorResponse runs.
        request.setRetryPolicy(new DefaultRetryPolicy(20000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each send creates and starts a new request queue built on httpStack.
        Volley.newRequestQueue(this, httpStack).add(request);

    }

    public String getAddress() {
        return address;
    }

    public boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which yields false; otherwise a connected or connecting
        // network counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    // Toggles the map between map types 1 and 2.
    public void change(View view) {

        // Any type other than 1 goes to 1, so the first press after onMapReady has set type 4
        // gives type 1. Pressing before onMapReady would throw NullPointerException, since map is
        // still null.
        if (map.getMapType() == 1) {
            map.setMapType(2);
        } else {
            map.setMapType(1);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // Below API 23 location permission is granted at install time, so the else branch proceeds
        // without a check; from API 23 on, without the grant, the client is built later in
        // onRequestPermissionsResult.
        googleMap.setMapType(4);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                buildApiClient();
                map.setMyLocationEnabled(true);

            }
        } else {
            buildApiClient();

            map.setMyLocationEnabled(true);

        }

    }

    @Override
    public void onConnected(Bundle bundle) {
        // Requests updates every 1000 ms, with a fastest rate of 1000 ms, at priority 102.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(102);
        // Without fine location permission the request is built but never registered, so
        // onLocationChanged receives no updates.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    /**
     * Both stay 0.0 until the first location arrives in onLocationChanged.
     */
    double latitude = 0.0, longitude = 0.0;

    @Override
    public void onLocationChanged(final Location location) {
        // Updates are removed further down, so normally only the first fix is handled and the
        // marker, camera and text reflect it.
        lastLocation = location;
        if (marker != null) {
            marker.remove();
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        // Uses the default marker icon with hue 0.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
        marker = map.addMarker(markerOptions);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // Zooms to level 11 around the new position.
        map.animateCamera(CameraUpdateFactory.zoomTo(11.0F));

        if (apiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }

        String latitudeLabel = getString(R.string.S46);
        String longitudeLabel = getString(R.string.S47);
        TextView myLocationText = findViewById(R.id.tv_location);
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        // For latitude 41.0 and longitude 29.0 the text is the S46 label, "41.0,", the S47 label
        // and "29.0"; the send button appends the phone to it.
        locationText = latitudeLabel + latitude + ","+longitudeLabel + longitude;
       myLocationText.setText(locationText);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Assigned before any request can be built, since httpStack and the progress dialog use
        // it.
        context = this;
        String noNetworkText = getString(R.string.S35);
        String progressText = getString(R.string.S34);
        String invalidPhoneText=getString(R.string.S38);
        // The recipient sent as "rec" comes from this string resource.
        address = getString(R.string.Sacilkonum);

        phoneEditText = findViewById(R.id.et_tel2);

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDisabledDialog();
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later with the map, so map stays null until then.
        mapFragment.getMapAsync(this);
        Button b = findViewById(R.id.gonder);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflater;
                View layout;
                TextView text;
                Toast toast;
                phone=phoneEditText.getText().toString();
                // Without a fix message stays null, which the next check handles like a missing
                // network.
                message = getLocationText() == null ? null : getLocationText() + "\nTel :" + phone;
                progressDialog = ProgressDialog.show(context, "", progressText, true);
                // The progress dialog is shown first so the sending path can keep it up; the
                // failure branches dismiss it at once and show the no-network text for both no
                // network and no location.
                if (!isNetworkAvailable() || message == null || message.isEmpty()) {
                    progressDialog.dismiss();
                    inflater = getLayoutInflater();
                    layout = inflater.inflate(R.layout.toastdisable,
                            findViewById(R.id.custom_toast_container));

                    text = layout.findViewById(R.id.text);
                    text.setText(noNetworkText);
                      toast = new Toast(getApplicationContext());
                } else {
                    // An empty phone is accepted as well as a valid 11-character one; the method
                    // returns here because sendRequest's callbacks show their own toast and
                    // dismiss the dialog.
                    if (isValidPhone(phone)||phone.equals("")||phone==null) {
                         sendRequest();
                         return;
                        } else {
                        progressDialog.dismiss();
                         inflater = getLayoutInflater();
                        layout = inflater.inflate(R.layout.toastwarning,
                                findViewById(R.id.custom_toast_container));

                        text = layout.findViewById(R.id.text);
                        text.setText(invalidPhoneText);
                          toast = new Toast(getApplicationContext());
                    }
                }
                // Both branches that do not return assign toast and layout, so they are always set
                // here.
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 99: {
                // An empty grantResults, as when the request is interrupted, counts as denied and
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // onMapReady may already have built the client, and this check keeps a
                        // second one from being created.
                        if (apiClient == null) {
                            buildApiClient();
                        }
                        // If the map is not ready yet, onMapReady will find the permission granted
                        // and enable the location layer itself.
                        if (map != null) {
                            map.setMyLocationEnabled(true);
                        }
                    }
                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    public void onZoom(View view) {

        // Each button animates one zoom step, chosen by comparing the view's id; any other id does
        // nothing.
        if (view.getId() == R.id.zoom_in) {
            map.animateCamera(CameraUpdateFactory.zoomIn());

        }

        if (view.getId() == R.id.zoom_out) {
            map.animateCamera(CameraUpdateFactory.zoomOut());
        }

    }

}

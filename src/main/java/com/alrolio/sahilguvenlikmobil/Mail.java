package com.alrolio.sahilguvenlikmobil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Report form. It collects contact details and a description, picks a recipient from the chosen
 * province, and posts them to uploadUrl.
 */
public class Mail extends Activity
{
    Context context = null;
    String subject = "";
    String body = "";
    String name = "";
    String surname ="";
    String phone = "";
    String email = "";
    String description = "";
    /**
     * recipient and city stay null until a click or a spinner selection sets them.
     */
    String recipient;
    String city;
    ProgressDialog progressDialog;
    String uploadUrl = "https://uygulama.sg.gov.tr/SGKMobilMailAraci/mobil/MobilUygulamaUpload.jsp";
    public SSLContext sslContext = null;
    public SSLContext fallbackSslContext = null;


    EditText subjectField, messageField, nameField, surnameField, phoneField, emailField;


    /**
     * Builds a socket factory whose trust store holds only the CA read from R.raw.gscar.
     */
    private SSLSocketFactory createSslSocketFactory(Context myContext) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        InputStream caInput = myContext.getResources().openRawResource(R.raw.gscar);
        Certificate ca = certificateFactory.generateCertificate(caInput);
        caInput.close();

        // Create a KeyStore containing our trusted CAs
        KeyStore keyStore = KeyStore.getInstance("BKS");
        // Loading with null creates an empty store instead of reading one from a stream.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = wrapTrustManagers(trustManagerFactory.getTrustManagers());




        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers, null);
        return sslContext.getSocketFactory();
    }
    // Now we will wrap the trust manager with your own trust manager and handle exceptions.
    private TrustManager[] wrapTrustManagers(TrustManager[] trustManagers) {
        // Assumes the factory's first manager is an X509TrustManager. The cast throws if it is
        // not.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override public void checkClientTrusted( X509Certificate[] chain, String authType) {
                        try {
                            if (chain != null && chain.length > 0){
                                chain[0].checkValidity();
                            } else {
                                originalTrustManager.checkClientTrusted(chain, authType);
                            }
                        } catch (CertificateException e){
                            Log.w("checkClientTrusted", e.toString());
                        }
                    }
                    // An expired or not-yet-valid leaf is rejected before the chain is passed to
                    // the CA-backed manager.
                    @Override public void checkServerTrusted( X509Certificate[] chain, String authType) throws CertificateException {
                        if (chain != null && chain.length > 0){
                            chain[0].checkValidity();
                        }
                        originalTrustManager.checkServerTrusted(chain, authType);
                    }
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }
                }
        };
    }
    /**
     * Every connection opened through this stack gets a freshly built factory, so the certificate
     * is re-read each time.
     */
    HurlStack httpStack = new HurlStack()
    {
        @Override
        protected HttpURLConnection createConnection(URL url) throws IOException {
            // The cast assumes an https URL, as uploadUrl is.
            HttpsURLConnection urlConnection = (HttpsURLConnection) super.createConnection(url);
            try{
                // context is read when a connection opens, and by then onCreate has already set
                // it.
                urlConnection.setSSLSocketFactory(createSslSocketFactory(context));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return urlConnection;
        }
    };


    /**
     * Posts body, recipient and subject as form fields. The click handler fills those fields and
     * shows progressDialog before calling this.
     */
    public void sendMail()
    {
        final String toastOkText = getString(R.string.S36);
        final String toastCancelText = getString(R.string.S45);


        Request<String> request = new StringRequest(Request.Method.POST, uploadUrl, new
                Response.Listener<String>()
                {
                    @Override
                    public void onResponse (String s) {
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.toastok,
                                findViewById(R.id.custom_toast_container));

                        TextView text = layout.findViewById(R.id.text);
                        text.setText(toastOkText);

                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();

                        System.out.println(s);
                        // Dismisses whichever dialog the field holds at this moment, which is the
                        // one the latest click showed.
                        progressDialog.dismiss(); // CEVAP GELİNCE PROGDİAOG KAPANSIN

                        // The inputs are cleared only on success, so a failed send keeps what the
                        // user typed.
                        subjectField.setText("");
                        messageField.setText("");
                        nameField.setText("");
                        surnameField.setText("");
                        phoneField.setText("");
                        emailField.setText("");
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.toastcancel,
                        findViewById(R.id.custom_toast_container));

                TextView text = layout.findViewById(R.id.text);
                text.setText(toastCancelText);

                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                Toast.makeText(getApplication(), error.toString(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss(); // CEVAP GELİNCE PROGDİAOG KAPANSIN
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("text", body);
                params.put("rec", getRecipient());
                params.put("subject", getSubject());
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(200000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this, httpStack).add(request);
    }
    public String getRecipient() {
        return recipient;
    }
    public String getSubject() {
        return subject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        context = this;


        final String initialCity = getString(R.string.S32);
        final String toastCancelText = getString(R.string.S35);
        final String toastWarningText = getString(R.string.S33);
        final String progDiaText = getString(R.string.S34);


        final String egeMail = getString(R.string.Sege);
        final String akdenizMail = getString(R.string.Sakdeniz);
        final String marmaraMail = getString(R.string.Smarmara);
        final String karadenizMail = getString(R.string.Skaradeniz);
        final String egeAkdenizMail = getString(R.string.Segeakdeniz);
        final String marmaraEgeMail = getString(R.string.Smarmaraege);
        final String marmaraKaradenizMail = getString(R.string.Smarmarakaradeniz);

        // Each click replaces this instance with the dialog it shows, so this one is never
        // displayed.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);


        subjectField = findViewById(R.id.et_sub);

        messageField = findViewById(R.id.et_text);

        nameField = findViewById(R.id.et_ad);

        surnameField = findViewById(R.id.et_soyad);

        phoneField = findViewById(R.id.et_tel);

        emailField = findViewById(R.id.et_eposta);

        Spinner spinner = findViewById(R.id.spinner2);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.İller, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Stores the raw item text. The branches in onClick compare it against exact
                // upper-case Turkish names.
                city = parentView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });
        Button submitBtn  = findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
                {
                    // All inputs are captured before validation, so body is rebuilt on every
                    // click.
                    description = messageField.getText().toString();
                    name = nameField.getText().toString();
                    surname = surnameField.getText().toString();
                    phone = phoneField.getText().toString();
                    email = emailField.getText().toString();
                    body = "Ad :"+name+"\nSoyad :"+surname+"\nTel :"+phone+"\nEposta :"+email+"\nAçıklama :"+description;
                    // An unmatched city leaves recipient empty and keeps the subject from the
                    // previous send.
                    recipient = "";
                        if(city.equals("ADANA") || city.equals("ANTALYA") || city.equals("HATAY") || city.equals("MERSİN"))
                        {
                            recipient = akdenizMail;
                            subject = "İhbar "+city+" ";
                        }
                        else if (city.equals("BALIKESİR-MARMARA") || city.equals("BURSA") || city.equals("EDİRNE") || city.equals("KIRKLARELİ") || city.equals("KOCAELİ") || city.equals("TEKİRDAĞ") || city.equals("YALOVA") || city.equals("İSTANBUL"))
                        {
                            recipient = marmaraMail;
                            subject = "İhbar "+city+" ";
                        }
                        else if (city.equals("AYDIN") || city.equals("BALIKESİR-EGE") || city.equals("İZMİR"))
                        {
                            recipient = egeMail;
                            subject = " İhbar "+city+" ";
                        }
                        else if(city.equals("ARTVİN") || city.equals("BARTIN") || city.equals("DÜZCE") || city.equals("GİRESUN")|| city.equals("KASTAMONU")|| city.equals("ORDU")|| city.equals("RİZE")|| city.equals("SAMSUN")|| city.equals("SİNOP")|| city.equals("TRABZON")|| city.equals("ZONGULDAK"))
                        {
                            recipient = karadenizMail;
                            subject = " İhbar "+city+" ";
                        }
                        else if(city.equals("MUĞLA"))
                        {
                            recipient = egeAkdenizMail;
                            subject = " İhbar "+city+" ";
                        }
                        else if (city.equals("SAKARYA"))
                        {
                            recipient = marmaraKaradenizMail;
                            subject = " İhbar "+city+" ";
                        }
                        else if(city.equals("ÇANAKKALE"))
                        {
                            recipient = marmaraEgeMail;
                            subject = " İhbar "+city+" ";
                        }
                        
                        // Shown before the checks and not cancellable by the user, so every path
                        // that doesn't send has to dismiss it.
                        progressDialog = ProgressDialog.show(context, "", progDiaText, true);
                        LayoutInflater inflater = getLayoutInflater();
                        View layout;
                        Toast toast;
                        if(isNetworkAvailable())
                        {
                            // İl seçilmemişse veya açıklama boşsa uyarı gösterilir
                            if(city.equalsIgnoreCase(initialCity)|| city == null || description.isEmpty() || description == null)
                            {
                                progressDialog.dismiss();
                                layout = inflater.inflate(R.layout.toastwarning,
                                        findViewById(R.id.custom_toast_container));

                                TextView text = layout.findViewById(R.id.text);
                                text.setText(toastWarningText);
                                toast = new Toast(getApplicationContext());
                            }
                            else
                            {
                                // Returns here so the toast code below runs only on the warning
                                // and offline paths.
                                sendMail();
                                return;
                            }

                        }
                        else {
                            progressDialog.dismiss();
                            layout = inflater.inflate(R.layout.toastdisable,
                                    findViewById(R.id.custom_toast_container));

                            TextView text = layout.findViewById(R.id.text);
                            text.setText(toastCancelText);
                            toast = new Toast(getApplicationContext());
                        }

                    // layout and toast are assigned on both of the non-sending paths above.
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();


                }
        });

    }
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null. A network that is still connecting counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }









} // end activity

/*
 * Drives the report form (Mail) end to end under the Turkish locale. Each test opens the form from
 * the launcher's ihbar button, then fills the province spinner and five text fields and clicks
 * submit. Reports go to a local HTTPS UploadService, whose OUTBOX list records each report it
 * receives and is cleared before every test. Answers come back as toasts, which awaitToast waits
 * for. The tests cover a successful send, the recipient for every province, refusals for missing
 * input or no network, and a failed send that keeps what was typed.
 */
package com.alrolio.sahilguvenlikmobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import upload.UploadService;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class MailTest {
    private HttpsServer service;
    private Mail mail;

    @Before
    public void openTheForm() throws Exception {
        UploadService.OUTBOX.clear();
        // A fresh server is started for each test with the keystore under stubs;
        // aFailedSendKeepsWhatWasTyped stops it before sending.
        service = UploadService.start("stubs/upload-server.p12");
        mail = AppRun.open(AppRun.launch(), R.id.ihbar);
    }

    @After
    public void stopTheService() {
        service.stop(0);
    }

    private String field(int id) {
        return ((TextView) mail.findViewById(id)).getText().toString();
    }

    private void submit(String province, String description) {
        Spinner provinces = mail.findViewById(R.id.spinner2);
        List<String> items = Arrays.asList(mail.getResources().getStringArray(R.array.İller));
        // The province is selected by its position in the İller array, so the name must match an
        // entry exactly.
        provinces.setSelection(items.indexOf(province));
        // Lets anything the selection posted to the main thread run before the fields are filled
        // and the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) mail.findViewById(R.id.et_ad)).setText("Ali");
        ((EditText) mail.findViewById(R.id.et_soyad)).setText("Yılmaz");
        ((EditText) mail.findViewById(R.id.et_tel)).setText("05321234567");
        ((EditText) mail.findViewById(R.id.et_eposta)).setText("ali@example.org");
        ((EditText) mail.findViewById(R.id.et_text)).setText(description);
        mail.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void sendsTheReportToTheProvincesRecipientAndClearsTheForm() throws Exception {
        submit("İZMİR", "Teknede yangın");
        AppRun.awaitToast();

        assertTrue(ShadowToast.showedCustomToast("Gönderildi", R.id.text));
        assertEquals(1, UploadService.OUTBOX.size());
        Map<String, String> report = UploadService.OUTBOX.get(0);
        // The body has one "Label :value" line per field, in form order.
        assertEquals("Ad :Ali\nSoyad :Yılmaz\nTel :05321234567\nEposta :ali@example.org\nAçıklama :Teknede yangın",
                report.get("text"));
        assertEquals("ege@example.org", report.get("rec"));
        // The subject holds the province between single spaces, which the region test strips with
        // trim.
        assertEquals(" İhbar İZMİR ", report.get("subject"));
        // After a successful send all five fields are emptied; joining them checks this in one
        // assertion.
        assertEquals("", field(R.id.et_ad) + field(R.id.et_soyad) + field(R.id.et_tel) + field(R.id.et_eposta)
                + field(R.id.et_text));
    }

    @Test
    public void eachRegionReachesItsOwnRecipient() {
        // While offline, submit stops at the network check, so no upload happens while the
        // recipient and subject are checked after each submit.
        AppRun.goOffline(mail);
        // recipients[i] is the expected string resource for every province in regions[i]; the two
        // arrays are matched by index.
        int[] recipients = {R.string.Sakdeniz, R.string.Smarmara, R.string.Sege, R.string.Skaradeniz,
                R.string.Segeakdeniz, R.string.Smarmarakaradeniz, R.string.Smarmaraege};
        // Provinces in one region are separated by spaces, so hyphenated names such as
        // BALIKESİR-EGE stay whole.
        String[] regions = {"ADANA ANTALYA HATAY MERSİN",
                "BALIKESİR-MARMARA BURSA EDİRNE KIRKLARELİ KOCAELİ TEKİRDAĞ YALOVA İSTANBUL",
                "AYDIN BALIKESİR-EGE İZMİR",
                "ARTVİN BARTIN DÜZCE GİRESUN KASTAMONU ORDU RİZE SAMSUN SİNOP TRABZON ZONGULDAK",
                "MUĞLA", "SAKARYA", "ÇANAKKALE"};
        int provinces = 0;
        for (int i = 0; i < regions.length; i++) {
            for (String province : regions[i].split(" ")) {
                submit(province, "Açıklama");
                assertEquals(province, mail.getString(recipients[i]), mail.getRecipient());
                assertEquals(province, province, mail.getSubject().trim().substring("İhbar ".length()));
                provinces++;
            }
        }
        // The provinces tried must cover every entry of İller but one, so a province added to the
        // array without a region here fails this test.
        assertEquals(mail.getResources().getStringArray(R.array.İller).length - 1, provinces);
    }

    @Test
    public void aMissingProvinceOrDescriptionOrNetworkSendsNothing() {
        submit("İl Seçiniz", "Teknede yangın");
        assertTrue(ShadowToast.showedCustomToast("Lütfen il seçin ve açıklama yazın", R.id.text));
        // Clears the recorded toasts, because showedCustomToast would otherwise still find the
        // first warning.
        ShadowToast.reset();
        submit("BURSA", "");
        assertTrue(ShadowToast.showedCustomToast("Lütfen il seçin ve açıklama yazın", R.id.text));

        AppRun.goOffline(mail);
        submit("BURSA", "Teknede yangın");
        assertTrue(ShadowToast.showedCustomToast("İnternet bağlantısı yok", R.id.text));
        // Runs anything the click posted to the main thread before OUTBOX is checked to be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UploadService.OUTBOX.isEmpty());
    }

    @Test
    public void aFailedSendKeepsWhatWasTyped() throws Exception {
        // With the server stopped the connection fails, so the answer is the retry toast and the
        // fields keep their text.
        service.stop(0);
        submit("SAMSUN", "Teknede yangın");
        AppRun.awaitToast();

        assertTrue(ShadowToast.showedCustomToast("Gönderilemedi, tekrar deneyin", R.id.text));
        assertEquals("Ali", field(R.id.et_ad));
        assertEquals("Teknede yangın", field(R.id.et_text));
    }
}

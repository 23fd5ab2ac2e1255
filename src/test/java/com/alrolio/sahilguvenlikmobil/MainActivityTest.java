/*
 * Checks the launcher menu under the Turkish locale. It is the manifest's launcher activity and
 * shows seven labelled buttons. The 112 button opens the dialer, and the language buttons restart
 * the menu in English or Turkish. Each remaining button opens its own screen, and back asks before
 * quitting. Screens are opened through AppRun, which clicks a button and then starts the intent
 * that click produced, so the tests follow the app's own intents.
 */
package com.alrolio.sahilguvenlikmobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class MainActivityTest {
    /**
     * Button ids in the same order as the labels in startsFromTheLauncherWithTheMenu; the two are
     * compared by index.
     */
    private static final int[] MENU = {R.id.arama, R.id.ihbar, R.id.haritaservisi, R.id.iletisimgos,
            R.id.sikayetgos, R.id.english, R.id.turkish};

    private static String label(Activity screen, int id) {
        return ((Button) screen.findViewById(id)).getText().toString();
    }

    /** The heading and the text of a plain screen. */
    private static String shown(Activity screen) {
        // Takes the content frame's first child, the inflated layout root, and reads its first two
        // children as TextViews, so a plain screen must put its heading and its text first.
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Joins heading and text with "|" so one string comparison checks both.
        return ((TextView) page.getChildAt(0)).getText() + "|" + ((TextView) page.getChildAt(1)).getText();
    }

    @Test
    public void startsFromTheLauncherWithTheMenu() throws Exception {
        Activity menu = AppRun.launch();
        assertTrue(menu instanceof MainActivity);
        String[] labels = {"112 Acil Arama", "İhbar", "Konumumu Gönder", "İletişim", "Şikayet", "English", "Türkçe"};
        for (int i = 0; i < MENU.length; i++) {
            assertTrue(menu.findViewById(MENU[i]).isShown());
            assertEquals(labels[i], label(menu, MENU[i]));
        }
    }

    @Test
    public void aramaOpensTheDialerWith112() throws Exception {
        Activity menu = AppRun.launch();
        menu.findViewById(R.id.arama).performClick();
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // ACTION_VIEW on tel:112 opens the dialer with the number instead of placing the call.
        assertEquals("tel:112", dial.getDataString());
    }

    @Test
    public void languageSwitchRestartsTheMenuInThatLanguage() throws Exception {
        Activity menu = AppRun.launch();
        MainActivity english = AppRun.open(menu, R.id.english);
        // The old menu finishes, so the new language shows through the newly started MainActivity
        // rather than in place.
        assertTrue(menu.isFinishing());
        assertEquals("112 Emergency Call", label(english, R.id.arama));
        // Screens opened from the English menu also show English text, so the language applies
        // beyond the menu itself.
        assertEquals("Contact|In an emergency call 112; send your reports to the regional command with the report form.",
                shown(AppRun.open(english, R.id.iletisimgos)));
        assertEquals("Complaint|You can send your complaints through 112 or to the regional command.",
                shown(AppRun.open(english, R.id.sikayetgos)));

        MainActivity turkish = AppRun.open(english, R.id.turkish);
        assertEquals("112 Acil Arama", label(turkish, R.id.arama));
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        Activity menu = AppRun.launch();
        Mail mail = AppRun.open(menu, R.id.ihbar);
        assertTrue(mail.findViewById(R.id.btn_submit).isShown());
        MapsActivity maps = AppRun.open(menu, R.id.haritaservisi);
        // The map fragment is looked up in the platform FragmentManager, which is where the
        // support fragment manager leads in this test setup.
        assertNotNull(maps.getFragmentManager().findFragmentById(R.id.map));
        assertTrue(maps.findViewById(R.id.gonder).isShown());
        assertEquals("İletişim|Acil durumlarda 112'yi arayın; ihbarlarınızı ihbar formundan bölge komutanlığına gönderin.",
                shown(AppRun.<iletisim>open(menu, R.id.iletisimgos)));
        assertEquals("Şikayet|Şikayetlerinizi 112 üzerinden veya bölge komutanlığına iletebilirsiniz.",
                shown(AppRun.<Sikayet>open(menu, R.id.sikayetgos)));
    }

    @Test
    public void backAsksBeforeQuittingAndNoKeepsTheMenu() throws Exception {
        Activity menu = AppRun.launch();
        menu.onBackPressed();
        // getLatestAlertDialog gives the most recently shown dialog, so onBackPressed must show it
        // before returning.
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uygulamadan çıkılsın mı?", shadowOf(quit).getTitle().toString());
        assertTrue(quit.findViewById(android.R.id.icon).isShown());
        // The dialog is not cancelable, so only its buttons can close it.
        assertFalse(shadowOf(quit).isCancelable());
        assertEquals("Evet", quit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Hayır", quit.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Clicking a dialog button posts the dismissal, so the looper must run before isShowing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quit.isShowing());
        // Choosing Hayır closes the dialog but leaves the menu running.
        assertFalse(menu.isFinishing());
    }
}

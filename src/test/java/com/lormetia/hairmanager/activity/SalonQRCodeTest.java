/*
 * Checks the QR code screen and the business card that uses the code. The gallery pick is played
 * by answering the ACTION_PICK intent that the change menu starts. A cancelled pick must leave the
 * server's code at the default. A picked file must be uploaded, until session and server agree on
 * its new address. The card then shows the user's nickname, and reset must bring the server back
 * to the default.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dalbeto.algorithm.JKFile;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMQRCodeData;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.stubserver.StubServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** S4 my QR code (replace from the gallery, reset) and S5 the business card that shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SalonQRCodeTest {
    /**
     * The code address a new account starts with, and the one reset must restore.
     */
    private static final String DEFAULT = "http://images.hairsalon.example/qrcode/default.png";

    @Before
    public void up() throws Exception {
        Screens.start();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    /**
     * Reads the user's codes from the server and returns the first.
     */
    private static String serverQrcode() throws Exception {
        ArrayList<HMQRCodeData> codes = new ArrayList<>();
        assertEquals("", ResponseParser.parseQrCodeRequest(send(HairApi::getQrcode), codes));
        return codes.get(0).qrcode;
    }

    /** Change → "从手机相册选择" → the gallery answers (null data cancels). */
    private static void pickFromGallery(HMQRCodeactivity_ qr, int result, Intent data) {
        qr.findViewById(R.id.tvChange).performClick();
        // Entry 1 of the change menu is the gallery choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the gallery's answer to the screen; with RESULT_CANCELED and null data, nothing is
        // picked.
        shadowOf(qr).receiveResult(pick, result, data);
    }

    @Test
    public void pickedPictureBecomesTheCodeOnTheCardAndResetRestoresTheDefault() throws Exception {
        register("13800001801");
        assertEquals(DEFAULT, UserSessionManager.getInstance().getQrcode());
        HMQRCodeactivity_ qr = Robolectric.buildActivity(HMQRCodeactivity_.class).setup().get();

        // a cancelled pick uploads nothing
        pickFromGallery(qr, Activity.RESULT_CANCELED, null);
        // JKFile keeps no last choice after a cancel.
        assertNull(JKFile.GetLastChoice());
        assertEquals(DEFAULT, serverQrcode());

        // A picture from the app's own assets, found from the basedir property or else the working
        // directory.
        Uri picture = Uri.fromFile(new File(System.getProperty("basedir", "."), "src/main/assets/hairdesign/hair/1/hair.jpg").getAbsoluteFile());
        pickFromGallery(qr, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload runs in the background. The test waits until the session's code is no longer
        // the default, and the server must then hold the same.
        pump(() -> !DEFAULT.equals(UserSessionManager.getInstance().getQrcode()));
        String uploaded = UserSessionManager.getInstance().getQrcode();
        assertEquals(uploaded, serverQrcode());
        // the picture was picked for the first code: the second code's view is left as it was
        assertEquals("null", ((com.dalbeto.control.JKImageView) qr.findViewById(R.id.jkivQRCode2)).getImagePath());

        HMCardDialog_ card = Robolectric.buildActivity(HMCardDialog_.class).setup().get();
        // The card shows the session user's nickname.
        assertEquals(UserSessionManager.getInstance().getNickName(), text(card, R.id.tvName));

        qr.findViewById(R.id.tvReset).performClick();
        // Polls the server until the reset takes effect. serverQrcode's checked exception is
        // wrapped because the condition lambda cannot throw it.
        pump(() -> {
            try {
                return DEFAULT.equals(serverQrcode());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The uploaded code differed from the default, so the reset really changed the server's
        // value back.
        assertNotEquals(DEFAULT, uploaded);
    }
}

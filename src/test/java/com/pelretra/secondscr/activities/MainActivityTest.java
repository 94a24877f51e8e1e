/*
 * Drives MainActivity through Robolectric, with each test building it through start(). start()
 * drains the main looper, so the consent lookup, which ConsentInformation answers in a post to
 * that looper, has run before any assertion. Friend rows saved through DataManager before start()
 * decide whether Start scanning opens ScannerActivity or an info dialog that leads to
 * MyfriendsActivity. Consent lives in the "consent" preferences under "status", so a test can set
 * it before launch.
 */
package com.pelretra.secondscr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.pelretra.secondscr.R;
import com.pelretra.secondscr.models.DataManager;
import com.pelretra.secondscr.models.Myfriend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle, the posted consent answer and the consent form callbacks that follow
        // it would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherShowsButtonsAndBuildsAds() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnStartScanning).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnAddFriend).getVisibility());
        // Reads the activity's adsNetwork field directly, so this only checks that setup assigned
        // it.
        assertNotNull(activity.adsNetwork);
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }

    @Test
    public void startScanningWithoutActiveFriendShowsInfoDialogLeadingToFriends() {
        // Only an inactive friend is stored, and the test expects that to still take the no-friend
        // path.
        new DataManager().saveMyFriend(new Myfriend("Ann", "Lee", false));
        MainActivity activity = start();
        activity.findViewById(R.id.btnStartScanning).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.no_friend_message), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work the button click queued on the main looper run before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyfriendsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startScanningWithActiveFriendOpensScanner() {
        new DataManager().saveMyFriend(new Myfriend("Ann", "Lee", true));
        MainActivity activity = start();
        activity.findViewById(R.id.btnStartScanning).performClick();
        assertEquals(ScannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedConsentAnswerStaysAsItIs() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the stored answer before start() checks that the launch leaves it as it was when
        // 217 reads it back.
        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        start();
        assertEquals("NON_PERSONALIZED", context.getSharedPreferences("consent", Context.MODE_PRIVATE).getString("status", null));
    }

    @Test
    public void unknownConsentBuildsLoadsAndShowsTheForm() {
        start();
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) messages.add(item.msg);
        // containsAll checks that the UNKNOWN status and each form step were logged, but not the
        // order in which they were logged.
        assertTrue(messages.containsAll(List.of("UNKNOWN", "onConsentFormLoaded", "show ok", "onConsentFormOpened")));
    }
}

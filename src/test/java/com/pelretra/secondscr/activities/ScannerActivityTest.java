/*
 * Runs one scan as the app would. It seeds three friends, two of them active, and builds
 * ScannerActivity from MainActivity's Start scanning intent. It then checks the result dialog's
 * text and closes the dialog. The name must come from the active pair, and each level must read as
 * a whole number from 0 to 100.
 */
package com.pelretra.secondscr.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.pelretra.secondscr.R;
import com.pelretra.secondscr.models.DataManager;
import com.pelretra.secondscr.models.Myfriend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    @Test
    public void scanNamesOneActiveFriendWithThreeLevels() {
        DataManager dataManager = new DataManager();
        dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
        dataManager.saveMyFriend(new Myfriend("Bob", "Ray", true));
        // Cid is inactive, so his name must never be picked.
        dataManager.saveMyFriend(new Myfriend("Cid", "Day", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnStartScanning).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();

        scanner.findViewById(R.id.btnScan).performClick();
        // Idling commits the dialog's show transaction so that its view exists.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment result = (DialogFragment) scanner.getSupportFragmentManager().findFragmentByTag("TAG");
        View view = result.getView();
        String name = ((TextView) view.findViewById(R.id.tvFriendName)).getText().toString();
        assertTrue(List.of("Ann Lee", "Bob Ray").contains(name));
        // The pattern allows 0 to 9, 10 to 99, or 100, with no leading zero, which covers every
        // nextInt(101) value. For example, 7 gives "Violence: 7 %".
        assertTrue(((TextView) view.findViewById(R.id.tvFriendViolence)).getText().toString().matches("Violence: (\\d|[1-9]\\d|100) %"));
        assertTrue(((TextView) view.findViewById(R.id.tvFriendBomb)).getText().toString().matches("Bomb: (\\d|[1-9]\\d|100) %"));
        assertTrue(((TextView) view.findViewById(R.id.tvFriendKill)).getText().toString().matches("Kill: (\\d|[1-9]\\d|100) %"));

        view.findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded being false shows that OK removed the fragment from the manager.
        assertFalse(result.isAdded());
    }
}

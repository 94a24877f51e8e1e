/*
 * Checks the friends list screen end to end through Robolectric. The helpers open the screen the
 * way the app does and wait out the background load. They then find the add or edit form as the
 * DialogFragment tagged "TAG" and press its buttons. Assertions read both the database, through a
 * separate DataManager, and the ListView, so each save, edit, delete or cancel is checked in
 * storage and on screen. Tests that change data call waitForList again before reading the list.
 */
package com.pelretra.secondscr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.pelretra.secondscr.R;
import com.pelretra.secondscr.models.DataManager;
import com.pelretra.secondscr.models.Myfriend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyfriendsActivityTest {

    /**
     * Seeds and inspects rows outside the activity and reads the same stored rows the activity
     * lists.
     */
    private final DataManager dataManager = new DataManager();
    private MyfriendsActivity activity;
    private ListView listView;
    /**
     * Holds the id returned by saving Ann in editAnn, which later assertions use to read her row
     * back.
     */
    private Long annId;

    /** Opens the list as the app does: MainActivity first, then its My friends button. */
    private void open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnAddFriend).performClick();
        // The intent comes from MainActivity's button, so any extras it carries reach the list
        // just as they do in the app.
        open(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the list from the intent, or with none, as when the system restores it alone. */
    private void open(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(MyfriendsActivity.class, intent).setup().get();
        listView = (ListView) activity.findViewById(R.id.lvShowFriendElement);
        waitForList();
    }

    /** Saves Ann Lee, opens the list and taps her row: the edit form. */
    private View editAnn() throws InterruptedException {
        annId = dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
        open();
        // Ann is the only row, so position 0 is hers.
        listView.performItemClick(null, 0, 0);
        return form();
    }

    /** The list loads on a real AsyncTask thread, and its onPostExecute dismisses the progress dialog. */
    private void waitForList() throws InterruptedException {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Each pass idles the main looper so that onPostExecute, posted from the worker
            // thread, can run and dismiss the dialog. The 5 ms sleep gives the worker time to
            // finish. With no ProgressDialog shown, the loop does nothing.
            while (dialog instanceof ProgressDialog && dialog.isShowing()) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private String row(int position) {
        // The adapter's items are Myfriend objects, so rows are compared by full name rather than
        // by the text drawn on screen.
        return ((Myfriend) listView.getItemAtPosition(position)).fullName();
    }

    private View form() {
        // DialogFragment.show commits a fragment transaction that runs only when the main looper
        // is idled, and before that findFragmentByTag gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG")).getView();
    }

    private void fill(View form, String firstname, String lastname) {
        ((EditText) form.findViewById(R.id.etFirstname)).setText(firstname);
        ((EditText) form.findViewById(R.id.etLastname)).setText(lastname);
    }

    @Test
    public void listShowsEveryFriendUnderTheBanner() throws Exception {
        dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
        dataManager.saveMyFriend(new Myfriend("Bob", "Ray", false));
        open();
        // The banner must be child 0 of the outer layout, ahead of the list.
        assertTrue(((LinearLayout) activity.findViewById(R.id.llShowListFriend)).getChildAt(0) instanceof AdView);
        assertEquals(2, listView.getCount());
        assertEquals("Ann Lee", row(0));
        assertEquals("Bob Ray", row(1));
    }

    @Test
    public void restoredListOpensWithoutTheLauncher() throws Exception {
        dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
        open(null);
        View banner = ((LinearLayout) activity.findViewById(R.id.llShowListFriend)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertSame(activity, banner.getContext());
        assertEquals("Ann Lee", row(0));
    }

    @Test
    public void addRefusesAnEmptyNameAndSavesAFilledForm() throws Exception {
        open();
        // The add form is opened from the options menu item.
        shadowOf(activity).clickMenuItem(R.id.action_add_friend);
        View form = form();
        fill(form, "Ann", "");
        form.findViewById(R.id.btnSave).performClick();
        // Only the empty last name gets the invalid_name error, and the table staying empty shows
        // the save was stopped.
        assertEquals(activity.getString(R.string.invalid_name), ((EditText) form.findViewById(R.id.etLastname)).getError());
        assertNull(((EditText) form.findViewById(R.id.etFirstname)).getError());
        assertEquals(0, dataManager.findAllFriends().size());

        fill(form, "Ann", "Lee");
        ((CheckBox) form.findViewById(R.id.cbActivated)).setChecked(true);
        form.findViewById(R.id.btnSave).performClick();
        // The list is read only after the reload's progress dialog is gone.
        waitForList();
        assertEquals(1, dataManager.findAllActiveFriends().size());
        assertEquals(1, listView.getCount());
        assertEquals("Ann Lee", row(0));
    }

    @Test
    public void tappingARowEditsThatFriend() throws Exception {
        View form = editAnn();
        assertEquals("Ann", ((EditText) form.findViewById(R.id.etFirstname)).getText().toString());
        fill(form, "Anna", "Lee");
        form.findViewById(R.id.btnSave).performClick();
        waitForList();
        assertEquals("Anna Lee", dataManager.findMyFriend(annId).fullName());
        // There is still one row, so editing updated Ann's row under the same id instead of adding
        // a new one.
        assertEquals(1, dataManager.findAllFriends().size());
        assertEquals("Anna Lee", row(0));
    }

    @Test
    public void deletingTheLastFriendEmptiesTheList() throws Exception {
        // Ann is the only friend, so deleting her must leave both the table and the list empty.
        editAnn().findViewById(R.id.btnDelete).performClick();
        waitForList();
        assertEquals(0, dataManager.findAllFriends().size());
        assertEquals(0, listView.getCount());
    }

    @Test
    public void cancelSavesNothing() throws Exception {
        View form = editAnn();
        fill(form, "Bob", "Ray");
        // Cancel discards the typed names and removes the dialog fragment once the looper is
        // idled.
        form.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann Lee", dataManager.findMyFriend(annId).fullName());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG"));
    }

    @Test
    public void favouriteButtonFlipsActive() throws Exception {
        Long id = dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
        open();
        // Takes the button from a row view built by the adapter itself.
        View button = listView.getAdapter().getView(0, null, listView).findViewById(R.id.btnFriendFavori);
        button.performClick();
        // Each click flips active in storage and swaps the background. The first click turns it
        // off, showing favori_off and the message_friend_removed toast, and the second restores
        // favori_on.
        assertFalse(dataManager.findMyFriend(id).active);
        assertEquals(activity.getString(R.string.message_friend_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favori_off, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertTrue(dataManager.findMyFriend(id).active);
        assertEquals(R.drawable.favori_on, shadowOf(button.getBackground()).getCreatedFromResId());
    }
}

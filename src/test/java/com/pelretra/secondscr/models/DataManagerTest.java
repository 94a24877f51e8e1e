/*
 * A round trip through DataManager. It saves two friends and reruns the app's onCreate to reopen
 * the database. It then checks lookups, an update and a delete against what was saved.
 */
package com.pelretra.secondscr.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void findsSavesAndDeletesFriendsThatOutliveARestart() {
        DataManager dataManager = new DataManager();
        Long annId = dataManager.saveMyFriend(new Myfriend("Ann", "Lee", true));
        Long bobId = dataManager.saveMyFriend(new Myfriend("Bob", "Ray", false));

        // Rerunning onCreate reopens the database file, so the reads below come from storage.
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(2, dataManager.findAllFriends().size());
        List<Myfriend> active = dataManager.findAllActiveFriends();
        assertEquals(1, active.size());
        assertEquals("Ann Lee", active.get(0).fullName());
        assertEquals(annId, active.get(0).getId());

        Myfriend bob = dataManager.findMyFriend(bobId);
        assertEquals("Bob Ray", bob.fullName());
        assertFalse(bob.active);
        bob.firstname = "Rob";
        // Saving a loaded friend returns its existing id, so this is an update and the count stays
        // at 2.
        assertEquals(bobId, dataManager.saveMyFriend(bob));
        assertEquals("Rob", dataManager.findMyFriend(bobId).firstname);
        assertEquals(2, dataManager.findAllFriends().size());

        dataManager.deleteMyFriend(bob);
        assertNull(dataManager.findMyFriend(bobId));
        assertEquals(1, dataManager.findAllFriends().size());
        // SQLite AUTOINCREMENT ids start at 1, so id 0 finds nothing and gives null.
        assertNull(dataManager.findMyFriend(0));
    }
}

/*
 * Wraps ActiveAndroid reads and writes of Myfriend rows; it holds no state, so callers create a
 * fresh instance each time they need one.
 */
package com.pelretra.secondscr.models;

import com.activeandroid.query.Select;

import java.util.List;

public class DataManager {
	
	public DataManager() {
	}
	
	/**
	 * Matches the primary-key column and returns a single Myfriend, or null when no row matches.
	 */
	public Myfriend findMyFriend(long id) {
		return new Select()
        .from(Myfriend.class)
        .where("id = ?", id)
        .executeSingle();
	}
	
	public Long saveMyFriend(Myfriend myFriend) {
		return myFriend.save();
	}
	
	public List<Myfriend> findAllFriends() {
	    return new Select().all()
	        .from(Myfriend.class)
	        .execute();
	}
	
	public List<Myfriend> findAllActiveFriends() {
	    return new Select().all()
	        .from(Myfriend.class)
	        .where("active=?", true)
	        .execute();
	}
	
	public void deleteMyFriend(Myfriend myFriend) {
	    myFriend.delete();
	}

}

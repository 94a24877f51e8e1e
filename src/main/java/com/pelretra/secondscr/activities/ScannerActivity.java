/*
 * Turns a tap on the scan button into a result dialog. The listener fetches the active friends
 * from the DataManager made in onCreate and picks one with the shared Random. It writes three
 * formatted levels into that friend object and hands it to a ResultFragment as a serialized
 * argument under the "myfriend" key.
 */
package com.pelretra.secondscr.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.pelretra.secondscr.R;
import com.pelretra.secondscr.models.DataManager;
import com.pelretra.secondscr.models.Myfriend;

import java.util.List;
import java.util.Random;

/**
 * Each scan names one active friend at random, with random levels, in a ResultFragment.
 * MainActivity opens it only when at least one active friend exists.
 */
public class ScannerActivity extends FragmentActivity {

    private Button btnScan;
    private DataManager dataManager;
    private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scanner);

        dataManager = new DataManager();

        btnScan = (Button) findViewById(R.id.btnScan);
        btnScan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                List<Myfriend> friends = dataManager.findAllActiveFriends();
                // With no active friends, nextInt(0) throws IllegalArgumentException, so this line
                // needs a non-empty list.
                Myfriend myfriend = friends.get(random.nextInt(friends.size()));
                // Each level is a whole percentage from 0 to 100.
                myfriend.setViolence(getResources().getString(R.string.violence_level, random.nextInt(101)));
                myfriend.setBomb(getResources().getString(R.string.bomb_level, random.nextInt(101)));
                myfriend.setKill(getResources().getString(R.string.kill_level, random.nextInt(101)));

                Bundle args = new Bundle();
                // The levels travel inside the serialized friend, so the dialog gets the name and
                // all three levels in one argument.
                args.putSerializable("myfriend", myfriend);
                DialogFragment newFragment = new ResultFragment();
                newFragment.setArguments(args);
                // ScannerActivityTest finds the shown dialog by this "TAG" tag.
                newFragment.show(getSupportFragmentManager(), "TAG");
            }
        });
    }
}

/*
 * Lists every stored friend and lets the user add or edit one through a SaveFriendFragment dialog.
 * onCreate puts an ad banner at the top of the layout and asks for a full-screen interstitial. It
 * then starts a LoadData task, which fills the friends field and binds a fresh adapter. The
 * activity implements the fragment's listener, so each save or delete in the dialog calls
 * onDialogClick, which runs LoadData again to refresh the list. The menu passes friend id 0 and a
 * list row passes that friend's id; the dialog then chooses add or edit mode.
 */
package com.pelretra.secondscr.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelretra.secondscr.R;
import com.pelretra.secondscr.commun.ADSNetwork;
import com.pelretra.secondscr.models.DataManager;
import com.pelretra.secondscr.models.Myfriend;
import com.pelretra.secondscr.models.MyfriendListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyfriendsActivity extends FragmentActivity implements SaveFriendFragment.SaveFriendListener  {

    private MyfriendListAdapter       adapter;
    private ListView          listView;
    /**
     * Replaced whole by each background load, never appended to.
     */
    private List<Myfriend>    friends = new ArrayList<Myfriend>();
    private Context           context;
    private DataManager dataManager;
    private ProgressDialog dialog;
    /**
     * Counts dialog callbacks; onDialogClick tests it modulo adsNumber, which is true at counts 0,
     * 3, 6, on the 1st, 4th and 7th calls.
     */
    private int adsCounter = 0;
    private int adsNumber  = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friends);

        context = this;
        dataManager = new DataManager();
        // Created once so every LoadData run shows and dismisses this same instance.
        dialog = new ProgressDialog(context);

        //***************************************************************
        // add Ads Admob
        //***************************************************************
        LinearLayout linLayout = (LinearLayout) findViewById(R.id.llShowListFriend);
        ADSNetwork adsNetwork = new ADSNetwork(this);
        // Index 0 puts the banner above the rest of the layout.
        linLayout.addView(adsNetwork.smartBanner(),0);

        //show an interstitial ad
        adsNetwork.showFullInterstitial();




        /**
         * load my friend List
         */

        listView = (ListView) findViewById(R.id.lvShowFriendElement);
        // The string argument is never read; the task only drives the load off the UI thread.
        new LoadData().execute("");
    }



    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.friends, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_add_friend:
                Bundle args = new Bundle();
                // Id 0 is passed for a new friend; the dialog opens in add mode when that id finds
                // no stored friend.
                args.putLong("friend_id",0);
                DialogFragment newFragment = new SaveFriendFragment();
                newFragment.setArguments(args);
                newFragment.show(getSupportFragmentManager(), "TAG");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onDialogClick(DialogFragment dialog) {
        if(adsCounter%adsNumber==0){

        }
        adsCounter++;
        // Reloads after every save or delete so the list shows the change.
        new LoadData().execute("");

    }




    /**
     * Each run shows the shared progress dialog, reloads friends off the UI thread, and
     * dismisses the dialog when it finishes or is cancelled.
     */
    private class LoadData extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute(){
            dialog.setMessage(getResources().getString(R.string.loading_message));
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on a worker thread; the field written here is read in onPostExecute on the UI
            // thread after this returns.
            friends=dataManager.findAllFriends();
            // The return value is unused; the loaded list travels through the friends field.
            return null;
        }

        @Override
        protected void onCancelled(){
            // Dismissing here too keeps the progress dialog from staying up when a run is
            // cancelled.
            dialog.dismiss();
        }

        @Override
        protected void onPostExecute(String content){

            dialog.dismiss();

            // For a null result, the list view keeps whatever adapter it already had. An empty
            // result empties the list.
            if (friends!=null) {

                // A new adapter is built on every run rather than updating the previous one.
                adapter = new MyfriendListAdapter(context, friends);
                listView.setAdapter(adapter);


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {

                        // ListView Clicked item value
                        Myfriend itemValue    = (Myfriend) listView.getItemAtPosition(position);

                        Bundle args = new Bundle();
                        // Passing the clicked friend's id lets the dialog load that friend and
                        // open in edit mode.
                        args.putLong("friend_id", itemValue.getId());
                        DialogFragment newFragment = new SaveFriendFragment();
                        newFragment.setArguments(args);
                        newFragment.show(getSupportFragmentManager(), "TAG");

                    }

                });

            }
        }
    }


}

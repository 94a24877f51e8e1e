/*
 * Home screen with two buttons, plus an ad consent check at start-up. The scan button opens the
 * scanner only when the data layer reports at least one active friend. Otherwise it shows a dialog
 * whose button leads to the friends screen; the other button opens that screen directly. onCreate
 * also builds the ad helper and asks the Google consent SDK for the user's consent status. A
 * personalized or non-personalized answer is stored back, while an unknown one either loads and
 * then shows a consent form through the shared form field, or stores personalized outside the EEA.
 */
package com.pelretra.secondscr.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.pelretra.secondscr.R;
import com.pelretra.secondscr.commun.ADSNetwork;
import com.pelretra.secondscr.models.DataManager;
import com.pelretra.secondscr.models.Myfriend;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MainActivity extends Activity {

    /**
     * Prefix for every debug log line written by this class.
     */
    private static final String TAG = "MainActivity ----- : ";
    /**
     * This instance, set in onCreate. The click listeners read the context for the dialog and the
     * intents.
     */
    private Context context;
    private Activity activity;

    /**
     * Built in onCreate for this activity.
     */
    public ADSNetwork adsNetwork;

    /**********************************************
     ************************  VARIABLES
     **********************************************/
    public static String ADMOB_BANNER      = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String ADMOB_INTERSTITIAL= "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    /**
     * Looked up in onCreate only after setContentView, since findViewById returns null before a
     * layout is set.
     */
    private Button startScan, addFriend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        // Must be assigned before either click listener can fire, because both listeners build
        // their intents and dialog from context.
        context    = this;
        activity   = this;




        /***************************************************************
         * Initialize an AdMob ads
         **************************************************************/
        adsNetwork = new ADSNetwork(MainActivity.this);


        // Both ids must exist in main_activity, or the setOnClickListener calls below throw a
        // NullPointerException.
        startScan = (Button) findViewById(R.id.btnStartScanning);
        addFriend = (Button) findViewById(R.id.btnAddFriend);


        startScan.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                //check if at least one active friend is registered
                List<Myfriend> friends = new DataManager().findAllActiveFriends();
                // Null and an empty list are treated alike: with no active friend the scanner
                // screen is never opened, and the info dialog appears instead.
                if(friends != null && !friends.isEmpty()) {

                    Intent intent = new Intent(context, ScannerActivity.class);
                    startActivity(intent);
                }else{
                    // Arguments are title, message and button label; pressing that button sends
                    // the user to the friends screen to add someone.
                    showInfoMessage(context,context.getResources().getString(R.string.no_friend_title),context.getResources().getString(R.string.no_friend_message),context.getResources().getString(R.string.terrorist_popup_ok));
                }
            }
        });

        addFriend.setOnClickListener(new View.OnClickListener(){
                                          public void onClick(View v) {
                                              Intent intent = new Intent(context, MyfriendsActivity.class);
                                              startActivity(intent);

                                          }
                                      });



        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        // The update runs asynchronously; one of the two listener methods fires later with the
        // result or the error.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d(TAG, "onConsentInfoUpdated");
                // Only the three known statuses are handled; any other value falls to default and
                // nothing is stored.
                switch (consentStatus){
                    case PERSONALIZED:
                        Log.d(TAG, "PERSONALIZED");
                        // Writes the received status back into the SDK's stored consent state.
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        break;
                    case NON_PERSONALIZED:
                        Log.d(TAG, "NON_PERSONALIZED");
                        ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        break;
                    case UNKNOWN:
                        Log.d(TAG, "UNKNOWN");
                        // The form is built only when the request location is in the EEA or
                        // unknown; everywhere else the status is set straight to personalized.
                        if (ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {
                            URL privacyUrl = null;
                            try {
                                privacyUrl = new URL("https://www.your.com/privacyurl");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            // Kept in a field rather than a local so showform, called later from
                            // onConsentFormLoaded, can reach the built form.
                            form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                                    .withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormLoaded() {
                                            Log.d(TAG, "onConsentFormLoaded");
                                            // Showing from the loaded callback means the form is
                                            // displayed only after load() has finished.
                                            showform();
                                        }

                                        @Override
                                        public void onConsentFormOpened() {
                                            Log.d(TAG, "onConsentFormOpened");
                                        }

                                        @Override
                                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                            Log.d(TAG, "onConsentFormClosed");
                                        }

                                        @Override
                                        public void onConsentFormError(String errorDescription) {
                                            Log.d(TAG, "onConsentFormError");
                                            Log.d(TAG, errorDescription);
                                        }
                                    })
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .build();

                            // Loading is asynchronous; success leads to onConsentFormLoaded and
                            // failure to onConsentFormError.
                            form.load();
                        }else{
                            Log.d(TAG, "PERSONALIZED else");
                            ConsentInformation.getInstance(MainActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);

                        }

                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.d(TAG, "onFailedToUpdateConsentInfo");
                Log.d(TAG, errorDescription);
            }
        });


    }

    /**
     * Stays null until the UNKNOWN branch builds it; showform reads it.
     */
    ConsentForm form;
    private void showform(){

        // The null check covers a call made before the form has been built.
        if (form!= null) {
            Log.d(TAG, "show ok");
            form.show();
        }
    }

    /**
     * Shows a one-button alert; the button closes the alert, then opens the friends screen with
     * the given context.
     */
    public void showInfoMessage(final Context context,String title, String message, String button){

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The alert is closed before the new screen starts, so it is not left open behind
                // that screen.
                dialog.cancel();
                Intent intent = new Intent(context, MyfriendsActivity.class);
                startActivity(intent);
            }
        });
        alert.show();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings, menu);
        // Returning true makes the inflated settings menu visible.
        return true;
    }

    /**
     * Returns false and has no other effect; both dialog fragments call it after closing and
     * ignore the result.
     */
    public static boolean setContent() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}

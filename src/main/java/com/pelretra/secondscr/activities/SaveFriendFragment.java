/*
 * Add-or-edit dialog for one friend. onCreateView looks up the id given in "friend_id". If no
 * friend is found, it edits a new Myfriend, uses the add title and hides Delete; otherwise it uses
 * the update title. fillForm copies the friend into the fields. Save checks that both names are
 * non-empty, copies the fields back and saves; Delete removes the friend. Both then call the
 * host's SaveFriendListener and dismiss. onAttach requires the host to implement that listener and
 * stores it before any button can be clicked.
 */
package com.pelretra.secondscr.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelretra.secondscr.R;
import com.pelretra.secondscr.models.DataManager;
import com.pelretra.secondscr.models.Myfriend;

public class SaveFriendFragment extends DialogFragment {

    private Button btnSaveFriend, btnDeleteFriend, btnCancel;
    private EditText etFirstname, etLastname;
    private CheckBox cbActive;
    private DataManager dataManager;
    /**
     * Holds this fragment so the anonymous listeners can dismiss it.
     */
    DialogFragment dialogFragment;
    private Activity activity;
    Myfriend myfriend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend, container);

        // Kept for validate_data_form, which reads its error strings through this activity.
        activity     = getActivity();
        dataManager  = new DataManager();

        dialogFragment = this;

        etFirstname    = (EditText) view.findViewById(R.id.etFirstname);
        etLastname     = (EditText) view.findViewById(R.id.etLastname);
        cbActive       = (CheckBox) view.findViewById(R.id.cbActivated);
        btnSaveFriend  = (Button) view.findViewById(R.id.btnSave);
        btnDeleteFriend= (Button) view.findViewById(R.id.btnDelete);
        btnCancel      = (Button) view.findViewById(R.id.btnCancel);

        //get parameter
        long id     = getArguments().getLong("friend_id");
        // A null result is what switches the dialog into add mode.
        myfriend    = dataManager.findMyFriend(id);
        if(myfriend == null){
            myfriend = new Myfriend();


            getDialog().setTitle(getResources().getString(R.string.form_add_friend_title));
            // A new friend has nothing to delete; INVISIBLE still keeps the button's space in the
            // layout.
            btnDeleteFriend.setVisibility(View.INVISIBLE);
        }
        else{
            getDialog().setTitle(getResources().getString(R.string.form_update_friend_title));
        }

        // Runs after myfriend is settled, so a new friend shows its default field values.
        fillForm();
        //***********************************************************
        // SAVE MY FRIENS ON CLICK
        //***********************************************************
        btnSaveFriend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If either name is empty nothing is saved or dismissed, and the errors stay on
                // the fields.
                if(validate_data_form()){

                    myfriend.firstname = etFirstname.getText().toString();
                    myfriend.lastname = etLastname.getText().toString();

                    if(cbActive.isChecked()){
                        myfriend.active = true;
                    }else{
                        myfriend.active = false;
                    }

                    // Saved before the host is notified, so the host's reload already sees the
                    // change.
                    dataManager.saveMyFriend(myfriend);
                    /**
                     * Notify the host activity so it can refresh
                     */
                    mListener.onDialogClick(SaveFriendFragment.this);
                    dialogFragment.dismiss();
                    MainActivity.setContent();

                }
            }
        });

        btnDeleteFriend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Deletes the friend loaded when the dialog opened; in add mode this button is
                // hidden.
                dataManager.deleteMyFriend(myfriend);
                    /**
                     * Notify the host activity so it can refresh
                     */
                mListener.onDialogClick(SaveFriendFragment.this);
                dialogFragment.dismiss();
                MainActivity.setContent();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel does not notify the host, so its list is not reloaded.
                MainActivity.setContent();
                dialogFragment.dismiss();
            }
        });


        return view;

    }


    //***********************************************************
    // FORM VALIDATION
    //***********************************************************

    private boolean validate_data_form() {

        // Both fields are checked even when the first fails, so both errors show at once; two
        // empty names set two errors and return false.
        boolean formValid = true;

        // Only an exact empty string fails; a name made of spaces passes.
        if (etFirstname.getText().toString().equals("")) {

            formValid = false;
            etFirstname.setError(activity.getResources().getString(R.string.invalid_name));
        }

        if (etLastname.getText().toString().equals("")) {

            formValid = false;
            etLastname.setError(activity.getResources().getString(R.string.invalid_name));
        }


        return formValid;
    }
    //***********************************************************
    // FILL FORM
    //***********************************************************

    private void fillForm() {


        etFirstname.setText(myfriend.firstname);
        etLastname.setText(myfriend.lastname);

        if(myfriend.active){
            cbActive.setChecked(true);
        }else{
            cbActive.setChecked(false);
        }


    }

    //***********************************************************
    // Constructor
    //***********************************************************

    public SaveFriendFragment(){
        // Empty constructor is required for DialogFragment
    }

    // Use this interface method to communicate with the host activity

    public interface SaveFriendListener{
        public void onDialogClick(DialogFragment dialogFragment);
    }
    /**
     * Set in onAttach, which runs before onCreateView, so the click handlers find it assigned.
     */
    SaveFriendListener mListener;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast throws when the host does not implement SaveFriendListener; it is rethrown
            // with the host's toString in the message.
            mListener = (SaveFriendListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

}

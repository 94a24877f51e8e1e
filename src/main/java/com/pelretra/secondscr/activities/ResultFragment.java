/*
 * Dialog that shows the friend passed as the "myfriend" Serializable argument. The title joins a
 * found-label with the full name, and four text views show name, violence, bomb and kill values.
 * OK dismisses the dialog and calls MainActivity.setContent.
 */
package com.pelretra.secondscr.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelretra.secondscr.R;
import com.pelretra.secondscr.models.Myfriend;

public class ResultFragment extends DialogFragment {

    DialogFragment dialogFragment;
    private Button btnOK;
    private TextView tvFriendName, tvFriendViolence, tvFriendBomb, tvFriendKill;
    Myfriend myfriend;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container);

        // Stored so the anonymous click listener can dismiss this dialog.
        dialogFragment = this;

        btnOK          = (Button) view.findViewById(R.id.btnOK);

        tvFriendName    = (TextView) view.findViewById(R.id.tvFriendName);
        tvFriendViolence= (TextView) view.findViewById(R.id.tvFriendViolence);
        tvFriendBomb    = (TextView) view.findViewById(R.id.tvFriendBomb);
        tvFriendKill    = (TextView) view.findViewById(R.id.tvFriendKill);


        //get parameter
        myfriend = (Myfriend) getArguments().getSerializable("myfriend");

        getDialog().setTitle(getResources().getString(R.string.a_terrorist_found)+" : "+myfriend.fullName());
        tvFriendName.setText(myfriend.fullName());
        tvFriendViolence.setText(myfriend.getViolence());
        tvFriendBomb.setText(myfriend.getBomb());
        tvFriendKill.setText(myfriend.getKill());


        btnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               dialogFragment.dismiss();
               MainActivity.setContent();
            }
        });

        return view;
    }


    /**
     * The system recreates fragments through this public no-argument constructor, which is why
     * data arrives only through arguments.
     */
    public ResultFragment(){
        // Empty constructor is required for DialogFragment
    }


}

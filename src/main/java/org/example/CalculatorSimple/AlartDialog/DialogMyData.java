package org.example.CalculatorSimple.AlartDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.example.CalculatorSimple.R;

/**
 * The exit dialog that MainActivity shows on back: one button leaves the app, the other goes
 * back to the keypad.
 */
public class DialogMyData extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from the host activity; requireActivity throws if the fragment is detached.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the hosting activity, not just the dialog; the negative button
                        // has a null listener, so it only dismisses.
                        requireActivity().finish();
                    }
                })
                .setNegativeButton(R.string.exit_no, null)
                .create();
    }
}

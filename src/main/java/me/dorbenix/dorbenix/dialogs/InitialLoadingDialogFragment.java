/*
 * Shows a full-screen dialog styled with SplashTheme that has no title and cannot be cancelled or
 * closed by an outside touch, yet still lets a back press reach the activity.
 */
package me.dorbenix.dorbenix.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Window;

import me.dorbenix.dorbenix.R;

public class InitialLoadingDialogFragment extends DialogFragment {
    public static final String TAG = InitialLoadingDialogFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SplashTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // The back press goes to the activity first and then closes the dialog, because
                // setCancelable(false) would otherwise make back do nothing.
                getActivity().onBackPressed();
                dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}

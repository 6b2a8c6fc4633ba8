/*
 * Shows a modal loading dialog whose content is inflated from fragment_loading_dialog onto a
 * transparent window, so only the layout itself is visible. onCreateDialog builds the dialog
 * before onCreateView runs, which is why its window already exists and can be made transparent.
 * Like the splash dialog, it ignores outside touches and cancellation but passes back presses to
 * the activity and then closes.
 */
package me.dorbenix.dorbenix.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import me.dorbenix.dorbenix.R;

public class LoadingDialogFragment extends DialogFragment {
    public static final String TAG = LoadingDialogFragment.class.getSimpleName();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Window w = getDialog().getWindow();
        if (w != null)
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The inherited call supplies no view of its own; what shows is the content already set on
        // the dialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                getActivity().onBackPressed();
                dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is inflated without a parent because the dialog has none yet; ButterKnife then
        // binds this fragment's annotated fields to views inside it.
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loading_dialog, null);
        ButterKnife.bind(this, v);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}

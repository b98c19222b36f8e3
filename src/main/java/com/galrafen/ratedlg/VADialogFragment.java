package com.galrafen.ratedlg;

import android.app.DialogFragment;

/**
 * The base of the library's dialogs: a framework DialogFragment, since Unity's player activity is
 * a plain Activity and a game shows dialogs through its getFragmentManager().
 */
public class VADialogFragment extends DialogFragment {
}

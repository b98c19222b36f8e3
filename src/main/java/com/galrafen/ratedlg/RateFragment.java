/*
 * Shows a rating dialog whose layout, views and background are looked up by name at runtime in the
 * resources of UnityPlayer.currentActivity rather than through the generated constants.
 * onCreateDialog gives the window its background, and onCreateView inflates the layout and wires
 * up a close button and a rating bar. A rating change opens either a store listing, falling back
 * from a market URI to a web URL, or an e-mail chooser, with a toast when no mail app can take it.
 */
package com.galrafen.ratedlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class RateFragment extends VADialogFragment {
    public static final String TAG = "RateFragment";

    /**
     * Both views are assigned in onCreateView and used by its listeners, so they are set only once
     * the view has been created.
     */
    private RatingBar ratingBar;
    private ImageButton closeBtn;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);

        Activity activity = UnityPlayer.currentActivity;
        Resources res = UnityPlayer.currentActivity.getResources();
        // The name is resolved in the host activity's package, so a drawable called ratebg must
        // exist there.
        int background_id = res.getIdentifier("ratebg", "drawable", activity.getPackageName());
        dlg.getWindow().setBackgroundDrawableResource(background_id);

        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Activity activity = UnityPlayer.currentActivity;
        String package_name = activity.getPackageName();

        // All three names are resolved in the activity's package, so the layout and both ids must
        // be defined there under exactly these names.
        int layoutID = UnityPlayer.currentActivity.getResources().getIdentifier("rate_dlg", "layout", package_name);
        int closeBtnID = UnityPlayer.currentActivity.getResources().getIdentifier("closeBtn", "id", package_name);
        int rating_barID = UnityPlayer.currentActivity.getResources().getIdentifier("rating_bar", "id", package_name);

        View view = inflater.inflate(layoutID, container);

        closeBtn = view.findViewById(closeBtnID);
        closeBtn.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            if (v.equals(closeBtn)) {
                getDialog().dismiss();
            }
        }});

        ratingBar = view.findViewById(rating_barID);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setRating(rating);
                // High ratings go to the store page, anything else opens a feedback e-mail
                if (rating == 4.0f || rating == 5.0f) {
                    // Only exact values of 4.0 and 5.0 count as high, so with half-star steps a
                    // rating of 4.5 fails both comparisons and goes to the e-mail branch, just as
                    // 3.0 does.
                    Uri uri = Uri.parse("market://details?id=com.tggames.excavator");

                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // If no app handles the market scheme, startActivity throws
                        // ActivityNotFoundException and the same listing is opened over http
                        // instead.
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.tggames.excavator")));
                    }
                } else {
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail
                    // addresses.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:feedback@example.com"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback From Excavator Simulator Mania 3D");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                    } catch (ActivityNotFoundException e) {
                        // Nothing dismisses the dialog here, so it stays open and the user is told
                        // why nothing happened.
                        Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            }});

        return view;
    }
}

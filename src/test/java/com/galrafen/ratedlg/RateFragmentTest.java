/*
 * Drives the rate dialog through its own views and checks what it asks the activity to do. Each
 * test shows the dialog as a game would, sets a star rating and reads the next intent the activity
 * was asked to start. Ratings of 4 and 5 are expected to open a store page, over the market scheme
 * when an app resolves it and over http otherwise. Ratings of 1 and 3 are expected to open a mail
 * chooser, or a toast when no activity can be started.
 */
package com.galrafen.ratedlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.RatingBar;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateFragmentTest {
    private Activity activity;
    private Dialog dialog;

    @Before
    public void showAsTheGameDoes() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is hosted as in a game: UnityPlayer.currentActivity names the activity whose
        // fragment manager shows it.
        UnityPlayer.currentActivity = activity;
        RateFragment fragment = new RateFragment();
        fragment.show(activity.getFragmentManager(), RateFragment.TAG);
        // show only commits a fragment transaction, so the main looper must run before getDialog
        // returns the shown dialog.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = fragment.getDialog();
    }

    private Intent rate(float stars) {
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        // Setting the rating from code is enough to reach the dialog's handling; the result is
        // null when nothing was started, which the toast test relies on by ignoring it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the package manager resolve intents for the given scheme, as an installed app would. */
    private void installAppFor(String action, String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The package name comes from the scheme, so a market URI gives app.market.
        info.activityInfo.packageName = "app." + Uri.parse(uri).getScheme();
        info.activityInfo.name = "Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(action, Uri.parse(uri)), info);
    }

    @Test
    public void showsRatingBarAndCloseButton() {
        assertTrue(dialog.isShowing());
        assertEquals(5, ((RatingBar) dialog.findViewById(R.id.rating_bar)).getNumStars());
        assertTrue(dialog.findViewById(R.id.closeBtn).isShown());
    }

    @Test
    public void closeButtonDismisses() {
        dialog.findViewById(R.id.closeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void highRatingOpensStorePage() {
        // With activity checks on, starting an intent that nothing resolves fails, so the one
        // registered scheme decides which link the dialog can open.
        shadowOf(activity.getApplication()).checkActivities(true);
        installAppFor(Intent.ACTION_VIEW, "market://details?id=com.tggames.excavator");
        assertEquals("market", rate(4).getData().getScheme());
    }

    @Test
    public void highRatingWithoutStoreAppOpensWebPage() {
        shadowOf(activity.getApplication()).checkActivities(true);
        installAppFor(Intent.ACTION_VIEW, "http://play.google.com/store/apps/details?id=com.tggames.excavator");
        assertEquals("http", rate(5).getData().getScheme());
    }

    @Test
    public void lowRatingOpensMailChooser() {
        // Activity checks stay off here, so the chooser is recorded though no mail app is
        // registered.
        Intent chooser = rate(3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Feedback From Excavator Simulator Mania 3D", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void lowRatingWithoutMailAppShowsToast() {
        shadowOf(activity.getApplication()).checkActivities(true);
        rate(1);
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}

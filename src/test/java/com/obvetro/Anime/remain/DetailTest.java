/*
 * Robolectric tests of the picture screen (viewimg) that opens when grid position 164 is tapped in
 * a new MainActivity. They check its name and image, the download dialog and the file it writes,
 * the storage permission request, the rows the favourite button stores and the share chooser. The
 * image load and the download finish on background threads. Checks that depend on them poll
 * through App.waitFor rather than idle the looper once.
 */
package com.obvetro.Anime.remain;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetro.Anime.R;
import com.obvetro.Anime.basis.MySQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * With no search query, the grid position equals the image index. The favourites test shows
     * this, since the stored index is this same number.
     */
    private static final int PICTURE = 164;

    private MainActivity main;
    private viewimg detail;

    @Before
    public void openPicture() throws Exception {
        main = App.main();
        // Every test starts on this picture. tapPicture idles the looper, so the fragment and its
        // view exist before the test body runs.
        detail = App.tapPicture(main, PICTURE);
    }

    @Test
    public void showsThePictureAndItsName() throws Exception {
        assertEquals("goku", ((TextView) detail.getView().findViewById(R.id.skinname)).getText());
        ImageView picture = detail.getView().findViewById(R.id.imageView);
        // Glide loads the drawable on a background thread, so the test polls for it for up to 15
        // seconds.
        App.waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void downloadWritesTheFullSizePictureUnderItsName() throws Exception {
        detail.getView().findViewById(R.id.download).performClick();
        // The download shows an AlertDialog pinned to the top of the window, and the dialog holds
        // the circle loader.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Gravity.TOP, dialog.getWindow().getAttributes().gravity);
        TextView circle = dialog.findViewById(R.id.circle_loading);
        // The download runs off the main thread and closes the dialog when it ends. The loader
        // must then read 100%, and the latest toast must be the success message.
        App.waitFor(() -> !dialog.isShowing());
        assertEquals("100%", circle.getText().toString());
        assertEquals(main.getString(R.string.dialog_down_sk), ShadowToast.getTextOfLatestToast());

        // The folder name must match exactly, trailing space included. The file must be the only
        // one in it, named after the picture plus one to four digits.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "A1 Skins Minecraft ").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("goku\\d{1,4}\\.png"));
        byte[] header = new byte[4];
        try (InputStream in = new FileInputStream(saved[0])) {
            assertEquals(4, in.read(header));
        }
        // The first four bytes are the start of the PNG signature, so the file holds PNG data.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, header);
        // The saved path must also be passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
    }

    @Test
    public void downloadLeftDuringItsDialogStillEnds() throws Exception {
        detail.getView().findViewById(R.id.download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back leaves the picture while the dialog is up. The download must still close its dialog
        // and show the success toast.
        main.onBackPressed();
        App.waitFor(() -> !dialog.isShowing());
        assertEquals(main.getString(R.string.dialog_down_sk), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadThatCannotBeWrittenIsNotToldAsDone() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "A1 Skins Minecraft ");
        folder.getParentFile().mkdirs();
        // A plain file takes the folder's path, so the folder can't be made and the write fails.
        // mkdirs first makes sure the storage root exists.
        assertTrue(folder.createNewFile());
        detail.getView().findViewById(R.id.download).performClick();
        App.idle();
        // No dialog and no scanned path means a failed write is not reported as a finished
        // download.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void storagePermissionIsAskedWhenMissingAndARefusalIsTold() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // In the support library, a request made from a fragment carries the fragment's index
        // above the low 16 bits, so only those 16 bits are compared with 112.
        assertEquals(112, request.requestCode & 0xffff);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        ShadowToast.reset();
        // A grant answers the request with no toast.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());

        // A second picture opens while the permission is still missing, so the request is made
        // again. Refusing it must show the explaining toast.
        main.onBackPressed();
        App.idle();
        App.tapPicture(main, 0);
        request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to write to your storage."));

        // Once the permission is held, opening a picture makes no new request, so the last
        // recorded request stays the same object.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onBackPressed();
        App.idle();
        App.tapPicture(main, 0);
        assertSame(request, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void eachFavouriteTapAddsTheIndex() {
        // A favourite tap does not check for duplicates. Two taps on the same picture store two
        // rows, each with index 164.
        detail.getView().findViewById(R.id.fav).performClick();
        assertEquals(main.getString(R.string.added_favorites), ShadowToast.getTextOfLatestToast());
        detail.getView().findViewById(R.id.fav).performClick();
        try (Cursor rows = new MySQLiteOpenHelper(main).getReadableDatabase()
                .rawQuery("SELECT imageindex FROM Favourites", null)) {
            assertEquals(2, rows.getCount());
            while (rows.moveToNext()) {
                assertEquals(PICTURE, rows.getInt(0));
            }
        }
    }

    @Test
    public void shareOffersTheStoreLinkThroughTheChooser() {
        detail.getView().findViewById(R.id.shar).performClick();
        // Share starts a chooser titled Share that wraps a plain-text send of the app's store
        // link.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.obvetro.Anime", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

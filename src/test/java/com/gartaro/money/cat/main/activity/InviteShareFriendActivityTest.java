/*
 * Checks the invite screen built from its data extra, a JSON of background image URLs, link,
 * description, name and avatar. It covers the posters in the pager, copying the link, saving a
 * poster and sharing it to WeChat. NoFileMediaStore takes the system media store's place, so the
 * second test can make a save get no row, or a row with no file. The test then checks that nothing
 * is reported saved and that the row is deleted.
 */
package com.gartaro.money.cat.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartaro.money.cat.R;
import com.gartaro.money.cat.ShellTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InviteShareFriendActivityTest extends ShellTest {

    /**
     * Holds one background image and an empty avatar; the link is what copying must put on the
     * clipboard.
     */
    private static final String DATA = "{\"imageBgArray\":[\"http://127.0.0.1/pic/bg1.png\"],"
            + "\"link\":\"http://127.0.0.1/web/invite?code=8866\",\"desc\":\"一起来赚钱\",\"name\":\"小猫\",\"avatar\":\"\"}";

    @Test
    public void postersShowTheInviteAndCanBeCopiedSavedAndShared() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InviteShareFriendActivity invite = start(InviteShareFriendActivity.class,
                new Intent(app, InviteShareFriendActivity.class).putExtra("data", DATA));
        ViewPager pager = invite.findViewById(R.id.vp_gallery_vp);
        // The pager has two pages although imageBgArray holds a single URL.
        assertEquals(2, pager.getAdapter().getCount());
        View poster = pager.getChildAt(0);
        assertEquals("小猫", ((TextView) poster.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("一起来赚钱", ((TextView) poster.findViewById(R.id.tv_des)).getText().toString());
        ImageView qr = poster.findViewById(R.id.zxing_image);
        assertEquals(800, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

        click(invite, R.id.ll_copy_link);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/web/invite?code=8866", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(invite, R.id.ll_save_image);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Opening the WeChat share and then cancelling finishes the screen.
        click(invite, R.id.ll_wx_friend);
        click(invite, R.id.tv_cancel);
        assertTrue(invite.isFinishing());
    }

    /** A media store that takes no picture (insert gives no row) or gives a row without a file path. */
    public static class NoFileMediaStore extends ContentProvider {
        /**
         * Returned by every insert, and null means the insert gives no row. It is static, so each
         * test sets it before use.
         */
        static Uri row;
        /**
         * The last URI that delete was called with.
         */
        static Uri deleted;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return row; }
        /**
         * A cursor with the asked columns and no rows, so no file path can be read back for an
         * inserted row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(projection); }
        @Override public int delete(Uri uri, String selection, String[] args) { deleted = uri; return 1; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Test
    public void aPictureTheMediaStoreGivesNoFileIsNeitherSavedNorShared() {
        // Registered under the media store's authority, so the app's media store calls reach this
        // provider.
        Robolectric.setupContentProvider(NoFileMediaStore.class, MediaStore.AUTHORITY);
        NoFileMediaStore.row = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InviteShareFriendActivity invite = start(InviteShareFriendActivity.class,
                new Intent(app, InviteShareFriendActivity.class).putExtra("data", DATA));

        click(invite, R.id.ll_save_image);
        // With no row, neither the success toast nor any other toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Now insert gives a row, but queries still give no path.
        NoFileMediaStore.row = Uri.parse("content://media/external/images/media/7");
        click(invite, R.id.ll_wx_friend);
        // Sharing deletes the row it could not use.
        assertEquals(NoFileMediaStore.row, NoFileMediaStore.deleted);
    }
}

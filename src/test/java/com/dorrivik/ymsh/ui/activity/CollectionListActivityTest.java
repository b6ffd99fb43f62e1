/*
 * Tests the collections screen against a local stub server. Before each test, setUp starts the
 * server, stores a user id in the app's values and saves three goods through the same API the app
 * uses, so the list loads exactly those. The test enters edit mode, checks one row, deletes it,
 * then picks 刷新 from the menu sheet. After each step that sends a request it waits on the server
 * with idleUntil; after plain UI steps it only idles the main looper.
 */
package com.dorrivik.ymsh.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.YmshApi;
import app.util.AppUtils;

import com.dorrivik.ymsh.R;

import java.util.HashMap;

import lib.mall.app.ui.fragment.CollectionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LocalServer;

/**
 * Collections: the collected goods; in edit mode one is picked and deleted; the menu's refresh
 * reloads the list and leaves edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionListActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server must be running before the API client is used below.
        LocalServer.start();
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "collect-user");
        // Collected from the goods screens: three goods.
        for (String id : new String[]{"g101", "j201", "p301"}) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", "collect-user");
            params.put("id", id);
            // execute() runs the call synchronously, so all three are stored before the activity
            // is built.
            AppUtils.getApiClient().create(YmshApi.class).saveCollect(params).execute();
        }
    }

    /** Clicks the row of the menu sheet shown last that reads text. */
    static void clickMenu(String text) {
        // The sheet's content view holds one ViewGroup whose children are the rows, each read as a
        // TextView.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no row reads text, instead of doing nothing.
        throw new AssertionError("no menu row " + text);
    }

    @Test
    public void pickAndDeleteOneThenRefresh() throws Exception {
        CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        // Waits for three laid-out rows as well as the adapter, since the rows' own views are used
        // below.
        LocalServer.idleUntil(() -> activity.collectionFragment.adapter != null
                && activity.collectionFragment.recyclerView.getChildCount() == 3);
        CollectionFragment fragment = activity.collectionFragment;
        // Newest first.
        assertEquals("p301", fragment.adapter.data.get(0).getId());

        activity.findViewById(R.id.edit_del_layout).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.editLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.recyclerView.getChildAt(0).findViewById(R.id.collection_check).getVisibility());
        // In edit mode, clicking the first row ticks its check box.
        fragment.recyclerView.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(((CheckBox) fragment.recyclerView.getChildAt(0).findViewById(R.id.collection_check)).isChecked());
        fragment.editLayout.findViewById(R.id.collection_delete).performClick();
        // Deleting the checked p301 leaves two goods, with j201 now first.
        LocalServer.idleUntil(() -> fragment.adapter.data.size() == 2);
        assertEquals("j201", fragment.adapter.data.get(0).getId());

        activity.findViewById(R.id.sel_layout).performClick();
        clickMenu("刷新");
        LocalServer.idleUntil(() -> fragment.recyclerView.getChildCount() == 2);
        // After the refresh, edit mode is over: the edit bar is gone, the edit button is visible
        // again and the rows' check boxes are hidden.
        assertEquals(View.GONE, fragment.editLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.editDelLayout.getVisibility());
        assertEquals(View.GONE, fragment.recyclerView.getChildAt(0).findViewById(R.id.collection_check).getVisibility());
    }
}

/*
 * Robolectric tests that check the app's generated resource table and two of its layouts against
 * the running resources. One test walks every nested class of R by reflection and checks that each
 * constant resolves back to its own qualified name. The others inflate a dialog layout and a
 * notification RemoteViews layout, then check views by id through find, which asserts the exact
 * runtime class, and assertText, which also compares the displayed text.
 */
package com.CALNOVO.XYTAR;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.*;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Shared by every test; the runner supplies the application before each test runs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyConstantNamesItsOwnResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // R fields are static, so they are read with a null receiver.
                int id = field.getInt(null);
                // For example, a string constant named title must resolve to
                // "com.CALNOVO.XYTAR:string/title"; an id pointing at a different entry fails
                // here.
                assertEquals("com.CALNOVO.XYTAR:" + type.getSimpleName() + "/" + field.getName(), app.getResources().getResourceName(id));
                // Written as "not a drawable, or it loads", so other resource types pass this line
                // untouched.
                assertTrue(type != R.drawable.class || app.getDrawable(id) != null);
                assertTrue(type != R.string.class || !app.getString(id).isEmpty());
            }
        }
    }

    @Test
    public void applicationTakesLabelAndIconFromResources() {
        // The label is compared with a literal, so renaming the app's string resource means
        // updating this value.
        assertEquals("XYTAR", app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString());
        assertEquals(R.drawable.app_icon, app.getApplicationInfo().icon);
    }

    @Test
    public void updateDialogInflatesWithItsViews() {
        Dialog dialog = new Dialog(app);
        dialog.setContentView(R.layout.umeng_update_dialog);
        // Searching from the decor view reaches the content views set above, which sit beneath the
        // window's own frame.
        View root = dialog.getWindow().getDecorView();
        find(root, R.id.umeng_update_wifi_indicator, ImageView.class);
        find(root, R.id.umeng_update_id_close, Button.class);
        find(root, R.id.umeng_update_content, TextView.class);
        assertText("Ignore", root, R.id.umeng_update_id_check, CheckBox.class);
        assertText("Update now", root, R.id.umeng_update_id_ok, Button.class);
        assertText("Not now", root, R.id.umeng_update_id_cancel, Button.class);
        assertText("Ignore", root, R.id.umeng_update_id_ignore, Button.class);
    }

    @Test
    public void downloadNotificationShowsWhatItsRemoteViewsSet() {
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.umeng_common_download_notification);
        views.setTextViewText(R.id.umeng_common_title, "XYTAR");
        views.setTextViewText(R.id.umeng_common_progress_text, "40%");
        views.setProgressBar(R.id.umeng_common_progress_bar, 100, 40, false);
        // Applying with a null parent inflates the layout and then replays the three setters, so
        // the title, text and progress checked below come from them.
        View root = views.apply(app, null);
        find(root, R.id.umeng_common_icon_view, ImageView.class);
        find(root, R.id.umeng_common_notification_controller, LinearLayout.class);
        assertText("Continue", root, R.id.umeng_common_rich_notification_continue, Button.class);
        assertText("Cancel", root, R.id.umeng_common_rich_notification_cancel, Button.class);
        find(root, R.id.umeng_common_notification, LinearLayout.class);
        assertText("XYTAR", root, R.id.umeng_common_title, TextView.class);
        assertText("40%", root, R.id.umeng_common_progress_text, TextView.class);
        // The bar was set to 40 of a maximum of 100.
        assertEquals(40, ((ProgressBar) find(root, R.id.umeng_common_progress_bar, ProgressBar.class)).getProgress());
    }

    private static View find(View root, int id, Class<?> type) {
        View view = root.findViewById(id);
        // Exact class equality, so a subclass fails; an id missing from the layout yields null and
        // fails with a NullPointerException.
        assertEquals(type, view.getClass());
        return view;
    }

    private static void assertText(String expected, View root, int id, Class<?> type) {
        // The cast needs type to be a TextView or subclass, as Button and CheckBox are.
        assertEquals(expected, ((TextView) find(root, id, type)).getText().toString());
    }
}

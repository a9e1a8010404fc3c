/*
 * Tests SysAlertDialog's loading dialog: it shows the given message, and cancelLoadingDialog
 * closes it even when called from another thread.
 */
package com.telrinor.image.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.telrinor.image.R;
import com.telrinor.image.ui.user.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SysAlertDialogTest {

    @Test
    public void showsMessageAndCancelsFromAWorkerThread() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The dialog is shown on an AboutActivity, and its message goes into progress_dialog_msg.
        SysAlertDialog.showLoadingDialog(activity, "图片处理中");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("图片处理中", ((TextView) dialog.findViewById(R.id.progress_dialog_msg)).getText().toString());

        // The cancel runs on a new thread, and join waits until it has finished.
        Thread worker = new Thread(SysAlertDialog::cancelLoadingDialog);
        worker.start();
        worker.join();
        // The dialog is checked only after the main looper has run its queued work, so a dismissal
        // posted there has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        SysAlertDialog.cancelLoadingDialog(); // nothing showing: no effect
    }
}

package com.telrinor.image.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telrinor.image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CancelAccountPopupTest {

    @Test
    public void popupShowsItsLayoutAndButtonsCallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CancelAccountPopup popup = new CancelAccountPopup(activity);
        popup.setDismissPop(new CancelAccountPopup.OnDismissPop() {
            @Override
            public void dismiss() {
                calls.add("yes");
                popup.dismiss();
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        new XPopup.Builder(activity).popupAnimation(PopupAnimation.values()[0])
                .autoOpenSoftInput(true).asCustom(popup).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tvCancel).performClick();
        dialog.findViewById(R.id.tvYes).performClick();

        assertEquals(List.of("cancel", "yes"), calls);
        assertFalse(dialog.isShowing());
    }
}

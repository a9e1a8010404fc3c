package com.telrinor.image.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.telrinor.image.R;
import com.telrinor.image.ui.user.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseHeadActivityTest {

    @Test
    public void headBarShowsTitleAndRightTextAndLeftFinishes() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        TextView right = activity.findViewById(R.id.tv_right);
        assertEquals("关于我们", title.getText().toString());
        assertEquals(View.GONE, right.getVisibility());

        activity.setRightText("完成");
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("完成", right.getText().toString());

        activity.findViewById(R.id.iv_left).performClick();
        assertTrue(activity.isFinishing());
    }
}

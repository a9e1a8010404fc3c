/*
 * A centered XPopup confirmation dialog built from dialog_cancel_layout. The yes button calls
 * dismiss() on the OnDismissPop callback, and the cancel button calls cancel(). Neither closes the
 * popup itself, and setDismissPop must be called before either button is tapped.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.telrinor.image.R;

public class CancelAccountPopup extends CenterPopupView {

    OnDismissPop dismissPop;


    private TextView tvYes,tvCancel;
    public CancelAccountPopup(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvYes = findViewById(R.id.tvYes);
        tvCancel = findViewById(R.id.tvCancel);
        tvYes.setOnClickListener(v -> {
            dismissPop.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            dismissPop.cancel();
        });


    }

    public void setDismissPop(OnDismissPop dismissPop) {
        this.dismissPop = dismissPop;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_cancel_layout;
    }

    public static interface OnDismissPop{

        public void dismiss();
        public void cancel();
    }





}

/*
 * Binds the twelve required children of the activity_login layout under a RelativeLayout root.
 * These are six TextViews, a CheckBox, two EditTexts, an ImageView, a LinearLayout and one plain
 * View. inflate creates the tree and passes its root to bind, which calls the private constructor
 * only when every lookup returned a view. The binding only holds references and sets no listeners,
 * text or state on the views, so any behaviour comes from whoever uses the fields.
 */
package com.telrinor.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinor.image.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final CheckBox checkAgree;

    @NonNull
    public final EditText inputEtCode;

    @NonNull
    public final EditText inputEtPhone;

    @NonNull
    public final ImageView inputIvDel;

    @NonNull
    public final TextView inputTvGetVerifyCode;

    @NonNull
    public final TextView ivLoginByWx;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvNum;

    /**
     * Declared as plain View, so bind accepts a view of any class under the viewV id.
     */
    @NonNull
    public final View viewV;

    @NonNull
    public final TextView xieyi;

    @NonNull
    public final TextView yinsi;

    /**
     * Private, so instances come only from bind. The twelve child arguments arrive in the same
     * order as the lookups there.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
                                 @NonNull CheckBox checkAgree, @NonNull EditText inputEtCode,
                                 @NonNull EditText inputEtPhone, @NonNull ImageView inputIvDel,
                                 @NonNull TextView inputTvGetVerifyCode, @NonNull TextView ivLoginByWx,
                                 @NonNull LinearLayout llBottom, @NonNull TextView tvNum, @NonNull View viewV,
                                 @NonNull TextView xieyi, @NonNull TextView yinsi) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.checkAgree = checkAgree;
        this.inputEtCode = inputEtCode;
        this.inputEtPhone = inputEtPhone;
        this.inputIvDel = inputIvDel;
        this.inputTvGetVerifyCode = inputTvGetVerifyCode;
        this.ivLoginByWx = ivLoginByWx;
        this.llBottom = llBottom;
        this.tvNum = tvNum;
        this.viewV = viewV;
        this.xieyi = xieyi;
        this.yinsi = yinsi;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attach is forced to false so the returned view is the new root, which bind needs. When
        // attachToParent is true the root is added with addView, so a parent must then be given.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks here with id set to the failing lookup. If input_et_phone is found but
        // input_iv_del is not, id is input_iv_del and the seven later lookups never run.
        missingId: {
            id = R.id.btnLogin;
            TextView btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.checkAgree;
            CheckBox checkAgree = rootView.findViewById(id);
            if (checkAgree == null) {
                break missingId;
            }

            id = R.id.input_et_code;
            EditText inputEtCode = rootView.findViewById(id);
            if (inputEtCode == null) {
                break missingId;
            }

            id = R.id.input_et_phone;
            EditText inputEtPhone = rootView.findViewById(id);
            if (inputEtPhone == null) {
                break missingId;
            }

            id = R.id.input_iv_del;
            ImageView inputIvDel = rootView.findViewById(id);
            if (inputIvDel == null) {
                break missingId;
            }

            id = R.id.input_tv_get_verify_code;
            TextView inputTvGetVerifyCode = rootView.findViewById(id);
            if (inputTvGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.ivLoginByWx;
            // The generic findViewById result is cast to TextView on assignment. A view of another
            // class under this id therefore throws ClassCastException instead of taking the
            // missing-id path.
            TextView ivLoginByWx = rootView.findViewById(id);
            if (ivLoginByWx == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.viewV;
            View viewV = rootView.findViewById(id);
            if (viewV == null) {
                break missingId;
            }

            id = R.id.xieyi;
            TextView xieyi = rootView.findViewById(id);
            if (xieyi == null) {
                break missingId;
            }

            id = R.id.yinsi;
            TextView yinsi = rootView.findViewById(id);
            if (yinsi == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. Several share the TextView type, so a swap
            // among them would compile and bind the wrong views.
            return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, checkAgree, inputEtCode, inputEtPhone,
                    inputIvDel, inputTvGetVerifyCode, ivLoginByWx, llBottom, tvNum, viewV, xieyi, yinsi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A layout edit that drops any of the twelve ids fails here at bind time, naming the first
        // missing one, rather than later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows a centered XPopup dialog holding a privacy notice whose two bracketed agreement titles
 * open WebActivity pages when tapped. The popup library inflates the layout named by
 * getImplLayoutId, then calls onCreate, which binds the views and builds the styled text. The
 * agree and cancel buttons do not close the popup themselves. They call the OnDismissPop callback,
 * which must be set through setDismissPop before the user taps either button.
 */
package com.telrinor.image.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telrinor.image.R;
import com.telrinor.image.ui.WebActivity;

public class PrivacyDialog extends CenterPopupView {

    private TextView tvCancel;
    private TextView tvContent;
    private TextView tvYes;
    private Context mContext;

    public PrivacyDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These ids must exist in dialog_privacy_layout, or the listener calls below fail on null
        // views.
        tvYes = findViewById(R.id.btnKnow);
        tvCancel = findViewById(R.id.btnCancel);
        tvContent = findViewById(R.id.tvContent);

        tvYes.setOnClickListener(view -> {
            dismissPop.dismiss();
        });
        tvCancel.setOnClickListener(view -> {
            dismissPop.cancel();
        });

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("\t\t\t感谢您对本产品的支持，在此将向您告知产品使用过程当中，产品可以提供的各项服务以及可能收集的信息和数据，以确保您的权益得到充分的保障。\n" +
                "\n" +
                "我们承诺：\n" +
                "\n" +
                "1、我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息。\n" +
                "\n" +
                "2、如果未经您的授权，我们不会使用您的个人信息用于您未授权的其它途径或目的。\n" +
                "\n" +
                "在使用本产品之前，请您阅读本产品相关的《用户协议》和《隐私政策》，点击“同意”表示您已经完全清楚并接受各条款。");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(mContext, "用户协议", "https://legal-pages.example/fwxy.html");
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(mContext, "隐私协议", "https://legal-pages.example/ysxy.html");
            }
        };


        // indexOf finds the first occurrence, and 6 is the title's length including both brackets;
        // if the title text is edited so it no longer appears, indexOf returns -1 and setSpan
        // throws.
        spannableString.setSpan(clickableSpan1, spannableString.toString().indexOf("《用户协议》"), spannableString.toString().indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, spannableString.toString().indexOf("《隐私政策》"), spannableString.toString().indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This span covers the same range as the link span and changes only its look: red text
        // with the underline turned off.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.q_red)); // 设置字体颜色
                ds.setUnderlineText(false);  //为了去掉下划线
            }
        }, spannableString.toString().indexOf("《用户协议》"), spannableString.toString().indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.q_red)); // 设置字体颜色
                ds.setUnderlineText(false);  //为了去掉下划线
            }
        }, spannableString.toString().indexOf("《隐私政策》"), spannableString.toString().indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView never sends taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Null until setDismissPop is called; both button listeners call it directly.
     */
    OnDismissPop dismissPop;

    public void setDismissPop(OnDismissPop dismissPop) {
        this.dismissPop = dismissPop;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_layout;
    }

    public interface OnDismissPop {
        /**
         * Called by the agree button; cancel is called by the decline button.
         */
        void dismiss();

        void cancel();
    }
}

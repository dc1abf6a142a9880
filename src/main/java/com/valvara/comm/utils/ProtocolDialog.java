/*
 * Shows a modal agreement dialog with the policy text, a tip line carrying two tappable links, and
 * confirm and cancel buttons. onCreate builds the views and wires the buttons to the listeners
 * supplied through setOkListener and setCancelListener. Both listeners must be set before the user
 * taps, or the click throws NullPointerException. Back presses and outside touches are ignored, so
 * the dialog closes only when a listener calls cancel().
 */
package com.valvara.comm.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class ProtocolDialog extends Dialog {
    private Context context;
    private ProtocolOkListener okListener;
    private ProtocolCancelListener cancelListener;

    public ProtocolDialog(Context context) {
        super(context, R.style.hfzsy_realname_dialogthrme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hfzsy_realname_protocoldialog);

        TextView textView = (TextView) findViewById(R.id.protocol_center_content);
        textView.setText(Html.fromHtml(context.getString(R.string.utils_protocol_content)));
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This replaces the scrolling method set just above. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and links in the HTML become
        // tappable.
        textView.setMovementMethod(LinkMovementMethod.getInstance()); //这句一定要加上，没有的话，链接就不能点击了
        TextView textView1 = (TextView) findViewById(R.id.hfzsy_realname_protocoltip);
        textView1.setText(Html.fromHtml(context.getString(R.string.utils_protocol_tip)));
        textView1.setMovementMethod(LinkMovementMethod.getInstance()); //这句一定要加上，没有的话，链接就不能点击了

        // Overwrites the HTML-rendered tip set above, so the tip finally shows the resource string
        // as returned by getString, carrying the spans built by getClickableSpan.
        textView1.setText(getClickableSpan());

        findViewById(R.id.hfzsy_realname_protocol_okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okListener.ok();
            }
        });
        findViewById(R.id.hfzsy_realname_protocol_cancleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelListener.cancel();
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Applies an underline, a click handler and the same opaque blue colour to two fixed ranges of
     * the tip string: 17 to 21 and 29 to 33, end excluded, four characters each. The offsets are
     * tied to the exact resource text and must be updated if it changes length or is translated.
     * An end past the string length makes setSpan throw IndexOutOfBoundsException.
     */
    private SpannableString getClickableSpan() {
        String privicy = context.getString(R.string.utils_protocol_tip);
        SpannableString spanag = new SpannableString(privicy);
        spanag.setSpan(new UnderlineSpan(), 17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both links open AgreementActivity and choose the document through the "data"
                // extra: "agreement" here, "privacy" for the second range.
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("data", "agreement");
                context.startActivity(intent);
            }
        };
        spanag.setSpan(span, 17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.argb(0xFF, 70, 150, 249));
        spanag.setSpan(colorSpan, 17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanag.setSpan(new UnderlineSpan(), 29, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("data", "privacy");
                context.startActivity(intent);
            }
        };
        spanag.setSpan(span1, 29, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.argb(0xFF, 70, 150, 249));
        spanag.setSpan(colorSpan1, 29, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanag;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public void setCancelListener(ProtocolCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOkListener(ProtocolOkListener okListener) {
        this.okListener = okListener;
    }
}

package net.melsafen.jhub.view;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows its text as HTML (the store's warnings may carry markup and links).
 */
public class CHSDKHtmlTextView extends TextView {

    public CHSDKHtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text instanceof String ? Html.fromHtml((String) text) : text, type);
    }
}

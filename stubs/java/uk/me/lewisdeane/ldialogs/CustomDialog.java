// Stand-in for LDialogs (uk.me.lewisdeane.ldialogs): a dialog with a title, optional content
// view and a positive button, built as the callers style it.
package uk.me.lewisdeane.ldialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    private final LinearLayout body;

    private CustomDialog(Builder b) {
        super(b.context);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        root.setBackgroundColor(b.dark ? Color.DKGRAY : Color.WHITE);
        TextView title = new TextView(b.context);
        title.setText(b.title);
        title.setTextSize(b.titleSize);
        title.setTextColor(b.dark ? Color.WHITE : b.titleColor);
        title.setGravity(b.alignment == BaseDialog.Alignment.CENTER ? Gravity.CENTER : b.alignment == BaseDialog.Alignment.RIGHT ? Gravity.END : Gravity.START);
        if (b.typeface != null) title.setTypeface(b.typeface);
        root.addView(title);
        body = new LinearLayout(b.context);
        root.addView(body);
        if (b.positive != null && !b.positive.isEmpty()) {
            Button ok = new Button(b.context);
            ok.setText(b.positive);
            ok.setTextColor(b.dark ? Color.WHITE : b.positiveColor);
            // The positive button only dismisses the dialog here, since this stub has no click
            // listener; LDialogs' CustomDialog reports the click to a ClickListener.
            ok.setOnClickListener(v -> dismiss());
            root.addView(ok);
        }
        setContentView(root);
    }

    public void setCustomView(View view) {
        body.removeAllViews();
        body.addView(view);
    }

    public static class Builder {
        final Context context;
        final String title, positive;
        boolean dark;
        Typeface typeface;
        int titleSize = 20, titleColor = Color.BLACK, positiveColor = Color.BLACK;
        BaseDialog.Alignment alignment = BaseDialog.Alignment.LEFT;

        public Builder(Context context, String title, String positive) {
            this.context = context;
            this.title = title;
            this.positive = positive;
        }

        public Builder darkTheme(boolean dark) { this.dark = dark; return this; }
        public Builder typeface(Typeface typeface) { this.typeface = typeface; return this; }
        public Builder titleTextSize(int sp) { this.titleSize = sp; return this; }
        /**
         * Content text size is ignored here, while LDialogs applies it to the dialog's content
         * text.
         */
        public Builder contentTextSize(int sp) { return this; }
        public Builder titleColor(String color) { this.titleColor = Color.parseColor(color); return this; }
        public Builder positiveColor(String color) { this.positiveColor = Color.parseColor(color); return this; }
        public Builder titleAlignment(BaseDialog.Alignment alignment) { this.alignment = alignment; return this; }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}

// Stands in for the Toasty library (es.dmoral.toasty): coloured toasts made with Android's own Toast.
// The icon flag is accepted; no icon is drawn.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    private static final int ERROR_COLOR = Color.rgb(211, 47, 47);
    private static final int WARNING_COLOR = Color.rgb(255, 160, 0);

    private static Typeface typeface;
    private static int successColor = Color.rgb(56, 142, 60);
    private static int textSize = 16;

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, ERROR_COLOR);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration, WARNING_COLOR);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, WARNING_COLOR);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, successColor);
    }

    private static Toast make(Context context, CharSequence message, int duration, int color) {
        // Toasty inflates its own toast layout with a tinted frame drawable, while this stub
        // replaces the Toast's view with a plain TextView on a flat background colour.
        Toast toast = Toast.makeText(context, message, duration);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(textSize);
        text.setBackgroundColor(color);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        if (typeface != null) {
            text.setTypeface(typeface);
        }
        toast.setView(text);
        return toast;
    }

    /** Settings for every later toast; they take effect on apply(). */
    public static class Config {

        private Typeface typeface = Toasty.typeface;
        private int successColor = Toasty.successColor;
        private int textSize = Toasty.textSize;

        public static Config getInstance() {
            return new Config();
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config setSuccessColor(int successColor) {
            this.successColor = successColor;
            return this;
        }

        public Config setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public void apply() {
            Toasty.typeface = typeface;
            Toasty.successColor = successColor;
            Toasty.textSize = textSize;
        }
    }
}

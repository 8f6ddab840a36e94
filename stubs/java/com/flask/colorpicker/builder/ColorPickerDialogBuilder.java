// Stand-in for the colour picker (com.flask.colorpicker): a dialog with a row of colour swatches
// (density of them, hues round the wheel) and an optional hex box; a tap on a swatch reports
// the colour to the changed and selected listeners, the positive button to its listener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;
    private int color = Color.WHITE, density = 8, editTextColor = Color.BLACK;
    private boolean colorEdit;
    private OnColorChangedListener changed;
    private OnColorSelectedListener selected;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) { builder.setTitle(title); return this; }
    public ColorPickerDialogBuilder initialColor(int color) { this.color = color; return this; }
    /**
     * This setting is ignored here: the library draws a flower or circle wheel, while this stub
     * always shows one row of fully saturated hue swatches.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) { return this; }
    public ColorPickerDialogBuilder density(int density) { this.density = density; return this; }
    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener l) { changed = l; return this; }
    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener l) { selected = l; return this; }
    public ColorPickerDialogBuilder showColorEdit(boolean show) { colorEdit = show; return this; }
    public ColorPickerDialogBuilder setColorEditTextColor(int color) { editTextColor = color; return this; }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener l) {
        builder.setPositiveButton(text, (dialog, which) -> l.onClick(dialog, color, new Integer[]{color}));
        return this;
    }

    public AlertDialog build() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        root.addView(swatches);
        // Typed text is never read back here, so only a swatch tap changes the colour; the
        // library's edit box updates the picker when a valid colour is typed.
        EditText hex = new EditText(context);
        hex.setTextColor(editTextColor);
        hex.setText(String.format("#%08X", color));
        if (colorEdit) root.addView(hex);
        for (int i = 0; i < density; i++) {
            int swatch = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View v = new View(context);
            v.setBackgroundColor(swatch);
            v.setOnClickListener(view -> {
                color = swatch;
                hex.setText(String.format("#%08X", swatch));
                if (changed != null) changed.onColorChanged(swatch);
                if (selected != null) selected.onColorSelected(swatch);
            });
            swatches.addView(v, new LinearLayout.LayoutParams(0, 96, 1f));
        }
        builder.setView(root);
        return builder.create();
    }
}

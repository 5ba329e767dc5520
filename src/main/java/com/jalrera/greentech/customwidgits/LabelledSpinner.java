/*
 * Builds a vertical layout in code: the spinner first, then an error label kept hidden until
 * enabled. Callers fill it from a string array and reach the Spinner itself for the selected
 * position.
 */
package com.jalrera.greentech.customwidgits;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * A spinner with a red error line under it, shown or hidden at once.
 */
public class LabelledSpinner extends LinearLayout {
    private final Spinner spinner;
    private final TextView errorLabel;

    public LabelledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        spinner = new Spinner(context);
        errorLabel = new TextView(context);
        errorLabel.setTextColor(Color.RED);
        // GONE rather than INVISIBLE, so the hidden label takes no space.
        errorLabel.setVisibility(View.GONE);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(errorLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A new adapter on each call replaces the old items; item positions equal the array indexes,
     * which AddVisitAct relies on.
     */
    public void setItemsArray(String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    /**
     * Only sets the text; it stays hidden until setDefaultErrorEnabled(true).
     */
    public void setDefaultErrorText(CharSequence text) {
        errorLabel.setText(text);
    }

    public void setDefaultErrorEnabled(boolean enabled) {
        errorLabel.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}

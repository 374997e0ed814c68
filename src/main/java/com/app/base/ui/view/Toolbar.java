/*
 * Inflates its own layout into itself, fills the title and nav visibility from XML attributes, and
 * gives the nav button a default click that finishes the hosting activity.
 */
package com.app.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordetro.jue.R;

/**
 * A title bar: a centred title (id tv_title) and a back button that finishes the activity unless
 * another click listener is set. Layout attributes: base_title, base_showNav (default true).
 */
public class Toolbar extends FrameLayout {
    private final TextView titleView;
    private final View navView;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_toolbar, this, true);
        titleView = findViewById(R.id.tv_title);
        navView = findViewById(R.id.base_nav);
        // Read after inflation so the looked-up views exist; the array is recycled once both
        // values are taken.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.base_Toolbar);
        titleView.setText(a.getText(R.styleable.base_Toolbar_base_title));
        navView.setVisibility(a.getBoolean(R.styleable.base_Toolbar_base_showNav, true) ? VISIBLE : GONE);
        a.recycle();
        navView.setOnClickListener(v -> {
            Context c = getContext();
            // The view's context may wrap the activity, so wrappers are unwrapped until an
            // activity appears; with none found the click does nothing.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * A view keeps one click listener, so this replaces the default finish action.
     */
    public void setNavOnClickListener(OnClickListener listener) {
        navView.setOnClickListener(listener);
    }
}

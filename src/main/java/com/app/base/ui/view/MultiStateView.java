/*
 * Switches a frame between its first layout child and lazily built state views by visibility
 * alone: setViewState picks the target view, building it through stateView when needed, then makes
 * it the only visible child. Each state view comes from one shared layout and is kept in
 * stateViews, so it is built once. A StateListener hears onStateInflated when a view is first
 * added, always before the onStateChanged of that same switch.
 */
package com.app.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordetro.jue.R;

/**
 * Shows either its content (the child given in the layout) or one state view in its place:
 * 0 content, 1 error, 2 empty, 3 loading, 4 no network. State views are inflated on first use;
 * tapping the error or no-network view calls the retry listener.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_NO_NETWORK = 4;

    /**
     * Text per state index; the zeros sit at content, which never gets a state view, and at
     * loading, which shows a progress bar instead of text.
     */
    private static final int[] STATE_TEXTS = {
            0, R.string.base_state_error, R.string.base_state_empty, 0, R.string.base_state_no_network
    };

    public interface StateListener {
        /** A state view was just made and added. */
        void onStateInflated(int state, View view);

        void onStateChanged(int state);
    }

    /**
     * One slot per state number; a slot stays null until that state is first shown.
     */
    private final View[] stateViews = new View[STATE_TEXTS.length];
    private View contentView;
    private int viewState = VIEW_STATE_CONTENT;
    private OnClickListener retryListener;
    private StateListener stateListener;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        // The field starts at content, so asking for content before any other state does nothing.
        if (state == viewState) {
            return;
        }
        viewState = state;
        View shown = state == VIEW_STATE_CONTENT ? contentView : stateView(state);
        // Runs after stateView has added any new view, so that view is counted and made visible
        // while every other child, the content included, is hidden.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public void setOnClickRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    private View stateView(int state) {
        View view = stateViews[state];
        if (view != null) {
            return view;
        }
        view = LayoutInflater.from(getContext()).inflate(R.layout.base_state, this, false);
        if (state == VIEW_STATE_LOADING) {
            view.findViewById(R.id.base_state_progress).setVisibility(VISIBLE);
        } else {
            TextView text = view.findViewById(R.id.base_state_text);
            text.setText(STATE_TEXTS[state]);
            text.setVisibility(VISIBLE);
        }
        if (state == VIEW_STATE_ERROR || state == VIEW_STATE_NO_NETWORK) {
            // The listener field is read at click time, so one set after the view was built still
            // works.
            view.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
        }
        stateViews[state] = view;
        addView(view);
        if (stateListener != null) {
            stateListener.onStateInflated(state, view);
        }
        return view;
    }
}

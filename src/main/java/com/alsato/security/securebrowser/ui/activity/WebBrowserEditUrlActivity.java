package com.alsato.security.securebrowser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import app.browser.listener.BrowserBaseActivity;
import browser.history.BrowserHistoryCursor;
import browserview.EditUrlView;
import mvp.BaseView;
import mvp.RequiresPresenter;

/**
 * Address entry of the secure browser: the user types an address or search words; visited
 * pages that match are suggested. The chosen text goes back as the "url" result.
 */
@RequiresPresenter(WebBrowserEditUrlPresenter.class)
public class WebBrowserEditUrlActivity extends BrowserBaseActivity<BaseView> implements EditUrlView {
    public EditText urlEditText;
    public RecyclerView historyList;
    public BrowserHistoryCursor historyCursor;
    public final HistoryAdapter historyAdapter = new HistoryAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser_edit_url);
        urlEditText = findViewById(R.id.et_url);
        historyList = findViewById(R.id.rv_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(historyAdapter);
        findViewById(R.id.iv_clear).setOnClickListener(v -> urlEditText.setText(null));
        String url = getIntent() == null ? null : getIntent().getStringExtra("url");
        urlEditText.setText(url);
        urlEditText.selectAll();
        urlEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter().onTextChanged(s.toString());
            }
        });
        urlEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                submit(urlEditText.getText().toString());
                return true;
            }
            return false;
        });
        presenter().skipDebounce = true;
        presenter().onTextChanged(url == null ? "" : url);
    }

    private WebBrowserEditUrlPresenter presenter() {
        return (WebBrowserEditUrlPresenter) getPresenter();
    }

    /** Returns the entered text to the browser. */
    public void submit(String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("url", text.trim()));
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showHistory(BrowserHistoryCursor cursor) {
        if (historyCursor != null && historyCursor != cursor) {
            historyCursor.close();
        }
        historyCursor = cursor;
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (historyCursor != null) {
            historyCursor.close();
        }
        super.onDestroy();
    }

    /** Rows of the matching visited pages. */
    public final class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_browser_history, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
            if (historyCursor == null || !historyCursor.moveToPosition(position)) {
                return;
            }
            String title = historyCursor.cursor.getString(historyCursor.titleColumnIndex);
            String url = historyCursor.cursor.getString(historyCursor.urlColumnIndex);
            holder.titleView.setText(title == null || title.isEmpty() ? url : title);
            holder.urlView.setText(url);
            holder.itemView.setOnClickListener(v -> submit(url));
        }

        @Override
        public int getItemCount() {
            return historyCursor == null ? 0 : historyCursor.getCount();
        }
    }

    /** One visited page. */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView urlView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            urlView = itemView.findViewById(R.id.tv_url);
        }
    }
}

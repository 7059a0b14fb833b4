/*
 * A DialogFragment with a full-screen no-title theme whose view has a back icon, a search icon and
 * a keyword field. The search icon, the IME search action and an Enter key press all lead to
 * search(). search() trims the text and stops if it is empty. Otherwise it passes the keyword to
 * the listener, then hides the keyboard and dismisses. showFragment keeps the same instance from
 * being shown twice.
 */
package com.lib.jiabao.ui.searchbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lib.jiabao.R;
import com.lib.jiabao.ui.searchbox.utils.KeyBoardUtils;

/**
 * Full-screen search box shown over the sorting guide. Back closes it; the search key hands the
 * typed words to the listener (if any) and closes it. An empty box is not searched.
 */
public class SearchFragment extends DialogFragment {

    public interface OnSearchClickListener {
        void onSearchClick(String keyword);
    }

    /**
     * A plain field that is not saved. If the system recreates the fragment, this is null and a
     * search only closes the box.
     */
    private OnSearchClickListener onSearchClickListener;
    private EditText etSearch;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    public void showFragment(FragmentManager fragmentManager, String tag) {
        // Showing an instance that is already added throws IllegalStateException, so a second call
        // while it is open does nothing.
        if (!isAdded()) {
            show(fragmentManager, tag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the full-screen theme to apply.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search, container, false);
        etSearch = view.findViewById(R.id.et_search_keyword);
        view.findViewById(R.id.iv_search_back).setOnClickListener(v -> hideAnimAndDismiss());
        view.findViewById(R.id.iv_search_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions arrive with a null event. A hardware Enter press sends both a down and
            // an up event; only the down counts, so one press runs one search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                // Returning true consumes the action so the field does not handle Enter itself.
                return true;
            }
            return false;
        });
        return view;
    }

    private void search() {
        // Trimmed so a box holding only spaces counts as empty.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (onSearchClickListener != null) {
            onSearchClickListener.onSearchClick(keyword);
        }
        hideAnimAndDismiss();
    }

    private void hideAnimAndDismiss() {
        // The keyboard is hidden before dismiss, while the field still has a window token; after
        // dismissal the token would be null.
        KeyBoardUtils.closeKeyboard(requireContext(), etSearch);
        dismiss();
    }
}

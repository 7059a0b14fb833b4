/*
 * Lists the cancel reasons, with one selected at a time. A tap marks only that row selected and
 * redraws the list. It then tells the callback through both onClick overloads, each empty by
 * default. The last row also shows a text field while it is selected, and its text is kept for
 * getOther_reason_text.
 */
package com.lib.jiabao.view.main.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.ReasonItemResponse;
import com.lib.jiabao.R;

/**
 * The cancel reasons of the cancel dialog, one selectable at a time; the last reason is "other" and
 * takes the user's own words, kept in other_reason_text.
 */
public class ReasonListAdapter extends BaseQuickAdapter<ReasonItemResponse, BaseViewHolder> {

    private final ClickCallBack callBack;
    private String other_reason_text = "";

    public ReasonListAdapter(int layoutResId, ClickCallBack callBack) {
        super(layoutResId);
        this.callBack = callBack;
        // Both overloads are called on every tap, so a listener overrides just the one it needs.
        setOnItemClickListener((adapter, view, position) -> {
            // For four reasons and a tap on position 2, the flags become false, false, true,
            // false.
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).setSelect(i == position);
            }
            notifyDataSetChanged();
            callBack.onClick();
            callBack.onClick(position);
        });
    }

    public String getOther_reason_text() {
        return other_reason_text;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReasonItemResponse item) {
        // "Last" is the position in the data, so the free-text field always belongs to the final
        // reason.
        boolean last = helper.getAdapterPosition() == getData().size() - 1;
        helper.setText(R.id.tv_reason, item.getReason());
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.reason_checked : R.drawable.reason_unchecked);
        EditText other = helper.getView(R.id.edit_other);
        other.setVisibility(last && item.isSelect() ? View.VISIBLE : View.GONE);
        // The tag marks a field that already has a watcher, so binding the row again adds no
        // second one.
        if (last && other.getTag() == null) {
            other.setTag(item);
            other.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the latest text even after the field is hidden; reselecting another
                    // reason does not clear it.
                    other_reason_text = s.toString();
                }
            });
        }
    }
}

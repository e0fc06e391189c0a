/*
 * Binds each card record to a swipe row, showing the bank name, the account and the default mark.
 */
package com.lanvalor.qingdaopijiu.LeftSwipe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.IdCardBean;
import com.lanvalor.qingdaopijiu.R;

import java.util.List;

/**
 * The rows of the card list: bank, account number and a "default" mark, each row as wide as the
 * list with its swipe buttons beyond its right edge.
 */
public class RVAdapter extends RecyclerView.Adapter<RVAdapter.Holder> {

    private final Context context;
    /**
     * The list passed in is kept by reference, so changes the caller makes show up once the
     * adapter is notified.
     */
    private final List<IdCardBean.DataBean.RecordsBean> list;

    public RVAdapter(Context context, List<IdCardBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_left_swipe, parent, false);
        // The body is sized to the list's width, so the buttons start just off-screen.
        // LeftSwipeMenuRecyclerView takes the menu width as the extra width beyond this.
        row.findViewById(R.id.ll_item).getLayoutParams().width = parent.getWidth();
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IdCardBean.DataBean.RecordsBean card = list.get(position);
        holder.bankName.setText(card.getBankName());
        holder.account.setText(card.getAccount());
        // Only the exact string "1" shows the mark; any other value, or null, hides it, and
        // calling equals on the literal avoids a null dereference.
        holder.isDefault.setVisibility("1".equals(card.getIsDefault()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView bankName;
        final TextView account;
        final TextView isDefault;

        Holder(View row) {
            super(row);
            bankName = row.findViewById(R.id.tv_bank_name);
            account = row.findViewById(R.id.tv_account);
            isDefault = row.findViewById(R.id.tv_default);
        }
    }
}

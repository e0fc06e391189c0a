/*
 * Renders a numbered list of entries, each with a 1-based index, a name and a style that depends
 * on its result. Result "NO" marks the entry in pink and hides the image view, while any other
 * result uses the neutral colour and shows it. The list kept here is the same reference passed to
 * BaseQuickAdapter, and its size decides which row drops the divider line.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ZhuXiaoBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhuXiaoLiatAdapter extends BaseQuickAdapter<ZhuXiaoBean.DataBean, BaseViewHolder> {
    Context context;
    List<ZhuXiaoBean.DataBean> list;

    public ZhuXiaoLiatAdapter(Context context, List<ZhuXiaoBean.DataBean> list) {
        super(R.layout.item_zhuxiao_list, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZhuXiaoBean.DataBean item) {
        TextView txt_number = helper.getView(R.id.txt_number);
        TextView txt_count = helper.getView(R.id.txt_count);
        View view_line = helper.getView(R.id.view_line);
        // Layout position is 0-based, so the first row shows "1". Appending an empty string makes
        // the number a string for setText.
        txt_number.setText((helper.getLayoutPosition() + 1) + "");
        txt_count.setText(item.getName());
        if ("NO".equals(item.getResult())) {
            txt_number.setTextColor(context.getResources().getColor(R.color.bg_pink));
            txt_number.setBackgroundResource(R.drawable.bg_my_number_zhuxiao);
            txt_count.setTextColor(context.getResources().getColor(R.color.bg_pink));
            // In BaseQuickAdapter's setGone, false means GONE and true means VISIBLE, so the image
            // is hidden for "NO" and shown otherwise.
            helper.setGone(R.id.imageView, false);
        } else {
            txt_number.setTextColor(context.getResources().getColor(R.color.colorNomore));
            txt_count.setTextColor(context.getResources().getColor(R.color.colorNomore));
            txt_number.setBackgroundResource(R.drawable.bg_my_number_zhuxiao_yes);
            helper.setGone(R.id.imageView, true);
        }
        // Only the last row hides its divider. With 5 entries, position 4 gets GONE and positions
        // 0 to 3 show it. This works only while list is the same object the adapter renders.
        if (helper.getLayoutPosition() == list.size() - 1) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
    }

}

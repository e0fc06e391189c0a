/*
 * Builds one marquee row per OrderFreightIndexList entry for the MarqueeFactory. It inflates a
 * fresh layout for each entry and fills in a route line and a price line.
 */
package com.lanvalor.qingdaopijiu.View;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.compat.bean.OrderFreightIndexList;
import com.gongwen.marqueen.MarqueeFactory;

public class HomeMarqueeFactory extends MarqueeFactory<LinearLayout, OrderFreightIndexList> {
    private final LayoutInflater inflater;

    public HomeMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected LinearLayout generateMarqueeItemView(OrderFreightIndexList info) {

        LinearLayout mContentView = (LinearLayout) inflater.inflate(R.layout.cttour_around_scroll_tv, null);
        TextView tv = (TextView) mContentView.findViewById(R.id.name);
        TextView tv2 = (TextView) mContentView.findViewById(R.id.jiage);
        // The two addresses are joined by a blue arrow through Html.fromHtml, so any markup inside
        // either address is also interpreted.
        tv.setText(Html.fromHtml(info.getShipperAddress() + "<font color='#2D7DF6'>\u2192</font>" + info.getConsigneeAddress()));
        // The price is shown with a fixed unit label appended after it.
        tv2.setText(info.getPrice() + "元/吨");
        return mContentView;
    }
}

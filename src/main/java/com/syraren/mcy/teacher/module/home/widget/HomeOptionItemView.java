/*
 * One home-screen entry made of an icon, a name and a badge, filled from a HomeOption by
 * setHomeOption after the constructor has inflated the layout into this view and found its
 * children.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.HomeOption;

public final class HomeOptionItemView extends LinearLayout {

    private HomeOption option;

    private SWTImageView iconView;
    private TextView nameView;
    public TextView dotView;

    public final void setHomeOption(HomeOption option) {
        this.option = option;
        iconView.load(option.getIcon());
        nameView.setText(option.getName());
        if (option.getDotCount() != 0) {
            // A zero count hides the badge; any other count is shown, capped as text at 99+, so
            // 120 reads "99+" and 7 reads "7".
            dotView.setText(option.getDotCount() > 99 ? "99+" : "" + option.getDotCount());
            dotView.setVisibility(VISIBLE);
        } else {
            dotView.setVisibility(GONE);
        }
    }

    public HomeOptionItemView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.home_option_item, this);
        iconView = (SWTImageView) findViewById(R.id.swtIVIcon);
        nameView = (TextView) findViewById(R.id.tvName);
        dotView = (TextView) findViewById(R.id.tvIconDot);
    }
}

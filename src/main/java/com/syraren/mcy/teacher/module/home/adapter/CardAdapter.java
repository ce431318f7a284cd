/*
 * Supplies a list's rows from a list of sign-in cards, one row per card. It reuses the convertView
 * passed in when there is one and otherwise inflates the card item layout. Each row loads the
 * card's back image URL and hides the reward text, so every card starts face down with no reward
 * shown.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.AutomaticSigninRsp;

import java.util.List;

/**
 * 签到卡片 adapter: each card shows its back until SignCardsDialog flips it.
 */
public final class CardAdapter extends BaseAdapter {

    private final Context context;
    private final List<AutomaticSigninRsp.CardInf> cards;

    public CardAdapter(Context context, List<AutomaticSigninRsp.CardInf> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. With a count of zero, getItem and getView are not asked for
        // any position.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered or
        // shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.found_signin_card_item, parent, false);
        }
        SWTImageView cardImage = (SWTImageView) view.findViewById(R.id.imgCards);
        cardImage.load(cards.get(position).getCardPicUrlBk());
        // The reward text is hidden on every call, including for a reused row, so no row is left
        // showing it.
        view.findViewById(R.id.tvSignReward).setVisibility(View.GONE);
        return view;
    }
}

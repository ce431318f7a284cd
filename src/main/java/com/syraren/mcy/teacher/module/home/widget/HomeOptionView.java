/*
 * A RecyclerView that lays HomeOption entries out in a grid, four per row unless setRow changes
 * it, each drawn by a HomeOptionItemView. The list is held by reference: setHomeOptionList swaps
 * it in and refreshes every item, while setDotCount edits one option in place and refreshes only
 * that position. OptionAdapter reads homeOptionList on each bind and forwards taps to the
 * registered OnItemClickListener.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syraren.mcy.teacher.business.model.HomeOption;

import java.util.ArrayList;
import java.util.List;

public class HomeOptionView extends RecyclerView {

    /**
     * Must not be null, since getItemCount calls size on it.
     */
    public List<HomeOption> homeOptionList;
    OnItemClickListener onItemClickListener;
    private OptionAdapter adapter;
    private int spanCount = 4;

    public HomeOptionView(Context context) {
        super(context);
        init();
    }

    public HomeOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * 设置每行放几个Item
     */
    public void setRow(int row) {
        // Each call installs a new GridLayoutManager; for example setRow(5) shows five items per
        // row.
        this.spanCount = row;
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public List<HomeOption> getHomeOptionList() {
        return homeOptionList;
    }

    /**
     * 设置新的数据
     */
    public void setHomeOptionList(List<HomeOption> homeOptionList) {
        // The given list is kept, not copied, and the whole grid is rebound.
        this.homeOptionList = homeOptionList;
        adapter.notifyDataSetChanged();
    }

    private void init() {
        homeOptionList = new ArrayList<>();
        // init runs from every constructor and creates the list before the adapter, so the adapter
        // never sees null.
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                // Each item gets 2 px of space on its left and bottom, none on top or right.
                outRect.set(2, 0, 0, 2);
            }
        });

        adapter = new OptionAdapter();
        setAdapter(adapter);
    }

    public final void setDotCount(HomeOption.OptionType type, int count) {
        // Only the first option of the given type is updated; later options of the same type keep
        // their count.
        for (int i = 0; i < homeOptionList.size(); i++) {
            HomeOption option = homeOptionList.get(i);
            if (option.getOptionType() == type) {
                option.setDotCount(count);
                // Refreshing just this position rebinds one item, which reruns setHomeOption and
                // so redraws its badge.
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final HomeOption item);
    }

    static final class OptionViewHolder extends RecyclerView.ViewHolder {

        public HomeOptionItemView itemView;

        public OptionViewHolder(final HomeOptionItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

    }

    public final class OptionAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            HomeOptionItemView itemView = new HomeOptionItemView(getContext());
            return new OptionViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;
            final HomeOption option = homeOptionList.get(pos);
            optionViewHolder.itemView.setHomeOption(option);
            // The click listener is replaced on every bind, so a recycled view reports the option
            // now at its position.
            optionViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(option);
                    }
                }
            });
        }

        @Override
        public final int getItemCount() {
            return homeOptionList.size();
        }
    }
}

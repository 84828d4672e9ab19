package xyz.fenvaria.messenger.adapter.view_holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A starred-message row; its star button turns the star on and off. */
public class StarViewHolder extends RecyclerView.ViewHolder {
    public StarViewHolder(View itemView) {
        super(itemView);
    }

    public static void onStarClick(StarViewHolder holder, View star) {
        star.setSelected(!star.isSelected());
    }
}

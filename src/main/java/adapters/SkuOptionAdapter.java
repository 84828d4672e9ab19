/*
 * Binds each ThinkSku in skuList to a row showing its formatted price, with the billing period
 * added through BillingPeriodStrings when the sku has one. Selection lives in selectedPosition and
 * selectedSku, which callers can read or set directly; -1 means nothing is selected. A tap updates
 * both, rebinds every row so that only the new one shows as selected, then passes the position to
 * the listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.license.business.model.ThinkSku;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingPeriodStrings;
import xyz.fenvaria.messenger.R;

/**
 * The upgrade page's purchase options, one row each with its price and period; a tap selects the
 * row and tells the listener.
 */
public class SkuOptionAdapter extends RecyclerView.Adapter<SkuOptionAdapter.OptionViewHolder> {

    public interface OnSkuSelectedListener {
        void onSkuSelected(int position);
    }

    public List<ThinkSku> skuList = new ArrayList<>();
    public ThinkSku selectedSku;
    public int selectedPosition = -1;
    public OnSkuSelectedListener listener;

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro_sku_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        ThinkSku sku = skuList.get(position);
        ThinkSku.PriceInfo priceInfo = sku.getPriceInfo();
        // A sku without price info shows an empty price instead of failing.
        String price = priceInfo == null ? "" : priceInfo.formattedPrice;
        holder.priceView.setText(sku.billingPeriod == null ? price
                : BillingPeriodStrings.getPriceWithPeriod(holder.itemView.getContext(), sku.billingPeriod, price));
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, because rows can move
            // after binding; NO_POSITION means the row is leaving, so the tap is ignored.
            int clicked = holder.getBindingAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clicked;
            selectedSku = skuList.get(clicked);
            // A full rebind clears the old row's selected state: with rows 0 to 2 and row 1
            // selected, tapping row 2 sets selectedPosition to 2 and row 1 rebinds unselected.
            notifyDataSetChanged();
            // Selection is already updated here, so the listener can read selectedSku.
            if (listener != null) {
                listener.onSkuSelected(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return skuList.size();
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceView;

        public OptionViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_sku_option_price);
        }
    }
}

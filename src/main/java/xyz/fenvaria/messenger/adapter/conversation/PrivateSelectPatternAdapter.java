/*
 * Single-choice list of patterns in which the row at mCurrentPosition shows a checked box and
 * every other row an unchecked one. A tap on a row or its box moves mCurrentPosition, reports the
 * chosen model to the listener if one is set, and rebinds all rows so the previous check clears.
 */
package xyz.fenvaria.messenger.adapter.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.model.PattenModel;

public class PrivateSelectPatternAdapter extends RecyclerView.Adapter<PrivateSelectPatternAdapter.ViewHolder> {

    private final List<PattenModel> modelList = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first row is checked before any tap.
     */
    private int mCurrentPosition = 0;


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void setData(List<PattenModel> list) {
        modelList.clear();
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        PattenModel bean = modelList.get(position);
        if (bean == null) return;
        viewHolder.checkBox.setChecked(bean.isCheck());
        viewHolder.tvContent.setText(bean.getStringRes());
        // This overwrites the check set from the model just above, so the final state depends only
        // on the selected position.
        viewHolder.checkBox.setChecked(mCurrentPosition == position);
    }

    @Override
    public PrivateSelectPatternAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_pattern, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;
        private final CheckBox checkBox;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            checkBox = itemView.findViewById(R.id.cb_select);

            itemView.setOnClickListener(view -> onPatternClick());
            // Routes taps on the box through the row's click handler, so both go through the same
            // selection path.
            checkBox.setOnClickListener(view -> itemView.performClick());


        }

        private void onPatternClick() {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            mCurrentPosition = position;
            if (listener != null)
                listener.onItemClick(modelList.get(mCurrentPosition));
            // Rebinding every row is what unchecks the previously selected one.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PattenModel model);
    }
}

/*
 * Binds each dictionary entry to a row with a name, an optional remark and a switch. The switch's
 * initial state comes from PreferencesUtils under the entry's id, falling back to the entry's
 * value and then to "true". Toggles are only forwarded to the OnItemClick listener with the row
 * position; the adapter writes nothing to preferences. A change therefore survives rebinding only
 * if the listener saves it under the same id.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.DicModel;
import com.common.theone.utils.data.PreferencesUtils;

import java.util.ArrayList;

/**
 * 隐私设置列表：名称、说明和开关；开关状态取已保存的值，没有则取字典的默认值
 */
public class PrivacyAdapter extends RecyclerView.Adapter<PrivacyAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, so the rows reflect this list's current contents at bind time.
     */
    private final ArrayList<DicModel> list;
    private OnItemClick onItemClick;

    public PrivacyAdapter(Context context, ArrayList<DicModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theone_privacy, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DicModel dic = list.get(position);
        holder.tvName.setText(dic.getName());
        holder.tvRemark.setText(dic.getRemark());
        // A null or empty remark collapses its view entirely instead of leaving a blank line.
        holder.tvRemark.setVisibility(TextUtils.isEmpty(dic.getRemark()) ? View.GONE : View.VISIBLE);
        // A null or empty value defaults to "true". The stored or default text is parsed ignoring
        // case, and anything other than "true" reads as off; for example "1" gives an unchecked
        // switch.
        String def = TextUtils.isEmpty(dic.getValue()) ? "true" : dic.getValue();
        // Cleared first because a recycled holder still carries the previous binding's listener.
        // Otherwise setChecked would fire it and report a toggle the user never made.
        holder.swOpen.setOnCheckedChangeListener(null);
        holder.swOpen.setChecked(Boolean.parseBoolean(PreferencesUtils.getString(dic.getId(), def)));
        holder.swOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemClick != null) {
                    // The position is read at click time, so it follows moves since binding. It
                    // can be RecyclerView.NO_POSITION (-1) while the adapter is updating.
                    onItemClick.onClickListener(holder.getAdapterPosition(), isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvRemark;
        Switch swOpen;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_privacy_name);
            tvRemark = itemView.findViewById(R.id.tv_privacy_remark);
            swOpen = itemView.findViewById(R.id.sw_privacy);
        }
    }

    public interface OnItemClick {
        void onClickListener(int position, boolean isOpen);
    }
}

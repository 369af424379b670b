package com.sahooz.library.countrypicker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a country row: its name (id tv_name) and calling code (id tv_code).
 */
public class VH extends RecyclerView.ViewHolder {
    public TextView tvName;
    public TextView tvCode;

    public VH(View itemView) {
        super(itemView);
        String pkg = itemView.getContext().getPackageName();
        tvName = itemView.findViewById(itemView.getResources().getIdentifier("tv_name", "id", pkg));
        tvCode = itemView.findViewById(itemView.getResources().getIdentifier("tv_code", "id", pkg));
    }
}

package com.alsato.security.callassistant.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.callassistant.model.ContactInfo;

/**
 * Rows of contacts (name, number and a check box showing the selection) for the add-contact
 * picker and the blacklist and whitelist screens.
 */
public class ContactAdapter extends SelectableAdapter<ContactAdapter.ContactViewHolder> {

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;
        public final TextView detail;
        public final CheckBox select;

        public ContactViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.tv_call_contact_name);
            this.detail = view.findViewById(R.id.tv_call_contact_detail);
            this.select = view.findViewById(R.id.cb_call_contact_select);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClicked(getAdapterPosition());
        }
    }

    public ContactAdapter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_call_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        ContactInfo contact = getItem(position);
        // A number without a name shows the number as the title.
        if (TextUtils.isEmpty(contact.displayName)) {
            holder.name.setText(contact.phoneNumber);
            holder.detail.setVisibility(View.GONE);
        } else {
            holder.name.setText(contact.displayName);
            holder.detail.setText(contact.phoneNumber);
            holder.detail.setVisibility(View.VISIBLE);
        }
        holder.select.setChecked(isSelected(position));
    }
}

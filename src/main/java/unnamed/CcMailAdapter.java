/*
 * Rows use the platform's two-line list item: the first line is the person's first and last name
 * joined by a space, the second the address from getCcMailsList. A tap sends that address and the
 * same joined name to the listener, so the receiver gets exactly what the row shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.REWARDS.model.CCMails;

import java.util.ArrayList;

/**
 * Lists the people that a CC lookup found; tapping one hands its address and name to the
 * listener.
 */
public class CcMailAdapter extends RecyclerView.Adapter<CcMailAdapter.ViewHolder> {

    public interface OnCcAddedListener {
        void onCcAdded(String email, String name);
    }

    /** The e-card screen's name for the same listener. */
    public interface Listener extends OnCcAddedListener {
    }

    public final Context context;
    public final ArrayList<CCMails> ccMails;
    /**
     * Either interface fits here, since Listener adds nothing to OnCcAddedListener.
     */
    public final OnCcAddedListener listener;

    public CcMailAdapter(Context context, ArrayList<CCMails> ccMails, OnCcAddedListener listener) {
        this.context = context;
        this.ccMails = ccMails;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, emailText;

        public ViewHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the ids of the two text views in simple_list_item_2.
            nameText = itemView.findViewById(android.R.id.text1);
            emailText = itemView.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CCMails cc = ccMails.get(position);
        // Built once per bind and captured by the click lambda, e.g. first "X" and last "Y" give
        // "X Y" both on screen and in the callback.
        final String name = cc.getFirstName() + " " + cc.getLastName();
        holder.nameText.setText(name);
        holder.emailText.setText(cc.getCcMailsList());
        holder.itemView.setOnClickListener(v -> listener.onCcAdded(cc.getCcMailsList(), name));
    }

    @Override
    public int getItemCount() {
        return ccMails.size();
    }
}

/*
 * Lists scratch cards titled from the given list's elements and, on a tap, opens a dialog offering
 * a random reward from 1 to 10. Claiming passes that reward as a string extra to a new
 * ScratchCardsActivity and finishes the current screen, so the context must be an Activity.
 * Cancelling only closes the dialog.
 */
package com.sylevan.primexstream.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.primexstream.R;
import com.sylevan.primexstream.activities.ScratchCardsActivity;

import java.util.List;
import java.util.Random;

public class ScratchCardListAdapter extends RecyclerView.Adapter<ScratchCardListAdapter.ViewHolder> {

    private Context context;
    /**
     * Raw list; elements are only concatenated into titles, so any element type works and its
     * toString() is what appears.
     */
    private List list;

    public ScratchCardListAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scratch_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // E.g. an element 3 gives "Scratch Card 3". The position is not passed on, so every card
        // opens the same kind of dialog.
        holder.title.setText("Scratch Card " + list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchCard();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void scratchCard() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.item_claim_scratch_card);

        TextView scratch_amount_won = dialog.findViewById(R.id.scratch_amount_won);
        Button claim_btn = dialog.findViewById(R.id.claim);
        Button cancel_btn = dialog.findViewById(R.id.cancel);

        // nextInt(10) yields 0 to 9, so the reward is 1 to 10. A new roll happens each time the
        // dialog opens, so cancelling and tapping again gives a fresh value.
        final int reward = new Random().nextInt(10) + 1;
        scratch_amount_won.setText(String.valueOf(reward));

        claim_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The reward travels as a String, so the receiver must read it with
                // getStringExtra. Casting the context to Activity afterwards throws
                // ClassCastException for a non-Activity context. Finishing after starting replaces
                // the current screen instead of stacking on it.
                Intent intent = new Intent(context, ScratchCardsActivity.class);
                intent.putExtra("reward", String.valueOf(reward));
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.scratch_card_title);
        }
    }
}

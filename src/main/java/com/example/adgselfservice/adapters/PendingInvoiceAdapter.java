/*
 * Shows pending invoices in a RecyclerView and lets the user search them by text. set() stores one
 * list as both the full list and the shown list. The Filter builds matches from the full list and
 * then swaps in a new shown list, so binding, clicks and get() all index the shown list. A long
 * press saves that row's position, and getPosition() returns it later.
 */
package com.example.adgselfservice.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.PendingInvoice;
import com.example.adgselfservice.utils.DateTimeUtils;
import com.example.adgselfservice.utils.StringUtils;

import java.util.ArrayList;

public class PendingInvoiceAdapter extends RecyclerView.Adapter<PendingInvoiceAdapter.ViewHolder> implements Filterable {

    /**
     * Receives the invoice of the row the user taps.
     */
    private final ActionCallback callback;

    /**
     * Full set that the filter searches. After set() or an empty query, it is the same list object
     * as filteredPendingInvoices.
     */
    private ArrayList<PendingInvoice> pendingInvoices = new ArrayList<>();
    /**
     * Rows currently shown; every adapter position indexes this list.
     */
    private ArrayList<PendingInvoice> filteredPendingInvoices = new ArrayList<>();

    /**
     * Adapter position of the last long-pressed row; it stays 0 until the first long press.
     */
    private int position;

    public interface ActionCallback {
        void onEdit(PendingInvoice pendingInvoice);
    }

    public PendingInvoiceAdapter(ActionCallback callback){
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pending_invoice, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Set once per holder. The position is read at click time, so after a filter the tap still
        // maps to the row's current invoice.
        view.setOnClickListener(v -> callback.onEdit(filteredPendingInvoices.get(viewHolder.getAdapterPosition())));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PendingInvoice pendingInvoice = filteredPendingInvoices.get(position);

        String amount = "$"+StringUtils.DecimalFormat(pendingInvoice.invoice_balance);
        // Days from the invoice date to today, both parsed as yyyy-MM-dd, give the "(12 días)"
        // part of the date text.
        String days_between = String.valueOf(DateTimeUtils.daysBetween(pendingInvoice.invoice_date,DateTimeUtils.getDate(),"yyyy-MM-dd"));
        String date = DateTimeUtils.toPrettyDate(pendingInvoice.invoice_date) + " ("+days_between+" d\u00edas)";

        holder.date_text.setText(date);
        holder.invoice_text.setText(pendingInvoice.getInvoiceCode());
        holder.amount_text.setText(amount);

        // Set again on every bind. Returning false leaves the long press unconsumed, so other
        // long-press handling still runs.
        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return filteredPendingInvoices != null ? filteredPendingInvoices.size() : 0;
    }

    public PendingInvoice get(int position){
        return filteredPendingInvoices.get(position);
    }

    /**
     * Keeps the caller's list by reference for both fields, so later changes the caller makes to
     * it show up here.
     */
    public void set(ArrayList<PendingInvoice> pendingInvoices){
        this.pendingInvoices = pendingInvoices;
        this.filteredPendingInvoices = pendingInvoices;
        notifyDataSetChanged();
    }

    /**
     * When the shown list is the same object as the full list, the full list is emptied too.
     */
    public void clear(){
        int count = filteredPendingInvoices.size();
        filteredPendingInvoices.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each call builds a new Filter; the caller starts a search with filter(query).
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching ignores case; the balance is matched on its String.valueOf form, not
                // the "$" text shown.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<PendingInvoice> matches;

                // An empty query reuses the full list itself, so the two fields share one list
                // again after publishing.
                if (charString.isEmpty()) {
                    matches = pendingInvoices;
                } else {
                    ArrayList<PendingInvoice> filteredList = new ArrayList<>();
                    for (PendingInvoice pendingInvoice : pendingInvoices) {
                        // A row matches if the query is a substring of any of these five fields.
                        // For example, "a12" matches the invoice code "FA123". Each field must be
                        // non-null.
                        if (      pendingInvoice.invoice_code.toLowerCase().contains(charString)
                                || pendingInvoice.payment_code.toLowerCase().contains(charString)
                                || pendingInvoice.invoice_date.toLowerCase().contains(charString)
                                || pendingInvoice.invoice_expiration_date.toLowerCase().contains(charString)
                                || String.valueOf(pendingInvoice.invoice_balance).toLowerCase().contains(charString)
                        ) {
                            filteredList.add(pendingInvoice);
                        }
                    }

                    // performFiltering runs on a worker thread, so the field is left for
                    // publishResults to assign on the main thread.
                    matches = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList of invoices.
                filteredPendingInvoices = (ArrayList<PendingInvoice>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the three text views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date_text,amount_text,invoice_text;

        ViewHolder(View itemView) {
            super(itemView);

            date_text = itemView.findViewById(R.id.date_text);
            invoice_text = itemView.findViewById(R.id.invoice_text);
            amount_text = itemView.findViewById(R.id.amount_text);
        }
    }
}

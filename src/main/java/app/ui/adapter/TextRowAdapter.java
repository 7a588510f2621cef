/*
 * Shows any item type as one-line rows. RowBinder supplies the text for each item and receives its
 * click, so the adapter itself knows nothing about T. Items live in the adapter's own list, which
 * only setItems replaces, and every replacement redraws all rows.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.known.english_grammar_test_app_offline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain one-line rows of items, each reporting its click.
 */
public class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {

    public interface RowBinder<T> {
        String label(T item);

        void onRowClicked(T item);
    }

    private final RowBinder<T> binder;
    /**
     * This is the adapter's own copy, so later changes to the list given to setItems do not show
     * until setItems is called again.
     */
    private final List<T> items = new ArrayList<>();

    public TextRowAdapter(RowBinder<T> binder) {
        this.binder = binder;
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // The item is captured as final, so the click reports the item bound here. Each bind sets
        // a new listener, which replaces the old one when a holder is reused for another position.
        final T item = items.get(position);
        holder.label.setText(binder.label(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binder.onRowClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView label;

        RowHolder(View itemView) {
            super(itemView);
            // The item_row layout must contain labelRow, or label is null and binding fails.
            label = itemView.findViewById(R.id.labelRow);
        }
    }
}

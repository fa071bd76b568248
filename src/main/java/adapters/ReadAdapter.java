/*
 * Displays LogEntry rows interleaved with AdView banners in a RecyclerView. Each entry shows its
 * homeAddress text and an image decoded from the Base64 text in its phoneNumber field, and each
 * banner row hosts the AdView itself. Taps go to ReadItemClickListener and long presses to
 * SelectionLongClickListener, which both reach back into this adapter's listener, checkedStates
 * and highlightedPosition. The long-click handler writes those two position-keyed fields, and this
 * adapter reads them on the next bind.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.resistor.R;

import java.util.List;

import com.google.android.gms.ads.AdView;
import app.model.LogEntry;

/**
 * Adapter for LogEntry rows mixed with AdView views, with the same banner rule as
 * FileListAdapter.
 */
public class ReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference. The click handlers remove items from the host's items list and then
     * notify this adapter, which only stays consistent if that is this same list.
     */
    public final List<Object> items;
    public final ReadAdapter.ReadCallbacks listener;
    /**
     * Maps adapter position to true for selected rows. Deselected positions are deleted rather
     * than stored as false, so size() is the selection count.
     */
    public final SparseBooleanArray checkedStates;
    /**
     * Set by the long-click handler and reset to NO_POSITION once that row is rebound.
     */
    public int highlightedPosition = RecyclerView.NO_POSITION;

    /**
     * The spacing at which the read screen inserts banners; the view type follows the item.
     */
    public static int bannerInterval = 1000;

    @Override
    public int getItemViewType(int position) {
        // Type 1 for an AdView and 0 for anything else; the create and bind methods branch on
        // these two values.
        return items.get(position) instanceof AdView ? 1 : 0;
    }

    public static class ReadViewHolder extends RecyclerView.ViewHolder {
        public final TextView brandView;
        public final ImageView modelView;
        public View parentLayout;

        public ReadViewHolder(final View view) {
            super(view);
            brandView = view.findViewById(R.id.brand);
            modelView = view.findViewById(R.id.model);
            parentLayout = view.findViewById(R.id.parent_all);
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(final View view) {
            super(view);
        }
    }

    public ReadAdapter(Context context, List<Object> items, ReadAdapter.ReadCallbacks listener) {
        this.items = items;
        this.listener = listener;
        this.checkedStates = new SparseBooleanArray();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == 0) {
            if (items.get(position) instanceof LogEntry) {
                final ReadViewHolder fh = (ReadViewHolder) holder;
                final LogEntry item = (LogEntry) items.get(position);

                fh.brandView.setText(item.homeAddress);

                // Base64 görseli bitmap'e çevir
                final String base64 = item.phoneNumber;
                Bitmap decoded;

                synchronized (this) {
                    // Any exception here, for example from malformed Base64, leaves decoded null.
                    // BitmapFactory also returns null for bytes it cannot read, so the image is
                    // cleared in both cases.
                    try {
                        byte[] data =
                                Base64.decode(base64, Base64.DEFAULT);

                        decoded = BitmapFactory.decodeByteArray(
                                data, 0, data.length);
                    } catch (Exception e) {
                        decoded = null;
                    }
                }

                fh.modelView.setImageBitmap(decoded);

                // Click → dialog
                fh.itemView.setOnClickListener(
                        new ReadItemClickListener(this, holder));

                // Long click → selection mode
                fh.parentLayout.setOnLongClickListener(
                        new SelectionLongClickListener(this, item, holder));

                // activated state
                fh.brandView.setActivated(
                        checkedStates.get(position, false));

                // One-shot: binding the highlighted row clears the highlight, and nothing else in
                // this bind reads it.
                if (highlightedPosition == position) {
                    highlightedPosition = RecyclerView.NO_POSITION;
                }
            }

        } else if (type == 1) {
            if (items.get(position) instanceof AdView) {
                final BannerViewHolder fh = (BannerViewHolder) holder;
                final AdView item = (AdView) items.get(position);

                // Banner reuse için temizlik
                ViewGroup v = (ViewGroup) fh.itemView;
                // A View can have only one parent, so the container is emptied and the AdView is
                // detached from any holder that showed it earlier before it is added here.
                if (v.getChildCount() > 0) v.removeAllViews();
                if (item.getParent() != null)
                    ((ViewGroup) item.getParent()).removeView(item);
                v.addView(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows above it are removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.menu_item_container_all, parent, false);
            return new ReadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_id_container, parent, false);
            return new BannerViewHolder(view);
        }
    }

    public interface ReadCallbacks {}
}

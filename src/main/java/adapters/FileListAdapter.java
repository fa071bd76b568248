package adapters;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.resistor.R;

import java.util.List;

import com.google.android.gms.ads.AdView;
import app.model.LogFile;

/**
 * Adapter for a list that mixes LogFile rows and AdView views. checkedStates keys the
 * selection by adapter position.
 */
public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Object> items;
    public final FileListAdapter.ListCallbacks listener;
    public final SparseBooleanArray checkedStates;
    public int highlightedPosition = RecyclerView.NO_POSITION;

    /**
     * The spacing at which the list screen inserts banners. The view type follows the item, so a
     * row keeps its type when rows above it are removed.
     */
    public static int bannerInterval = 3333;

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof AdView ? 1 : 0;
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public View parentLayout;
        public final CheckBox checkBox;

        public FileViewHolder(final View view) {
            super(view);
            nameView = view.findViewById(R.id.textName);
            checkBox = view.findViewById(R.id.check);
            parentLayout = view.findViewById(R.id.lyt_parent);
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(final View view) {
            super(view);
        }
    }

    /**
     * Items must hold only LogFile and AdView objects. The list is kept by reference, not
     * copied here.
     */
    public FileListAdapter(List items, FileListAdapter.ListCallbacks listener) {
        this.items = items;
        this.listener = listener;
        this.checkedStates = new SparseBooleanArray();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == 0) {
            // An item that is neither a LogFile nor an AdView leaves the row unbound.
            if (items.get(position) instanceof LogFile) {
                final FileViewHolder fh = (FileViewHolder) holder;
                final LogFile item = (LogFile) items.get(position);

                fh.nameView.setText(item.stuFirstName);

                // Tıklama → popup menüyü aç
                fh.parentLayout.setOnClickListener(
                        new FileMenuClickListener(this, holder)
                );

                // CheckBox state
                fh.checkBox.setActivated(checkedStates.get(position, false));

                // Long click → seçim modunu başlat
                fh.parentLayout.setOnLongClickListener(
                        new SelectionLongClickListener(this, item, holder)
                );

                // CheckBox işaretli durumu
                fh.checkBox.setChecked(checkedStates.get(position, false));

                // The highlight is cleared once its row has been bound, so it lasts only until the
                // next bind of that position.
                if (highlightedPosition == position) {
                    highlightedPosition = RecyclerView.NO_POSITION;
                }
            }

        } else if (type == 1) {
            if (items.get(position) instanceof AdView) {
                final BannerViewHolder fh = (BannerViewHolder) holder;
                final AdView item = (AdView) items.get(position);

                // Banner'ı reuse ederken temizle
                ViewGroup v = (ViewGroup) fh.itemView;
                // A banner view can have only one parent. The recycled holder is emptied and the
                // banner is detached from its old parent before it is added, or addView throws.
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
        // The id is the position, so it changes whenever a row above is inserted or removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_file_container, parent, false);
            return new FileViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_id_container, parent, false);
            return new BannerViewHolder(view);
        }
    }

    public interface ListCallbacks {}
}

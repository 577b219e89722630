package ui.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.login.LoginTabConfig;

import java.util.ArrayList;
import java.util.List;

import app.ui.LoginTabItemBinder;

/** The login screen's tab list: one login_list_item row per visible tab, filled by the item binder. */
public final class LoginTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<LoginTabConfig> items;
    private LoginTabItemBinder itemBinder;

    public LoginTabAdapter(Context context, List<LoginTabConfig> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<LoginTabConfig>() : items;
    }

    public List<LoginTabConfig> getItems() {
        return items;
    }

    public void setItems(List<LoginTabConfig> items) {
        this.items = items == null ? new ArrayList<LoginTabConfig>() : items;
    }

    public void setItemBinder(LoginTabItemBinder binder) {
        this.itemBinder = binder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.login_list_item, parent, false);
        view.setFocusable(true);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (itemBinder != null) {
            itemBinder.bind(holder, items.get(position));
        }
    }
}

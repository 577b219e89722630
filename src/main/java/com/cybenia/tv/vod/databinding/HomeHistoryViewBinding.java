/*
 * Binds the home_history_view layout's views to typed fields. These include one group of views
 * named for history and another group named noHistory. inflate attaches the layout's views to a
 * required parent and binds that parent. bind looks up nine children in a fixed order and throws,
 * naming the first one that is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.HomeLinearLayout;
import com.cybenia.tv.vod.widget.HomeRelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HomeHistoryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView historyIconIV;

  @NonNull
  public final HomeLinearLayout historyLL1;

  @NonNull
  public final HomeRelativeLayout historyLL3;

  @NonNull
  public final TextView historyTV;

  /**
   * The binding only exposes this as a typed ConstraintLayout and never changes its visibility
   * itself.
   */
  @NonNull
  public final ConstraintLayout noHistoryRoot;

  @NonNull
  public final TextView noHistoryTV1;

  @NonNull
  public final TextView noHistoryTV2;

  @NonNull
  public final TextView subTitleTV1;

  @NonNull
  public final TextView titleTV1;

  /**
   * Only bind calls this, with nine views it has already found, so every public field is non-null
   * from construction on.
   */
  private HomeHistoryViewBinding(@NonNull View rootView, @NonNull ImageView historyIconIV,
      @NonNull HomeLinearLayout historyLL1, @NonNull HomeRelativeLayout historyLL3,
      @NonNull TextView historyTV, @NonNull ConstraintLayout noHistoryRoot,
      @NonNull TextView noHistoryTV1, @NonNull TextView noHistoryTV2, @NonNull TextView subTitleTV1,
      @NonNull TextView titleTV1) {
    this.rootView = rootView;
    this.historyIconIV = historyIconIV;
    this.historyLL1 = historyLL1;
    this.historyLL3 = historyLL3;
    this.historyTV = historyTV;
    this.noHistoryRoot = noHistoryRoot;
    this.noHistoryTV1 = noHistoryTV1;
    this.noHistoryTV2 = noHistoryTV2;
    this.subTitleTV1 = subTitleTV1;
    this.titleTV1 = titleTV1;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate, this is the parent passed in, because the layout's views are attached
    // straight under it.
    return rootView;
  }

  @NonNull
  public static HomeHistoryViewBinding bind(@NonNull View rootView) {
    // Before each of the nine lookups, id is set to that lookup's id. After a break it therefore
    // names the view that was not found.
    int id;
    missingId: {
      // The lookups are nested, so each one runs only if every earlier one succeeded. For example,
      // if noHistoryRoot is missing, the four later ids are never searched, and the error names
      // noHistoryRoot.
      id = R.id.historyIconIV;
      ImageView historyIconIV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.historyIconIV);
      if (historyIconIV != null) {
        id = R.id.historyLL1;
        // The casts to HomeLinearLayout and HomeRelativeLayout throw ClassCastException if the
        // layout declares these ids on other view types.
        HomeLinearLayout historyLL1 = (HomeLinearLayout) ViewBindings.findChildViewById(rootView, R.id.historyLL1);
        if (historyLL1 != null) {
          id = R.id.historyLL3;
          HomeRelativeLayout historyLL3 = (HomeRelativeLayout) ViewBindings.findChildViewById(rootView, R.id.historyLL3);
          if (historyLL3 != null) {
            id = R.id.historyTV;
            TextView historyTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.historyTV);
            if (historyTV != null) {
              id = R.id.noHistoryRoot;
              ConstraintLayout noHistoryRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.noHistoryRoot);
              if (noHistoryRoot != null) {
                id = R.id.noHistoryTV1;
                TextView noHistoryTV1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.noHistoryTV1);
                if (noHistoryTV1 != null) {
                  id = R.id.noHistoryTV2;
                  TextView noHistoryTV2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.noHistoryTV2);
                  if (noHistoryTV2 != null) {
                    id = R.id.subTitleTV1;
                    TextView subTitleTV1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.subTitleTV1);
                    if (subTitleTV1 != null) {
                      id = R.id.titleTV1;
                      TextView titleTV1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTV1);
                      if (titleTV1 != null) {
                        // This is reached only when all nine lookups have returned views, and it
                        // is the only successful exit from bind.
                        return new HomeHistoryViewBinding(rootView, historyIconIV, historyLL1, historyLL3,
                            historyTV, noHistoryRoot, noHistoryTV1, noHistoryTV2, subTitleTV1, titleTV1);
                      }
                      break missingId;
                    }
                    break missingId;
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // Every break leads here. The numeric id is converted to its resource name so that the thrown
    // NullPointerException identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so a null parent fails here,
    // before inflation, with a named message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become direct children of parent, so bind searches parent, and that
    // parent becomes the binding's root.
    inflater.inflate(R.layout.home_history_view, parent);
    return bind(parent);
  }
}

package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the actor item layout, a ConstraintLayout root with a name label, an avatar image and a
 * view named type_one_focus. The inflate overloads build a new root, add it to a parent on
 * request, and bind it. bind looks up the three children in order and throws, naming the first one
 * that is missing.
 */
public final class ItemActorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailActorName;

  @NonNull
  public final ImageView ivTypeProducerAvatar;

  /**
   * This is typed as a plain View, so the layout may declare any view type under this id.
   */
  @NonNull
  public final View typeOneFocus;

  private ItemActorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailActorName, @NonNull ImageView ivTypeProducerAvatar,
      @NonNull View typeOneFocus) {
    this.rootView = rootView;
    this.detailActorName = detailActorName;
    this.ivTypeProducerAvatar = ivTypeProducerAvatar;
    this.typeOneFocus = typeOneFocus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML ids are in snake case, such as detail_actor_name, while the fields are in camel
      // case. The lookups must use the XML spelling.
      id = R.id.detail_actor_name;
      TextView detailActorName = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_actor_name);
      if (detailActorName != null) {
        id = R.id.iv_type_producer_avatar;
        ImageView ivTypeProducerAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_type_producer_avatar);
        if (ivTypeProducerAvatar != null) {
          id = R.id.type_one_focus;
          // This has no cast, unlike the other lookups, because the field type is View and any
          // view found under this id will fit.
          View typeOneFocus = ViewBindings.findChildViewById(rootView, R.id.type_one_focus);
          if (typeOneFocus != null) {
            // The cast requires a ConstraintLayout root, and any other root type throws
            // ClassCastException after the three lookups have passed.
            return new ItemActorLayoutBinding((ConstraintLayout) rootView, detailActorName,
                ivTypeProducerAvatar, typeOneFocus);
          }
          break missingId;
        }
        break missingId;
      }
    }
    // This is reached only after a break. The missing id's resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemActorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, because false leaves the root unattached.
    // addView attaches it afterwards when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_actor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

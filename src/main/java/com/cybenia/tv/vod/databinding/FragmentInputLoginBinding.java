/*
 * Binds the fragment_input_login layout: a LinearLayout root with a CheckBox, two EditText fields,
 * two ImageViews, a TextView and two included rectangle-border layouts. bind resolves the eight
 * ids one by one and wraps each included view in a RectangleBorderBinding as soon as it is found.
 * A binding is created only after all eight lookups succeed. Both inflate overloads end in bind,
 * so callers get either a complete binding or a NullPointerException naming the first missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentInputLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkLogin;

  /**
   * focusView1 and focusView2 are separate RectangleBorderBinding objects, each over its own
   * included view, rather than raw Views.
   */
  @NonNull
  public final RectangleBorderBinding focusView1;

  @NonNull
  public final RectangleBorderBinding focusView2;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView loginPasswordIv;

  /**
   * login_pwd_btn and login_user_name_btn are text fields: bind casts both to EditText, so the
   * layout must declare them as EditText or a subclass.
   */
  @NonNull
  public final EditText loginPwdBtn;

  @NonNull
  public final EditText loginUserNameBtn;

  @NonNull
  public final ImageView loginUsernameIv;

  private FragmentInputLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkLogin,
      @NonNull RectangleBorderBinding focusView1, @NonNull RectangleBorderBinding focusView2,
      @NonNull TextView loginBtn, @NonNull ImageView loginPasswordIv,
      @NonNull EditText loginPwdBtn, @NonNull EditText loginUserNameBtn,
      @NonNull ImageView loginUsernameIv) {
    this.rootView = rootView;
    this.checkLogin = checkLogin;
    this.focusView1 = focusView1;
    this.focusView2 = focusView2;
    this.loginBtn = loginBtn;
    this.loginPasswordIv = loginPasswordIv;
    this.loginPwdBtn = loginPwdBtn;
    this.loginUserNameBtn = loginUserNameBtn;
    this.loginUsernameIv = loginUsernameIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_login;
      CheckBox checkLogin = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkLogin == null) {
        break missingId;
      }

      // The included view is fetched as a plain View because only RectangleBorderBinding.bind
      // below needs its concrete shape.
      id = R.id.focus_view1;
      View focusView1 = ViewBindings.findChildViewById(rootView, id);
      if (focusView1 == null) {
        break missingId;
      }
      // This wrapping happens before focus_view2 is looked up, so if focus_view2 is missing, the
      // binding_focusView1 already built is dropped when the break runs.
      RectangleBorderBinding binding_focusView1 = RectangleBorderBinding.bind(focusView1);

      id = R.id.focus_view2;
      View focusView2 = ViewBindings.findChildViewById(rootView, id);
      if (focusView2 == null) {
        break missingId;
      }
      RectangleBorderBinding binding_focusView2 = RectangleBorderBinding.bind(focusView2);

      id = R.id.login_btn;
      TextView loginBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_password_iv;
      ImageView loginPasswordIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordIv == null) {
        break missingId;
      }

      id = R.id.login_pwd_btn;
      EditText loginPwdBtn = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (loginPwdBtn == null) {
        break missingId;
      }

      id = R.id.login_user_name_btn;
      EditText loginUserNameBtn = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (loginUserNameBtn == null) {
        break missingId;
      }

      // This is the last lookup: reaching the constructor means every id from check_login through
      // login_username_iv was found.
      id = R.id.login_username_iv;
      ImageView loginUsernameIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameIv == null) {
        break missingId;
      }

      return new FragmentInputLoginBinding((LinearLayout) rootView, checkLogin,
          binding_focusView1, binding_focusView2, loginBtn, loginPasswordIv, loginPwdBtn,
          loginUserNameBtn, loginUsernameIv);
    }
    // For example, a layout lacking login_btn passes check_login, focus_view1 and focus_view2,
    // breaks with id set to R.id.login_btn, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

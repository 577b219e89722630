/*
 * Opens the user information page in child mode by adding a MyUserFragment with argument "source"
 * = 1 over the content view and logging a page event.
 */
package com.cybenia.tv.vod.child.setting;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.fragment.MyUserFragment;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;

public class ChildSettingUserActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("child_user_info");
        RequestManager.getInstance().onEvent(pageName, "100001", null, null, null, null, null);
        getWindow().setBackgroundDrawableResource(R.drawable.activity_child_bg);
        Bundle args = new Bundle();
        args.putInt("source", 1);
        MyUserFragment fragment = new MyUserFragment();
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(android.R.id.content, fragment).commit();
        // commit() only schedules the transaction, so this call runs before the fragment is
        // attached.
        fragment.requestDefaultFocus();
    }
}

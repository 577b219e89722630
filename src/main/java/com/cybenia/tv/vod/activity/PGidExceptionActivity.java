package com.cybenia.tv.vod.activity;

import android.os.Bundle;

import com.cybenia.tv.vod.databinding.ActivityPgidExceptionBinding;

/**
 * Shown by the login screen when no passport gid could be had: login cannot start, and confirm
 * closes the notice.
 */
public class PGidExceptionActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPgidExceptionBinding binding = ActivityPgidExceptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnConfirm.setOnClickListener(v -> finish());
    }
}

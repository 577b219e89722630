package com.cybenia.tv.vod.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cybenia.tv.vod.databinding.NetworkDialogBinding;

import app.ui.NetworkDialogCloseListener;
import app.ui.NetworkSettingsClickListener;

/**
 * The "no network" dialog that the navigators and the connectivity receiver open: OK goes to the
 * system Wi-Fi settings, cancel closes it.
 */
public class NewNetworkDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkDialogBinding binding = NetworkDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ok.setOnClickListener(new NetworkSettingsClickListener(this));
        binding.cancel.setOnClickListener(new NetworkDialogCloseListener(this));
    }
}

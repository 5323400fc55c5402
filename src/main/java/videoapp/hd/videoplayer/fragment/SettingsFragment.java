/*
 * Settings screen whose two buttons each start an activity: change_pin opens ChangePINActivity and
 * recover_pin opens RecoverPINActivity.
 */
package videoapp.hd.videoplayer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import videoapp.hd.videoplayer.ChangePINActivity;
import videoapp.hd.videoplayer.R;
import videoapp.hd.videoplayer.RecoverPINActivity;

/**
 * Settings (and theme) screen: opens Change PIN and Recover PIN.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Each tap starts a new activity with a plain intent and no extras, so repeated taps can
        // stack instances.
        view.findViewById(R.id.change_pin).setOnClickListener(v -> startActivity(new Intent(getActivity(), ChangePINActivity.class)));
        view.findViewById(R.id.recover_pin).setOnClickListener(v -> startActivity(new Intent(getActivity(), RecoverPINActivity.class)));
        return view;
    }
}

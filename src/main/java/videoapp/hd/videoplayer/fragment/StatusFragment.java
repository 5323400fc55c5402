package videoapp.hd.videoplayer.fragment;

import androidx.fragment.app.Fragment;

import videoapp.hd.videoplayer.R;

/**
 * The status home tab: its layout holds WhatsappVideoFragment.
 */
public class StatusFragment extends Fragment {
    public StatusFragment() {
        super(R.layout.fragment_status);
    }

    public static StatusFragment newInstance(int page) {
        return new StatusFragment();
    }
}

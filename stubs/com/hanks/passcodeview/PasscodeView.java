// Stand-in for com.hanks:passcodeview (not served on Maven Central): only the members this app calls.
// A working keypad: in set mode the code is entered twice and onSuccess gets it when both match
// (onFail when not); in check mode it is compared with the local passcode.
package com.hanks.passcodeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each key press edits the input and redraws the tip and dots. Once the input reaches
 * passcodeLength, next() clears it and either keeps it as the first set-mode entry or judges it. A
 * second set-mode entry clears the kept first one whether or not the two match.
 */
public class PasscodeView extends LinearLayout {
    public static final int TYPE_SET_PASSCODE = 0;
    public static final int TYPE_CHECK_PASSCODE = 1;

    public interface PasscodeViewListener {
        void onFail();

        void onSuccess(String number);
    }

    private int passcodeType = TYPE_CHECK_PASSCODE;
    private int passcodeLength = 4;
    private String localPasscode = "";
    private String firstInput;
    private PasscodeViewListener listener;
    private final StringBuilder input = new StringBuilder();
    private final TextView tip;
    private final TextView dots;

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tip = new TextView(context);
        dots = new TextView(context);
        addView(tip);
        addView(dots);
        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        for (String key : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<"}) {
            Button button = new Button(context);
            button.setText(key);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> press(key));
            keys.addView(button);
        }
        addView(keys);
        showState();
    }

    private void press(String key) {
        if (key.equals("<")) {
            if (input.length() > 0) input.setLength(input.length() - 1);
        } else if (input.length() < passcodeLength) {
            input.append(key);
        }
        showState();
        if (input.length() == passcodeLength) next();
    }

    private void next() {
        String code = input.toString();
        input.setLength(0);
        boolean ok;
        if (passcodeType == TYPE_SET_PASSCODE) {
            if (firstInput == null) {
                firstInput = code;
                showState();
                return;
            }
            ok = firstInput.equals(code);
            firstInput = null;
        } else {
            ok = code.equals(localPasscode);
        }
        showState();
        if (listener != null) {
            if (ok) listener.onSuccess(code);
            else listener.onFail();
        }
    }

    private void showState() {
        tip.setText(firstInput == null ? "Enter passcode" : "Enter passcode again");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < passcodeLength; i++) shown.append(i < input.length() ? '*' : '-');
        dots.setText(shown);
    }

    public PasscodeView setPasscodeType(int passcodeType) {
        this.passcodeType = passcodeType;
        firstInput = null;
        input.setLength(0);
        showState();
        return this;
    }

    public PasscodeView setPasscodeLength(int passcodeLength) {
        this.passcodeLength = passcodeLength;
        showState();
        return this;
    }

    public PasscodeView setLocalPasscode(String localPasscode) {
        this.localPasscode = localPasscode;
        return this;
    }

    public PasscodeView setListener(PasscodeViewListener listener) {
        this.listener = listener;
        return this;
    }
}

/*
 * Small replacement for the verification-code input (com.tuo.customview, not served): a digit field
 * of six that tells its listener when all six are typed and when one is deleted.
 */
package com.tuo.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * The field is one EditText fixed at six digits, and no XML attributes for box count or styling
 * are read, unlike the library, which draws separate boxes whose number an attribute sets.
 */
public class VerificationCodeView extends EditText {
    private static final int LENGTH = 6;
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
        setHint("______");
        addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCompleteListener == null) {
                    return;
                }
                if (s.length() < before) {
                    inputCompleteListener.deleteContent();
                } else if (s.length() == LENGTH) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public String getInputContent() {
        return getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}

/*
 * Builds a multi-line text input panel from the multitext layout. A label shows the live count
 * against the limit as "current / max". A length filter and a symbol filter decide which input is
 * accepted. The caller attaches the OK and close actions, places getView() in its UI and reads the
 * result with getText().
 */
package com.melvono.game001.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yxgc.xjlm.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The constructor casts its Context to Activity, so any other Context type throws
 * ClassCastException.
 */
public class MultiTextView {
    private Context mContext;
    private View mView;
    private TextView mTextView;
    private EditText mEditText;
    
    private int mCurCount;
    /**
     * Also the limit given to the LengthFilter, so the counter's max matches what the box accepts.
     */
    private int mMaxCount;
    
    private Button mOKButton;
    private Button mCloseButton;
    
    public MultiTextView(final Context context, int maxLength, String hint, String defaultValue) {
        this.mContext = context;
        this.mView = ((Activity)context).getLayoutInflater().inflate(R.layout.multitext, null);
        this.mEditText = this.mView.findViewById(R.id.editText1);
        this.mTextView = this.mView.findViewById(R.id.textView1);
        this.mOKButton = this.mView.findViewById(R.id.button1);
        this.mCloseButton = this.mView.findViewById(R.id.button2);
        
        this.mMaxCount = maxLength;
        setEditTextProp(maxLength, hint, defaultValue);
        // setText goes through both filters, so default text may be cut or dropped. The watcher is
        // added only after the default text is set and so never sees it, which is why the count
        // is taken here from what the box holds.
        this.mCurCount = this.mEditText.getText().length();
        // For example, 3 characters with a limit of 20 shows "3 / 20".
        this.mTextView.setText(String.format("%d / %d", this.mCurCount, this.mMaxCount));
        
        mEditText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box length instead of using count, so deletions and replacements
                // update the label too. The length is in UTF-16 chars.
                mCurCount = mEditText.getText().toString().length();
                String msg = String.format("%d / %d", mCurCount, mMaxCount);
                mTextView.setText(msg);
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
    }
    
    /**
     * 设置最大长度输入框属性
     */
    @SuppressLint("NewApi")
	private void setEditTextProp(int maxLength, String hint, String defaultText) {
        // Counts UTF-16 chars and cuts any insertion that would push the text past maxLength.
        InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);

        // Runs second in the filter array, so it sees input the length filter may already have
        // cut.
        InputFilter inputFilter = new InputFilter() {
            //过滤表情
            char[] spTable = {'❇','ℹ','✴','✌','↗','◀','▶','♻','↘','⛄','⚡','⬅','♿','⛔','☝','↖','❤','☀','⤵','⬇','↔','☔','↕','❄','✳','↪','⭐','Ⓜ','♈','⛅','↙','⬆','㊙','㊗','➡','☁','↩','⤴','⁉','‼','©','®','〽','〰','⭕','⬜','⬛','⭐','⭕'};
            // A match anywhere in the inserted text rejects the whole insertion.
            Pattern emoji = Pattern.compile ("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE |Pattern.CASE_INSENSITIVE);
            
            @Override 
            public CharSequence filter(CharSequence source, int start, int end, 
                    Spanned dest, int dstart, int dend) { 
                
                // Empty input, such as a deletion, skips all checks and is accepted.
                if(source.length() > 0) {
                    
                    boolean isSp = false;
                    char input = source.charAt(0); 
                    
                    //过滤表情Unicode
                    Matcher emojiMatcher = emoji.matcher(source);
                    if (emojiMatcher.find()) {
                    	 return "";
                    }
                    else if ('\u2100' <= input && input <= '\u27FF') {
                        isSp = true;
                    }
                    else if ('\u2B05' <= input && input <= '\u2B07') {
                        isSp = true;
                    }
                    else if ('\u2934' <= input && input <= '\u2935'){
                        isSp = true;
                    }
                    else if ('\u3297' <= input && input <= '\u3299') {
                        isSp = true;
                    }
                    else {
                        // Linear scan of spTable, used only when the first char is in none of the
                        // ranges above.
                        for (int index = 0; index < spTable.length; index ++) {
                            if (spTable[index] == input) {
                                isSp = true;
                                break;
                            }
                        }
                    }
                    
                    if (isSp) {
                        // Returning an empty string discards the whole insertion.
                        return "";
                    }
                }
                
                // Returning null keeps the inserted text unchanged, per the InputFilter contract.
                return null; 
            } 
        }; 
        // Replaces any filters the layout set on the box.
        mEditText.setFilters(new InputFilter[]{lengthFilter, inputFilter});
        mEditText.setHint(hint);
        mEditText.setText(defaultText);
        // Plain text, multi-line, with the first letter of each sentence capitalised.
        mEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
    }
    
    public String getText() {
        return mEditText.getText().toString();
    }
    
    public View getView() {
        return this.mView;
    }
    
    /**
     * The buttons do nothing until the caller sets their listeners here.
     */
    public void onCloseClick(OnClickListener listener) {
        mCloseButton.setOnClickListener(listener);
    }
    
    public void onOKClick(OnClickListener listener) {
        mOKButton.setOnClickListener(listener);
    }
}

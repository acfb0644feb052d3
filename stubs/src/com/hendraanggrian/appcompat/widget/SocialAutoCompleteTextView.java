// Stand-in for com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView (socialview, not
// served): the comment fields' text box that suggests @mentions. The word after an "@" is completed
// from the mention adapter; picking a suggestion writes "@" followed by the item's text.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

public class SocialAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {
    private ArrayAdapter<?> mentionAdapter;

    public SocialAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public SocialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SocialAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only "@" starts a word that gets completed here; the socialview widget also completes
        // "#" hashtags, from a separate hashtag adapter.
        setTokenizer(new MentionTokenizer());
        setThreshold(1);
    }

    public ArrayAdapter<?> getMentionAdapter() {
        return mentionAdapter;
    }

    /** The adapter also becomes the drop-down's, so its items are what "@" offers. */
    public void setMentionAdapter(ArrayAdapter<?> adapter) {
        mentionAdapter = adapter;
        setAdapter(adapter);
    }

    /**
     * A token is the text between an "@" and the cursor with no space in it; text outside such a
     * word is not completed.
     */
    private static final class MentionTokenizer implements Tokenizer {
        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0 && text.charAt(i - 1) != '@') {
                if (Character.isWhitespace(text.charAt(i - 1))) {
                    return cursor;
                }
                i--;
            }
            return i > 0 ? i : cursor;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            while (i < text.length() && !Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text + " ";
        }
    }
}

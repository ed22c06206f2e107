package listitem;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

/**
 * A row with a value shown on its right (setValue), typically a setting that opens a choice.
 */
public class ValueThinkItem extends ThinkItem {
    public TextView valueTextView;

    public ValueThinkItem(Context context, int thinkItemId, CharSequence title) {
        super(context, thinkItemId, title);
        this.valueTextView = new TextView(context);
        this.valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.valueTextView.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        this.rightContainer.addView(this.valueTextView);
    }

    public void setValue(CharSequence value) {
        this.valueTextView.setText(value);
    }

    public CharSequence getValue() {
        return this.valueTextView.getText();
    }
}

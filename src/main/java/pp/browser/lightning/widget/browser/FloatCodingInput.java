package pp.browser.lightning.widget.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.R;

/**
 * The inspector's code input, shown over the page: it holds the picked element's code for the user
 * to change; the inspector's preview puts it in the page and undo puts the element's own code back.
 */
public class FloatCodingInput extends LinearLayout implements AdapterCallback {

	@BindView(R.id.et_code)
	public EditText etCode;
    
	public FloatCodingInput(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
        
		inflate(getContext(), R.layout.view_floatcoding_input, this);
        
		ButterKnife.bind(this, this);
	}

	public FloatCodingInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        
		inflate(getContext(), R.layout.view_floatcoding_input, this);
        
		ButterKnife.bind(this, this);
	}

}
